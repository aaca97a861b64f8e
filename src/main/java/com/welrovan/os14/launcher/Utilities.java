package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import theme.ThemeType;

public final class Utilities {
    /** The iOS-styled build of the launcher. */
    public static boolean IS_IOS_LAUNCHER = true;

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    /**
     * Draws icon as a wallpaper-adapted icon: its shape in colorFg on a colorBg tile, rounded unless
     * type is NONE. Draws into out (a new 48dp bitmap when null) with paint (a new one when null).
     */
    public static Bitmap createWallpaperAdapterBitmap(Bitmap out, Bitmap icon, Context context, Paint paint, int colorBg, int colorFg, ThemeType type) {
        if (out == null) {
            int size = pxFromDp(48, context.getResources().getDisplayMetrics());
            out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }
        int size = out.getWidth();
        float radius = type == ThemeType.NONE ? 0 : size / 4f;
        Canvas canvas = new Canvas(out);
        paint.setColor(colorBg);
        canvas.drawRoundRect(0, 0, size, size, radius, radius, paint);
        paint.setColorFilter(new PorterDuffColorFilter(colorFg, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(icon, null, new Rect(size / 5, size / 5, size - size / 5, size - size / 5), paint);
        paint.setColorFilter(null);
        return out;
    }
}
