package com.mobile.serotonin.Helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user push a message view up to close its dialog. The view follows the finger upwards
 * only; let go after a quarter of its height and it flies out and the dialog closes, otherwise it
 * springs back.
 */
public class SwipeDismissListener implements View.OnTouchListener {

    private static final long CLOSE_DURATION = 250;
    private static final long RETURN_DURATION = 150;

    private final View view;
    private final Dialog dialog;
    private final Activity activity;
    private float downRawY;
    private float startY;

    public SwipeDismissListener(View view, Dialog dialog, Activity activity) {
        this.view = view;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                startY = view.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setY(startY + Math.min(0, event.getRawY() - downRawY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startY - view.getY() > view.getHeight() / 4f) {
                    closeUpAndDismissDialog((int) view.getY());
                } else {
                    // The listener is kept: if the timer already asked to close, the dialog
                    // still closes when the view is back.
                    view.animate().y(startY).setDuration(RETURN_DURATION).start();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Moves the view from y to just above the top of its window, then dismisses the dialog. The
     * dialog is left alone if it was already closed (the timer and a swipe can both end here) or
     * its activity is finishing.
     */
    public void closeUpAndDismissDialog(int y) {
        view.setY(y);
        view.animate()
                .y(-view.getHeight())
                .setDuration(CLOSE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (dialog.isShowing() && !activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                })
                .start();
    }
}
