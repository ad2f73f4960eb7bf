package com.branefen.common.utils;

/**
 * Callback of HttpUtils.postUrl. onBeforeAnimate runs when the request starts; onSuccess (url is
 * the API path, content the raw body) or onErrorAnimate run on the main thread.
 */
public interface OnRequestSuccessCallback {
    void onBeforeAnimate();

    void onSuccess(String url, String content);

    void onErrorAnimate();
}
