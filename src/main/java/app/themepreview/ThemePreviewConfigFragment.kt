/*
 * Builds a theme-preview screen with a paged grid of icon shapes, a grid of preview icons drawn
 * with the current settings, and controls for style, theme, icon scale, apply and reset. onCreate
 * settles which ThemeUtil holds the shared settings. onCreateView then fills shapeItems and
 * previewItems, restores the selected shape and radio states, and only after that attaches
 * listeners. A style change or a released scale bar writes to themeUtil and calls
 * updateThemeConfig, which redraws each preview bitmap on an IO coroutine and then posts
 * RefreshRunnable to the UI thread. The inner adapters read the fragment's lists and dm directly,
 * so those must be filled before any binding happens.
 */
package app.themepreview

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShapeItemBinding
import app.databinding.ThemePreviewBinding
import app.databinding.ThemePreviewItemBinding
import app.listener.ShapeClickListener
import app.listener.ThemeClickListener
import app.model.ThemeEntryFactory
import app.model.ThemePreviewItem
import app.shape.themeShapeKey
import app.theme.ThemeType
import app.util.ThemeUtil
import app.util.drawableToBitmap
import app.util.statusBarHeight
import com.welrovan.theme.store.ThemePreviewActivity
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Hosts the whole preview screen and is itself the listener for styleGroup, where it toggles
 * themeUtil.isCustom between the custom and default buttons.
 */
class ThemePreviewConfigFragment() : Fragment(), RadioGroup.OnCheckedChangeListener {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Set either by the two-argument constructor or, when the system created the fragment with no
     * arguments, in onCreate.
     */
    lateinit var themeUtil: ThemeUtil
    lateinit var binding: ThemePreviewBinding
    /**
     * An absolute position in shapeItems across all pages, not a position within one page.
     */
    var selectedIndex = defaultIndex
    var selectedButton: CompoundButton? = null
    private val scope = MainScope()
    private val cache = mutableMapOf<Any, Any>()

    /**
     * Together with columnCount this gives 8 shape cells per page; paging, item counts and index
     * offsets all derive from this product.
     */
    val rowCount = 2
    val columnCount = 4
    /**
     * Holds the value last taken from the scale bar and is copied into themeUtil.scale on each
     * release.
     */
    var scale = 1.0f
    val shapeItems = arrayListOf<ShapeItem>()
    val previewItems = arrayListOf<ThemePreviewItem>()
    lateinit var dm: DisplayMetrics
    lateinit var adapter: ThemePreviewAdapter

    /**
     * Presetting themeUtil here makes the isInitialized check in onCreate skip building one from
     * the intent.
     */
    constructor(themeEntryFactory: ThemeEntryFactory, themeUtil: ThemeUtil) : this() {
        this.themeUtil = themeUtil
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cached for the adapters, which size every cell from widthPixels.
        dm = resources.displayMetrics
        // Made by the system through the no-argument constructor: the host's intent names the theme.
        if (!::themeUtil.isInitialized) themeUtil = ThemeUtil(requireContext(), ThemeEntryFactory(requireContext(),
            requireActivity().intent.getIntArrayExtra(ThemePreviewActivity.EXTRA_THEME_SHAPES)).themeMatchBeans())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any preview redraw still running from updateThemeConfig so it cannot outlive the
        // fragment.
        scope.cancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_preview, container, false)
        // Only the top padding changes, pushing the header below the status bar.
        binding.header.setPadding(binding.header.left,
            statusBarHeight(activity), binding.header.right, binding.header.bottom)

        // Clearing first means a recreated view does not append the activity's preview items a
        // second time.
        previewItems.clear()
        if (ThemePreviewActivity.getPreviewItems().isNotEmpty()) {
            previewItems.addAll(ThemePreviewActivity.getPreviewItems())
        }

        // Inverse of the formula in onStopTrackingTouch: a scale of 1.0 gives progress 20, and 0.8
        // gives 0; a scale of 1.057 gives 25.7, truncated to 25.
        binding.scaleBar.progress = ((themeUtil.scale * 100) - 80).toInt()

        val themeType = themeUtil.themeType
        adapter = ThemePreviewAdapter(requireContext())
        binding.previewList.adapter = adapter
        binding.previewList.layoutManager = adapter.layoutManager
        binding.previewList.addItemDecoration(adapter.itemDecoration)

        // All style and theme controls start disabled; they are re-enabled further down only when
        // themeUtil reports a real theme type.
        setControlsEnabled("")
        binding.btnDefaultTheme.isChecked = true

        val themeMatches = themeUtil.themeMatchBeans
        shapeItems.clear()
        // Each theme match becomes a "Theme1", "Theme2"… item carrying its own drawable and an
        // empty shapeKey, so the key lookup below never selects it; with no matches a single
        // default item takes its place.
        if (themeMatches.isNotEmpty()) {
            for (i in themeMatches.indices) {
                val label: String = "Theme" + (i + 1)
                val drawable = themeMatches[i].drawable
                val shapeItem = ShapeItem(label, drawable)
                shapeItem.themeMatch = themeMatches[i]
                shapeItems.add(shapeItem)
            }
        } else {
            shapeItems.add(ShapeItem("Default Shape", R.drawable.shape_icon, ""))
        }

        // The 30 built-in shapes follow, so their indices shift by however many items came before;
        // with only the default item, "square" sits at index 1.
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_square), R.drawable.icon_shape_square, "square"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_round), R.drawable.icon_shape_round, "circle"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_squircle), R.drawable.icon_shape_squircle, "squircle"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_rounded_square), R.drawable.icon_shape_rounded_square, "round_square"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_teardrop), R.drawable.icon_shape_teardrop, "teardrop"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_hexagon), R.drawable.icon_shape_hexagon, "hexagon"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_4), R.drawable.icon_shape_4, "shape4"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_amber), R.drawable.icon_shape_amber, "amber"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_stamp), R.drawable.icon_shape_stamp, "stamp"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_octagon), R.drawable.icon_shape_octagon, "octagon"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_lemon), R.drawable.icon_shape_lemon, "lemon"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_hive), R.drawable.icon_shape_hive, "hive"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_round_pentagon), R.drawable.icon_shape_round_pentagon, "round_pentagon"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_round_rectangle), R.drawable.icon_shape_round_rectangle, "round_rectangle"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_heart), R.drawable.icon_shape_heart, "heart"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_star), R.drawable.icon_shape_star, "star"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_1), R.drawable.icon_shape_1, "shape1"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_2), R.drawable.icon_shape_2, "shape2"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_3), R.drawable.icon_shape_3, "shape3"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_5), R.drawable.icon_shape_5, "shape5"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_6), R.drawable.icon_shape_6, "shape6"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_7), R.drawable.icon_shape_7, "shape7"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_8), R.drawable.icon_shape_8, "shape8"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_9), R.drawable.icon_shape_9, "shape9"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_10), R.drawable.icon_shape_10, "shape10"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_11), R.drawable.icon_shape_11, "shape11"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_12), R.drawable.icon_shape_12, "shape12"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_13), R.drawable.icon_shape_13, "shape13"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_14), R.drawable.icon_shape_14, "shape14"))
        shapeItems.add(ShapeItem(resources.getString(R.string.icon_shape_15), R.drawable.icon_shape_15, "shape15"))

        // With no saved index and a real theme type, the last shape whose key equals
        // themeShapeKey(themeType) is chosen; if none matches, selectedIndex keeps its previous
        // value. A saved index above 0 is used as is.
        selectedIndex = if (themeUtil.savedIndex <= 0 && themeType != null && themeType != ThemeType.NONE) {
                val key = themeShapeKey(themeType)
                shapeItems.forEach {
                    if (it.shapeKey == key) selectedIndex = shapeItems.indexOf(it)
                }
                selectedIndex
            } else {
                themeUtil.savedIndex
            }

        binding.shapePager.adapter = ShapePagerAdapter(this)
        val numPages = Ref.IntRef().also {
            // Ceiling division by 8: 31 items give 31 / 8 = 3 with remainder 7, so 4 pages.
            it.element = shapeItems.size / (columnCount * rowCount)
            if (shapeItems.size % (columnCount * rowCount) > 0) it.element++
        }
        // One indicator image per page, added in page order.
        for (i in 0 until numPages.element) {
            val imageView = ImageView(activity)
            binding.indicators.addView(imageView)
            imageView.setImageResource(R.drawable.indicator)
        }
        binding.shapePager.registerOnPageChangeCallback(PageChangeListener(numPages,this))

        // isCustom is tested first, so a custom theme wins whatever shape value is stored; any
        // value not listed falls to the system default.
        binding.themeGroup.check(when {
            themeUtil.isCustom -> R.id.themeCustomTheme
            themeUtil.shape == 0 -> R.id.none
            themeUtil.shape == -1996488705 -> R.id.themeHolo
            themeUtil.shape == -1 -> R.id.themeMaterialYou
            else -> R.id.themeSystemDefault
        })

        (if (themeUtil.isCustom) binding.btnCustomTheme else binding.btnDefaultTheme).isChecked = true

        // Listeners are attached only after the initial check calls above, so restoring state does
        // not trigger ToggleCheckListener or updateThemeConfig.
        binding.styleGroup.setOnCheckedChangeListener(this)
        binding.themeGroup.setOnCheckedChangeListener(ToggleCheckListener(this))
        binding.btnApply.setOnClickListener(ThemeClickListener(this,2))
        binding.btnReset.setOnClickListener(ShapeClickListener(this,2))

        if (themeType != ThemeType.NONE && themeType != null)
            setControlsEnabled("hasShape")

        binding.scaleBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int,
                                               fromUser: Boolean) {}
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Progress 0 maps to 0.8 and progress 20 to 1.0, so each step is 0.01 of
                    // scale; the preview is redrawn only once the finger lifts, not on every move.
                    scale = ((seekBar.progress - 20) / 100.0f) + 1
                    themeUtil.scale = scale
                    updateThemeConfig()
                }
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    /**
     * Any non-empty string enables all listed controls and the empty string disables them; the
     * content of the string is not otherwise read.
     */
    fun setControlsEnabled(shapeString: String) {
        if (shapeString.isNotEmpty()) {
            binding.styleGroup.isEnabled = true
            binding.themeGroup.isEnabled = true
            binding.btnCustomTheme.isEnabled = true
            binding.btnDefaultTheme.isEnabled = true
            binding.themeCustomTheme.isEnabled = true
            binding.none.isEnabled = true
            binding.themeHolo.isEnabled = true
            binding.themeMaterialYou.isEnabled = true
            binding.btnApply.isEnabled = true
            binding.themeSystemDefault.isEnabled = true
            binding.colourLabel.isEnabled = true
        } else {
            binding.styleGroup.isEnabled = false
            binding.themeGroup.isEnabled = false
            binding.btnCustomTheme.isEnabled = false
            binding.btnDefaultTheme.isEnabled = false
            binding.themeCustomTheme.isEnabled = false
            binding.none.isEnabled = false
            binding.themeHolo.isEnabled = false
            binding.themeMaterialYou.isEnabled = false
            binding.btnApply.isEnabled = false
            binding.themeSystemDefault.isEnabled = false
            binding.colourLabel.isEnabled = false
        }
    }

    /**
     * Each preview is rebuilt from its untouched sourceBitmap, so repeated calls do not stack
     * shapes on shapes; results land in previewBitmap for the adapter to show after the refresh.
     */
    fun updateThemeConfig() {
        val job = scope.launch(Dispatchers.IO) {
            for (item in previewItems) {
                // Items without a source bitmap are skipped and keep whatever previewBitmap they
                // had.
                item.sourceBitmap?.let {
                    val bitmapDrawable = BitmapDrawable(it)
                    val drawableFinal = themeUtil.applyShape(
                        activity,
                        bitmapDrawable,
                        item.title,
                        item.shape
                    )
                    item.previewBitmap = drawableToBitmap(drawableFinal, activity)
                }
            }
        }
        // invokeOnCompletion also runs when the job fails or is cancelled. A fragment detached by
        // then has no screen left to refresh.
        job.invokeOnCompletion { activity?.runOnUiThread(RefreshRunnable(this)) }
    }

    /**
     * Any other checked id leaves isCustom as it was but still triggers a redraw.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.btnCustomTheme) {
            themeUtil.isCustom = true
        } else if (checkedId == R.id.btnDefaultTheme) {
            themeUtil.isCustom = false
        }

        updateThemeConfig()
    }

    /**
     * A shape cell is built either from a resource id plus a key, or from a ready drawable; the
     * drawable form gets iconResId 0 and an empty key.
     */
    class ShapeItem private constructor(val title: String, val iconResId: Int) {
        var themeMatch: ThemeUtil.ThemeMatch? = null
        var drawable: Drawable? = null
            private set
        var shapeKey: String = ""
            private set

        constructor(title: String, iconResId: Int, shapeKey: String) : this(
            title,
            iconResId
        ) {
            this.drawable = null
            this.shapeKey = shapeKey
        }

        /**
         * Used for theme matches, whose icon comes from the match rather than from resources.
         */
        constructor(title: String, drawable: Drawable?) : this(title, 0) {
            this.drawable = drawable
            shapeKey = ""
        }
    }

    /**
     * Shows previewItems in a grid whose cell size and spacing come from the fragment's dm and
     * columnCount.
     */
    inner class ThemePreviewAdapter(private val context: Context)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val itemDecoration = SpacingDecoration()
        /**
         * reverseLayout is true, so position 0 sits in the bottom row and later rows stack upward.
         */
        val layoutManager = GridLayoutManager(context, columnCount, RecyclerView.VERTICAL, true)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ThemePreviewItemBinding>(
                LayoutInflater.from(context), R.layout.theme_preview_item, parent, false)
            return PreviewViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            with(holder as PreviewViewHolder) {
                with(this.itemView.layoutParams) {
                    // Cells share 90% of the screen width: at 1080 px wide and 4 columns each is
                    // 243 px square.
                    width = (dm.widthPixels * 0.9 / columnCount).toInt()
                    height = width
                    holder.itemView.layoutParams = this
                }
                binding.previewTitle.text = previewItems[i].title
                // Until updateThemeConfig has produced a previewBitmap, the raw source bitmap is
                // shown.
                binding.previewIcon.setImageBitmap(previewItems[i].previewBitmap ?: previewItems[i].sourceBitmap)
            }
        }

        override fun getItemCount(): Int { return previewItems.size }

        inner class SpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition: Int = parent.getChildLayoutPosition(view)
                // Positions 4 to 7 are the second row; with the reversed layout it sits just above
                // the bottom row and gets a bottom gap of 10% of screen width, 108 px on a 1080 px
                // screen.
                val bottom = (dm.widthPixels * 0.1).toInt()
                if (itemPosition in 4 until 8) {
                    outRect.set(0, 10, 0, bottom)
                }
            }
        }
    }

    class PreviewViewHolder(val binding: ThemePreviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Binds one page of the shape grid; pageIndex picks which block of 8 shapeItems this instance
     * shows.
     */
    inner class ShapeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var pageIndex = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ShapeItemBinding>(
                LayoutInflater.from(activity), R.layout.shape_item, parent, false)
            return ShapeViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            with((holder as ShapeViewHolder)) {
                with(this.itemView.layoutParams) {
                    width = (dm.widthPixels * 0.9 / columnCount).toInt()
                    // Shape cells are 10% taller than wide: 243 px wide gives 267 px tall.
                    height = (width * 1.1f).toInt()
                    holder.itemView.layoutParams = this
                }

                // ipos is the first shapeItems index on this page: page 2 starts at 4 × 2 × 2 =
                // 16, so cell 3 binds item 19.
                val base = columnCount * pageIndex
                val ipos = base * rowCount
                binding.shapeButton.text = shapeItems[ipos + i].title
                // The bound button matching selectedIndex is checked and remembered in
                // selectedButton.
                if (ipos + i == selectedIndex) {
                    binding.shapeButton.isChecked = true
                    selectedButton = binding.shapeButton
                }

                // The icon comes from the item's own drawable, else from its resource id when
                // above 0, else from the launcher icon, so the null check below always ends with a
                // drawable.
                var iconDrawable = shapeItems[ipos + i].drawable
                if (iconDrawable == null && shapeItems[ipos + i].iconResId > 0) {
                    iconDrawable = AppCompatResources.getDrawable(context!!, shapeItems[ipos + i].iconResId)
                }
                if (iconDrawable == null) {
                    iconDrawable = resources.getDrawable(R.drawable.ic_launcher)
                }

                // The icon is square at 45% of the cell width: 243 px gives 109 px.
                val iconSize = (itemView.layoutParams.width * .45).toInt()
                iconDrawable!!.setBounds(
                    0, 0,
                    iconSize,
                    iconSize
                )
                binding.shapeButton.setCompoundDrawables(null, iconDrawable, null, null)
                binding.shapeButton.tag = shapeItems[ipos + i]
                binding.shapeButton.setOnCheckedChangeListener(
                    ShapeCheckListener(this@ShapeAdapter, this@ThemePreviewConfigFragment,
                        ipos, i
                    )
                )
            }
        }

        /**
         * The last page holds only the remainder: with 31 items, page 3 shows min(8, 31 − 24) = 7
         * cells.
         */
        override fun getItemCount(): Int {
            val base = rowCount * columnCount
            return min(base, shapeItems.size - (rowCount * columnCount) * pageIndex)
        }
    }

    class ShapeViewHolder(val binding: ShapeItemBinding) : RecyclerView.ViewHolder(binding.root)

    class RecyclerViewHolder(val recyclerView: RecyclerView) :
        RecyclerView.ViewHolder(recyclerView)
}
