package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.welrovan.os14.launcher.setting.pref.LibrarySettingActivity;

final class LauncherSetting$87 implements android.preference.Preference.OnPreferenceClickListener {
            final LauncherSetting setting;

            /**
             * A failure to start LibrarySettingActivity is only printed. The click is still
             * reported as handled, so nothing else reacts to it.
             */
            public final boolean onPreferenceClick(Preference preference)
            {
                try
                {
                    Context context = setting;
                    Intent intent = new Intent(setting, LibrarySettingActivity.class);
                    context.startActivity(intent);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
                return true;
            }

            LauncherSetting$87(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
