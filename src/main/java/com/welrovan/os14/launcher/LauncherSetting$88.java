package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

final class LauncherSetting$88 implements android.preference.Preference.OnPreferenceClickListener {
            final LauncherSetting setting;

            /**
             * If ABCDrawerPrefActivity fails to start, the stack trace is printed and the click is
             * still reported as handled.
             */
            public final boolean onPreferenceClick(Preference preference)
            {
                try
                {
                    Context context = setting;
                    Intent intent = new Intent(setting, ABCDrawerPrefActivity.class);
                    context.startActivity(intent);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
                return true;
            }

            LauncherSetting$88(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
