package util;

public class Brightness {

    // Level 1 (automatic) first; each manual level 2..6 lies in its own band of the percentage
    // mapping in ModesFragment.refreshModes (<10%, 10-19%, 20-69%, 70-99%, 100%).
    private static final int[] BRIGHTNESS = {128, 20, 38, 102, 204, 255};

    /** The system brightness (0..255) stored and applied for a brightness level 1..6. */
    public static int forLevel(int level) {
        return BRIGHTNESS[level - 1];
    }
}
