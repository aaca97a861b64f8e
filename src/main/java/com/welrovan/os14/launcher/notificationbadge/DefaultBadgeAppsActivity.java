/*
 * An Activity subclass declared with no members of its own.
 */
package com.welrovan.os14.launcher.notificationbadge;

import android.app.Activity;

public class DefaultBadgeAppsActivity extends Activity {
}
