/*
 * Binds each Goods to a shop row with its logo, name, sales, price and a struck-through old price.
 * It also shows the cart count that SaveCommodityUtils reads for this shop and ordering person.
 * Add and minus taps go to an OnGoodsChangeListener, and row taps go to the base adapter's item
 * listener. The adapter changes no cart state itself, so counts only change after the caller
 * updates the store and rebinds the rows.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.common.utils.NumberFormatUtils;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.model.Goods;
import com.branefen.waimai.model.OrderingPersonBean;

/**
 * Goods rows of the shop page (and its search / 凑单 lists) with the units of each product in the
 * cart. Goods with specs or choices show 选规格 instead of +/-.
 */
public class ShopGoodsAdapter extends BaseRvAdapter<Goods> {
    private final String shopId;
    private final OrderingPersonBean orderingPersonBean;
    private OnGoodsChangeListener changeListener;

    public ShopGoodsAdapter(Context context, String shopId, OrderingPersonBean orderingPersonBean) {
        super(context);
        this.shopId = shopId;
        this.orderingPersonBean = orderingPersonBean;
    }

    public void setChangeListener(OnGoodsChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * True when the goods must be added through the spec sheet.
     */
    public static boolean needChoose(Goods goods) {
        // For example, is_spec "0" with a non-empty specification list still needs the sheet.
        // is_spec "1" needs it even with no specs.
        return "1".equals(goods.is_spec) || (goods.productsEntity != null
                && goods.productsEntity.specification != null && !goods.productsEntity.specification.isEmpty());
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_shop_goods_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Goods goods = data.get(position);
        Utils.LoadStrPicture(context, "" + goods.logo, holder.getView(R.id.iv_goods_logo));
        holder.setText(goods.name, R.id.tv_goods_name);
        // A missing productsEntity or a null sales value shows 已售0.
        String sales = goods.productsEntity == null ? null : goods.productsEntity.sales;
        holder.setText("已售" + (sales == null ? "0" : sales), R.id.tv_goods_sales);
        holder.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(goods.price)), R.id.tv_goods_price);
        double oldPrice = Utils.parseDouble(goods.oldprice);
        // The old price shows only when it is strictly above the current price; an equal or lower
        // price hides it. Visibility is set in both branches so recycled rows don't keep a stale
        // old price.
        if (oldPrice > Utils.parseDouble(goods.price)) {
            SpannableString old = new SpannableString(NumberFormatUtils.getInstance().format(oldPrice));
            old.setSpan(new StrikethroughSpan(), 0, old.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(old, R.id.tv_goods_old_price);
            holder.setVisibility(View.VISIBLE, R.id.tv_goods_old_price);
        } else {
            holder.setVisibility(View.GONE, R.id.tv_goods_old_price);
        }

        // All units of the product, whatever spec or cart name they were added under.
        int count = SaveCommodityUtils.getTotalGoodNum(shopId, goods.productId, orderingPersonBean.getOrderingPersonId());
        boolean choose = needChoose(goods);
        holder.setVisibility(choose ? View.GONE : View.VISIBLE, R.id.tv_goods_add);
        holder.setVisibility(choose ? View.VISIBLE : View.GONE, R.id.tv_goods_spec);
        // Minus appears only for plain goods already in the cart. Spec goods still show their
        // count but have no minus button here.
        holder.setVisibility(!choose && count > 0 ? View.VISIBLE : View.GONE, R.id.tv_goods_minus);
        holder.setVisibility(count > 0 ? View.VISIBLE : View.GONE, R.id.tv_goods_count);
        holder.setText(String.valueOf(count), R.id.tv_goods_count);

        holder.setOnClickListener(R.id.tv_goods_add, v -> {
            if (changeListener != null) {
                changeListener.onAdd(goods);
            }
        });
        // The spec button also reports onAdd, so the listener has to tell plain and spec goods
        // apart itself, for example with needChoose.
        holder.setOnClickListener(R.id.tv_goods_spec, v -> {
            if (changeListener != null) {
                changeListener.onAdd(goods);
            }
        });
        holder.setOnClickListener(R.id.tv_goods_minus, v -> {
            if (changeListener != null) {
                changeListener.onMinus(goods);
            }
        });
        // A tap on the row outside the buttons goes to the base listener with the position
        // captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, goods);
            }
        });
    }

    /**
     * Callbacks for cart changes requested from a row; the adapter only reports them.
     */
    public interface OnGoodsChangeListener {
        void onAdd(Goods goods);

        void onMinus(Goods goods);
    }
}
