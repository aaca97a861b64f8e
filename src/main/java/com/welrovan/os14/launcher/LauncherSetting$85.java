package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSetting$85 implements android.preference.Preference.OnPreferenceClickListener {
            final LauncherSetting setting;
            final PreferenceScreen notificationCenter;

            /**
             * Prepares the notification center screen's action bar. Returning false lets the
             * framework go on handling the click as usual.
             */
            public final boolean onPreferenceClick(Preference preference)
            {
                CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
                setting.initDialogActionBar(notificationCenter);
                return false;
            }

            LauncherSetting$85(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
            {
                setting = launchersetting;
                notificationCenter = preferencescreen;
            }
}
