package com.welrovan.os14.launcher;

import android.widget.SeekBar;

final class LauncherSetting$79 implements SeekBar.OnSeekBarChangeListener {
            final LauncherSetting setting;

            public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
            {
                // Stored before setProgress, so the callback that setProgress triggers sees an
                // equal value and stops.
                if(setting.mFolderTitleSize != i)
                {
                    LauncherSetting launchersetting = setting;
                    int j = LauncherSetting._access$3300(launchersetting, seekbar, launchersetting.mTitlePart);
                    LauncherSetting launchersetting1 = setting;
                    launchersetting1.mFolderTitleSize = j;
                    seekbar.setProgress(launchersetting1.mFolderTitleSize);
                }
            }

            public final void onStartTrackingTouch(SeekBar seekbar)
            {
            }

            public final void onStopTrackingTouch(SeekBar seekbar)
            {
            }

            LauncherSetting$79(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
