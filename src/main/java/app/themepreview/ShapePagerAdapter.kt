/*
 * Drives the shape picker and colour controls of the theme preview fragment. ShapePagerAdapter
 * splits the fragment's shapeItems into pages, each a grid RecyclerView with its own ShapeAdapter.
 * ShapeCheckListener stores the checked shape in the fragment and in ThemeUtil's preferences, and
 * ToggleCheckListener stores the chosen background colour. Both listeners then call
 * updateThemeConfig. The fragment's selectedButton is the shared state that keeps a single shape
 * checked across pages.
 */
package app.themepreview

import android.graphics.Color
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.shape.themeShapeKey
import app.theme.ThemeType
import kotlin.jvm.internal.Ref

/** The shape pages: each a grid of up to rowCount x columnCount shapes. */
class ShapePagerAdapter(private val fragment: ThemePreviewConfigFragment) :
    RecyclerView.Adapter<ThemePreviewConfigFragment.RecyclerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThemePreviewConfigFragment.RecyclerViewHolder(RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The grid takes its column count from the fragment, which also sets the page count
            // below.
            layoutManager = GridLayoutManager(parent.context, fragment.columnCount)
        })

    override fun onBindViewHolder(holder: ThemePreviewConfigFragment.RecyclerViewHolder, position: Int) {
        // A new ShapeAdapter is set on each bind, so a recycled page view never keeps another
        // page's adapter or pageIndex.
        holder.recyclerView.adapter = fragment.ShapeAdapter().also { it.pageIndex = position }
    }

    override fun getItemCount(): Int {
        val perPage = fragment.rowCount * fragment.columnCount
        // Ceiling division: 10 shapes in 3 x 3 pages gives (10 + 8) / 9 = 2 pages, and no shapes
        // give 0 pages. rowCount and columnCount must both be above zero.
        return (fragment.shapeItems.size + perPage - 1) / perPage
    }
}

/** Shows the current page's indicator fully, the others faded. */
class PageChangeListener(private val numPages: Ref.IntRef, private val fragment: ThemePreviewConfigFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // numPages is read on every change, so it must not exceed the indicators' child count;
        // getChildAt returns null past the last child.
        for (page in 0 until numPages.element) {
            fragment.binding.indicators.getChildAt(page).alpha = if (page == position) 1f else 0.3f
        }
    }
}

/** The theme colour group: the inverse of the check in onCreateView. */
class ToggleCheckListener(private val fragment: ThemePreviewConfigFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        with(fragment.themeUtil) {
            isCustom = checkedId == R.id.themeCustomTheme
            // Ids not listed here, such as the custom button, leave shape as it was.
            when (checkedId) {
                R.id.none -> shape = 0
                // The literal is a Long beyond Int's range, so toInt keeps its 32 bits as a
                // negative colour Int.
                R.id.themeHolo -> shape = 0x88FFFFFF.toInt()
                R.id.themeMaterialYou -> shape = -1
                R.id.themeSystemDefault -> shape = Color.LTGRAY
            }
        }
        // Runs after the preference writes, so the rebuilt previews read the new values.
        fragment.updateThemeConfig()
    }
}

/** After the previews are rebuilt: shows them. */
class RefreshRunnable(private val fragment: ThemePreviewConfigFragment) : Runnable {
    override fun run() = fragment.adapter.notifyDataSetChanged()
}

/** A shape is checked: it alone stays checked, is kept as the choice and the previews take it. */
class ShapeCheckListener(
    adapter: ThemePreviewConfigFragment.ShapeAdapter,
    private val fragment: ThemePreviewConfigFragment,
    private val ipos: Int,
    private val i: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecking also calls this listener, including the uncheck below of the previous button,
        // so only checks go on.
        if (!isChecked) return
        with(fragment) {
            // Buttons on different pages share no RadioGroup, so the previous button is unchecked
            // by hand; that call re-enters this listener and stops at the check above.
            if (selectedButton != button) selectedButton?.isChecked = false
            selectedButton = button
            // For example, ipos 9 and i 2 give 11, the index into shapeItems used below.
            selectedIndex = ipos + i
            themeUtil.savedIndex = selectedIndex
            // first throws NoSuchElementException when no ThemeType key matches the item's
            // shapeKey; DEFAULT matches an empty key.
            themeUtil.themeType = ThemeType.values().first { themeShapeKey(it) == shapeItems[selectedIndex].shapeKey }
            setControlsEnabled("hasShape")
            updateThemeConfig()
        }
    }
}
