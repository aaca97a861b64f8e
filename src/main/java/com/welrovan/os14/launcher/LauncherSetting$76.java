package com.welrovan.os14.launcher;

import android.widget.SeekBar;

final class LauncherSetting$76 implements SeekBar.OnSeekBarChangeListener {
            final LauncherSetting setting;

            public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
            {
                // The size is stored before setProgress, so the callback that setProgress triggers
                // sees equal values and returns.
                if(setting.mDockIconSize != i)
                {
                    LauncherSetting launchersetting = setting;
                    int j = LauncherSetting._access$3300(launchersetting, seekbar, launchersetting.mIconPart);
                    LauncherSetting launchersetting1 = setting;
                    launchersetting1.mDockIconSize = j;
                    seekbar.setProgress(launchersetting1.mDockIconSize);
                }
            }

            public final void onStartTrackingTouch(SeekBar seekbar)
            {
            }

            public final void onStopTrackingTouch(SeekBar seekbar)
            {
            }

            LauncherSetting$76(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
