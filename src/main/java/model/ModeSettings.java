/*
 * A plain mutable holder for the settings a mode writes: a brightness level, a screen timeout
 * choice and five on/off switches. ModeSettingsStore turns it into preference values, mapping the
 * level through Brightness.forLevel and the timeout to milliseconds.
 */
package model;

import java.io.Serializable;

/**
 * The device settings a mode applies. Brightness level 1 is automatic brightness, 2 to 6 manual.
 */
public class ModeSettings implements Serializable {

    /**
     * Fixed screen-off choices; storing the enum rather than a raw number keeps timeouts to these
     * seven values, e.g. MIN_02 is 120000 ms.
     */
    public enum TimeoutOption {
        SEC_15(15000), SEC_30(30000), MIN_01(60000), MIN_02(120000), MIN_05(300000), MIN_10(600000), MIN_30(1800000);

        private final long timeout;

        TimeoutOption(long timeout) {
            this.timeout = timeout;
        }

        /** The screen-off timeout in ms. */
        public long getTimeout() {
            return timeout;
        }
    }

    /**
     * 0 until set, which lies outside 1..6; Brightness.forLevel would then read index -1 and
     * throw.
     */
    private int brightnessLevel;
    /**
     * Null until set; ModeSettingsStore.save calls getTimeout on it, so set it before saving.
     */
    private TimeoutOption screenTimeout;
    private boolean vibrate;
    private boolean wifiOn;
    private boolean bluetoothOn;
    private boolean syncOn;
    private boolean hapticFeedbackOn;

    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    public TimeoutOption getScreenTimeout() {
        return screenTimeout;
    }

    public void setScreenTimeout(TimeoutOption screenTimeout) {
        this.screenTimeout = screenTimeout;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isWifiOn() {
        return wifiOn;
    }

    public void setWifiOn(boolean wifiOn) {
        this.wifiOn = wifiOn;
    }

    public boolean isBluetoothOn() {
        return bluetoothOn;
    }

    public void setBluetoothOn(boolean bluetoothOn) {
        this.bluetoothOn = bluetoothOn;
    }

    public boolean isSyncOn() {
        return syncOn;
    }

    public void setSyncOn(boolean syncOn) {
        this.syncOn = syncOn;
    }

    public boolean isHapticFeedbackOn() {
        return hapticFeedbackOn;
    }

    public void setHapticFeedbackOn(boolean hapticFeedbackOn) {
        this.hapticFeedbackOn = hapticFeedbackOn;
    }
}
