/*
 * Builds the launcher's settings screen from R.xml.settings_preferences and attaches a small
 * static listener class to each preference; each listener holds this activity. The folder grid and
 * the icon and title sizes are read from the shared preferences named by
 * PreferenceStore.getPreferencesName. They are shown or edited in dialogs and written back through
 * PreferenceStore.getInstance. The four size fields are a working copy: the seekbar listeners snap
 * them, and the size dialog's OK button saves them. Nested PreferenceScreen entries get a custom
 * action bar on their dialogs. Other entries start separate activities, end the process, or set
 * the folder preview background for two seconds.
 */
package com.welrovan.os14.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.welrovan.os14.launcher.locker.UnlockPatternActivity;
import com.welrovan.os14.launcher.notificationbadge.DefaultBadgeAppsActivity;
import com.welrovan.os14.launcher.setting.data.PreferenceStore;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.welrovan.os14.launcher.setting.pref.DisplayPreActivity;
import com.welrovan.os14.launcher.setting.pref.LibrarySettingActivity;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;

/** The launcher's settings: each preference of R.xml.settings_preferences with its listener. */
public class LauncherSetting extends PreferenceActivity {
    /**
     * Static, so it refers to the checkbox of the most recently created settings activity;
     * onCreate assigns it each time.
     */
    static CheckBoxPreference mMissedCallCount;

    /**
     * Filled from the store in onCreate and updated by FolderGridSizeClickListener, which then
     * rebuilds the grid summary from it.
     */
    final Profile mProfile = new Profile();
    /**
     * Kept as a field so FolderGridSizeClickListener can refresh its summary after a choice.
     */
    Preference pref_max_folder_grid_size;
    /**
     * Working sizes for the size dialog: showSizeDialog loads them, the seekbar listeners replace
     * them with snapped values, and only the dialog's OK button stores them.
     */
    int mDesktopIconSize;
    int mDesktopTitleSize;
    int mDockIconSize;
    int mFolderTitleSize;
    /** The steps of the icon and title size seekbars. */
    int mIconPart = 8;
    int mTitlePart = 4;

    /** The folder grid that the settings show and store. */
    static final class Profile {
        /**
         * When set through the grid dialog, rows are 3, 4 or 5 and columns are always 3.
         */
        int folderNumRows;
        int folderNumColumns;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findPreference call below, which looks keys up in the hierarchy
        // this builds.
        addPreferencesFromResource(R.xml.settings_preferences);
        SharedPreferences store = getSharedPreferences(PreferenceStore.getPreferencesName(this), MODE_PRIVATE);
        // Both dimensions default to 3 when nothing has been stored, so a fresh install shows "3 x
        // 3".
        mProfile.folderNumRows = store.getInt("pref_max_folder_grid_row_size", 3);
        mProfile.folderNumColumns = store.getInt("pref_max_folder_grid_column_size", 3);
        pref_max_folder_grid_size = findPreference("pref_max_folder_grid_size");
        // Summary is rows then columns, for example "4 x 3" after choosing the second item.
        pref_max_folder_grid_size.setSummary(mProfile.folderNumRows + " x " + mProfile.folderNumColumns);
        pref_max_folder_grid_size.setOnPreferenceClickListener(preference -> {
            // The checked item is rows - 3, so 3, 4 and 5 rows check items 0, 1 and 2, which is
            // the reverse of FolderGridSizeClickListener's mapping.
            new AlertDialog.Builder(this).setTitle(R.string.settings_folder_grid_size)
                    .setSingleChoiceItems(R.array.settings_folder_grid_sizes, mProfile.folderNumRows - 3, new FolderGridSizeClickListener(this, this))
                    .show();
            // True reports the click as handled once the dialog is shown.
            return true;
        });
        findPreference("pref_icon_title_size").setOnPreferenceClickListener(preference -> {
            // The store is passed so the dialog opens at the sizes last saved, not at values left
            // over from a cancelled dialog.
            showSizeDialog(store);
            return true;
        });
        // The cast requires this key to be a CheckBoxPreference in the XML, otherwise a
        // ClassCastException ends onCreate.
        mMissedCallCount = (CheckBoxPreference) findPreference("pref_missed_call_count");
        mMissedCallCount.setOnPreferenceClickListener(new MissedCallCountClickListener());

        // Each nested screen is passed to its own listener so that listener can decorate that
        // screen's dialog.
        PreferenceScreen common = (PreferenceScreen) findPreference("pref_common");
        common.setOnPreferenceClickListener(new CommonScreenClickListener(this, common));
        PreferenceScreen notificationCenter = (PreferenceScreen) findPreference("pref_notification_center");
        notificationCenter.setOnPreferenceClickListener(new NotificationCenterScreenClickListener(this, notificationCenter));
        PreferenceScreen desktop = (PreferenceScreen) findPreference("pref_desktop");
        desktop.setOnPreferenceClickListener(new DesktopScreenClickListener(this, desktop));
        PreferenceScreen dock = (PreferenceScreen) findPreference("pref_dock");
        dock.setOnPreferenceClickListener(new DockScreenClickListener(this, dock));
        PreferenceScreen folder = (PreferenceScreen) findPreference("pref_folder");
        folder.setOnPreferenceClickListener(new FolderScreenClickListener(this, folder));
        PreferenceScreen theme = (PreferenceScreen) findPreference("pref_theme");
        theme.setOnPreferenceClickListener(new ThemeScreenClickListener(this, theme));
        PreferenceScreen controlCenter = (PreferenceScreen) findPreference("pref_control_center");
        controlCenter.setOnPreferenceClickListener(new ControlCenterScreenClickListener(this, controlCenter));
        PreferenceScreen gesture = (PreferenceScreen) findPreference("pref_gesture");
        gesture.setOnPreferenceClickListener(new GestureScreenClickListener(this, gesture));
        PreferenceScreen more = (PreferenceScreen) findPreference("pref_more");
        more.setOnPreferenceClickListener(new MoreScreenClickListener(this, more));
        PreferenceScreen about = (PreferenceScreen) findPreference("pref_about");
        about.setOnPreferenceClickListener(new AboutScreenClickListener(this, about));

        // These entries open separate screens; their listeners differ in whether they report the
        // click as handled.
        findPreference("pref_prime_features").setOnPreferenceClickListener(new PrimeFeaturesClickListener(this));
        findPreference("pref_library").setOnPreferenceClickListener(new LibraryClickListener(this));
        findPreference("pref_drawer").setOnPreferenceClickListener(new DrawerClickListener(this));
        findPreference("pref_display").setOnPreferenceClickListener(new DisplayClickListener(this));
        findPreference("pref_security_privacy").setOnPreferenceClickListener(new SecurityPrivacyClickListener(this));
        findPreference("pref_default_badge_apps").setOnPreferenceClickListener(new DefaultBadgeAppsClickListener(this));
        findPreference("pref_sidebar_edit").setOnPreferenceClickListener(new SidebarEditClickListener(this));
        findPreference("pref_restart").setOnPreferenceClickListener(preference -> {
            // Runs at once on the click thread, not posted, so the process ends during the click.
            new RestartRunnable(this).run();
            return true;
        });
        findPreference("pref_key_folder_preview_background").setOnPreferenceClickListener(preference -> {
            // Also runs directly; only its reset step is delayed.
            new FolderPreviewBackgroundRunnable(this).run();
            return true;
        });
    }

    /** The four size seekbars, opened at the kept sizes; OK keeps the snapped sizes. */
    private void showSizeDialog(SharedPreferences store) {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View view = getLayoutInflater().inflate(R.layout.settings_size_dialog, null);
        // Icon sizes default to 48 and title sizes to 50 when unset.
        mDesktopIconSize = store.getInt("pref_desktop_icon_size", 48);
        mDesktopTitleSize = store.getInt("pref_desktop_title_size", 50);
        mDockIconSize = store.getInt("pref_dock_icon_size", 48);
        mFolderTitleSize = store.getInt("pref_folder_title_size", 50);
        // Each seekbar gets its own listener, which writes its snapped value back into the
        // matching field above.
        initSeekBar(view, R.id.settings_desktop_icon_size, mDesktopIconSize, new DesktopIconSizeChangeListener(this));
        initSeekBar(view, R.id.settings_desktop_title_size, mDesktopTitleSize, new DesktopTitleSizeChangeListener(this));
        initSeekBar(view, R.id.settings_dock_icon_size, mDockIconSize, new DockIconSizeChangeListener(this));
        initSeekBar(view, R.id.settings_folder_title_size, mFolderTitleSize, new FolderTitleSizeChangeListener(this));
        // Cancel stores nothing; the fields keep their snapped values only until the next
        // showSizeDialog reloads them from the store.
        new AlertDialog.Builder(this).setTitle(R.string.settings_icon_title_size).setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // All four sizes are written on OK, changed or not.
                    PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
                    String file = PreferenceStore.getPreferencesName(this);
                    preferenceStore.putInt(mDesktopIconSize, file, "pref_desktop_icon_size");
                    preferenceStore.putInt(mDesktopTitleSize, file, "pref_desktop_title_size");
                    preferenceStore.putInt(mDockIconSize, file, "pref_dock_icon_size");
                    preferenceStore.putInt(mFolderTitleSize, file, "pref_folder_title_size");
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void initSeekBar(View view, int id, int size, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar seekBar = view.findViewById(id);
        // Progress is set before the listener is attached, so the stored value shows as is and is
        // not snapped on opening.
        seekBar.setProgress(size);
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Snaps the seekbar's progress to the nearest of part steps, as DesktopIconSizeChangeListener
     * does without its cap.
     */
    static int snapToPart(LauncherSetting setting, SeekBar seekbar, int part) {
        // The seekbar's max must be at least part, or step is 0 and the division below fails. With
        // max 96 and part 8, step is 12 and halfStep 6.
        int step = seekbar.getMax() / part;
        int halfStep = step / 2;
        int progress = seekbar.getProgress();
        // Rounds to the nearest step: with step 12, progress 50 is 4 steps remainder 2, giving 48,
        // and progress 55 has remainder 7 ≥ 6, giving 60.
        int snapped = step * (progress / step + (progress % step >= halfStep ? 1 : 0));
        // A result within half a step of zero becomes 0; with step 12, progress 5 rounds to 0
        // steps and returns 0.
        if (snapped <= halfStep) {
            return 0;
        }
        // Within half a step of the top snaps to max itself: with max 100 and part 8, step is 12,
        // progress 100 rounds to 96, and 96 > 94 returns 100.
        return snapped > seekbar.getMax() - halfStep ? seekbar.getMax() : snapped;
    }

    /** Gives a nested screen's dialog its action bar: the screen's title, and back closing it. */
    void initDialogActionBar(PreferenceScreen screen) {
        // The dialog exists here because a PreferenceScreen's own click handling shows it before
        // the click listener is called.
        Dialog dialog = screen.getDialog();
        ActionBar actionBar = dialog.getActionBar();
        // With only DISPLAY_SHOW_CUSTOM set, the default title and home items are hidden and only
        // the custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.settings_dialog_bar);
        // The cast requires the root of settings_dialog_bar to be a TextView.
        TextView back = (TextView) actionBar.getCustomView();
        back.setText(screen.getTitle());
        // Tapping the title closes the nested screen and returns to the list beneath it.
        back.setOnClickListener(v -> dialog.dismiss());
    }

    static void showNoticesPrefDialog(int notice, LauncherSetting setting) {
        // Shows settings_notice_no_pattern with a single OK button that only closes the notice.
        new AlertDialog.Builder(setting).setTitle(R.string.settings_notice)
                .setMessage(R.string.settings_notice_no_pattern)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    static final class RestartRunnable implements Runnable {
        final LauncherSetting setting;

        RestartRunnable(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }

        public final void run()
        {
            // The analytics agent is told before the kill, since nothing in this process runs
            // after it.
            MobclickAgent.onKillProcess(setting);
            // Kills this app's own process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    static final class FolderPreviewBackgroundRunnable implements Runnable {
        final LauncherSetting setting;

        public final void run()
        {
            // Writes "1" first; the reset runnable posted below overwrites it.
            PreferenceStore.getInstance(setting).putString(PreferenceStore.getPreferencesName(setting), "pref_key_folder_preview_background", "1");
            // Switch the preview background back to "6" after two seconds
            setting.getWindow().getDecorView().postDelayed(new FolderPreviewBackgroundResetRunnable(this), 2000L);
        }

        FolderPreviewBackgroundRunnable(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    /**
     * Runs two seconds after FolderPreviewBackgroundRunnable and writes "6" under
     * pref_key_folder_preview_background.
     */
    static final class FolderPreviewBackgroundResetRunnable implements Runnable {
        /**
         * The reset reaches the activity through the parent's setting field.
         */
        final FolderPreviewBackgroundRunnable parent;

        public final void run()
        {
            LauncherSetting setting = parent.setting;
            // Writes to the same file and key as FolderPreviewBackgroundRunnable, so the later
            // write wins.
            PreferenceStore.getInstance(setting).putString(PreferenceStore.getPreferencesName(setting), "pref_key_folder_preview_background", "6");
        }

        FolderPreviewBackgroundResetRunnable(FolderPreviewBackgroundRunnable outer)
        {
            parent = outer;
        }
    }

    static final class FolderGridSizeClickListener implements DialogInterface.OnClickListener {
        final LauncherSetting setting;
        final Activity activity;

        public final void onClick(DialogInterface dialoginterface, int i)
        {
            int rows;
            // Item index to rows: 1 gives 4, 2 gives 5, and any other index, 0 included, gives 3.
            if(i == 1)
            {
                rows = 4;
            } else
            if(i == 2)
            {
                rows = 5;
            } else
            {
                rows = 3;
            }
            setting.mProfile.folderNumRows = rows;
            // Columns are always set to 3, whatever was stored before.
            setting.mProfile.folderNumColumns = 3;
            // Stored under the same two keys that onCreate reads, so the choice survives reopening
            // the screen.
            PreferenceStore.getInstance(activity).putInt(rows, PreferenceStore.getPreferencesName(activity), "pref_max_folder_grid_row_size");
            PreferenceStore.getInstance(activity).putInt(3, PreferenceStore.getPreferencesName(activity), "pref_max_folder_grid_column_size");
            // Rebuilt from mProfile so the summary matches what was just stored, for example "5 x
            // 3".
            setting.pref_max_folder_grid_size.setSummary(setting.mProfile.folderNumRows + " x " + setting.mProfile.folderNumColumns);
            // Single-choice lists do not close the dialog on their own, so the choice closes it
            // here.
            dialoginterface.dismiss();
        }

        /**
         * Both arguments are the same activity: one is used for mProfile and the summary, the
         * other as the context for the store.
         */
        FolderGridSizeClickListener(LauncherSetting launchersetting, LauncherSetting activity1)
        {
            setting = launchersetting;
            activity = activity1;
        }
    }

    static final class DesktopTitleSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        final LauncherSetting setting;

        public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
        {
            // setProgress below calls this listener again with the snapped value. That value now
            // equals the field, so the guard stops the repeat.
            if(setting.mDesktopTitleSize != i)
            {
                // Titles use mTitlePart (4) parts: with max 100, step is 25 and halfStep 12, so
                // progress 60 (2 steps, remainder 10) snaps to 50.
                setting.mDesktopTitleSize = snapToPart(setting, seekbar, setting.mTitlePart);
                seekbar.setProgress(setting.mDesktopTitleSize);
            }
        }

        public final void onStartTrackingTouch(SeekBar seekbar)
        {
        }

        public final void onStopTrackingTouch(SeekBar seekbar)
        {
        }

        DesktopTitleSizeChangeListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class DockIconSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        final LauncherSetting setting;

        public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
        {
            // Same guard against the repeat call caused by setProgress.
            if(setting.mDockIconSize != i)
            {
                // The dock uses the icon part count but, unlike the desktop icon listener, has no
                // grid-based cap.
                setting.mDockIconSize = snapToPart(setting, seekbar, setting.mIconPart);
                seekbar.setProgress(setting.mDockIconSize);
            }
        }

        public final void onStartTrackingTouch(SeekBar seekbar)
        {
        }

        public final void onStopTrackingTouch(SeekBar seekbar)
        {
        }

        DockIconSizeChangeListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class DesktopIconSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        final LauncherSetting setting;

        public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
        {
            // Guards against the repeat call from setProgress at the end, as the other size
            // listeners do.
            if(setting.mDesktopIconSize != i)
            {
                int part = setting.mIconPart;
                int step = seekbar.getMax() / part;
                int progress = seekbar.getProgress();
                // This is snapToPart's rounding inlined, so a cap can be applied between rounding
                // and clamping.
                int steps = progress / step;
                int remainder = progress % step;
                int halfStep = step / 2;
                // Round to the nearest step
                if(remainder >= halfStep)
                {
                    steps++;
                }
                // Upper limit of steps depends on the desktop grid shape
                int maxSteps;
                // Only grids of more than five rows can lower the cap.
                int gridRow = SettingData.getDesktopGridRow(setting.getApplicationContext());
                if(gridRow > 5)
                {
                    // Row count minus column count: 6 rows by 5 columns gives 1, and 6 by 6 gives
                    // 0.
                    int rowColumnDiff = gridRow - SettingData.getDesktopGridColumn(setting.getApplicationContext());
                    if(rowColumnDiff < 2)
                    {
                        if(rowColumnDiff == 1)
                        {
                            // A difference of exactly 1 caps at 5 steps; with step 12 the largest
                            // icon is 60.
                            maxSteps = 5;
                        } else
                        {
                            // A difference of 0 or less caps at 4 steps; with step 12 a 6 by 6
                            // grid allows at most 48.
                            maxSteps = 4;
                        }
                    } else
                    {
                        // A difference of 2 or more, such as 7 by 5, keeps the full 8 steps.
                        maxSteps = 8;
                    }
                } else
                {
                    maxSteps = 8;
                }
                // The cap is applied after rounding, so progress 70 on a 6 by 6 grid with step 12
                // rounds to 6 steps and is cut to 4, giving 48.
                if(steps > maxSteps)
                {
                    steps = maxSteps;
                }
                int snapped = step * steps;
                int size;
                // Same clamping as snapToPart: near zero gives 0, and within half a step of max
                // gives max.
                if(snapped <= halfStep)
                {
                    size = 0;
                } else
                if(snapped > seekbar.getMax() - halfStep)
                {
                    // Reachable only when the cap is 8: with max 100 and step 12, 8 steps is 96,
                    // which is above 94, so the size is 100.
                    size = seekbar.getMax();
                } else
                {
                    size = snapped;
                }
                setting.mDesktopIconSize = size;
                // Moves the thumb to the capped value, so the bar cannot rest past the cap.
                seekbar.setProgress(setting.mDesktopIconSize);
            }
        }

        public final void onStartTrackingTouch(SeekBar seekbar)
        {
        }

        public final void onStopTrackingTouch(SeekBar seekbar)
        {
        }

        DesktopIconSizeChangeListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class FolderTitleSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
        final LauncherSetting setting;

        public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
        {
            if(setting.mFolderTitleSize != i)
            {
                // Folder titles snap like desktop titles, in mTitlePart steps with no cap.
                setting.mFolderTitleSize = snapToPart(setting, seekbar, setting.mTitlePart);
                seekbar.setProgress(setting.mFolderTitleSize);
            }
        }

        public final void onStartTrackingTouch(SeekBar seekbar)
        {
        }

        public final void onStopTrackingTouch(SeekBar seekbar)
        {
        }

        FolderTitleSizeChangeListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class MissedCallCountClickListener implements Preference.OnPreferenceClickListener {

        /**
         * Returning false leaves the click to the rest of the checkbox's own handling; nothing
         * else happens here.
         */
        public final boolean onPreferenceClick(Preference preference)
        {
            return false;
        }
    }

    static final class PrimeFeaturesClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;

        public final boolean onPreferenceClick(Preference preference)
        {
            // The activity is started through ABCPrimeFeaturesPrefActivity's own static starter.
            ABCPrimeFeaturesPrefActivity.startActivity(setting);
            return true;
        }

        PrimeFeaturesClickListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class CommonScreenClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen common;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(common);
            return false;
        }

        CommonScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            common = preferencescreen;
        }
    }

    static final class NotificationCenterScreenClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen notificationCenter;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(notificationCenter);
            return false;
        }

        NotificationCenterScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            notificationCenter = preferencescreen;
        }
    }

    static final class DesktopScreenClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen desktop;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(desktop);
            return false;
        }

        DesktopScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            desktop = preferencescreen;
        }
    }

    static final class LibraryClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;

        public final boolean onPreferenceClick(Preference preference)
        {
            // A failure to start the activity, such as one missing from the manifest, is printed,
            // and the click is still reported as handled.
            try
            {
                Intent intent = new Intent(setting, LibrarySettingActivity.class);
                setting.startActivity(intent);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return true;
        }

        LibraryClickListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class DrawerClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;

        public final boolean onPreferenceClick(Preference preference)
        {
            // Same pattern as LibraryClickListener: failures are printed, not thrown, and the
            // click counts as handled.
            try
            {
                Intent intent = new Intent(setting, ABCDrawerPrefActivity.class);
                setting.startActivity(intent);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return true;
        }

        DrawerClickListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class DockScreenClickListener implements Preference.OnPreferenceClickListener {

        final LauncherSetting setting;
        final PreferenceScreen dock;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(dock);
            return false;
        }

        DockScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            dock = preferencescreen;
        }
    }

    static final class FolderScreenClickListener implements Preference.OnPreferenceClickListener {

        final LauncherSetting setting;
        final PreferenceScreen folder;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(folder);
            return false;
        }

        FolderScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            folder = preferencescreen;
        }
    }

    static final class ThemeScreenClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen theme;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(theme);
            return false;
        }

        ThemeScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            theme = preferencescreen;
        }
    }

    static final class ControlCenterScreenClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen controlCenter;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(controlCenter);
            return false;
        }

        ControlCenterScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            controlCenter = preferencescreen;
        }
    }

    static final class DisplayClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;

        public final boolean onPreferenceClick(Preference preference)
        {
            // Started for a result with request code 1112, but the click is still reported as not
            // handled.
            setting.startActivityForResult(new Intent(setting, DisplayPreActivity.class), 1112);
            return false;
        }

        DisplayClickListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class SecurityPrivacyClickListener implements Preference.OnPreferenceClickListener {

        final LauncherSetting setting;

        public final boolean onPreferenceClick(Preference preference)
        {
            boolean flag;
            // The IS_IOS_LAUNCHER flag opens the privacy screen directly, and only this branch
            // returns true.
            if(Utilities.IS_IOS_LAUNCHER)
            {
                ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(setting);
                flag = true;
            } else
            if(TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(setting)))
            {
                LauncherSetting.showNoticesPrefDialog(101, setting);
                flag = false;
            } else
            {
                // With a pattern saved, the unlock screen runs first, with request code 1102.
                UnlockPatternActivity.startUnlockActivity(setting, null, null, 1102);
                flag = false;
            }
            return flag;
        }

        SecurityPrivacyClickListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class DefaultBadgeAppsClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;

        public final boolean onPreferenceClick(Preference preference)
        {
            // Opens the list of apps that show badges by default; the click is reported as not
            // handled.
            setting.startActivity(new Intent(setting, DefaultBadgeAppsActivity.class));
            return false;
        }

        DefaultBadgeAppsClickListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }

    static final class GestureScreenClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen gesture;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(gesture);
            return false;
        }

        GestureScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            gesture = preferencescreen;
        }
    }

    static final class MoreScreenClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen more;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(more);
            return false;
        }

        MoreScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            more = preferencescreen;
        }
    }

    static final class AboutScreenClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;
        final PreferenceScreen about;

        public final boolean onPreferenceClick(Preference preference)
        {
            setting.initDialogActionBar(about);
            return false;
        }

        AboutScreenClickListener(LauncherSetting launchersetting, PreferenceScreen preferencescreen)
        {
            setting = launchersetting;
            about = preferencescreen;
        }
    }

    static final class SidebarEditClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting setting;

        public final boolean onPreferenceClick(Preference preference)
        {
            Intent intent = new Intent(setting, SidebarEditActivity.class);
            // Passes isDark as false, so the sidebar editor is opened in its light form.
            intent.putExtra("isDark", false);
            setting.startActivity(intent);
            // True marks the click as handled once the editor is started.
            return true;
        }

        SidebarEditClickListener(LauncherSetting launchersetting)
        {
            setting = launchersetting;
        }
    }
}
