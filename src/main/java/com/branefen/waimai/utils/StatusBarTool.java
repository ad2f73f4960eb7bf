package com.branefen.waimai.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarTool {

    /**
     * Colours the status bar of a screen whose top bar has that colour.
     */
    public static void setDrawerLayout(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
