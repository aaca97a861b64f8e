package com.welrovan.os14.launcher;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.welrovan.os14.launcher.notificationbadge.DefaultBadgeAppsActivity;

final class LauncherSetting$95 implements android.preference.Preference.OnPreferenceClickListener {
        final LauncherSetting setting;

        public final boolean onPreferenceClick(Preference preference)
        {
            CheckBoxPreference missedCallCount = LauncherSetting.mMissedCallCount;
            int badgeValue = DefaultBadgeAppsActivity.a;
            // Opens the default badge apps list. Returns false so the framework's remaining click
            // handling also runs.
            setting.startActivity(new Intent(setting, DefaultBadgeAppsActivity.class));
            return false;
        }

            LauncherSetting$95(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
