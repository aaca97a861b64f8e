package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSetting$98 implements android.preference.Preference.OnPreferenceClickListener {
                final LauncherSetting setting;
                final PreferenceScreen about;

                public final boolean onPreferenceClick(Preference preference)
                {
                    CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
                    // Prepares the about screen's action bar. Returning false lets the framework
                    // continue its usual handling of this click.
                    setting.initDialogActionBar(about);
                    return false;
                }

            LauncherSetting$98(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
            {
                setting = launchersetting;
                about = preferencescreen;
            }
}
