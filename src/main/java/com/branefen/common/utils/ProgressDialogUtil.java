/*
 * Keeps at most one loading dialog in a static field. showProgressDialog builds a title-less
 * dialog with a transparent background that holds only a spinner, then shows it. dismiss hides it
 * and forgets it, so the next show builds a new dialog.
 */
package com.branefen.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One loading dialog at a time. It is shown only over a live Activity.
 */
public class ProgressDialogUtil {
    private static Dialog sDialog;

    public static void showProgressDialog(Context context) {
        // A Dialog needs an Activity window, so an application context or a finishing activity is
        // ignored without any error.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog that is already showing is kept, so overlapping requests share one spinner and
        // a single dismiss hides it.
        if (sDialog != null && sDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked here; back can still cancel it because setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sDialog = dialog;
    }

    public static void dismiss(Context context) {
        if (sDialog == null) {
            return;
        }
        try {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the window went away with its activity
            LogUtil.e("dismiss: " + e.getMessage());
        }
        // Cleared even when dismiss threw, so the static field does not keep holding a dialog
        // whose activity is gone.
        sDialog = null;
    }
}
