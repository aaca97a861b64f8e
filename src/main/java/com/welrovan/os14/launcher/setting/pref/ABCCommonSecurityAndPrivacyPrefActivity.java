/*
 * Opens this activity with an explicit Intent naming its class, from whatever Context the caller
 * passes.
 */
package com.welrovan.os14.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ABCCommonSecurityAndPrivacyPrefActivity extends Activity {
    public static void startPrefActivity(Context context) {
        context.startActivity(new Intent(context, ABCCommonSecurityAndPrivacyPrefActivity.class));
    }
}
