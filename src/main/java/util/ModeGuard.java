package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Applying a mode writes system settings: while the app may not, send the user to the screen that
 * grants it.
 */
public class ModeGuard {

    public static boolean isBlocked(Activity activity) {
        if (Settings.System.canWrite(activity)) {
            return false;
        }
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
        return true;
    }
}
