/*
 * An activity that only offers a static helper to start itself from any given context.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ABCPrimeFeaturesPrefActivity extends Activity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ABCPrimeFeaturesPrefActivity.class));
    }
}
