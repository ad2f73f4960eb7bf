/*
 * Lists a shop's products in a RecyclerView below one header view supplied by the caller. Position
 * 0 is always the header and every later position is a product. So getItemCount adds one to the
 * list size, and onBindViewHolder shifts positions back by one to index the list.
 * onCreateViewHolder wraps the given header view as it is and inflates a product row for all other
 * positions.
 */
package com.branefen.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.common.utils.NumberFormatUtils;
import com.branefen.common.utils.Utils;
import com.branefen.mall.model.ProductItemModel;
import com.branefen.waimai.R;

import java.util.List;

/**
 * 店铺首页 商品列表适配器
 */

public class ShopHomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductItemModel> mData;
    /**
     * These values only need to differ; getItemViewType picks one, and onCreateViewHolder and
     * onBindViewHolder test for the header value.
     */
    private static final int HEADER_TYPE = 20;
    private static final int NORMAL_ITEM_TYPE = 30;
    private View mHeaderView;
    private final LayoutInflater inflater;
    private OnItemClickListener<ProductItemModel> mListener;
    private Context mContext;

    public ShopHomeListAdapter(Context context, List<ProductItemModel> mData, View mHeaderView) {
        inflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mHeaderView = mHeaderView;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == HEADER_TYPE) {
            // The header is not inflated here; the View passed to the constructor is used
            // directly.
            return new HeaderViewHolder(mHeaderView);
        } else {
            View itemView = inflater.inflate(R.layout.mall_list_item_shop_home_product, viewGroup, false);
            return new NormalViewHolder(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<ProductItemModel> productItemModelOnItemClickListener) {
        this.mListener = productItemModelOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == HEADER_TYPE) {
            return;
        }
        // Position 1 is the first product, so position 3 reads mData.get(2).
        ProductItemModel itemModel = mData.get(position - 1);
        NormalViewHolder holder = (NormalViewHolder) viewHolder;
        Utils.LoadStrPicture(mContext,itemModel.getPhoto() + "", holder.ivProductLogo);
        holder.tvProductName.setText(itemModel.getTitle());
        // wei_price must parse as a number, because Double.parseDouble throws on null or any other
        // text.
        holder.tvProductPrice.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(itemModel.getWei_price())));
        holder.tvSaleNum.setText(mContext.getString(R.string.mall_已售f,itemModel.getSales()));
        // The listener is checked at bind time, so it must be set before rows are bound for them
        // to get it. The position it receives counts the header, so the first product reports 1.
        if (mListener != null) {
            holder.itemView.setOnClickListener((view) -> mListener.OnItemClickListener(itemModel, position));
        }
    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the header, so a null or empty list still shows the header alone, and
        // three products give 4.
        int size = 1;
        if (mData != null) {
            size += mData.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        }
        return NORMAL_ITEM_TYPE;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_logo)
        ImageView ivProductLogo;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.tv_sale_num)
        TextView tvSaleNum;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
