package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSetting$86 implements android.preference.Preference.OnPreferenceClickListener {
            final LauncherSetting setting;
            final PreferenceScreen desktop;

            /**
             * Prepares the desktop screen's action bar. Returning false keeps the framework's
             * normal click handling for this preference.
             */
            public final boolean onPreferenceClick(Preference preference)
            {
                CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
                setting.initDialogActionBar(desktop);
                return false;
            }

            LauncherSetting$86(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
            {
                setting = launchersetting;
                desktop = preferencescreen;
            }
}
