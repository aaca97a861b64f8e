/*
 * An activity that adds nothing to the platform Activity.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;

public class ABCDrawerPrefActivity extends Activity {
}
