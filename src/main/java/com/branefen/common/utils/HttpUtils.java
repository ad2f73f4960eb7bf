/*
 * Networking helper around one shared OkHttpClient. Every call is a POST to the same base url,
 * whose form fields name the server path and carry the client fields and a JSON string. The
 * callback variants enqueue the call, return to the main thread, and open and close an optional
 * progress dialog around it. The Flowable variants run the call synchronously when subscribed.
 * postUrl hands over the raw text, while postUrlWithBaseResponse parses it with Gson into the type
 * the callback declares.
 */
package com.branefen.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.branefen.waimai.MyApplication;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Form POST to Api.BASE_URL: API names the server path, data carries the JSON body, and the
 * client fields (CLIENT_API, CLIENT_OS, CLIENT_VER, CITY_ID, TOKEN) go along with every request.
 */
public class HttpUtils {

    /**
     * One client serves all calls, so connections and threads are pooled. DownUtils reaches it
     * through client() to download files and to cancel calls by tag.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * OkHttp runs its callbacks on its own threads; results are posted here so that callbacks can
     * touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static OkHttpClient client() {
        return CLIENT;
    }

    /**
     * Raw body to cb.onSuccess(path, body); IO errors and non-2xx answers to cb.onErrorAnimate().
     */
    public static void postUrl(final Context context, final String path, String json, final boolean showLoading,
                               final OnRequestSuccessCallback cb) {
        cb.onBeforeAnimate();
        if (showLoading) {
            ProgressDialogUtil.showProgressDialog(context);
        }
        // The context becomes the request tag, which DownUtils.cancelOkGo matches to cancel the
        // calls of an activity.
        CLIENT.newCall(buildRequest(path, json, context)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(path + " " + e);
                MAIN.post(() -> {
                    if (showLoading) ProgressDialogUtil.dismiss(context);
                    cb.onErrorAnimate();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // readBody turns a non-2xx status into an IOException, which is routed to
                    // onFailure, so the caller sees a single error path.
                    body = readBody(response);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                MAIN.post(() -> {
                    if (showLoading) ProgressDialogUtil.dismiss(context);
                    cb.onSuccess(path, body);
                });
            }
        });
    }

    /**
     * Parses the body into the type argument of the callback's anonymous subclass, e.g.
     * BaseResponse&lt;HomeCategory&gt;, and hands it to cb.onSuccess on the main thread.
     */
    public static <T> void postUrlWithBaseResponse(final Context context, final String path, String json,
                                                   final boolean showLoading,
                                                   final OnRequestSuccess<BaseResponse<T>> cb) {
        if (showLoading) {
            ProgressDialogUtil.showProgressDialog(context);
        }
        // The type is resolved once, before the call. If the callback's superclass has no type
        // argument, it falls back to raw BaseResponse.
        final Type type = callbackType(cb);
        CLIENT.newCall(buildRequest(path, json, context)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final BaseResponse<T> result;
                try {
                    // Any exception is caught here, not only IO errors, so malformed JSON reaches
                    // cb.onFailure instead of escaping on the OkHttp thread.
                    result = new Gson().fromJson(readBody(response), type);
                } catch (Exception e) {
                    fail(e);
                    return;
                }
                // Gson returns null for empty text, which readBody gives when there is no body;
                // that case is reported as a failure.
                if (result == null) {
                    fail(new IOException("empty body"));
                    return;
                }
                MAIN.post(() -> {
                    if (showLoading) ProgressDialogUtil.dismiss(context);
                    cb.onSuccess(path, result);
                });
            }

            // Shared failure path: it logs the error, then closes the dialog and notifies the
            // callback on the main thread.
            private void fail(final Exception e) {
                LogUtil.e(path + " " + e);
                MAIN.post(() -> {
                    if (showLoading) ProgressDialogUtil.dismiss(context);
                    cb.onFailure(e);
                });
            }
        });
    }

    /**
     * The POST runs on subscription and emits the raw body.
     */
    public static Flowable<String> postWithObserver(final String path, final String json) {
        // The call runs synchronously on whatever thread subscribes. A non-2xx status or IO error
        // reaches the subscriber through onError. No tag is set, so cancelOkGo cannot reach these
        // calls.
        return Flowable.fromCallable(() -> readBody(CLIENT.newCall(buildRequest(path, json, null)).execute()));
    }

    /**
     * Multipart POST of the client fields, the extra params, data=json and each file under its
     * map key (photo0, photo1, ...).
     */
    public static Flowable<String> uploadFiles(final String path, final Map<String, File> files,
                                               final Map<String, String> params, final String json) {
        return Flowable.fromCallable(() -> {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // These are the same client fields as in buildRequest, written as multipart parts so
            // that files can travel in the same body.
            builder.addFormDataPart("API", path)
                    .addFormDataPart("CLIENT_API", "CUSTOM")
                    .addFormDataPart("CLIENT_OS", "ANDROID")
                    .addFormDataPart("CLIENT_VER", value(Api.CLIENT_VER))
                    .addFormDataPart("CITY_ID", value(Api.CITY_ID))
                    .addFormDataPart("TOKEN", value(Api.TOKEN))
                    .addFormDataPart("data", value(json));
            // Extra params follow the fixed fields. A key that repeats a fixed field is sent
            // twice; it does not replace the fixed one.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), value(entry.getValue()));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    File file = entry.getValue();
                    // Each file is sent under its map key, with its own file name and a generic
                    // binary content type.
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            Request request = new Request.Builder().url(Api.BASE_URL)
                    .header("User-Agent", value(MyApplication.useAgent))
                    .post(builder.build())
                    .build();
            return readBody(CLIENT.newCall(request).execute());
        });
    }

    private static Request buildRequest(String path, String json, Object tag) {
        // value() turns null settings into empty text, so every field is always present in the
        // form.
        FormBody body = new FormBody.Builder()
                .add("API", path)
                .add("CLIENT_API", "CUSTOM")
                .add("CLIENT_OS", "ANDROID")
                .add("CLIENT_VER", value(Api.CLIENT_VER))
                .add("CITY_ID", value(Api.CITY_ID))
                .add("TOKEN", value(Api.TOKEN))
                .add("data", value(json))
                .build();
        Request.Builder builder = new Request.Builder().url(Api.BASE_URL)
                .header("User-Agent", value(MyApplication.useAgent))
                .post(body);
        // Only the callback variants pass a context; with null, the request stays untagged.
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    private static String readBody(Response response) throws IOException {
        // try-with-resources closes the body on every path, including the thrown error, so the
        // connection is released.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return body == null ? "" : body.string();
        }
    }

    private static Type callbackType(Object callback) {
        Type superType = callback.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            // This takes the first type argument of the callback's direct superclass. For new
            // OnRequestSuccess<BaseResponse<AppInfo>>() {} that is BaseResponse<AppInfo>, which
            // Gson can then fill field by field.
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return BaseResponse.class;
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
