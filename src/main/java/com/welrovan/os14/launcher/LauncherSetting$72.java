package com.welrovan.os14.launcher;

import android.app.Activity;
import android.net.Uri;

import com.welrovan.os14.launcher.setting.data.SettingData;

final class LauncherSetting$72 implements Runnable {
        final LauncherSetting setting;

            public final void run()
            {
                Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
                Activity activity = setting;
                // Writes "1" now. It is only temporary, since the runnable posted below rewrites
                // the same key to "6".
                c5.b_2.D(activity).A(c5.b_2.g(activity), "pref_key_folder_preview_background", "1");
                // Switch the preview background back to "6" after two seconds
                activity.getWindow().getDecorView().postDelayed(new LauncherSetting$72$1(this), 2000L);
            }

            LauncherSetting$72(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
