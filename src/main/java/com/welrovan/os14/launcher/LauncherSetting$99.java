package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;

final class LauncherSetting$99 implements android.preference.Preference.OnPreferenceClickListener {
            final LauncherSetting setting;

            public final boolean onPreferenceClick(Preference preference)
            {
                int sidebarValue = SidebarEditActivity.j;
                Context context = setting;
                Intent intent = new Intent(setting, SidebarEditActivity.class);
                // From settings, isDark is always passed as false. The method returns true, so the
                // click counts as handled and nothing further reacts.
                intent.putExtra("isDark", false);
                context.startActivity(intent);
                return true;
            }

            LauncherSetting$99(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
