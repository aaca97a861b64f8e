package com.welrovan.os14.launcher;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/** The launcher's settings: each preference of R.xml.settings_preferences with its listener. */
public class LauncherSetting extends PreferenceActivity {
    static CheckBoxPreference mMissedCallCount;

    final Profile mProfile = new Profile();
    Preference pref_max_folder_grid_size;
    int mDesktopIconSize;
    int mDesktopTitleSize;
    int mDockIconSize;
    int mFolderTitleSize;
    /** The steps of the icon and title size seekbars. */
    int mIconPart = 8;
    int mTitlePart = 4;

    /** The folder grid that the settings show and store. */
    static final class Profile {
        int folderNumRows;
        int folderNumColumns;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);
        SharedPreferences store = getSharedPreferences(c5.b_2.g(this), MODE_PRIVATE);
        mProfile.folderNumRows = store.getInt("pref_max_folder_grid_row_size", 3);
        mProfile.folderNumColumns = store.getInt("pref_max_folder_grid_column_size", 3);
        pref_max_folder_grid_size = findPreference("pref_max_folder_grid_size");
        pref_max_folder_grid_size.setSummary(mProfile.folderNumRows + " x " + mProfile.folderNumColumns);
        pref_max_folder_grid_size.setOnPreferenceClickListener(preference -> {
            new AlertDialog.Builder(this).setTitle(R.string.settings_folder_grid_size)
                    .setSingleChoiceItems(R.array.settings_folder_grid_sizes, mProfile.folderNumRows - 3, new LauncherSetting$74(this, this))
                    .show();
            return true;
        });
        findPreference("pref_icon_title_size").setOnPreferenceClickListener(preference -> {
            showSizeDialog(store);
            return true;
        });
        mMissedCallCount = (CheckBoxPreference) findPreference("pref_missed_call_count");
        mMissedCallCount.setOnPreferenceClickListener(new LauncherSetting$80());

        PreferenceScreen common = (PreferenceScreen) findPreference("pref_common");
        common.setOnPreferenceClickListener(new LauncherSetting$84(this, common));
        PreferenceScreen notificationCenter = (PreferenceScreen) findPreference("pref_notification_center");
        notificationCenter.setOnPreferenceClickListener(new LauncherSetting$85(this, notificationCenter));
        PreferenceScreen desktop = (PreferenceScreen) findPreference("pref_desktop");
        desktop.setOnPreferenceClickListener(new LauncherSetting$86(this, desktop));
        PreferenceScreen dock = (PreferenceScreen) findPreference("pref_dock");
        dock.setOnPreferenceClickListener(new LauncherSetting$89(this, dock));
        PreferenceScreen folder = (PreferenceScreen) findPreference("pref_folder");
        folder.setOnPreferenceClickListener(new LauncherSetting$90(this, folder));
        PreferenceScreen theme = (PreferenceScreen) findPreference("pref_theme");
        theme.setOnPreferenceClickListener(new LauncherSetting$91(this, theme));
        PreferenceScreen controlCenter = (PreferenceScreen) findPreference("pref_control_center");
        controlCenter.setOnPreferenceClickListener(new LauncherSetting$92(this, controlCenter));
        PreferenceScreen gesture = (PreferenceScreen) findPreference("pref_gesture");
        gesture.setOnPreferenceClickListener(new LauncherSetting$96(this, gesture));
        PreferenceScreen more = (PreferenceScreen) findPreference("pref_more");
        more.setOnPreferenceClickListener(new LauncherSetting$97(this, more));
        PreferenceScreen about = (PreferenceScreen) findPreference("pref_about");
        about.setOnPreferenceClickListener(new LauncherSetting$98(this, about));

        findPreference("pref_prime_features").setOnPreferenceClickListener(new LauncherSetting$83(this));
        findPreference("pref_library").setOnPreferenceClickListener(new LauncherSetting$87(this));
        findPreference("pref_drawer").setOnPreferenceClickListener(new LauncherSetting$88(this));
        findPreference("pref_display").setOnPreferenceClickListener(new LauncherSetting$93(this));
        findPreference("pref_security_privacy").setOnPreferenceClickListener(new LauncherSetting$94(this));
        findPreference("pref_default_badge_apps").setOnPreferenceClickListener(new LauncherSetting$95(this));
        findPreference("pref_sidebar_edit").setOnPreferenceClickListener(new LauncherSetting$99(this));
        findPreference("pref_restart").setOnPreferenceClickListener(preference -> {
            new LauncherSetting$71(this).run();
            return true;
        });
        findPreference("pref_key_folder_preview_background").setOnPreferenceClickListener(preference -> {
            new LauncherSetting$72(this).run();
            return true;
        });
    }

    /** The four size seekbars, opened at the kept sizes; OK keeps the snapped sizes. */
    private void showSizeDialog(SharedPreferences store) {
        View view = getLayoutInflater().inflate(R.layout.settings_size_dialog, null);
        mDesktopIconSize = store.getInt("pref_desktop_icon_size", 48);
        mDesktopTitleSize = store.getInt("pref_desktop_title_size", 50);
        mDockIconSize = store.getInt("pref_dock_icon_size", 48);
        mFolderTitleSize = store.getInt("pref_folder_title_size", 50);
        initSeekBar(view, R.id.settings_desktop_icon_size, mDesktopIconSize, new LauncherSetting$77(this));
        initSeekBar(view, R.id.settings_desktop_title_size, mDesktopTitleSize, new LauncherSetting$75(this));
        initSeekBar(view, R.id.settings_dock_icon_size, mDockIconSize, new LauncherSetting$76(this));
        initSeekBar(view, R.id.settings_folder_title_size, mFolderTitleSize, new LauncherSetting$79(this));
        new AlertDialog.Builder(this).setTitle(R.string.settings_icon_title_size).setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    c5.b_2 b = c5.b_2.D(this);
                    String file = c5.b_2.g(this);
                    b.v(mDesktopIconSize, file, "pref_desktop_icon_size");
                    b.v(mDesktopTitleSize, file, "pref_desktop_title_size");
                    b.v(mDockIconSize, file, "pref_dock_icon_size");
                    b.v(mFolderTitleSize, file, "pref_folder_title_size");
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void initSeekBar(View view, int id, int size, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar seekBar = view.findViewById(id);
        seekBar.setProgress(size);
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /** Snaps the seekbar's progress to the nearest of part steps, as $77 does without its cap. */
    static int _access$3300(LauncherSetting setting, SeekBar seekbar, int part) {
        int step = seekbar.getMax() / part;
        int halfStep = step / 2;
        int progress = seekbar.getProgress();
        int snapped = step * (progress / step + (progress % step >= halfStep ? 1 : 0));
        if (snapped <= halfStep) {
            return 0;
        }
        return snapped > seekbar.getMax() - halfStep ? seekbar.getMax() : snapped;
    }

    /** Gives a nested screen's dialog its action bar: the screen's title, and back closing it. */
    void initDialogActionBar(PreferenceScreen screen) {
        Dialog dialog = screen.getDialog();
        ActionBar actionBar = dialog.getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.settings_dialog_bar);
        TextView back = (TextView) actionBar.getCustomView();
        back.setText(screen.getTitle());
        back.setOnClickListener(v -> dialog.dismiss());
    }

    static void showNoticesPrefDialog(int notice, LauncherSetting setting) {
        new AlertDialog.Builder(setting).setTitle(R.string.settings_notice)
                .setMessage(R.string.settings_notice_no_pattern)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
