/*
 * Builds a short toast without showing it, so callers must call show().
 */
package util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static Toast makeToast(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
