// Stand-in for the analytics service's MobclickAgent (not served by any registry here): it only
// logs that the app reports its process ending.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "onKillProcess " + context.getPackageName());
    }
}
