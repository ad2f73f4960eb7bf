/*
 * Update check and install flow. getAppver posts client/app/info and compares its android_version
 * with the installed versionName. When the remote version is newer, the apk is streamed to
 * update.apk in the cache directory and the file is handed to the caller's Callback on the main
 * thread. installApk opens the system package installer for such a file. cancelOkGo stops the OkGo
 * requests and the HttpUtils calls tagged with an activity.
 */
package com.branefen.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.branefen.waimai.R;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App update: compares the version client/app/info announces with the installed one, downloads
 * a newer apk into the cache dir and installs it.
 */
public class DownUtils {

    /**
     * Receives the finished apk on the main thread. It is not called when the download fails.
     */
    public interface Callback {
        void onDownloaded(File apkFile);
    }

    /**
     * Fields of client/app/info used here.
     */
    private static class AppInfo {
        String android_version;
        String android_download;
    }

    /**
     * showTip: toast when the app is already up to date.
     */
    public static void getAppver(final Activity activity, final boolean showTip, final Callback callback) {
        if (activity == null) {
            return;
        }
        // HttpUtils tags this request with the activity, so cancelOkGo also cancels the check. No
        // progress dialog is shown.
        HttpUtils.postUrlWithBaseResponse(activity, "client/app/info", "", false, new OnRequestSuccess<BaseResponse<AppInfo>>() {
            @Override
            public void onSuccess(String url, BaseResponse<AppInfo> result) {
                super.onSuccess(url, result);
                // Nothing is downloaded when there is no download url or the remote version is not
                // newer. In that case the toast appears only if showTip is set.
                AppInfo info = result == null ? null : result.getData();
                if (info != null && !TextUtils.isEmpty(info.android_download)
                        && isNewer(info.android_version, installedVersion(activity))) {
                    download(activity, info.android_download, callback);
                } else if (showTip) {
                    ToastUtil.show(activity.getString(R.string.common_latest_version));
                }
            }
        });
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Cancels the requests tagged with the activity: OkGo ones and the update check / download.
     */
    public static void cancelOkGo(Activity activity) {
        if (activity == null) {
            return;
        }
        OkGo.getInstance().cancelTag(activity);
        // The HttpUtils client is a separate OkHttpClient, so its queued and running calls are
        // checked one by one and cancelled when their tag equals the activity.
        for (Call call : HttpUtils.client().dispatcher().queuedCalls()) {
            if (activity.equals(call.request().tag())) call.cancel();
        }
        for (Call call : HttpUtils.client().dispatcher().runningCalls()) {
            if (activity.equals(call.request().tag())) call.cancel();
        }
    }

    private static String installedVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted numbers part by part: "1.2.10" is newer than "1.2.9".
     */
    private static boolean isNewer(String remote, String local) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        String[] r = remote.split("\\.");
        // A null local version counts as having no parts. A missing part on either side counts as
        // 0.
        String[] l = local == null ? new String[0] : local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? Utils.parseInt(r[i]) : 0;
            int b = i < l.length ? Utils.parseInt(l[i]) : 0;
            // The first part that differs decides the result. Equal versions return false, so
            // nothing is downloaded.
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static void download(final Activity activity, String url, final Callback callback) {
        // Each download writes to the same file name, so a new run replaces an older or partial
        // apk.
        final File apk = new File(activity.getCacheDir(), "update.apk");
        Request request = new Request.Builder().url(url).tag(activity).build();
        HttpUtils.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("apk download failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A failed status or missing body takes the same path as a network error:
                        // it is logged and the callback is not called.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The apk is copied in 8 KB chunks, so it is never held in memory as a whole.
                    // Both streams close before the callback runs, so the file is complete when it
                    // is handed over.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // OkHttp calls onResponse on a background thread, so the callback is posted to
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onDownloaded(apk));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
