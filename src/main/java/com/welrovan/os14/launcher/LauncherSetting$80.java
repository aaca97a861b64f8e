package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

final class LauncherSetting$80 implements android.preference.Preference.OnPreferenceClickListener {

            /**
             * Always returns false, so the framework continues its own click handling for this
             * preference.
             */
            public final boolean onPreferenceClick(Preference preference)
            {
                CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
                try
                {
                    preference.getKey();
                }
                catch(Exception exception)
                {
                }
                return false;
            }
}
