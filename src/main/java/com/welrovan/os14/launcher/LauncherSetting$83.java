package com.welrovan.os14.launcher;

import android.preference.Preference;

final class LauncherSetting$83 implements android.preference.Preference.OnPreferenceClickListener {
        final LauncherSetting setting;

            /**
             * Returns true: the click counts as handled once the prime features screen is started.
             */
            public final boolean onPreferenceClick(Preference preference)
            {
                ABCPrimeFeaturesPrefActivity.startActivity(setting);
                return true;
            }

            LauncherSetting$83(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
