package app.model

import android.content.Context
import app.util.ThemeUtil

/** Makes the entries of the theme being previewed: one ThemeMatch per icon shape drawable it ships. */
class ThemeEntryFactory(private val context: Context, private val shapeIds: IntArray?) {
    fun themeMatchBeans() = shapeIds?.map { ThemeUtil.ThemeMatch(context.getDrawable(it)) }.orEmpty()
}
