package com.welrovan.os14.launcher;

import android.widget.SeekBar;

import com.welrovan.os14.launcher.setting.data.SettingData;

final class LauncherSetting$77 implements SeekBar.OnSeekBarChangeListener {
            final LauncherSetting setting;

            public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
            {
                if(setting.mDesktopIconSize != i)
                {
                    int part = setting.mIconPart;
                    // Each part spans max/part units. For example, max 100 with part 5 gives step
                    // 20. If part is 0 or above max, step is 0 and the modulo below throws.
                    int step = seekbar.getMax() / part;
                    int progress = seekbar.getProgress();
                    int steps = progress / step;
                    int remainder = progress % step;
                    int halfStep = step / 2;
                    // Round to the nearest step
                    if(remainder >= halfStep)
                    {
                        steps++;
                    }
                    // Upper limit of steps depends on the desktop grid shape
                    int maxSteps;
                    int gridRow = SettingData.getDesktopGridRow(setting.getApplicationContext());
                    // Grids with at most 5 rows, or at least 2 more rows than columns, allow 8
                    // steps. A difference of 1 allows 5, and 0 or less allows 4.
                    if(gridRow > 5)
                    {
                        int rowColumnDiff = gridRow - SettingData.getDesktopGridColumn(setting.getApplicationContext());
                        if(rowColumnDiff < 2)
                        {
                            if(rowColumnDiff == 1)
                            {
                                maxSteps = 5;
                            } else
                            {
                                maxSteps = 4;
                            }
                        } else
                        {
                            maxSteps = 8;
                        }
                    } else
                    {
                        maxSteps = 8;
                    }
                    if(steps > maxSteps)
                    {
                        steps = maxSteps;
                    }
                    int snapped = step * steps;
                    int size;
                    // snapped is 0 or a multiple of step, so this branch only hits at 0 steps. The
                    // next branch pins values within half a step of the top to exactly max.
                    if(snapped <= halfStep)
                    {
                        size = 0;
                    } else
                    if(snapped > seekbar.getMax() - halfStep)
                    {
                        size = seekbar.getMax();
                    } else
                    {
                        size = snapped;
                    }
                    setting.mDesktopIconSize = size;
                    seekbar.setProgress(setting.mDesktopIconSize);
                }
            }

            public final void onStartTrackingTouch(SeekBar seekbar)
            {
            }

            public final void onStopTrackingTouch(SeekBar seekbar)
            {
            }

            LauncherSetting$77(LauncherSetting launchersetting)
            {
                setting = launchersetting;
            }
}
