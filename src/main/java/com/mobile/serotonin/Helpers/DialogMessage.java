/*
 * Shows short toast-like message dialogs. error, success and warning each build the same untitled,
 * non-cancelable dialog from message_dialog_layout, placed at the top of the window. They differ
 * only in the background drawable and the icon. Each dialog can be dismissed by touch through a
 * SwipeDismissListener. A one-second CountDownTimer also makes a second SwipeDismissListener and
 * calls closeUpAndDismissDialog with the panel's current Y position.
 */
package com.mobile.serotonin.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.serotonin.R;

public class DialogMessage {

    /**
     * Copies the dialog's window attributes, then pins the window to the top with a 20-pixel
     * offset.
     */
    private static WindowManager.LayoutParams params(Dialog dialog){
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.TOP;
        wmlp.y = 20;
        // Plain assignment replaces any flags copied from the window, so FLAG_DIM_BEHIND is the
        // only flag left.
        wmlp.flags =WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        return wmlp;
    }
    /**
     * Error variant: red-style background drawable dialog_error and the error icon.
     */
    public static void error(final Activity activity, String message) {
        // custom dialog
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setAttributes(params(dialog));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog, so it closes through the swipe
        // listener or the timer.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.message_dialog_layout);
        final RelativeLayout dialogView = dialog.findViewById(R.id.dialogView);
        ImageView icon = dialog.findViewById(R.id.icon);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);
        dialogView.setBackgroundResource(R.drawable.dialog_error);
        messageTxt.setText(message);
        icon.setImageResource(R.mipmap.error_icon);

        // The touch listener gets the panel, the dialog and the activity, so a swipe can animate
        // the panel and dismiss the dialog.
        dialogView.setOnTouchListener(new SwipeDismissListener(
                dialogView,
                dialog,
                activity));

        dialog.show();

        // close the dialog automatically after one second
        new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                SwipeDismissListener swipeDismissListener= new SwipeDismissListener(
                        dialogView,
                        dialog,
                        activity
                );

                // The panel's Y position is read when the timer finishes, so the closing animation
                // starts from where the panel is at that moment.
                swipeDismissListener.closeUpAndDismissDialog((int) dialogView.getY());
            }
        }.start();

    }

    /**
     * Success variant: same steps as error, with dialog_success and the success icon.
     */
    public static void success(final Activity activity, String message) {
        // custom dialog
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setAttributes(params(dialog));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.message_dialog_layout);
        final RelativeLayout dialogView = dialog.findViewById(R.id.dialogView);
        ImageView icon = dialog.findViewById(R.id.icon);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);
        dialogView.setBackgroundResource(R.drawable.dialog_success);
        messageTxt.setText(message);
        icon.setImageResource(R.mipmap.success_icon);

        dialogView.setOnTouchListener(new SwipeDismissListener(
                dialogView,
                dialog,
                activity));

        dialog.show();

        // close the dialog automatically after one second
        new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                SwipeDismissListener swipeDismissListener= new SwipeDismissListener(
                        dialogView,
                        dialog,
                        activity
                );

                swipeDismissListener.closeUpAndDismissDialog((int) dialogView.getY());
            }
        }.start();


    }

    /**
     * Warning variant: same steps as error, with dialog_warning and the info icon.
     */
    public static void warning(final Activity activity, String message) {
        // custom dialog
        final Dialog dialog = new Dialog(activity);

        dialog.getWindow().setAttributes(params(dialog));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.message_dialog_layout);
        final RelativeLayout dialogView = dialog.findViewById(R.id.dialogView);
        ImageView icon = dialog.findViewById(R.id.icon);
        TextView messageTxt = dialog.findViewById(R.id.messageTxt);
        dialogView.setBackgroundResource(R.drawable.dialog_warning);
        messageTxt.setText(message);
        icon.setImageResource(R.mipmap.info_icon);

        dialogView.setOnTouchListener(new SwipeDismissListener(
                dialogView,
                dialog,
                activity));

        dialog.show();

        // close the dialog automatically after one second
        new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                SwipeDismissListener swipeDismissListener= new SwipeDismissListener(
                        dialogView,
                        dialog,
                        activity
                );

                swipeDismissListener.closeUpAndDismissDialog((int) dialogView.getY());
            }
        }.start();

    }
}
