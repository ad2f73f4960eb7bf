// Stand-in for OkGo 3.x (not served): a request being built (url, tag, headers, params) and run
// through OkHttp; the callback hears onStart, then onSuccess or onError, then onFinish on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Requests in this stub run once, with no cache mode and no retry. OkGo requests can read a cache
 * and retry failed calls.
 */
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final OkHttpClient client;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    protected Request(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        headers.putAll(httpHeaders.headersMap);
        return (R) this;
    }

    /** isReplace (default true) replaces an earlier value of the key; false adds another. Null values are left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = urlParams.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                urlParams.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        // Each call here replaces any earlier files under the key. OkGo adds the file to the key's
        // list, so several files can share one key.
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParams.put(key, files);
        }
        return (R) this;
    }

    public String getBaseUrl() {
        return url;
    }

    public String getUrlParam(String key) {
        List<String> values = urlParams.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        runOnMain(() -> callback.onStart(Request.this));
        okhttp3.Request.Builder builder = generateRequest().newBuilder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(callback, String.valueOf(e.getMessage() != null ? e.getMessage() : e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, response.message());
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    final String message = response.message();
                    runOnMain(() -> {
                        callback.onSuccess(new Response<>(body, message));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    if (!call.isCanceled()) {
                        deliverError(callback, String.valueOf(t.getMessage() != null ? t.getMessage() : t));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Callback<T> callback, final String message) {
        runOnMain(() -> {
            callback.onError(new Response<T>(null, message));
            callback.onFinish();
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
