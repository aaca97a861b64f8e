package c5;

import android.content.Context;

/** The launcher's preference store: writes values into the preferences file that g(Context) names. */
public class b_2 {
    private static b_2 sInstance;
    private final Context mContext;

    private b_2(Context context) {
        mContext = context;
    }

    public static b_2 D(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new b_2(app);
        }
        return sInstance;
    }

    /** The launcher's preferences file, the one its preference screens use. */
    public static String g(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public void A(String file, String key, String value) {
        mContext.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void v(int value, String file, String key) {
        mContext.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
