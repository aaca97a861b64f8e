/*
 * An Activity subclass declared with no members of its own.
 */
package com.welrovan.os14.launcher.setting.pref;

import android.app.Activity;

public class LibrarySettingActivity extends Activity {
}
