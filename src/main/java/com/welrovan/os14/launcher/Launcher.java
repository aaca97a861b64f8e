/*
 * Switches the home screen between its normal and widgets states. A long press on the workspace
 * sets the widgets state, refreshes the widgets list and animates to it. Back returns to normal by
 * hiding the widgets view at once; in the normal state Back does nothing.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welrovan.os14.launcher.widget.WidgetsContainerView;

/** The home screen: a workspace; a long press on it opens the widgets view, Back closes it. */
public class Launcher extends Activity {
    /**
     * WIDGETS_SPRING_LOADED also counts as not normal when Back is pressed.
     */
    enum State { NORMAL, WIDGETS, WIDGETS_SPRING_LOADED }

    State mState = State.NORMAL;
    private WidgetsContainerView mWidgetsView;
    private LauncherStateTransitionAnimation mStateTransitionAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        mWidgetsView = findViewById(R.id.widgets_view);
        mStateTransitionAnimation = new LauncherStateTransitionAnimation(this);
        findViewById(R.id.workspace).setOnLongClickListener(v -> {
            showWidgetsView();
            // Returning true consumes the long press.
            return true;
        });
    }

    void showWidgetsView() {
        mState = State.WIDGETS;
        mWidgetsView.updateWidgets();
        mStateTransitionAnimation.startAnimationToWidgets(mWidgetsView);
    }

    @Override
    public void onBackPressed() {
        if (mState != State.NORMAL) {
            mState = State.NORMAL;
            mWidgetsView.setVisibility(View.GONE);
        }
    }
}
