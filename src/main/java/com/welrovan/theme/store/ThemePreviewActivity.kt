package com.welrovan.theme.store

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.model.ThemeEntryFactory
import app.model.ThemePreviewItem
import app.themepreview.ThemePreviewConfigFragment
import app.util.ThemeUtil
import app.util.drawableToBitmap

/**
 * Previews a theme's icon shapes (drawable ids in [EXTRA_THEME_SHAPES]) and the fixed ones on the
 * launchable apps' icons.
 */
class ThemePreviewActivity : FragmentActivity() {
    companion object {
        const val EXTRA_THEME_SHAPES = "theme_shapes"
        private val previewItems = ArrayList<ThemePreviewItem>()

        fun getPreviewItems(): List<ThemePreviewItem> = previewItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment is rebuilt from ThemeUtil's kept choices, not from saved state.
        super.onCreate(null)
        previewItems.clear()
        packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .mapTo(previewItems) {
                ThemePreviewItem(it.loadLabel(packageManager).toString(), drawableToBitmap(it.loadIcon(packageManager), this))
            }
        val factory = ThemeEntryFactory(this, intent.getIntArrayExtra(EXTRA_THEME_SHAPES))
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ThemePreviewConfigFragment(factory, ThemeUtil(this, factory.themeMatchBeans())))
            .commit()
    }
}
