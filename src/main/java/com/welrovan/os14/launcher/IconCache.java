/*
 * Draws app icons at 48 dp and caches each one by component, recolouring them from the wallpaper
 * for the wallpaper adapter theme. updateColorAdapterPreview samples the wallpaper into the shared
 * ColorSingletonHolder, which getColorBg and getColorFg read back. It must therefore run before
 * icons are made with that theme, and ColorSingletonHolder.instance must already be set. Setting
 * mHadChangeTheme makes the next getIcon empty the cache first.
 */
package com.welrovan.os14.launcher;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;

import androidx.core.graphics.ColorUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import color.ColorSingletonHolder;
import theme.ThemeType;

/** The app icons, drawn in an icon theme. */
public class IconCache {
    /** The preference that holds the launcher's icon theme package. */
    public static final String THEME_PACKAGE = "theme_package";
    /**
     * When the theme package equals this name, getIcon draws wallpaper-adapted icons.
     */
    static final String WALLPAPER_ADAPTER = "com.welrovan.os14.launcher.wallpaper_adapter";
    /** Set when the theme changed: the icons are drawn again on their next request. */
    public boolean mHadChangeTheme;
    private final Context mContext;
    /**
     * Keyed by component, so two activities of one package keep separate icons.
     */
    private final HashMap<ComponentName, Bitmap> mIcons = new HashMap<>();
    private String mThemePackage;

    public IconCache(Context context) {
        mContext = context;
        // Read once here; later changes reach the cache only through setThemePackage.
        mThemePackage = PreferenceManager.getDefaultSharedPreferences(context).getString(THEME_PACKAGE, null);
    }

    public void setThemePackage(String themePackage) {
        // Icons already cached keep their old theme until mHadChangeTheme is also set.
        mThemePackage = themePackage;
    }

    /**
     * Takes the current wallpaper's colour (scaled down to one pixel) as background, and black or
     * white, whichever reads on it, as foreground.
     */
    public void updateColorAdapterPreview() throws IOException {
        WallpaperManager manager = WallpaperManager.getInstance(mContext);
        // Null when there is no system wallpaper file, and the built-in wallpaper is used instead.
        ParcelFileDescriptor file = manager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
        Bitmap wallpaper;
        if (file == null) {
            wallpaper = ((BitmapDrawable) manager.getBuiltInDrawable()).getBitmap();
        } else {
            try (FileInputStream in = new FileInputStream(file.getFileDescriptor())) {
                wallpaper = BitmapFactory.decodeStream(in);
            }
        }
        // Filtered scaling to one pixel blends the wallpaper into one colour, and OR-ing the alpha
        // makes it opaque: 0x00336699 becomes 0xFF336699.
        int bg = Bitmap.createScaledBitmap(wallpaper, 1, 1, true).getPixel(0, 0) | 0xFF000000;
        ColorSingletonHolder.instance.colorBg = bg;
        // Luminance runs from 0 to 1; above 0.5 the background counts as light and takes black,
        // otherwise white.
        ColorSingletonHolder.instance.colorFg = ColorUtils.calculateLuminance(bg) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    public int getColorBg() {
        return ColorSingletonHolder.instance.colorBg;
    }

    public int getColorFg() {
        return ColorSingletonHolder.instance.colorFg;
    }

    /** The activity's icon in this cache's theme. */
    public Bitmap getIcon(ResolveInfo info) {
        // The flag is cleared here, so a theme change empties the cache once, on the next call.
        if (mHadChangeTheme) {
            mIcons.clear();
            mHadChangeTheme = false;
        }
        ComponentName name = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        Bitmap icon = mIcons.get(name);
        if (icon == null) {
            // 48 dp in pixels, for example 144 at a density of 3.
            int size = Utilities.pxFromDp(48, mContext.getResources().getDisplayMetrics());
            icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Drawable drawable = info.loadIcon(mContext.getPackageManager());
            // The icon is drawn at this fixed size whatever the drawable's own size.
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(icon));
            if (WALLPAPER_ADAPTER.equals(mThemePackage)) {
                icon = Utilities.createWallpaperAdapterBitmap(null, icon, mContext, null, getColorBg(), getColorFg(), ThemeType.DEFAULT);
            }
            mIcons.put(name, icon);
        }
        return icon;
    }
}
