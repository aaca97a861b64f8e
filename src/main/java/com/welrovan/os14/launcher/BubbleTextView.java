package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** An icon with its title below. */
public class BubbleTextView extends TextView {
    /** When set, the icon does not take the selected state from the views around it. */
    public boolean mNoSelectedState;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected && !mNoSelectedState);
    }

    public void setTextVisibility(boolean visible) {
        setTextColor(getCurrentTextColor() & 0xFFFFFF | (visible ? 0xFF000000 : 0));
    }

    public void applyCompoundDrawables(Drawable icon) {
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        setText(info.title);
        applyCompoundDrawables(new BitmapDrawable(getResources(), info.iconBitmap));
    }

    /** Sizes the icon to scale times the cell's width. */
    public void updateIconScale(float scale) {
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) {
            int size = (int) (getLayoutParams().width * scale);
            icon.setBounds(0, 0, size, size);
            setCompoundDrawables(null, icon, null, null);
        }
    }
}
