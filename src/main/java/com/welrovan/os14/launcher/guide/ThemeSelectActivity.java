/*
 * Shows ThemeSelectFragment full screen; a click saves the selected theme's package to the default
 * preferences, sets its wallpaper and closes the screen.
 */
package com.welrovan.os14.launcher.guide;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.os14.launcher.IconCache;

import java.io.IOException;

/** Hosts the theme select guide; its continue button applies the chosen theme. */
public class ThemeSelectActivity extends FragmentActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThemeSelectFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on the fragment still sitting at android.R.id.content, where onCreate added it.
        ThemeSelectFragment.ThemeInfo theme = ((ThemeSelectFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).getThemeSelected();
        // apply() writes asynchronously, so the value is in memory before finish() but may reach
        // disk later.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(IconCache.THEME_PACKAGE, theme.themePkg).apply();
        try {
            WallpaperManager.getInstance(this).setResource(theme.wallpaperId);
        } catch (IOException e) {
            // the icon theme applies even when the wallpaper cannot be set
        }
        finish();
    }
}
