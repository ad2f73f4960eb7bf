/*
 * Shows a list of products in a RecyclerView, one row per ProductItemModel, or a single
 * placeholder row when the list is null or empty. getItemCount and getItemViewType agree on that
 * case, so onCreateViewHolder inflates the placeholder layout and onBindViewHolder leaves it
 * untouched. Product rows get a square image, a title, a formatted price and sales text. When
 * setShowRankIndex(true) was set, they also get a 1-based rank. Clicks go to the listener set by
 * setOnItemClickListener, and addData appends to the same list the constructor received.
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

public class ProductSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values only need to differ from each other; getItemViewType returns one of them and
     * onCreateViewHolder tests for it.
     */
    private static final int NORMAL_ITEM = 20;
    private static final int NO_CONTENT_ITEM = 10;
    private LayoutInflater inflater;
    private List<ProductItemModel> mData;
    private boolean isShowRankIndex = false;
    private Context mContext;
    private OnItemClickListener<ProductItemModel> mListener;

    public ProductSingleAdapter(Context mContext, List<ProductItemModel> mData) {
        this.inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == NORMAL_ITEM) {
            View item = inflater.inflate(R.layout.mall_list_item_product_single, viewGroup, false);
            return new NormalViewHolder(item);
        } else {
            View item = inflater.inflate(R.layout.mall_list_item_no_content, viewGroup, false);
            return new NoContentViewHodler(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null || mData.isEmpty()) {
            return NO_CONTENT_ITEM;
        }
        return NORMAL_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == NO_CONTENT_ITEM) {
            return;
        }
        NormalViewHolder holder = (NormalViewHolder) viewHolder;
        ProductItemModel itemModel = mData.get(position);
        ViewGroup.LayoutParams logoParams = holder.ivProductLogo.getLayoutParams();
        // Copies the width from the layout params into the height, so a width of 120 gives a
        // height of 120 and the logo stays square.
        logoParams.height = logoParams.width;
        holder.ivProductLogo.setLayoutParams(logoParams);
        Utils.LoadStrPicture(mContext, itemModel.getPhoto() + "", holder.ivProductLogo);
        holder.tvProductDesc.setText(itemModel.getTitle());
        // wei_price must hold a number, because Double.parseDouble throws on null or any other
        // text and the bind stops there.
        holder.tvProductPrice.setText(NumberFormatUtils.getInstance().format(Double.parseDouble(itemModel.getWei_price())));
        holder.tvSaleNum.setText(mContext.getString(R.string.mall_已售f, itemModel.getSales()));
        if (isShowRankIndex) {
            holder.tvIndex.setVisibility(View.VISIBLE);
            // The rank is the position plus one, so the top row shows 1 and the fifth row shows 5.
            holder.tvIndex.setText((position + 1) + "");
        } else {
            holder.tvIndex.setVisibility(View.GONE);
        }
        // The lambda reads mListener when the row is clicked, not when it is bound, so a listener
        // set after binding still receives clicks. The position passed is the one captured at bind
        // time.
        viewHolder.itemView.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.OnItemClickListener(itemModel, position);
            }
        });
    }

    /**
     * Adds to the list held by reference since construction, so the caller's list grows too, and
     * mData must not be null here. Refreshing everything also replaces the placeholder row with
     * product rows when the list was empty before.
     */
    public void addData(List<ProductItemModel> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.mData == null || this.mData.isEmpty()) {
            return 1;
        }
        return mData.size();
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_logo)
        ImageView ivProductLogo;
        @BindView(R.id.tv_product_desc)
        TextView tvProductDesc;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;
        @BindView(R.id.tv_sale_num)
        TextView tvSaleNum;
        @BindView(R.id.tv_index)
        TextView tvIndex;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class NoContentViewHodler extends RecyclerView.ViewHolder {
        public NoContentViewHodler(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setShowRankIndex(boolean showRankIndex) {
        isShowRankIndex = showRankIndex;
    }

    public void setOnItemClickListener(OnItemClickListener<ProductItemModel> mListener) {
        this.mListener = mListener;
    }
}
