/*
 * Binds one theme card's five views by id, each looked up once in the constructor and kept in a
 * final field, so an adapter can fill the card without repeated lookups.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

public class ThemeSelectItemLayoutBinding extends ViewDataBinding {
    public final ImageView themeIv;
    public final RecyclerView themePreviewRv;
    public final TextView themeCheckTv;
    public final View themeSelectBg;
    public final CheckBox themeCheckIv;

    /**
     * root must be the inflated card, since findViewById returns null for any id it lacks and
     * leaves that field null.
     */
    public ThemeSelectItemLayoutBinding(View root) {
        super(root);
        themeIv = root.findViewById(R.id.theme_iv);
        themePreviewRv = root.findViewById(R.id.theme_preview_rv);
        themeCheckTv = root.findViewById(R.id.theme_check_tv);
        themeSelectBg = root.findViewById(R.id.theme_select_bg);
        themeCheckIv = root.findViewById(R.id.theme_check_iv);
    }
}
