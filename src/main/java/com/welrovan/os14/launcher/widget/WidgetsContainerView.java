/*
 * Lists each installed widget provider as one text row; EmptyWidgetsWarningRunnable reads isEmpty
 * after the view is shown.
 */
package com.welrovan.os14.launcher.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The widgets view: lists the widget providers installed on the device. */
public class WidgetsContainerView extends LinearLayout {

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateWidgets() {
        // Clears the old rows first, so repeated calls do not duplicate entries.
        removeAllViews();
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(getContext()).getInstalledProviders()) {
            TextView item = new TextView(getContext());
            item.setText(info.loadLabel(getContext().getPackageManager()));
            addView(item);
        }
    }

    /**
     * True until updateWidgets adds a row, and still true after it when no provider is installed.
     */
    public boolean isEmpty() {
        return getChildCount() == 0;
    }
}
