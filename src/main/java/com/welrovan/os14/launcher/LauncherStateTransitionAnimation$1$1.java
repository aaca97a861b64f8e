package com.welrovan.os14.launcher;

import android.content.DialogInterface;

/** The empty-widgets warning's positive button: closes the warning. */
final class LauncherStateTransitionAnimation$1$1 implements DialogInterface.OnClickListener {

    LauncherStateTransitionAnimation$1$1(LauncherStateTransitionAnimation$1 runnable) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
