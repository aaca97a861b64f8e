/*
 * Keeps the theme preview choices in the theme_preview preferences and draws icons with them. Each
 * property loads its stored value at construction and writes it back on every set, so the fragment
 * and its listeners share state through one ThemeUtil. applyShape paints a background colour and
 * then the icon, scaled about its centre. It then cuts the result with the drawable that mask
 * picks from themeType and savedIndex. The top-level helpers turn any drawable into a bitmap and
 * read the status bar height.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.shape.themeShapeKey
import app.theme.ThemeType
import app.themepreview.R

/** The user's theme choices, kept in preferences, and the icons drawn with them. */
class ThemeUtil(context: Context, val themeMatchBeans: List<ThemeMatch>) {
    class ThemeMatch(val drawable: Drawable?)

    private val prefs = context.getSharedPreferences("theme_preview", Context.MODE_PRIVATE)

    /**
     * apply() updates the preferences in memory at once and writes them to disk later.
     */
    var scale = prefs.getFloat("scale", 1f)
        set(value) { field = value; prefs.edit().putFloat("scale", value).apply() }
    /**
     * valueOf throws if the stored name is not a ThemeType constant.
     */
    var themeType: ThemeType = ThemeType.valueOf(prefs.getString("theme_type", null) ?: "NONE")
        set(value) { field = value; prefs.edit().putString("theme_type", value.name).apply() }
    var savedIndex = prefs.getInt("saved_index", 0)
        set(value) { field = value; prefs.edit().putInt("saved_index", value).apply() }
    var isCustom = prefs.getBoolean("is_custom", false)
        set(value) { field = value; prefs.edit().putBoolean("is_custom", value).apply() }

    /** The icon background colour: 0 none, 0x88FFFFFF holo, -1 Material You, else system default. */
    var shape = prefs.getInt("shape", 0)
        set(value) { field = value; prefs.edit().putInt("shape", value).apply() }

    /**
     * The icon at [scale] over the background colour (the icon's own centre colour for a custom
     * theme), cut to the chosen shape.
     */
    fun applyShape(context: Context?, icon: BitmapDrawable, title: String, shape: Int?): Drawable {
        val source = icon.bitmap
        val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A custom theme samples the centre pixel, for example (24, 24) on a 48 x 48 icon.
        // Otherwise the item's own colour is used, or the saved colour when that is null.
        canvas.drawColor(if (isCustom) source.getPixel(source.width / 2, source.height / 2) else shape ?: this.shape)
        // These are insets for scaling about the centre: scale 0.8 on a 100 px width gives dx = 10
        // and bounds 10..90. A scale above 1 gives negative insets, and the canvas clips the
        // overflow.
        val dx = ((1 - scale) * source.width / 2).toInt()
        val dy = ((1 - scale) * source.height / 2).toInt()
        icon.setBounds(dx, dy, source.width - dx, source.height - dy)
        icon.draw(canvas)
        // With no context, or with ThemeType.NONE, there is no mask and the square bitmap stays
        // uncut.
        context?.let { mask(it) }?.let {
            // DST_IN keeps the icon only where the mask is opaque. The layer limits the mode to
            // the mask drawing, and restore composites it onto bitmap.
            canvas.saveLayer(null, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
            it.setBounds(0, 0, source.width, source.height)
            it.draw(canvas)
            canvas.restore()
        }
        return BitmapDrawable(context?.resources, bitmap)
    }

    /** The chosen shape: the theme's own (its match at savedIndex) or the fixed shape's icon. */
    private fun mask(context: Context): Drawable? = when (themeType) {
        ThemeType.NONE -> null
        // newDrawable gives a separate instance, so setBounds does not move the theme's own
        // drawable. An out-of-range savedIndex or a null drawable falls back to shape_icon.
        ThemeType.DEFAULT -> themeMatchBeans.getOrNull(savedIndex)?.drawable?.constantState?.newDrawable()
            ?: context.getDrawable(R.drawable.shape_icon)
        else -> {
            // "circle" gives icon_shape_round and "round_square" gives icon_shape_rounded_square;
            // any other key loses a leading "shape".
            val name = when (val key = themeShapeKey(themeType)) {
                "circle" -> "round"
                "round_square" -> "rounded_square"
                else -> key.removePrefix("shape")
            }
            // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then
            // throws Resources.NotFoundException.
            context.getDrawable(context.resources.getIdentifier("icon_shape_$name", "drawable", context.packageName))
        }
    }
}

fun drawableToBitmap(drawable: Drawable, context: Context?): Bitmap {
    // A BitmapDrawable returns its own bitmap at that bitmap's size, whatever its bounds.
    if (drawable is BitmapDrawable) return drawable.bitmap
    val size = context?.resources?.getDimensionPixelSize(android.R.dimen.app_icon_size) ?: 48
    // A drawable with no intrinsic size (-1) takes the system app icon size, or 48 px when there
    // is no context.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.takeIf { it > 0 } ?: size,
        drawable.intrinsicHeight.takeIf { it > 0 } ?: size, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
    drawable.draw(Canvas(bitmap))
    return bitmap
}

fun statusBarHeight(activity: Activity?): Int {
    val resources = activity?.resources ?: return 0
    // getIdentifier returns 0 when the platform dimen is missing, and the height is then 0.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
