/*
 * Binds each balance log item to a row showing its intro text, time and change amount, with no
 * click handling.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.widget.TextView;

import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.common.model.Data_Balancemodel;
import com.branefen.waimai.R;
import com.branefen.waimai.utils.CommonUtilsKt;

import java.util.concurrent.TimeUnit;

/**
 * Rows of the gold-coin log: what happened, when, and the signed change.
 */
public class GoldCoinAdapter extends BaseRvAdapter<Data_Balancemodel.Item> {

    public GoldCoinAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_gold_coin_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Data_Balancemodel.Item item = data.get(position);
        TextView tvIntro = holder.getView(R.id.tv_intro);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvNumber = holder.getView(R.id.tv_number);
        tvIntro.setText(item.intro);
        // dateline is read as seconds and shown as yyyy-MM-dd HH:mm.
        tvTime.setText(CommonUtilsKt.timeFormat(item.dateline, "yyyy-MM-dd HH:mm", TimeUnit.SECONDS));
        // number is shown exactly as it arrives, so any sign or unit must already be in the
        // string.
        tvNumber.setText(item.number);
    }
}
