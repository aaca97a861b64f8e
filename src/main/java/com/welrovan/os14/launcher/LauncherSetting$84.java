package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

final class LauncherSetting$84 implements android.preference.Preference.OnPreferenceClickListener {
                final LauncherSetting setting;
                final PreferenceScreen common;

                /**
                 * Prepares the common screen's action bar. Returning false leaves the framework's
                 * usual click handling for the preference in place.
                 */
                public final boolean onPreferenceClick(Preference preference)
                {
                    CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
                    setting.initDialogActionBar(common);
                    return false;
                }

            LauncherSetting$84(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
            {
                setting = launchersetting;
                common = preferencescreen;
            }
}
