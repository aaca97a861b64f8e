/*
 * Starts UnlockPatternActivity for a result, so the caller's onActivityResult later receives
 * requestCode with the outcome.
 */
package com.welrovan.os14.launcher.locker;

import android.app.Activity;
import android.content.Intent;

public class UnlockPatternActivity extends Activity {
    public static void startUnlockActivity(Activity activity, String title, String message, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UnlockPatternActivity.class), requestCode);
    }
}
