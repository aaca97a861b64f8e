package com.welrovan.os14.launcher.setting.data;

import android.content.Context;

/**
 * The launcher's preference store: writes values into the preferences file that
 * getPreferencesName(Context) names.
 */
public class PreferenceStore {
    private static PreferenceStore sInstance;
    private final Context mContext;

    private PreferenceStore(Context context) {
        mContext = context;
    }

    public static PreferenceStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PreferenceStore(app);
        }
        return sInstance;
    }

    /** The launcher's preferences file, the one its preference screens use. */
    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public void putString(String file, String key, String value) {
        mContext.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void putInt(int value, String file, String key) {
        mContext.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
