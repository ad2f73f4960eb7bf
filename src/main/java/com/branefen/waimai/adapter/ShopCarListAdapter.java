/*
 * Shows a cart as one RecyclerView list: combined-activity rows come first, then commodity rows,
 * and both kinds use the same item layout. A position below combineActivities.size() indexes
 * combineActivities; any later position indexes data after subtracting that size. The plus and
 * minus buttons change stored quantities through SaveCommodityUtils and then post refresh events
 * over EventBus. The adapter never changes its own lists or calls a notify method after a click,
 * so subscribers must push new lists through setData and addCombineActivityData and then notify.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.common.utils.NumberFormatUtils;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.InStoreSearchActivity;
import com.branefen.waimai.activity.ShopActivity;
import com.branefen.waimai.activity.ShopDetailActivity;
import com.branefen.waimai.litepal.CombineActivity;
import com.branefen.waimai.litepal.Commodity;
import com.branefen.waimai.model.MessageEvent;
import com.branefen.waimai.model.OrderingPersonBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final LayoutInflater layoutInflater;
    private ArrayList<Commodity> data;
    private ArrayList<CombineActivity> combineActivities = new ArrayList<>();
    private OrderingPersonBean orderingPersonBean;
    private double totalPackagePrice;
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_ACTIVITY = 19;

    public void setTotalPackagePrice(double totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }

    public ShopCarListAdapter(Context context, OrderingPersonBean orderingPersonBean) {
        layoutInflater = LayoutInflater.from(context);
        this.data = new ArrayList<>();
        this.orderingPersonBean = orderingPersonBean;
    }

    /**
     * Appends to the current commodities rather than replacing them; null or empty input is
     * ignored, and nothing is notified.
     */
    public void addData(List<Commodity> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
    }

    /**
     * Replaces the activity list; null or empty input leaves no activity rows at all.
     */
    public void addCombineActivityData(List<CombineActivity> data) {
        this.combineActivities.clear();
        if (data != null && !data.isEmpty()) {
            this.combineActivities.addAll(data);
        }
    }

    /**
     * Replaces the commodity list; null or empty input clears it.
     */
    public void setData(List<Commodity> data) {
        this.data.clear();
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (combineActivities.isEmpty()) {
            return VIEW_TYPE_NORMAL;
        } else {
            // Activity rows fill positions 0 to size-1. With 2 activities, positions 0 and 1 are
            // activity rows and position 2 onward are commodity rows.
            return position < combineActivities.size() ? VIEW_TYPE_ACTIVITY : VIEW_TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used here, because both row kinds inflate this layout and differ only in
        // how they are bound.
        View inflate = layoutInflater.inflate(R.layout.list_item_shop_car_layout, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            // Removes the activity offset: with 2 activities, position 2 reads data index 0.
            Commodity commodity = data.get(position - combineActivities.size());
            StringBuilder sb = new StringBuilder(commodity.getSpec_name());
            // A limit counts only when the flag is "1" and the parsed limit is positive, and it
            // also turns on the struck-through old price below.
            boolean isLimit = "1".equals(commodity.getIs_limit()) && Utils.parseInt(commodity.getLimit_num()) > 0;
            if (isLimit) {
                sb.append(String.format("(限购%s件)", commodity.getLimit_num()));
            }
            holder.setText(sb, R.id.tv_name);
            //是否满赠
            if ("1".equals(commodity.getIs_zeng())) {
                //商品数量达到满
                if (commodity.getCount() >= Utils.parseInt(commodity.getFull())) {
                    //可以送的数量>=最小满赠
                    if (Utils.parseInt(commodity.getZeng_sku()) >= Utils.parseInt(commodity.getFull())) {
                        //可以赠送的数量
                        int zengCount = Math.min(Utils.parseInt(commodity.getZeng_sku())
                                , commodity.getCount()) / Utils.parseInt(commodity.getFull());
                        // The gift line shows only when count reaches full and zeng_sku is at
                        // least full. Example: full 2, zeng_sku 5, count 7 gives min(5, 7) = 5,
                        // then 5 / 2 = 2 gifts, using integer division.
                        holder.setText(String.format("赠：%s  x%d", commodity.getActivityDesc(), zengCount), R.id.tv_speciafication);
                        holder.setVisibility(View.VISIBLE, R.id.tv_speciafication);
                    } else {
                        holder.setVisibility(View.GONE, R.id.tv_speciafication);
                    }
                } else {
                    holder.setVisibility(View.GONE, R.id.tv_speciafication);
                }
            } else {
                holder.setVisibility(View.GONE, R.id.tv_speciafication);
            }
            holder.setText(NumberFormatUtils.getInstance().format(commodity.getTotalPrice()), R.id.tv_product_price);
            holder.setText("" + commodity.getCount(), R.id.tv_count);
            // Stock is checked against the quantity that SaveCommodityUtils reports for this shop
            // and product, not against commodity.getCount(). The add is refused when that quantity
            // plus one would exceed sale_sku.
            holder.setOnClickListener(R.id.tv_add, v -> {
                //库存不够的时候不能继续添加了
                if (commodity.getSale_sku() < SaveCommodityUtils.getGoodsNum(commodity.getShop_id(), commodity.getProduct_id()) + 1) {
                    ToastUtil.show("库存不足");
                    return;
                }
                // The quantity is stored for the ordering person passed to the constructor.
                SaveCommodityUtils.addExistedCommodity(commodity, orderingPersonBean.getOrderingPersonId());
                doNotification();
            });
            boolean isDiscount = "1".equals(commodity.getIs_discount());
            if (isDiscount || isLimit) {
                holder.setVisibility(View.VISIBLE, R.id.tv_old_price);
                // The old price is the unit old price times the count, for example 12.5 × 2
                // formatted as 25, and the strike covers the whole text.
                String format = NumberFormatUtils.getInstance().format(commodity.getOldprice() * commodity.getCount());
                SpannableString spannableString = new SpannableString(format);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.setText(spannableString, R.id.tv_old_price);
            } else {
                holder.setVisibility(View.GONE, R.id.tv_old_price);
            }
            // Unlike add, minus makes no check in the adapter before calling SaveCommodityUtils.
            holder.setOnClickListener(R.id.tv_minus, v -> {
                SaveCommodityUtils.minusExistedCommodity(commodity, orderingPersonBean.getOrderingPersonId());
                doNotification();
            });
        } else {
            CombineActivity item = combineActivities.get(position);
            holder.setText(item.getTitle(), R.id.tv_name);
            // The row total is count times the parsed price string, for example 3 × "9.9" = 29.7.
            holder.setText(NumberFormatUtils.getInstance().format(item.getCount() * Utils.parseDouble(item.getPrice())), R.id.tv_product_price);
            holder.setOnClickListener(R.id.tv_add, v -> {
                // Refresh events are posted only when SaveCommodityUtils reports that the change
                // happened; the minus button below follows the same rule.
                if (SaveCommodityUtils.addCombineActivity(item)) {
                    doNotification();
                }
            });
            holder.setVisibility(View.GONE, R.id.tv_speciafication);
            holder.setText("" + item.getCount(), R.id.tv_count);
            holder.setOnClickListener(R.id.tv_minus, v -> {
                if (SaveCommodityUtils.minusCombineActivity(item)) {
                    doNotification();
                }
            });
        }
    }

    /**
     * 通知数据变化
     */
    private void doNotification() {
        // Posts one event for each screen key, so the shop, in-store search and shop detail
        // subscribers can each reload their view of the cart.
        EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
        EventBus.getDefault().post(new MessageEvent(ShopDetailActivity.REFRESH_COMMODITY));
    }

    @Override
    public int getItemCount() {
        // Returns activities plus commodities; the first branch is the same sum with zero
        // commodities.
        if (data == null || data.size() == 0) {
            return combineActivities.size();
        } else {
            return data.size() + combineActivities.size();
        }
    }
}
