/*
 * Lists a ShopHongBao's items as a count line followed by one formatted line per item, with a
 * button that closes the dialog.
 */
package com.branefen.waimai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.branefen.common.model.ShopHongBao;
import com.branefen.waimai.R;

/**
 * Shows the red packets the shop list brought (count, then one line each); the button closes it.
 */
public class HongBaoDialog extends Dialog {
    private final ShopHongBao mHongBao;

    public HongBaoDialog(Context context, ShopHongBao hongBao) {
        super(context);
        mHongBao = hongBao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongbao_layout);
        TextView tvCount = findViewById(R.id.tv_hongbao_count);
        // items must be non-null. An empty list shows a count of 0 and no item lines.
        tvCount.setText(getContext().getString(R.string.hongbao_count_format, mHongBao.items.size()));
        StringBuilder lines = new StringBuilder();
        for (ShopHongBao.ItemsBean item : mHongBao.items) {
            // A newline goes before every line except the first, so the text has no trailing blank
            // line.
            if (lines.length() > 0) {
                lines.append('\n');
            }
            // Each line fills hongbao_item_format with title, amount and min_amount, in that
            // order.
            lines.append(getContext().getString(R.string.hongbao_item_format, item.title, item.amount, item.min_amount));
        }
        TextView tvItems = findViewById(R.id.tv_hongbao_items);
        tvItems.setText(lines);
        findViewById(R.id.tv_hongbao_close).setOnClickListener(v -> dismiss());
    }
}
