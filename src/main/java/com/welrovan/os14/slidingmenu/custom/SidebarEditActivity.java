/*
 * An Activity subclass declared with no members of its own.
 */
package com.welrovan.os14.slidingmenu.custom;

import android.app.Activity;

public class SidebarEditActivity extends Activity {
}
