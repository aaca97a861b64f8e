/*
 * Carries two app lists and a list position from a loader to the UI thread, then hands them to the
 * fragment's adapters and views in one pass.
 */
package com.welrovan.os14.launcher.guide;

import com.welrovan.os14.launcher.AppInfo;

import java.util.ArrayList;

/** Runs on the UI thread: hands the loaded apps to the two preview grids and refreshes the cards. */
public final class ApplyThemePreviewTask implements Runnable {
    private final ThemeSelectFragment fragment;
    private final ArrayList<AppInfo> internalApps;
    /**
     * The row of binding.selectRv to scroll to once the lists are in.
     */
    private final int position;
    private final ArrayList<AppInfo> wallpaperApps;

    /**
     * Keeps the given lists themselves, not copies, until run hands them on.
     */
    public ApplyThemePreviewTask(ThemeSelectFragment fragment, ArrayList<AppInfo> internalApps, int position, ArrayList<AppInfo> wallpaperApps) {
        this.fragment = fragment;
        this.internalApps = internalApps;
        this.position = position;
        this.wallpaperApps = wallpaperApps;
    }

    @Override
    public void run() {
        fragment.internalPreviewAdapter.setupInfos(internalApps);
        fragment.wallpaperPreviewAdapter.setupInfos(wallpaperApps);
        fragment.binding.selectRv.scrollToPosition(position);
        fragment.updateThemePreview();
    }
}
