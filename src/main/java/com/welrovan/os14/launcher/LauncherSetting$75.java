package com.welrovan.os14.launcher;

import android.widget.SeekBar;

final class LauncherSetting$75 implements SeekBar.OnSeekBarChangeListener {
            final LauncherSetting setting;

            public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
            {
                // Snaps only when progress differs from the stored size. The setProgress below
                // fires this listener again with an equal value, which ends the recursion.
                if(setting.mDesktopTitleSize != i)
                {
                    LauncherSetting launchersetting = setting;
                    int j = LauncherSetting._access$3300(launchersetting, seekbar, launchersetting.mTitlePart);
                    LauncherSetting launchersetting1 = setting;
                    launchersetting1.mDesktopTitleSize = j;
                    seekbar.setProgress(launchersetting1.mDesktopTitleSize);
                }
            }

            public final void onStartTrackingTouch(SeekBar seekbar)
            {
            }

            public final void onStopTrackingTouch(SeekBar seekbar)
            {
            }

            LauncherSetting$75(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
