package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSetting$92 implements android.preference.Preference.OnPreferenceClickListener {
            final LauncherSetting setting;
            final PreferenceScreen control_center;

            /**
             * Prepares the control center screen's action bar. Returning false keeps the
             * framework's normal click handling for this preference.
             */
            public final boolean onPreferenceClick(Preference preference)
            {
                CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
                setting.initDialogActionBar(control_center);
                return false;
            }

            LauncherSetting$92(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
            {
                setting = launchersetting;
                control_center = preferencescreen;
            }
}
