package com.welrovan.os14.launcher;

import android.net.Uri;

import com.welrovan.os14.launcher.setting.data.SettingData;

/**
 * Runs two seconds after LauncherSetting$72 and writes "6" under
 * pref_key_folder_preview_background.
 */
final class LauncherSetting$72$1 implements Runnable {
            final LauncherSetting$72 parent;

            public final void run()
            {
                LauncherSetting setting = parent.setting;
                Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
                c5.b_2.D(setting).A(c5.b_2.g(setting), "pref_key_folder_preview_background", "6");
            }

            LauncherSetting$72$1(LauncherSetting$72 outer)
            {
                parent = outer;
            }
}
