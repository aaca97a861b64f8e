/*
 * Fills a dialog built from R.layout.material_dialog with a title, a message and a positive
 * button, each found by id in that layout.
 */
package com.welrovan.os14.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** A small dialog: title, message and a positive button. */
public class MaterialDialog extends Dialog {

    public MaterialDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.material_dialog);
    }

    @Override
    public void setTitle(int titleId) {
        ((TextView) findViewById(R.id.title)).setText(titleId);
    }

    public void setMessage(int messageId) {
        ((TextView) findViewById(R.id.message)).setText(messageId);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        TextView button = findViewById(R.id.positive);
        button.setText(textId);
        // Passes this dialog and BUTTON_POSITIVE to listener; the dialog stays open unless the
        // listener dismisses it, as DismissClickListener does.
        button.setOnClickListener(v -> listener.onClick(this, BUTTON_POSITIVE));
    }
}
