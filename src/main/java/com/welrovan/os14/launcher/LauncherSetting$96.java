package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSetting$96 implements android.preference.Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen gesture;

        public final boolean onPreferenceClick(Preference preference)
        {
            CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
            // Prepares the gesture screen's action bar. Returning false keeps the framework's
            // normal click handling for this preference.
            setting.initDialogActionBar(gesture);
            return false;
        }

            LauncherSetting$96(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
            {
                setting = launchersetting;
                gesture = preferencescreen;
            }
}
