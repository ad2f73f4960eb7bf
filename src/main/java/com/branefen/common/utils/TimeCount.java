package com.branefen.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.branefen.waimai.R;

/**
 * Countdown on a "get code" button: disabled and showing the seconds left while running, enabled
 * again with the retry text when done.
 */
public class TimeCount extends CountDownTimer {
    private final TextView mButton;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button, OnRequestSuccessCallback callback) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(mButton.getContext().getString(R.string.common_count_down, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(R.string.common_get_code_again);
    }
}
