/*
 * Screen helpers: read display metrics, convert dp to pixels, and let an activity draw under a
 * transparent status bar while a chosen view is pushed down by the bar's height.
 */
package com.branefen.waimai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

public class ScreenUtils {

    public static DisplayMetrics getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, int dp) {
        // Rounds rather than truncates: 3 dp at density 2.75 is 8.25, giving 8, while 5 dp is
        // 13.75, giving 14.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Draws the activity under a transparent status bar and pads the given top view by the
     * status bar height so its content stays below it.
     */
    public static void setImmersive(Context context, View topView) {
        // Window flags are set only for an Activity; any other context still gets the padding
        // below.
        if (context instanceof Activity) {
            StatusBarTool.setDrawerLayout((Activity) context, Color.TRANSPARENT);
            View decor = ((Activity) context).getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (topView != null && context != null) {
            // The height is added to the existing top padding, so calling this twice on one view
            // pads it twice.
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + getStatusBarHeight(context),
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the system dimension is not found, which leaves the padding unchanged.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
