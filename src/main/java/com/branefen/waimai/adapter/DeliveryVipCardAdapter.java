/*
 * Binds delivery VIP card offers into rows and tracks one selected row by its position. Valid days
 * and price are written only when the adapter is built for buying. A tap stores the row's
 * position, reports it to the inherited listener and redraws the list, while getSelect and
 * cleanSelect read or reset that choice.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.model.BuyDeliveryVipCardBean;

import java.text.NumberFormat;

public class DeliveryVipCardAdapter extends BaseRvAdapter<BuyDeliveryVipCardBean> {

    private boolean isSelectBuy;
    /**
     * Position of the selected row in data, or -1 when none is selected; getSelect treats any
     * negative value as no selection.
     */
    private int currentIndex = -1;
    private NumberFormat numberFormat;

    public DeliveryVipCardAdapter(Context context,boolean isSelectBuy) {
        super(context);
        this.isSelectBuy = isSelectBuy;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BuyDeliveryVipCardBean bean = data.get(position);
        holder.setText(bean.getTitle(),R.id.tv_vip_card_name);
        if (isSelectBuy){
            holder.setText(context.getString(R.string.有效f,bean.getDays()),R.id.tv_valid_day);
            String amount = context.getString(R.string.元f, bean.getAmount());
            SpannableString spannableString = new SpannableString(amount);
            // Color only the trailing unit character
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)),spannableString.length() - 1,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(spannableString,R.id.tv_vip_card_price);
        }
        holder.setText(context.getString(R.string.单f,bean.getLimits()),R.id.tv_usage_count);
        // The cast truncates the parsed double toward zero, so a reduce of "5.9" is shown as 5.
        int amount = (int) Utils.parseDouble(bean.getReduce());
        holder.setText(context.getString(R.string.元f, String.valueOf(amount)),R.id.tv_youhui);
        View selectTv = holder.getView(R.id.tv_select);
        // Only the row whose position equals currentIndex has its select view enabled; with -1
        // every row is disabled.
        selectTv.setEnabled(currentIndex == position);

        holder.itemView.setOnClickListener(v -> {
            currentIndex = position;
            if(listener!=null){
                listener.onItemClick(position,bean);
            }
            // A full refresh is needed because the previously selected row must also be rebound so
            // that its select view is disabled.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getLayoutResourceId(int position) {
        return R.layout.list_item_vip_card_layout;
    }

    public BuyDeliveryVipCardBean getSelect() {
        if(currentIndex< 0)
            return null;
        return data.get(currentIndex);
    }

    public void cleanSelect() {
        currentIndex = -1;
        notifyDataSetChanged();
    }
    /**
     * Unlike cleanSelect, this does not call notifyDataSetChanged, so rows show the new selection
     * only after the next rebind.
     */
    public void setCurrentIndex(int currentIndex){
        this.currentIndex = currentIndex;
    }
}
