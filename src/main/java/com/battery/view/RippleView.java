/*
 * Draws a touch ripple over a frame's children without taking touches from them.
 * dispatchTouchEvent starts a ValueAnimator on a finger lift. The update listener stores the
 * growing radius and redraws, and dispatchDraw paints the circle. The end listener clears the
 * radius and notifies the listener.
 */
package com.battery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame that, when tapped (on itself or on a child), draws a circle growing from the touch point
 * and, when the ripple ends, calls its listener.
 */
public class RippleView extends FrameLayout {

    public interface OnRippleCompleteListener {
        void onComplete();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The 0..1 range is replaced on every start by 0 to the view's diagonal.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);
    private float x, y, radius;
    private OnRippleCompleteListener listener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets the frame consume the down event, so it also receives the lift that
        // starts the ripple even with no clickable child.
        setClickable(true);
        paint.setColor(0x30000000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                radius = 0;
                invalidate();
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // A lift during a running ripple starts none. The diagonal, 500 for a 300 x 400 view, lets
        // the circle cover the frame from any touch point.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !animator.isRunning()) {
            x = event.getX();
            y = event.getY();
            animator.setFloatValues(0, (float) Math.hypot(getWidth(), getHeight()));
            animator.start();
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the circle lies on top of them.
        super.dispatchDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
