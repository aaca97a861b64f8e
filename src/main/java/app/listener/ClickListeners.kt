package app.listener

import android.app.Activity
import android.view.View
import app.theme.ThemeType
import app.themepreview.ThemePreviewConfigFragment

/** Applies the settings: they are kept already, so the screen reports them applied and closes. */
class ThemeClickListener(private val fragment: ThemePreviewConfigFragment, which: Int) : View.OnClickListener {
    override fun onClick(v: View) = with(fragment.requireActivity()) {
        setResult(Activity.RESULT_OK)
        finish()
    }
}

/** Clears the shape choice: the first item is checked again, with no theme type and the controls disabled. */
class ShapeClickListener(private val fragment: ThemePreviewConfigFragment, which: Int) : View.OnClickListener {
    override fun onClick(v: View) = with(fragment) {
        themeUtil.themeType = ThemeType.NONE
        themeUtil.savedIndex = ThemePreviewConfigFragment.defaultIndex
        selectedIndex = ThemePreviewConfigFragment.defaultIndex
        selectedButton = null
        binding.shapePager.adapter?.notifyDataSetChanged()
        setControlsEnabled("")
        updateThemeConfig()
    }
}
