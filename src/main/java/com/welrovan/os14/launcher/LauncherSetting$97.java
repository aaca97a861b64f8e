package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSetting$97 implements android.preference.Preference.OnPreferenceClickListener {
            final LauncherSetting setting;
            final PreferenceScreen more;

            public final boolean onPreferenceClick(Preference preference)
            {
                CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
                // Prepares the more screen's action bar. Returning false keeps the framework's
                // normal click handling for this preference.
                setting.initDialogActionBar(more);
                return false;
            }

            LauncherSetting$97(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
            {
                setting = launchersetting;
                more = preferencescreen;
            }
}
