/*
 * Shows a horizontal row of coupon images and routes each tap through JHRoute. Subclasses only say
 * how to read a picture URL and a link from their bean type, through photo and link. The base
 * class inflates one image row per bean, loads the picture with Glide as a bitmap and passes the
 * bean's link to JHRoute.route on a tap. Rows appear only after setContentBeans, since a null list
 * counts as zero items.
 */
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

import java.util.List;

/**
 * Horizontal coupon pictures of a home module; a tap routes by the coupon's link.
 */
public abstract class CouponPicturesAdapter<T> extends RecyclerView.Adapter<CouponPicturesAdapter.ViewHolder> {
    private Context mContext;
    private List<T> mContentBeans;

    CouponPicturesAdapter(Context context) {
        mContext = context;
    }

    public void setContentBeans(List<T> contentBeans) {
        mContentBeans = contentBeans;
        notifyDataSetChanged();
    }

    /**
     * Image URL of one bean, passed unchanged to Glide.
     */
    abstract String photo(T bean);

    /**
     * Link handed to JHRoute.route when the bean's row is tapped.
     */
    abstract String link(T bean);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_home_coupon_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T bean = mContentBeans.get(position);
        Glide.with(mContext).asBitmap().load(photo(bean)).into(holder.ivCoupon);
        holder.itemView.setOnClickListener(v -> JHRoute.route(link(bean)));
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
