package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.widget.WidgetsContainerView;

/** Moves the launcher between its states' views. */
public class LauncherStateTransitionAnimation {
    final Launcher mLauncher;

    public LauncherStateTransitionAnimation(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Shows the widgets view, then warns if it lists none (LauncherStateTransitionAnimation$1). */
    void startAnimationToWidgets(WidgetsContainerView toView) {
        toView.setVisibility(View.VISIBLE);
        toView.post(new LauncherStateTransitionAnimation$1(this, toView));
    }
}
