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
    public final RadioButton a;
    public final Button b;
    public final View c;
    public final RadioButton d;
    public final RecyclerView e;
    public final View f;
    public final RadioButton g;
    public final ViewPager2 h;
    public final LinearLayout i;
    public final RadioButton j;
    public final RadioGroup k;
    public final RadioGroup l;
    public final SeekBar m;
    public final RadioButton n;
    public final Button o;
    public final RadioButton p;
    public final RadioButton q;

    public ThemePreviewBinding(View root) {
        super(root);
        a = root.findViewById(R.id.btnCustomTheme);
        b = root.findViewById(R.id.btnReset);
        c = root.findViewById(R.id.header);
        d = root.findViewById(R.id.btnDefaultTheme);
        e = root.findViewById(R.id.previewList);
        f = root.findViewById(R.id.colourLabel);
        g = root.findViewById(R.id.themeSystemDefault);
        h = root.findViewById(R.id.shapePager);
        i = root.findViewById(R.id.indicators);
        j = root.findViewById(R.id.themeCustomTheme);
        k = root.findViewById(R.id.themeGroup);
        l = root.findViewById(R.id.styleGroup);
        m = root.findViewById(R.id.scaleBar);
        n = root.findViewById(R.id.themeMaterialYou);
        o = root.findViewById(R.id.btnApply);
        p = root.findViewById(R.id.themeHolo);
        q = root.findViewById(R.id.none);
    }
}
