/*
 * Shows a power mode's settings as text in a confirm dialog and, on confirm, writes them to the
 * device. The mode comes through static fields that callers must set before the dialog is shown,
 * because onCreateDialog reads them directly. apply sets brightness, timeout and haptic settings,
 * toggles Wi-Fi, sync, ringer mode and Bluetooth, then records the mode id in battery_pref and
 * broadcasts the mode's name.
 */
package battery.modes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.battery.battery.R;

import model.ModeSettings;
import util.Brightness;

/**
 * Shows a mode's name and settings; confirming applies them to the device, selects the mode and
 * tells ModesFragment through the apply broadcast.
 */
public class ModeEditDialog extends DialogFragment {

    /**
     * These fields are static and so shared by every instance; a recreated dialog shows whichever
     * mode was set last.
     */
    public static String modeName;
    public static ModeSettings modeSettings;
    public static int modeId;

    public static ModeEditDialog newInstance() {
        return new ModeEditDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        Resources res = context.getResources();
        // The on/off array is read at index 0 for off and 1 for on.
        String[] onOff = res.getStringArray(R.array.mode_on_off);
        // Brightness levels start at 1, so level 1 reads the first entry. The timeout entry is
        // picked by the enum's ordinal, so the array must follow the enum's order.
        String message = line(context, R.string.mode_brightness, res.getStringArray(R.array.mode_brightness_levels)[modeSettings.getBrightnessLevel() - 1])
                + line(context, R.string.mode_timeout, res.getStringArray(R.array.mode_timeouts)[modeSettings.getScreenTimeout().ordinal()])
                + line(context, R.string.mode_vibrate, onOff[modeSettings.isVibrate() ? 1 : 0])
                + line(context, R.string.mode_wifi, onOff[modeSettings.isWifiOn() ? 1 : 0])
                + line(context, R.string.mode_bluetooth, onOff[modeSettings.isBluetoothOn() ? 1 : 0])
                + line(context, R.string.mode_sync, onOff[modeSettings.isSyncOn() ? 1 : 0])
                + line(context, R.string.mode_haptic, onOff[modeSettings.isHapticFeedbackOn() ? 1 : 0]);
        return new AlertDialog.Builder(context)
                .setTitle(modeName)
                .setMessage(message)
                .setPositiveButton(R.string.mode_apply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        apply(context.getApplicationContext());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static String line(Context context, int label, String value) {
        // Each setting becomes one "Label: value" line.
        return context.getString(label) + ": " + value + "\n";
    }

    /**
     * Settings.System writes need the user's WRITE_SETTINGS grant; without it putInt throws
     * SecurityException.
     */
    private static void apply(Context context) {
        ContentResolver resolver = context.getContentResolver();
        int level = modeSettings.getBrightnessLevel();
        // Level 1 means automatic brightness, and any other level switches to manual.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, level == 1
                ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // In automatic mode the stored manual brightness is left as it was.
        if (level != 1) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, Brightness.forLevel(level));
        }
        // The timeout value is narrowed to int for the setting.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, (int) modeSettings.getScreenTimeout().getTimeout());
        Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, modeSettings.isHapticFeedbackOn() ? 1 : 0);
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(modeSettings.isWifiOn());
        // This switch is global and covers sync for all accounts.
        ContentResolver.setMasterSyncAutomatically(modeSettings.isSyncOn());
        // Leaving vibrate may need Do Not Disturb access, Bluetooth the BLUETOOTH_CONNECT grant:
        // without them that one setting stays as it is.
        try {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(
                    modeSettings.isVibrate() ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // getAdapter returns null on devices without Bluetooth, and both branches below then do
        // nothing.
        BluetoothAdapter bt = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        try {
            if (bt != null && modeSettings.isBluetoothOn()) {
                bt.enable();
            } else if (bt != null) {
                bt.disable();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // commit writes synchronously, so the id is on disk before the broadcast goes out and any
        // receiver reading battery_pref sees it.
        context.getSharedPreferences("battery_pref", Context.MODE_PRIVATE).edit().putInt("selected_mode_id", modeId).commit();
        // The action string and extra key must match what the receiver's filter and code expect.
        context.sendBroadcast(new Intent("apply_mode_broadcast").putExtra("extra_mode_name", modeName));
    }
}
