package com.welrovan.os14.launcher.guide;

/** The guide's icon shape page (not in this app yet): ThemeLoaderTask keeps the wallpaper's colours here for it. */
public class ThemeIconShapeFragment {
    public static int sColorBg;
    public static int sColorFg;
}
