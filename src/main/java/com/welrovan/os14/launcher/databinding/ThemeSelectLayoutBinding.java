/*
 * Looks up the theme select screen's four views by id once, in the constructor;
 * ApplyThemePreviewTask scrolls selectRv through this binding.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

public class ThemeSelectLayoutBinding extends ViewDataBinding {
    public final RecyclerView selectRv;
    public final TextView selectTheme;
    public final LinearLayout wallpaperTipLl;
    public final Button themeSelectGoto;

    /**
     * Any id missing from root leaves its field null, since findViewById returns null when nothing
     * matches.
     */
    public ThemeSelectLayoutBinding(View root) {
        super(root);
        selectRv = root.findViewById(R.id.select_rv);
        selectTheme = root.findViewById(R.id.select_theme);
        wallpaperTipLl = root.findViewById(R.id.wallpaper_tip_ll);
        themeSelectGoto = root.findViewById(R.id.theme_select_goto);
    }
}
