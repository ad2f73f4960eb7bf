/*
 * Binds each recommended product to a cell with its photo, title and formatted price. Taps go to
 * the base adapter's item listener.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.waimai.R;
import com.branefen.waimai.model.HomeShopBean;
import com.branefen.waimai.utils.CommonUtilsKt;

/**
 * Recommended products inside a home shop row: picture, title and price.
 */
public class HomeProductAdapter extends BaseRvAdapter<HomeShopBean.ProductsBean> {

    public HomeProductAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HomeShopBean.ProductsBean item = data.get(position);
        Glide.with(context).asBitmap().load(item.photo).into((ImageView) holder.getView(R.id.iv_product));
        holder.setText(item.title, R.id.tv_title);
        // price goes through priceFormat rather than being shown raw.
        holder.setText(CommonUtilsKt.priceFormat(item.price), R.id.tv_price);
        // The lambda captures the position and item at bind time. A tap is ignored when no
        // listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_home_product_layout;
    }
}
