/*
 * Static helpers with no shared state, mostly thin layers over Android and Glide calls. The parse
 * methods never throw: parseInt falls back to parseDouble, and parseFloat narrows parseDouble, so
 * bad text always ends as zero. The navigation helpers add FLAG_ACTIVITY_NEW_TASK only when the
 * context is not an Activity. The login-aware helpers ask Auth.hasLogin on every call and do not
 * cache the answer.
 */
package com.branefen.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.branefen.shequ.activity.LoginActivity;
import com.branefen.waimai.MyApplication;
import com.branefen.waimai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    /**
     * Sets each "name=value" pair of cookie (pairs joined by '&') for url in the WebView cookie
     * store; an empty cookie sets nothing.
     */
    public static void synCookies(Context context, String url, String cookie) {
        // Without a url there is nothing to attach cookies to, so nothing is touched, not even the
        // accept flag.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (!TextUtils.isEmpty(cookie)) {
            // For "a=1&b=2" this calls setCookie twice, once with "a=1" and once with "b=2"; the
            // empty piece in "a=1&&b=2" is skipped.
            for (String pair : cookie.split("&")) {
                if (!TextUtils.isEmpty(pair)) {
                    cookieManager.setCookie(url, pair);
                }
            }
        }
        // flush writes the cookie store to persistent storage, so the cookies just set are not
        // held only in memory.
        cookieManager.flush();
    }

    /**
     * Loads a url or a local file path into the view.
     */
    public static void LoadStrPicture(Context context, String url, ImageView imageView) {
        // The load runs asynchronously, so the image appears in the view some time after this call
        // returns.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 0 for null or text that is not a number; "2.0" gives 2.
     */
    public static int parseInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // trim lets " 42 " parse as 42.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // Decimal text lands here: "2.9" parses to 2.9 and is truncated to 2, and junk gives
            // 0. "3000000000" overflows int parsing, becomes 3.0E9, and the cast clamps it to
            // Integer.MAX_VALUE.
            return (int) parseDouble(s);
        }
    }

    public static double parseDouble(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // Accepts anything Double.parseDouble accepts, such as "1e3"; "NaN" also parses, and
            // parseInt then casts it to 0.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String s) {
        return (float) parseDouble(s);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneLegal(String phone) {
        // matches needs the whole string to fit, so "12345678901" passes, while a leading "+86" or
        // any space fails.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static int getScreenW(Context context) {
        // Reads the current display metrics, so the width changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Asks under the given title, then opens the dialer with the number.
     */
    public static void dialPhone(final Context context, final String phone, String title) {
        // The number serves as both the dialog message and the dial target, and nothing is dialed
        // until the positive button is pressed.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(phone)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_dial, (dialog, which) -> {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    // Starting an activity from a non-Activity context requires a new task; an
                    // Activity context keeps it in the current task.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .show();
    }

    public static void GoLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts intent when logged in, else the login screen.
     */
    public static void startOrLogin(Context context, Intent intent) {
        // When logged out, the given intent is dropped, not started after a successful login.
        if (Auth.hasLogin()) {
            context.startActivity(intent);
        } else {
            GoLogin(context);
        }
    }

    /**
     * A "我的" header's login state: the name line's text, and the logout view only while logged in.
     */
    public static void showLoginState(TextView name, View logout) {
        boolean login = Auth.hasLogin();
        name.setText(login ? R.string.bindings_logged_in : R.string.bindings_login_register);
        logout.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    public static void closeKeyboard(Activity activity) {
        // Hiding needs some window token; when nothing is focused, the decor view's token is used
        // instead.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT is a
        // request the system may decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Scales the picture down to at most 1280 px on its longer side and writes it as a JPEG into
     * the cache dir; returns that file's path, or the original path when it cannot be decoded.
     */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass reads the size without allocating pixels; an unreadable file leaves
        // the size at -1, so the loop is skipped and the later decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubling keeps the sample a power of two, the only values the decoder uses. A 4000 x
        // 3000 photo gives 2000 at sample 2 and 1000 at sample 4, so it decodes at about 1000 x
        // 750.
        while (longer / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(MyApplication.getContext().getCacheDir(),
                "upload_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // JPEG quality 80 out of 100, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            LogUtil.e("compressImageUpload: " + e.getMessage());
            return path;
        } finally {
            // Recycled on every path after compress has run, because only the file path is
            // returned.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Horizontal line between rows, dimenRes high in colorRes.
     */
    public static RecyclerView.ItemDecoration setDivider(Context context, int dimenRes, int colorRes) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(ContextCompat.getColor(context, colorRes));
        // A width of 0 lets the decoration stretch the line across the row; the height is at least
        // 1 px, so a zero-size dimension still draws a line.
        line.setSize(0, Math.max(1, context.getResources().getDimensionPixelSize(dimenRes)));
        // VERTICAL means a vertically scrolling list, so the line is drawn below each child.
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(line);
        return decoration;
    }
}
