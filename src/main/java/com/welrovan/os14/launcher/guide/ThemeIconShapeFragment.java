package com.welrovan.os14.launcher.guide;

/** The guide's icon shape page: ThemeLoaderTask keeps the wallpaper's colours here. */
public class ThemeIconShapeFragment {
    public static int sColorBg;
    public static int sColorFg;
}
