package com.welrovan.os14.launcher;

import com.umeng.analytics.MobclickAgent;

final class LauncherSetting$71 implements Runnable {
        final LauncherSetting setting;

        LauncherSetting$71(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }

            public final void run()
                {
                    // Reports the shutdown to MobclickAgent first, because nothing after
                    // killProcess runs in this process.
                    MobclickAgent.onKillProcess(setting);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
}
