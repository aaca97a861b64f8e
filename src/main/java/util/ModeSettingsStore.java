/*
 * Writes a ModeSettings as seven preference values in a single edit.
 */
package util;

import android.content.SharedPreferences;

import model.ModeSettings;

/**
 * Saves a mode's settings under the keys and types that ModesFragment.refreshModes reads back.
 */
public class ModeSettingsStore {

    /**
     * settings needs a level of 1..6 and a non-null timeout, or save throws before committing
     * anything.
     */
    public static void save(ModeSettings settings, SharedPreferences pref) {
        // Level 4 stores 102 and MIN_01 stores 60000; commit writes synchronously before
        // returning.
        pref.edit()
                .putInt("screen_brightness", Brightness.forLevel(settings.getBrightnessLevel()))
                .putLong("screen_timeout", settings.getScreenTimeout().getTimeout())
                .putBoolean("is_vibrate", settings.isVibrate())
                .putBoolean("is_wifi_on", settings.isWifiOn())
                .putBoolean("is_bluetooth_on", settings.isBluetoothOn())
                .putBoolean("is_sync_on", settings.isSyncOn())
                .putBoolean("is_haptic_feedback_on", settings.isHapticFeedbackOn())
                .commit();
    }
}
