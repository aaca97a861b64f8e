/*
 * Holds the controls of the theme preview screen. The constructor looks up each control by id
 * under the given root once and keeps it in a public final field. Callers reach buttons, groups,
 * the pager and the seek bar through these fields instead of searching the view tree again.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.themepreview.R;

public class ThemePreviewBinding extends ViewDataBinding {
    public final RadioButton btnCustomTheme;
    public final Button btnReset;
    public final View header;
    public final RadioButton btnDefaultTheme;
    public final RecyclerView previewList;
    public final View colourLabel;
    public final RadioButton themeSystemDefault;
    /**
     * ShapeClickListener tells this pager's adapter that its data changed, which redraws every
     * shape page.
     */
    public final ViewPager2 shapePager;
    /**
     * PageChangeListener fades the children by page index, so this layout needs at least one child
     * per shape page.
     */
    public final LinearLayout indicators;
    public final RadioButton themeCustomTheme;
    public final RadioGroup themeGroup;
    public final RadioGroup styleGroup;
    public final SeekBar scaleBar;
    public final RadioButton themeMaterialYou;
    public final Button btnApply;
    public final RadioButton themeHolo;
    /**
     * ToggleCheckListener maps this id to a background colour of 0, so no fill is drawn behind the
     * icon.
     */
    public final RadioButton none;

    /**
     * findViewById returns null for an id that is not under root, and the matching field then
     * stays null.
     */
    public ThemePreviewBinding(View root) {
        super(root);
        btnCustomTheme = root.findViewById(R.id.btnCustomTheme);
        btnReset = root.findViewById(R.id.btnReset);
        header = root.findViewById(R.id.header);
        btnDefaultTheme = root.findViewById(R.id.btnDefaultTheme);
        previewList = root.findViewById(R.id.previewList);
        colourLabel = root.findViewById(R.id.colourLabel);
        themeSystemDefault = root.findViewById(R.id.themeSystemDefault);
        shapePager = root.findViewById(R.id.shapePager);
        indicators = root.findViewById(R.id.indicators);
        themeCustomTheme = root.findViewById(R.id.themeCustomTheme);
        themeGroup = root.findViewById(R.id.themeGroup);
        styleGroup = root.findViewById(R.id.styleGroup);
        scaleBar = root.findViewById(R.id.scaleBar);
        themeMaterialYou = root.findViewById(R.id.themeMaterialYou);
        btnApply = root.findViewById(R.id.btnApply);
        themeHolo = root.findViewById(R.id.themeHolo);
        none = root.findViewById(R.id.none);
    }
}
