/*
 * Robolectric tests of the launcher's settings screen, which is built from platform preferences.
 * setUp builds a new LauncherSetting and opens the preferences file named by PreferenceStore, so
 * tests can read stored values. The static click finds a Preference by key in a list, performs an
 * item click and drains the main looper. The two-argument click first opens a top-level
 * PreferenceScreen and then clicks inside the list its dialog shows, so later steps work on
 * whichever dialog opened last. The tests check stored values, summaries, started intents, and how
 * the size seek bars snap.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.os.Process;
import android.preference.*;
import android.widget.*;

import com.welrovan.os14.launcher.setting.data.PreferenceStore;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {
    private LauncherSetting activity;
    private SharedPreferences store;
    private Intent intent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        store = activity.getSharedPreferences(PreferenceStore.getPreferencesName(activity), 0);
    }

    private static void click(ListView list, String key) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items that are not a Preference, or that have another key, are skipped. The position
            // found is used as both the position and the id of the click.
            if (adapter.getItem(i) instanceof Preference p && key.equals(p.getKey())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The error message is the key that was missing from the list.
        throw new AssertionError(key);
    }

    private void click(String screen, String key) {
        click(activity.getListView(), screen);
        // A nested PreferenceScreen shows its children in a dialog that exists only after the
        // first click, so the order of the two clicks matters.
        click((ListView) ((PreferenceScreen) activity.findPreference(screen)).getDialog().findViewById(android.R.id.list), key);
    }

    private static AlertDialog dialog() {
        // The cast fails if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static SeekBar seekBar(int id) {
        return dialog().findViewById(id);
    }

    private String started(String screen, String key) {
        click(screen, key);
        // The started intent is taken off the shadow's queue and kept in the field for further
        // checks. Its short class name starts with a dot for classes inside the app package and is
        // the full name otherwise.
        intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void subScreensOpenWithTheirActionBar() {
        ListAdapter root = activity.getListView().getAdapter();
        // Each of the first ten root items must be a PreferenceScreen, or the cast fails. Each
        // one's dialog shows its title in a custom action-bar TextView, and tapping that TextView
        // closes the dialog.
        for (int i = 0; i < 10; i++) {
            PreferenceScreen screen = (PreferenceScreen) root.getItem(i);
            click(activity.getListView(), screen.getKey());
            Dialog dialog = screen.getDialog();
            TextView bar = (TextView) dialog.getActionBar().getCustomView();
            assertEquals(screen.getTitle(), bar.getText());
            bar.performClick();
            assertFalse(dialog.isShowing());
        }
        click("pref_notification_center", "pref_missed_call_count");
        // The static checkbox preference reads as checked after one click on it.
        assertTrue(LauncherSetting.mMissedCallCount.isChecked());
    }

    /** With FolderGridSizeClickListener's rule: choice c gives 3 + c rows. */
    @Test
    public void folderGridIsStoredAndShown() {
        // The last choice made is 1, so the stored row count ends at 4. The column count stays 3,
        // and the summary shows rows first: "4 x 3".
        for (int choice : new int[] {2, 0, 1}) {
            click("pref_folder", "pref_max_folder_grid_size");
            dialog().getListView().performItemClick(null, choice, choice);
            assertEquals(3 + choice, store.getInt("pref_max_folder_grid_row_size", -1));
        }
        assertEquals(3, store.getInt("pref_max_folder_grid_column_size", -1));
        assertEquals("4 x 3", activity.findPreference("pref_max_folder_grid_size").getSummary());
        // A newly built activity shows the same summary, so the summary is rebuilt from the stored
        // values rather than held in memory.
        activity = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        assertEquals("4 x 3", activity.findPreference("pref_max_folder_grid_size").getSummary());
    }

    @Test
    public void sizesSnapAndAreKept() {
        click("pref_desktop", "pref_icon_title_size");
        // Desktop icons snap to steps of 12, so 29 becomes 24. Titles snap to steps of 25, so 40
        // becomes 50. The dock's 92 is within the last half step, so it becomes 100. The folder
        // title's 10 is under half a step, so it becomes 0.
        seekBar(R.id.settings_desktop_icon_size).setProgress(29);
        seekBar(R.id.settings_desktop_title_size).setProgress(40);
        seekBar(R.id.settings_dock_icon_size).setProgress(92);
        seekBar(R.id.settings_folder_title_size).setProgress(10);
        // Only the positive button stores the values. Reopening the dialog shows the stored dock
        // size again.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, store.getInt("pref_desktop_icon_size", -1));
        assertEquals(50, store.getInt("pref_desktop_title_size", -1));
        assertEquals(100, store.getInt("pref_dock_icon_size", -1));
        assertEquals(0, store.getInt("pref_folder_title_size", -1));
        click("pref_desktop", "pref_icon_title_size");
        assertEquals(100, seekBar(R.id.settings_dock_icon_size).getProgress());
    }

    @Test
    public void preferencesStartTheirActivities() {
        assertEquals(".ABCPrimeFeaturesPrefActivity", started("pref_about", "pref_prime_features"));
        assertEquals(".setting.pref.LibrarySettingActivity", started("pref_gesture", "pref_library"));
        assertEquals(".ABCDrawerPrefActivity", started("pref_dock", "pref_drawer"));
        assertEquals(".notificationbadge.DefaultBadgeAppsActivity", started("pref_notification_center", "pref_default_badge_apps"));
        assertEquals("com.welrovan.os14.slidingmenu.custom.SidebarEditActivity", started("pref_control_center", "pref_sidebar_edit"));
        // The extra's default is true, so passing this check means the extra is present and false.
        assertFalse(intent.getBooleanExtra("isDark", true));
        click("pref_theme", "pref_display");
        IntentForResult display = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(".setting.pref.DisplayPreActivity", display.intent.getComponent().getShortClassName());
        assertEquals(1112, display.requestCode);
    }

    @Test
    public void securityAndPrivacyTakesItsBranch() {
        // With IS_IOS_LAUNCHER at its usual true, the item opens the security and privacy screen
        // directly.
        assertEquals(".setting.pref.ABCCommonSecurityAndPrivacyPrefActivity", started("pref_common", "pref_security_privacy"));
        // Changing the static flag takes the other branch. The finally block puts it back so that
        // later tests see the usual value.
        Utilities.IS_IOS_LAUNCHER = false;
        try {
            click("pref_common", "pref_security_privacy");
            // With no unlock pattern stored, the item shows a notice dialog instead of starting
            // anything.
            assertEquals(activity.getString(R.string.settings_notice_no_pattern), shadowOf(dialog()).getMessage());
            // Once a pattern string is stored, the same item starts the unlock-pattern screen for
            // a result.
            store.edit().putString("pref_common_change_unlock_pattern", "1235").apply();
            click("pref_common", "pref_security_privacy");
            IntentForResult unlock = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(".locker.UnlockPatternActivity", unlock.intent.getComponent().getShortClassName());
            assertEquals(1102, unlock.requestCode);
        } finally {
            Utilities.IS_IOS_LAUNCHER = true;
        }
    }

    @Test
    public void restartAndFolderPreviewBackground() {
        click("pref_more", "pref_restart");
        // Restart writes exactly one log line under that tag and kills the app's own process.
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").size());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        click("pref_folder", "pref_key_folder_preview_background");
        // The click stores "1" at once. A task that falls due within two seconds of fake time then
        // replaces it with "6".
        assertEquals("1", store.getString("pref_key_folder_preview_background", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("6", store.getString("pref_key_folder_preview_background", null));
    }

    /** Steps of 25 (titles), 12 (icons): half a step rounds up, the last half step gives 100. */
    @Test
    public void seekBarsSnapToSteps() {
        click("pref_desktop", "pref_icon_title_size");
        SeekBar title = seekBar(R.id.settings_desktop_title_size), dock = seekBar(R.id.settings_dock_icon_size);
        // Read this in groups of four: title input, title result, dock input, dock result. 12
        // counts as half a title step and 6 as half a dock step, so both round up. The dock's 89
        // goes down to 84, but 90 is within the last half step and goes to 100.
        int[] cases = {11, 0, 5, 0, 12, 25, 6, 12, 86, 75, 89, 84, 87, 100, 90, 100}; // title, then dock icon
        for (int i = 0; i < 16; i += 4) {
            title.setProgress(cases[i]);
            dock.setProgress(cases[i + 2]);
            assertEquals(cases[i + 1], title.getProgress());
            assertEquals(cases[i + 3], dock.getProgress());
        }
        // DesktopIconSizeChangeListener caps icon steps by the grid: 8 for rows <= 5 or
        // rows - columns >= 2, 5 for 1, 4 for 0
        int[][] grids = {{5, 5, 100}, {6, 4, 100}, {6, 5, 60}, {6, 6, 48}};
        // Each entry is rows, columns and the result of dragging to 100. The 6 by 5 grid is
        // limited to 5 steps of 12, which is 60, and the 6 by 6 grid to 4 steps, which is 48.
        for (int[] grid : grids) {
            // Changing the grid and then reopening the dialog lets the listener read the new grid
            // before the seek bar moves.
            store.edit().putInt("pref_desktop_grid_row_size", grid[0]).putInt("pref_desktop_grid_column_size", grid[1]).apply();
            click("pref_desktop", "pref_icon_title_size");
            seekBar(R.id.settings_desktop_icon_size).setProgress(100);
            assertEquals(grid[2], seekBar(R.id.settings_desktop_icon_size).getProgress());
        }
    }
}
