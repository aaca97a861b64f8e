/*
 * Drives ThemePreviewActivity under Robolectric and checks its ThemePreviewConfigFragment through
 * its binding, ThemeUtil and shape lists. Each test opens the screen with open(), which builds the
 * activity and runs its posted work. shape() reaches a radio button on the pager's first page, and
 * icon() reads the launcher's own preview bitmap. Redraws finish off the main thread, so redraw()
 * alternates main-looper idling with short sleeps until the grid holds a new bitmap object.
 * ThemeUtil's kept choices outlive an activity, so a later open() in the same test sees them.
 */
package app.themepreview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.shape.themeShapeKey
import app.theme.ThemeType
import app.util.ThemeUtil
import com.welrovan.theme.store.ThemePreviewActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics makes bitmaps hold real drawn pixels, which the alpha checks below rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemePreviewTest {
    private fun open(vararg themeShapes: Int): ThemePreviewConfigFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemePreviewActivity::class.java)
        // With no shapes the extra is left out, so open() also covers the activity's path without
        // the extra.
        if (themeShapes.isNotEmpty()) intent.putExtra(ThemePreviewActivity.EXTRA_THEME_SHAPES, themeShapes)
        val activity = Robolectric.buildActivity(ThemePreviewActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.fragments[0] as ThemePreviewConfigFragment
    }

    /**
     * Runs the main-looper tasks due within the next 50 ms; background threads are not advanced by
     * it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Reaches the i-th button on the first page the pager lays out, two container levels down.
     */
    private fun shape(f: ThemePreviewConfigFragment, i: Int) =
        ((f.binding.shapePager.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(i) as RadioButton

    /** The launcher's own icon as the preview grid shows it. */
    private fun icon(f: ThemePreviewConfigFragment): Bitmap {
        val cell = (0 until f.binding.previewList.childCount).map { f.binding.previewList.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.previewTitle).text == "OS14 Launcher" }
        return (cell.findViewById<ImageView>(R.id.previewIcon).drawable as BitmapDrawable).bitmap
    }

    /** Does [action], then waits for the background redraw to reach the grid. */
    private fun redraw(f: ThemePreviewConfigFragment, action: () -> Unit): Bitmap {
        val before = icon(f)
        action()
        repeat(100) {
            idle()
            // Compares by identity: a redraw installs a new Bitmap, so any new bitmap counts even
            // when its pixels match the old one.
            if (icon(f) !== before) return icon(f)
            // Gives the background redraw real time, since idle() only advances the main looper.
            Thread.sleep(10)
        }
        throw AssertionError("previews not redrawn")
    }

    private fun drag(v: View, action: Int, x: Float) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5f, 0))

    @Test
    fun openShowsItemsShapesAndDisabledControls() {
        val f = open()
        assertEquals(1, f.binding.previewList.childCount)
        icon(f)
        assertEquals("Default Shape", shape(f, 0).text)
        assertTrue(shape(f, 0).isChecked)
        assertEquals(4, f.binding.indicators.childCount)
        assertEquals(20, f.binding.scaleBar.progress)
        assertTrue(f.binding.none.isChecked && f.binding.btnDefaultTheme.isChecked)
        // Nothing is chosen yet, so the theme choices and Apply start disabled while Reset stays
        // usable.
        assertFalse(f.binding.themeGroup.getChildAt(0).isEnabled || f.binding.btnCustomTheme.isEnabled || f.binding.btnApply.isEnabled)
        assertTrue(f.binding.btnReset.isEnabled)
    }

    @Test
    fun pickingAShapeChecksItAndMasksThePreviews() {
        val f = open()
        // Before any shape is picked the top-edge pixel is opaque; the hexagon mask clears it but
        // keeps the centre.
        assertEquals(255, Color.alpha(icon(f).getPixel(24, 1)))
        val icon = redraw(f) { shape(f, 6).performClick() }
        assertTrue(shape(f, 6).isChecked)
        assertFalse(shape(f, 0).isChecked)
        // Shape items are ThemeType's values minus the first, as shapeKeysSelectionAndPages
        // checks, so index 6 is HEXAGON.
        assertEquals(6, f.themeUtil.savedIndex)
        assertEquals(ThemeType.HEXAGON, f.themeUtil.themeType)
        assertTrue(f.binding.btnApply.isEnabled && f.binding.themeCustomTheme.isEnabled)
        assertEquals(0, Color.alpha(icon.getPixel(24, 1)))
        assertEquals(255, Color.alpha(icon.getPixel(24, 24)))
    }

    @Test
    fun swipingMovesTheIndicator() {
        val f = open()
        // Dragging left by 60% of a page passes the halfway point, so the pager settles on page 1.
        with(f.binding.shapePager) { beginFakeDrag(); fakeDragBy(-width * 0.6f); endFakeDrag() }
        idle()
        assertEquals(1, f.binding.shapePager.currentItem)
        assertEquals(1f, f.binding.indicators.getChildAt(1).alpha)
        assertEquals(0.3f, f.binding.indicators.getChildAt(0).alpha)
    }

    @Test
    fun releasingTheSeekbarRescalesThePreviews() {
        val f = open()
        val scaleBar = f.binding.scaleBar
        // At the opening scale the corner pixel is clear; at full seekbar travel the scale reaches
        // 1.3 and the corner turns opaque.
        assertEquals(0, Color.alpha(icon(f).getPixel(1, 1)))
        val icon = redraw(f) {
            drag(scaleBar, MotionEvent.ACTION_DOWN, 1f)
            drag(scaleBar, MotionEvent.ACTION_MOVE, scaleBar.width.toFloat())
            drag(scaleBar, MotionEvent.ACTION_UP, scaleBar.width.toFloat())
        }
        assertEquals(1.3f, f.themeUtil.scale, 0.001f)
        assertEquals(255, Color.alpha(icon.getPixel(1, 1)))
    }

    @Test
    fun customAndDefaultThemeButtonsSetIsCustom() {
        val f = open()
        redraw(f) { shape(f, 1).performClick() }
        // With shape 1 under the default theme the corner stays clear; the custom theme fills it
        // with the same colour as the icon's centre.
        assertEquals(0, Color.alpha(icon(f).getPixel(1, 1)))
        val custom = redraw(f) { f.binding.btnCustomTheme.performClick() }
        assertTrue(f.themeUtil.isCustom)
        assertEquals(icon(f).getPixel(24, 24), custom.getPixel(1, 1))
        redraw(f) { f.binding.btnDefaultTheme.performClick() }
        assertFalse(f.themeUtil.isCustom)
        assertEquals(0, Color.alpha(icon(f).getPixel(1, 1)))
    }

    @Test
    fun colourGroupSetsTheBackground() {
        val f = open()
        redraw(f) { shape(f, 1).performClick() }
        // Each pair is a colour button and the background it sets, whose alpha must show at the
        // corner, e.g. 0x88 for Holo and 0 for none.
        for ((button, colour) in listOf(f.binding.themeHolo to 0x88FFFFFF.toInt(), f.binding.themeMaterialYou to -1, f.binding.themeSystemDefault to Color.LTGRAY, f.binding.none to 0)) {
            val icon = redraw(f) { button.performClick() }
            assertEquals(colour, f.themeUtil.shape)
            assertEquals(Color.alpha(colour), Color.alpha(icon.getPixel(1, 1)))
        }
        redraw(f) { f.binding.themeCustomTheme.performClick() }
        assertTrue(f.themeUtil.isCustom)
    }

    @Test
    fun resetClearsTheShapeAndApplyClosesTheScreen() {
        val f = open()
        redraw(f) { shape(f, 2).performClick() }
        // Reset returns to Default Shape and ThemeType.NONE, so Apply stays disabled until a shape
        // is picked again.
        redraw(f) { f.binding.btnReset.performClick() }
        assertTrue(shape(f, 0).isChecked)
        assertFalse(shape(f, 2).isChecked)
        assertEquals(ThemeType.NONE, f.themeUtil.themeType)
        assertFalse(f.binding.btnApply.isEnabled)
        redraw(f) { shape(f, 2).performClick() }
        f.binding.btnApply.performClick()
        val activity = f.requireActivity()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun choicesAreKeptAcrossARestart() {
        val first = open()
        redraw(first) { shape(first, 3).performClick() }
        redraw(first) { first.binding.btnCustomTheme.performClick() }
        val f = open()
        assertTrue(shape(f, 3).isChecked && f.binding.btnCustomTheme.isChecked && f.binding.themeCustomTheme.isChecked && f.binding.btnApply.isEnabled)
    }

    @Test
    fun shapeKeysSelectionAndPages() {
        assertEquals("", themeShapeKey(ThemeType.DEFAULT))
        assertEquals("circle", themeShapeKey(ThemeType.CIRCLE))
        var f = open()
        assertEquals(ThemeType.values().drop(1).map(::themeShapeKey), f.shapeItems.map { it.shapeKey })
        // Each triple gives the theme shapes, the page count and the size of the last page. The
        // counts fit eight per page: 31 items give 4 pages ending in 7, 32 items end in 8, and 33
        // spill one onto a fifth.
        for ((shapes, pages, last) in listOf(Triple(intArrayOf(), 4, 7), Triple(intArrayOf(R.drawable.icon_shape_1, R.drawable.icon_shape_2), 4, 8), Triple(IntArray(3) { R.drawable.icon_shape_3 }, 5, 1))) {
            f = open(*shapes)
            assertEquals(pages, f.binding.shapePager.adapter!!.itemCount)
            assertEquals(pages, f.binding.indicators.childCount)
            assertEquals(last, f.ShapeAdapter().apply { pageIndex = pages - 1 }.itemCount)
        }
        // This ThemeUtil writes the kept choices that each following open() reads; once savedIndex
        // is set it outranks themeType, giving 5 rather than HEART's 15.
        val util = ThemeUtil(f.requireContext(), emptyList())
        util.themeType = ThemeType.DEFAULT
        assertEquals(2, open(R.drawable.icon_shape_1, R.drawable.icon_shape_2, R.drawable.icon_shape_3).selectedIndex)
        util.themeType = ThemeType.HEART
        assertEquals(15, open().selectedIndex)
        util.savedIndex = 5
        assertEquals(5, open().selectedIndex)
    }

    @Test
    fun aRecreatedViewOrFragmentShowsEachItemOnce() {
        val f = open()
        val fm = f.parentFragmentManager
        // The no-argument constructor, as the system recreates the fragment.
        fm.beginTransaction().replace(android.R.id.content, ThemePreviewConfigFragment::class.java, null).addToBackStack(null).commit()
        idle()
        assertEquals(31, (fm.fragments[0] as ThemePreviewConfigFragment).shapeItems.size)
        fm.popBackStack()
        idle()
        // After its view is rebuilt the fragment still holds 31 shapes, one preview and four dots,
        // not doubled lists.
        assertEquals(31, f.shapeItems.size)
        assertEquals(1, f.previewItems.size)
        assertEquals(4, f.binding.indicators.childCount)
    }

    @Test
    fun leavingDuringARedrawDoesNotCrash() {
        val controller = Robolectric.buildActivity(ThemePreviewActivity::class.java).setup()
        idle()
        val f = controller.get().supportFragmentManager.fragments[0] as ThemePreviewConfigFragment
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions from any thread that dies uncaught, such as the background redraw.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // The redraw waits on the activity's resources until the screen is gone.
        synchronized(controller.get().assets) {
            shape(f, 1).performClick()
            controller.pause().stop().destroy()
        }
        // Waits up to 1 s for the redraw to store its bitmap, then 100 ms more for any late
        // failure.
        for (i in 0 until 100) if (f.previewItems[0].previewBitmap == null) Thread.sleep(10)
        Thread.sleep(100)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
