/*
 * Shows one shop's cart items in a list that can fold. With more than three items, only the first
 * three are shown plus a footer toggle, and expanding shows every item plus the footer.
 * getItemCount recomputes canExpand on every call and forces isExpand off for three or fewer
 * items. getItemViewType calls it, so the last position becomes the footer only when folding is
 * possible. A footer click flips isExpand, reports the shop id and new state to the listener, and
 * rebinds every row.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.common.utils.NumberFormatUtils;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.litepal.Commodity;

public class ShopCarProductAdapter extends BaseRvAdapter<Commodity> {
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_FOOTER = 19;
    private final Rect drawableBounds;
    private boolean isExpand;
    private boolean canExpand;
    private String shopId;
    private OnExpandStateChangeListener changeListener;

    /**
     * A state set here still gets reset to false by getItemCount when there are three or fewer
     * items.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setChangeListener(OnExpandStateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public ShopCarProductAdapter(Context context, String shopId) {
        super(context);
        // Converts 8dp to pixels once, and every footer bind reuses the result as the arrow icon's
        // bounds.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        drawableBounds = new Rect(0, 0, padding, padding);
        this.shopId = shopId;
    }

    @Override
    public int getItemCount() {
        if (data.size() <= 3) {
            isExpand = false;
            canExpand = false;
        } else {
            canExpand = true;
        }
        // With 5 items: collapsed gives 4 rows (3 items plus the footer), and expanded gives 6
        // rows (5 items plus the footer). With 3 items it gives 3 rows and no footer.
        return !canExpand ? data.size() : isExpand ? data.size() + 1 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling getItemCount here also refreshes canExpand before it is read.
        if (position >= getItemCount() - 1) {
            return canExpand ? VIEW_TYPE_FOOTER : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            bindProductData(holder, position);
        } else {
            bindFooter(holder, position);
        }
    }

    private void bindFooter(@NonNull BaseViewHolder holder, int position) {
        if (isExpand) {
            holder.setText(R.string.收起, R.id.tv_name);
        } else {
            // Shows the number of hidden items, for example 5 items give 2.
            holder.setText(context.getString(R.string.展开更多商品个f, data.size() - 3), R.id.tv_name);
        }
        int drawableId = isExpand ? R.mipmap.btn_arrow_top_small : R.mipmap.btn_arrow_down_small;
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing unless bounds are set, which is why they are applied
        // first.
        drawable.setBounds(drawableBounds);
        TextView button = holder.getView(R.id.tv_name);
        button.setCompoundDrawables(null, null, drawable, null);
        holder.itemView.setOnClickListener(v -> {
            isExpand = !isExpand;
            if (changeListener != null) {
                changeListener.onExpandStateChange(shopId, isExpand);
            }
            // A full refresh is used because the row count jumps between 4 and size + 1.
            notifyDataSetChanged();
        });
    }

    private void bindProductData(@NonNull BaseViewHolder holder, int position) {
        Commodity commodity = data.get(position);
        holder.setVisibility(View.VISIBLE, R.id.iv_product_phonto);
        Utils.LoadStrPicture(context, "" +commodity.getSpec_photo(), holder.getView(R.id.iv_product_phonto));
        holder.setText(commodity.getShopcart_name(), R.id.tv_name);
        holder.setText(String.format("x%s", commodity.getCount()), R.id.tv_count);
        holder.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(commodity.getPrice())), R.id.tv_price);
        holder.setVisibility(View.GONE, R.id.tv_original_price);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is the one captured when the row was bound.
                listener.onItemClick(position, commodity);
            }
        });
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            return R.layout.item_product_layout;
        } else {
            return R.layout.list_item_shopcar_footer_layout;
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChange(String shopId, boolean isExpand);
    }
}
