package com.branefen.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.branefen.common.utils.JHRoute;
import com.branefen.waimai.R;
import com.branefen.waimai.model.Module5Bean;

import java.util.List;

/**
 * Horizontal coupon pictures of module5; a tap routes by the coupon's link.
 */
public class RvCouponsAdapter extends RecyclerView.Adapter<RvCouponsAdapter.ViewHolder> {
    private Context mContext;
    private List<Module5Bean.ContentBean> mContentBeans;

    public RvCouponsAdapter(Context context) {
        mContext = context;
    }

    public void setContentBeans(List<Module5Bean.ContentBean> contentBeans) {
        mContentBeans = contentBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_home_coupon_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Module5Bean.ContentBean bean = mContentBeans.get(position);
        Glide.with(mContext).asBitmap().load(bean.getPhoto()).into(holder.ivCoupon);
        holder.itemView.setOnClickListener(v -> JHRoute.route(bean.getLink()));
    }

    @Override
    public int getItemCount() {
        return mContentBeans == null ? 0 : mContentBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCoupon;

        ViewHolder(View view) {
            super(view);
            ivCoupon = view.findViewById(R.id.iv_coupon);
        }
    }
}
