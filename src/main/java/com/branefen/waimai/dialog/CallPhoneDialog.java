/*
 * Offers up to three call targets, and each row is shown only when its number is non-empty. A tap
 * closes this dialog and opens a CallDialog titled with the tapped row's text and carrying that
 * row's number.
 */
package com.branefen.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branefen.waimai.R;

/**
 * Whom to call: the shop, the staff (rider) or customer service; a row without a number is
 * hidden. The choice goes on to CallDialog.
 */
public class CallPhoneDialog extends Dialog {

    TextView tvCallShop;
    TextView tvCallStaff;
    TextView tvCallCsd;
    View line;

    private final String shopPhone;
    private final String staffPhone;
    private final String csdPhone;

    public CallPhoneDialog(Context context, String shopPhone, String staffPhone, String csdPhone) {
        super(context, R.style.TransparentDialog);
        this.shopPhone = shopPhone;
        this.staffPhone = staffPhone;
        this.csdPhone = csdPhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_phone_layout);
        ButterKnife.bind(this);
        tvCallShop.setVisibility(TextUtils.isEmpty(shopPhone) ? View.GONE : View.VISIBLE);
        tvCallStaff.setVisibility(TextUtils.isEmpty(staffPhone) ? View.GONE : View.VISIBLE);
        tvCallCsd.setVisibility(TextUtils.isEmpty(csdPhone) ? View.GONE : View.VISIBLE);
        // The divider copies the customer-service row's visibility, so it disappears along with
        // that row.
        line.setVisibility(tvCallCsd.getVisibility());
    }

    public void onClick(View view) {
        // This dialog is dismissed before the next one is shown, so only one is on screen. Clicks
        // on any other id just close it.
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_call_shop) {
            // The row's own label becomes the CallDialog title, so the two dialogs always name the
            // target the same way.
            new CallDialog(getContext(), tvCallShop.getText().toString(), shopPhone).show();
        } else if (id == R.id.tv_call_staff) {
            new CallDialog(getContext(), tvCallStaff.getText().toString(), staffPhone).show();
        } else if (id == R.id.tv_call_csd) {
            new CallDialog(getContext(), tvCallCsd.getText().toString(), csdPhone).show();
        }
    }
}
