package com.welrovan.os14.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.welrovan.os14.launcher.setting.pref.DisplayPreActivity;

final class LauncherSetting$93 implements android.preference.Preference.OnPreferenceClickListener {
            final LauncherSetting setting;

            public final boolean onPreferenceClick(Preference preference)
            {
                // The result returns to LauncherSetting under request code 1112, so that code must
                // match wherever the result is handled.
                setting.startActivityForResult(new Intent(setting, DisplayPreActivity.class), 1112);
                return false;
            }

            LauncherSetting$93(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
