/*
 * Reads the grid size and unlock pattern settings straight from the preferences file that
 * PreferenceStore names, with a default for each key that was never written.
 */
package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the launcher's settings from the store that PreferenceStore writes. */
public class SettingData {
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(PreferenceStore.getPreferencesName(context), Context.MODE_PRIVATE);
    }

    /**
     * Unset keys give 6 rows here and 4 columns below; a key stored with another type makes getInt
     * throw ClassCastException.
     */
    public static int getDesktopGridRow(Context context) {
        return store(context).getInt("pref_desktop_grid_row_size", 6);
    }

    public static int getDesktopGridColumn(Context context) {
        return store(context).getInt("pref_desktop_grid_column_size", 4);
    }

    public static String getCommonChangeUnlockPattern(Context context) {
        return store(context).getString("pref_common_change_unlock_pattern", null);
    }
}
