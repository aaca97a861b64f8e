package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import com.welrovan.os14.launcher.setting.data.SettingData;

final class LauncherSetting$74 implements android.content.DialogInterface.OnClickListener {
                final LauncherSetting setting;
                final Activity activity;

                /**
                 * Maps the choice index to folder rows: 1 gives 4, 2 gives 5, and any other index,
                 * including 0, gives 3.
                 */
                public final void onClick(DialogInterface dialoginterface, int i)
                {
                    int rows;
                    if(i == 1)
                    {
                        rows = 4;
                    } else
                    if(i == 2)
                    {
                        rows = 5;
                    } else
                    {
                        rows = 3;
                    }
                    setting.mProfile.folderNumRows = rows;
                    // Columns are fixed at 3 whatever the choice.
                    setting.mProfile.folderNumColumns = 3;
                    Uri uri = SettingData.URI_KK_WORKSPACESCREENS_UNNOTIFY;
                    c5.b_2.D(activity).v(rows, c5.b_2.g(activity), "pref_max_folder_grid_row_size");
                    c5.b_2.D(activity).v(3, c5.b_2.g(activity), "pref_max_folder_grid_column_size");
                    // The summary is read back from mProfile after the writes. For example, choice
                    // 2 shows "5 x 3".
                    setting.pref_max_folder_grid_size.setSummary((new StringBuilder()).append(setting.mProfile.folderNumRows).append(" x ").append(setting.mProfile.folderNumColumns).toString());
                    dialoginterface.dismiss();
                }

            LauncherSetting$74(LauncherSetting launchersetting, LauncherSetting activity1)
            {
                setting = launchersetting;
                activity = activity1;
            }
}
