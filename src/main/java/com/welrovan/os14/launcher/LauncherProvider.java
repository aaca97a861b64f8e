package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;

public class LauncherProvider {
    /** The apps the launcher lists, each with its title and the icon that iconCache's theme gives. */
    public static ArrayList<AppInfo> getFavoritedApps(Context context, IconCache iconCache) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            apps.add(new AppInfo(info.loadLabel(pm), iconCache.getIcon(info)));
        }
        return apps;
    }
}
