/*
 * Dialog that shows a title row, hidden when the title is empty, and a phone number. onClick
 * closes it and, for the positive button, opens the dialer with tel: plus the number. The view
 * fields are set by ButterKnife in onCreate, so they stay null until the dialog is first shown.
 */
package com.branefen.waimai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branefen.waimai.R;

/**
 * Asks before calling: title, the number, 取消 / 呼叫. 呼叫 opens the dialer with the number.
 */
public class CallDialog extends Dialog {

    TextView tipTitle;
    LinearLayout llTipTitle;
    TextView tipMessage;
    LinearLayout tipTipMessage;
    TextView tipNegative;
    TextView tipPositive;

    private final String title;
    private final String phone;

    public CallDialog(Context context, String title, String phone) {
        super(context, R.style.TransparentDialog);
        this.title = title;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_layout);
        ButterKnife.bind(this);
        tipTitle.setText(title);
        llTipTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tipMessage.setText(phone);
    }

    /**
     * Any click closes the dialog, and only tip_positive goes on to dial.
     */
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.tip_positive) {
            // ACTION_DIAL only fills in the dialer, so the user still presses call and no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Starting an activity from a context that isn't an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }
    }
}
