package com.welrovan.os14.launcher;

import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.widget.WidgetsContainerView;

final class LauncherStateTransitionAnimation$1 implements Runnable {
    
    final WidgetsContainerView toView;
    final LauncherStateTransitionAnimation animation;

    
    LauncherStateTransitionAnimation$1(LauncherStateTransitionAnimation launcherstatetransitionanimation, WidgetsContainerView widgetscontainerview)
    {
        animation = launcherstatetransitionanimation;
        toView = widgetscontainerview;
    }

    public final void run()
    {
        // Warns only if the widget list is still empty and the launcher is alive and showing
        // widgets, normal or spring-loaded. The state may have changed before this ran, in which
        // case nothing happens.
        if(toView.isEmpty())
        {
            LauncherStateTransitionAnimation launcherstatetransitionanimation = animation;
            if(launcherstatetransitionanimation.mLauncher != null && !launcherstatetransitionanimation.mLauncher.isFinishing() && (animation.mLauncher.mState == com.welrovan.os14.launcher.Launcher.State.WIDGETS || animation.mLauncher.mState == com.welrovan.os14.launcher.Launcher.State.WIDGETS_SPRING_LOADED))
            {
                MaterialDialog materialdialog = new MaterialDialog(animation.mLauncher);
                materialdialog.setTitle(2131822470);
                materialdialog.setMessage(2131822491);
                materialdialog.setPositiveButton(2131822087, new LauncherStateTransitionAnimation$1$1(this));
                materialdialog.show();
                return;
            }
        }
    }
}
