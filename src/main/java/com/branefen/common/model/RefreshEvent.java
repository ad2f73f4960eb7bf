/*
 * Immutable event carrying one message string, which is set at construction and read with getmMsg.
 */
package com.branefen.common.model;

/**
 * EventBus message, e.g. "weixin_pay_success".
 */
public class RefreshEvent {
    private final String mMsg;

    public RefreshEvent(String msg) {
        this.mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
