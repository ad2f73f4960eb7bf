package com.branefen.common.utils;

/**
 * Callback of HttpUtils.postUrlWithBaseResponse. Use it as an anonymous subclass: the body is
 * parsed into the type argument T.
 */
public abstract class OnRequestSuccess<T> {

    /**
     * Shows the server message when the envelope reports an error.
     */
    public void onSuccess(String url, T result) {
        if (result instanceof BaseResponse) {
            BaseResponse<?> response = (BaseResponse<?>) result;
            if (response.error != 0 && response.message != null && response.message.length() > 0) {
                ToastUtil.show(response.message);
            }
        }
    }

    public void onFailure(Exception e) {
        LogUtil.e("request failed: " + e);
    }
}
