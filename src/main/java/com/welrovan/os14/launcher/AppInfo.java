package com.welrovan.os14.launcher;

import android.graphics.Bitmap;

/** A launchable app as the launcher shows it. */
public class AppInfo {
    public final CharSequence title;
    public final Bitmap iconBitmap;

    public AppInfo(CharSequence title, Bitmap iconBitmap) {
        this.title = title;
        this.iconBitmap = iconBitmap;
    }
}
