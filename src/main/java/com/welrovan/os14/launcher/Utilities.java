package com.welrovan.os14.launcher;

public final class Utilities {
    /** The iOS-styled build of the launcher. */
    public static boolean IS_IOS_LAUNCHER = true;
}
