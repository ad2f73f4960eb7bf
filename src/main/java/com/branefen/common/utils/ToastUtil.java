/*
 * Shows a short toast from either plain text or a string resource, always on the application
 * context, so callers need no Activity.
 */
package com.branefen.common.utils;

import android.widget.Toast;

import com.branefen.waimai.MyApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
