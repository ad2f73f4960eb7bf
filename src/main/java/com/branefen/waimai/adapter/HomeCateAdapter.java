/*
 * Renders the category cells for one page of a home grid. Each cell shows a photo and a title, is
 * forced to a fixed width, and has its text optionally recoloured from a hex string. Taps go to
 * the base adapter's listener with the position inside this page and the item.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.waimai.R;
import com.branefen.waimai.model.Module3Bean;

public class HomeCateAdapter extends BaseRvAdapter<Module3Bean.ContentBean> {
    private final int cateWidth;
    private String textColor;

    public HomeCateAdapter(Context context, int cateWidth, String textColor) {
        super(context);
        this.cateWidth = cateWidth;
        this.textColor = textColor;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        ((RecyclerView.LayoutParams)layoutParams).width = cateWidth;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Module3Bean.ContentBean item = data.get(position);
        Glide.with(context)
                .load(item.getPhoto())
                .into((ImageView) holder.getView(R.id.iv_cate));
        holder.setText(item.getTitle(), R.id.tv_cate_name);
        // textColor is given without the '#' prefix, so "ff6600" becomes "#ff6600".
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(textColor)) {
            TextView textView = holder.getView(R.id.tv_cate_name);
            textView.setTextColor(Color.parseColor("#" + textColor));
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is relative to this adapter's page, not to the full category list.
                listener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_home_cate_layout;
    }
}
