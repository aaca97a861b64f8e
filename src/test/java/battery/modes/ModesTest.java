/*
 * Robolectric tests that drive the modes screen through its real views and check the device
 * settings and saved preferences each action leaves behind. start grants or denies the
 * write-settings app-op, builds ModesActivity and idles the main looper. tap sends a touch pair
 * into the window and press clicks a button on the newest alert dialog, and both idle afterwards.
 * Each test seeds system settings, the ringer and the "battery_pref" file, then reads the list
 * rows, the fourth mode's ModeSettings, the written settings and toasts. Every helper that reads
 * rows needs start to have run first, because it sets controller.
 */
package battery.modes;

import static android.provider.Settings.System.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.media.AudioManager;
import android.os.Process;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.battery.activities.*;
import com.battery.battery.R;

import java.util.concurrent.TimeUnit;

import model.*;
import model.ModeSettings.TimeoutOption;
import util.Brightness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ModesTest {
    /**
     * JUnit builds a new instance for each test method, so these handles are fetched again for
     * each test's application.
     */
    Context app = RuntimeEnvironment.getApplication();
    ContentResolver cr = app.getContentResolver();
    AudioManager audio = app.getSystemService(AudioManager.class);
    SharedPreferences prefs = app.getSharedPreferences("battery_pref", 0);
    /**
     * Only start assigns this, so row, custom and the tests that use the activity fail with a null
     * pointer if start was not called.
     */
    ActivityController<ModesActivity> controller;

    void start(boolean canWrite) {
        // The mode is set before the activity is built, so it is already in place whenever the
        // activity checks it. The value false gives MODE_ERRORED, which is what sends a tap to the
        // grant screen.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
                canWrite ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        controller = Robolectric.buildActivity(ModesActivity.class).setup();
        idle();
    }

    void idle() {
        // Runs main-looper tasks that fall due within the next 400 ms of fake time, so work the
        // screen posts with a short delay has run before the asserts.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    void tap(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The touch lands 5 px inside the view's top-left corner and goes in at the root view,
            // so hit-testing and click handling run as they would for a finger, not as a direct
            // performClick.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0] + 5, p[1] + 5, 0));
        }
        idle();
    }

    View row(int i) {
        // The i-th laid-out child matches adapter position i only while the list is unscrolled,
        // which holds here because all four rows fit on screen.
        return ((RecyclerView) controller.get().findViewById(R.id.rvSettings)).getChildAt(i);
    }

    CharSequence label(int row) {
        return ((TextView) row(row).findViewById(R.id.mode_label)).getText();
    }

    boolean checked(int row) {
        return ((CheckBox) row(row).findViewById(R.id.mode_checkBox)).isChecked();
    }

    ModeSettings custom() {
        // Reaches the adapter through row 0's parent and takes the settings of the fourth mode in
        // its list. The object is read fresh on each call, so a reload after saving shows the new
        // values.
        return ((ModesFragment.ModeAdapter) ((RecyclerView) row(0).getParent()).getAdapter()).modes.get(3).getSettings();
    }

    AlertDialog dialog() {
        // Returns null when no alert dialog has been shown in the current test, which is what the
        // assertNull checks after a tap depend on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void listShowsModesAndSnapshotsDevice() {
        // The device state is seeded before start, so the snapshot taken on first entry copies
        // these values into the preferences.
        putInt(cr, SCREEN_BRIGHTNESS, 200);
        putInt(cr, SCREEN_OFF_TIMEOUT, 60000);
        putInt(cr, HAPTIC_FEEDBACK_ENABLED, 1);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        start(true);
        int[] names = {R.string.imp_battery_life, R.string.balanced, R.string.high_performance, R.string.home_mode};
        for (int i = 0; i < 4; i++) {
            assertEquals(app.getString(names[i]), label(i));
            // On a fresh start with no stored selection, only the fourth row is checked.
            assertEquals(i == 3, checked(i));
        }
        assertEquals(app.getString(R.string.custom_mode_desc), ((TextView) row(3).findViewById(R.id.mode_detail)).getText());
        assertEquals(R.drawable.ic_mobile, shadowOf(((ImageView) row(3).findViewById(R.id.mode_icon)).getDrawable()).getCreatedFromResId());
        // A raw brightness of 200 falls in the 179 to 254 band, which is level 5 in the band test
        // below. The saved value is the value for level 5, not the raw 200.
        assertEquals(Brightness.forLevel(5), prefs.getInt("screen_brightness", 0));
        assertEquals(60000, prefs.getLong("screen_timeout", 0));
        assertTrue(prefs.getBoolean("is_vibrate", false) && prefs.getBoolean("is_haptic_feedback_on", false));
    }

    @Test
    public void tapConfirmAppliesModeAndCancelDoesNot() {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        start(true);
        tap(row(1));
        // After Cancel, SCREEN_BRIGHTNESS_MODE is still unset, so the default of -1 comes back and
        // shows that no setting was written.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(-1, getInt(cr, SCREEN_BRIGHTNESS_MODE, -1));
        tap(row(0));
        // The confirm dialog's message lists the mode's settings line by line, including its Wi-Fi
        // state.
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Wi-Fi: Off"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Brightness.forLevel(2), getInt(cr, SCREEN_BRIGHTNESS, -1));
        assertEquals(15000, getInt(cr, SCREEN_OFF_TIMEOUT, -1));
        // The ringer was set to vibrate before start, so a switch to normal shows that the mode's
        // sound setting was applied.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(-1001, prefs.getInt("selected_mode_id", 0));
        // The check mark moves to the applied row and leaves the custom row.
        assertTrue(checked(0) && !checked(3));
        assertEquals("Longer battery life applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editCustomModeAndSave() {
        start(true);
        tap(row(3).findViewById(R.id.mode_edit));
        // The edit icon opens no dialog. It starts ModeEditActivity, whose intent is taken next
        // and used to build that activity.
        assertNull(dialog());
        Activity edit = Robolectric.buildActivity(ModeEditActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.mode_name)).setText("Night");
        ((Spinner) edit.findViewById(R.id.mode_brightness)).setSelection(5);
        ((Spinner) edit.findViewById(R.id.mode_timeout)).setSelection(6);
        edit.findViewById(R.id.mode_haptic).performClick();
        edit.findViewById(R.id.mode_save).performClick();
        // Save finishes the edit screen. Pausing and resuming the list activity then makes it
        // reload, and the idle lets the rows rebind.
        assertTrue(edit.isFinishing());
        controller.pause().resume();
        idle();
        assertEquals("Night", label(3));
        // Spinner positions count from zero, so position 5 reads back as brightness level 6.
        assertEquals(6, custom().getBrightnessLevel());
        assertEquals(TimeoutOption.MIN_30, custom().getScreenTimeout());
        assertTrue(custom().isHapticFeedbackOn());
        tap(row(3));
        // The confirm dialog takes its title from the saved mode name.
        assertEquals("Night", shadowOf(dialog()).getTitle());
    }

    @Test
    public void guardSendsToWriteSettingsGrant() {
        start(false);
        tap(row(0));
        // With the app-op denied, a tap shows no dialog. It starts the system screen for granting
        // this package write-settings access instead.
        assertNull(dialog());
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void firstEntryBrightnessBandsAndTimeouts() {
        start(true);
        // The two arrays pair up by index. The first case runs in automatic mode, where 255 gives
        // level 1. In manual mode the pairs sit on both sides of each band edge: 255 gives 6, 254
        // and 179 give 5, 178 and 51 give 4, 50 and 26 give 3, and 25 gives 2.
        int[] raw = {255, 255, 254, 179, 178, 51, 50, 26, 25};
        int[] level = {1, 6, 5, 5, 4, 4, 3, 3, 2};
        for (int i = 0; i < 9; i++) {
            putInt(cr, SCREEN_BRIGHTNESS_MODE, i == 0 ? SCREEN_BRIGHTNESS_MODE_AUTOMATIC : SCREEN_BRIGHTNESS_MODE_MANUAL);
            putInt(cr, SCREEN_BRIGHTNESS, raw[i]);
            // The first seven cases use each option's exact timeout. The last two use 45000, which
            // matches no option and reads back as SEC_30.
            putInt(cr, SCREEN_OFF_TIMEOUT, i < 7 ? (int) TimeoutOption.values()[i].getTimeout() : 45000);
            // Clearing the preferences makes each round a first entry again, so the broadcast that
            // follows makes the open screen take a new snapshot.
            prefs.edit().clear().commit();
            app.sendBroadcast(new Intent("apply_mode_broadcast"));
            idle();
            assertEquals(level[i], custom().getBrightnessLevel());
            assertEquals(i < 7 ? TimeoutOption.values()[i] : TimeoutOption.SEC_30, custom().getScreenTimeout());
        }
    }

    @Test
    public void readBackRemovesWrongTypes() {
        // Each key gets a string where the screen expects another type. Reading them drops the
        // keys and falls back to brightness level 1 and Wi-Fi off.
        prefs.edit().putString("is_first_enter_mode", "x").putString("screen_brightness", "x")
                .putString("is_wifi_on", "x").commit();
        start(true);
        assertEquals(1, custom().getBrightnessLevel());
        assertFalse(custom().isWifiOn());
        assertFalse(prefs.contains("is_first_enter_mode") || prefs.contains("screen_brightness") || prefs.contains("is_wifi_on"));
    }

    @Test
    public void appliedLevelAndTimeoutReadBackAsSnapshot() {
        start(true);
        for (TimeoutOption timeout : TimeoutOption.values()) {
            // The edit dialog reads this static field when it is shown, so it must be set before
            // newInstance. Levels cycle through 1 to 6 with the ordinal, so ordinal 6 gives level
            // 1.
            ModeSettings s = ModeEditDialog.modeSettings = new ModeSettings();
            s.setBrightnessLevel(timeout.ordinal() % 6 + 1);
            s.setScreenTimeout(timeout);
            ModeEditDialog.newInstance().showNow(controller.get().getSupportFragmentManager(), "");
            // The preferences are cleared after the dialog is shown but before confirming, so the
            // values read back come from the settings that confirming wrote.
            prefs.edit().clear().commit();
            press(AlertDialog.BUTTON_POSITIVE);
            assertEquals(timeout.ordinal() % 6 + 1, custom().getBrightnessLevel());
            assertEquals(timeout, custom().getScreenTimeout());
        }
    }
}
