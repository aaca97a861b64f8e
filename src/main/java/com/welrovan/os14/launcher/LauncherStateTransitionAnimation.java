/*
 * Makes the widgets view visible, then posts a check to it that may show a warning dialog when the
 * view lists no widgets. The check runs later, so it re-reads the launcher through the shared
 * mLauncher and warns only if the launcher is not finishing and is still in WIDGETS or
 * WIDGETS_SPRING_LOADED. The dialog's single button only dismisses it.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;
import android.view.View;

import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.widget.WidgetsContainerView;

/** Moves the launcher between its states' views. */
public class LauncherStateTransitionAnimation {
    final Launcher mLauncher;

    public LauncherStateTransitionAnimation(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Shows the widgets view, then warns if it lists none (EmptyWidgetsWarningRunnable). */
    void startAnimationToWidgets(WidgetsContainerView toView) {
        toView.setVisibility(View.VISIBLE);
        // Posting defers the emptiness check to a later pass of the view's message queue instead
        // of reading isEmpty in this call.
        toView.post(new EmptyWidgetsWarningRunnable(this, toView));
    }

    static final class EmptyWidgetsWarningRunnable implements Runnable {

        final WidgetsContainerView toView;
        final LauncherStateTransitionAnimation animation;

        EmptyWidgetsWarningRunnable(LauncherStateTransitionAnimation launcherstatetransitionanimation, WidgetsContainerView widgetscontainerview)
        {
            animation = launcherstatetransitionanimation;
            toView = widgetscontainerview;
        }

        public final void run()
        {
            if(toView.isEmpty())
            {
                // The launcher may have finished or left the widgets states between the post and
                // this run.
                if(animation.mLauncher != null && !animation.mLauncher.isFinishing() && (animation.mLauncher.mState == Launcher.State.WIDGETS || animation.mLauncher.mState == Launcher.State.WIDGETS_SPRING_LOADED))
                {
                    MaterialDialog materialdialog = new MaterialDialog(animation.mLauncher);
                    materialdialog.setTitle(2131822470);
                    materialdialog.setMessage(2131822491);
                    materialdialog.setPositiveButton(2131822087, new DismissClickListener(this));
                    materialdialog.show();
                }
            }
        }
    }

    /** The empty-widgets warning's positive button: closes the warning. */
    static final class DismissClickListener implements DialogInterface.OnClickListener {

        /**
         * The runnable is not kept, because onClick needs only the dialog it is given.
         */
        DismissClickListener(EmptyWidgetsWarningRunnable runnable) {
        }

        public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
