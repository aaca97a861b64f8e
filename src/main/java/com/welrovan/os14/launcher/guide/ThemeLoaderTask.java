/*
 * Builds, on a background thread, the icon data behind the theme picker's two preview grids and
 * writes it straight into fields of the given ThemeSelectFragment. One IconCache per theme package
 * is created and marked as changed, and LauncherProvider.getFavoritedApps produces each theme's
 * app list through its own cache. The wallpaper-adapter cache also supplies the background and
 * foreground colors used to tint four dock bitmaps. Both app lists are then posted to the
 * fragment's card list as an ApplyThemePreviewTask; if any step throws, nothing is posted.
 */
package com.welrovan.os14.launcher.guide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.LauncherProvider;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;

import java.util.ArrayList;

import color.ColorSingletonHolder;
import theme.ThemeType;

public final class ThemeLoaderTask implements Runnable {

    /**
     * Read and written from the background thread. The fragment must still be attached while the
     * task runs, because getContext and getResources are called throughout.
     */
    public final ThemeSelectFragment fragment;

    public ThemeLoaderTask(ThemeSelectFragment fragment) {
    	this.fragment = fragment;
    }
    
    
    @Override
	public void run() {
        try {
            fragment.internalIconCache = new IconCache(fragment.getContext());
            fragment.internalIconCache.setThemePackage("com.welrovan.os14.launcher.androidL");
            fragment.internalIconCache.mHadChangeTheme = true;
            ArrayList<AppInfo> themePreviewFakeIcons = LauncherProvider.getFavoritedApps(fragment.getContext(), fragment.internalIconCache);

            fragment.wallpaperPreviewIconCache = new IconCache(fragment.getContext());                
            fragment.wallpaperPreviewIconCache.setThemePackage("com.welrovan.os14.launcher.wallpaper_adapter");
            fragment.wallpaperPreviewIconCache.mHadChangeTheme = true;
                
            Bitmap defaultIcon = ((BitmapDrawable)fragment.getResources().getDrawable(R.drawable.ic_launcher_home_pkg)).getBitmap();
                
            // A new shared ColorSingletonHolder is installed before the color preview is updated
            // and before the two colors are read below; keep that order.
            ColorSingletonHolder.instance = new ColorSingletonHolder();
            fragment.wallpaperPreviewIconCache.updateColorAdapterPreview();
			ArrayList<AppInfo> wallpaperPreviewFakeIcons = LauncherProvider.getFavoritedApps(fragment.getContext(), fragment.wallpaperPreviewIconCache);
                
            defaultIcon = ((BitmapDrawable)fragment.getResources().getDrawable(R.drawable.tea_test_msg)).getBitmap();
            Bitmap defaultIcon2 = ((BitmapDrawable)fragment.getResources().getDrawable(R.drawable.tea_test_mail)).getBitmap();                
            Bitmap defaultIcon3 = ((BitmapDrawable)fragment.getResources().getDrawable(R.drawable.tea_test_photos)).getBitmap();
            Bitmap defaultIcon4 = ((BitmapDrawable)fragment.getResources().getDrawable(R.drawable.tea_test_google)).getBitmap();

            int bgcolor = fragment.wallpaperPreviewIconCache.getColorBg();
            int fgcolor = fragment.wallpaperPreviewIconCache.getColorFg();
                
            // Kept in static fields, so the colors stay available after this fragment and its task
            // are gone.
            ThemeIconShapeFragment.sColorBg = bgcolor;
            ThemeIconShapeFragment.sColorFg = fgcolor;

            // Appended in the order message, mail, photos, google. PreviewAdapter shows index i in
            // dock cell i, and cells bound before these arrive stay blank until they are bound
            // again.
            fragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, defaultIcon, fragment.getContext(), null, bgcolor, fgcolor, ThemeType.DEFAULT)));
            fragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, defaultIcon2, fragment.getContext(), null, bgcolor, fgcolor, ThemeType.DEFAULT)));
            fragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, defaultIcon3, fragment.getContext(), null, bgcolor, fgcolor, ThemeType.DEFAULT)));
            fragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, defaultIcon4, fragment.getContext(), null, bgcolor, fgcolor, ThemeType.DEFAULT)));

            // View.post runs the task on the main thread, where the adapters may be touched.
            fragment.binding.selectRv.post(new ApplyThemePreviewTask(fragment, themePreviewFakeIcons, ThemeSelectFragment.DEFAULT_POSITION, wallpaperPreviewFakeIcons));
        } catch (Exception e) {}
        
	}

}
