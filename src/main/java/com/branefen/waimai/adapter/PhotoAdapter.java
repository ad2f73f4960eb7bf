/*
 * Lists up to five photo paths, followed by an add cell while fewer than five are held. Taps are
 * reported as a JoinInBizActivity type string plus the cell position. setData copies the caller's
 * list without its "photo" entries, and getPreData hands back a copy, so callers never share the
 * adapter's list.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.JoinInBizActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of up to five local photos plus an add cell. Taps report PREVIEW, DELETE or NODATA (the add
 * cell) with the position.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private static final int MAX_COUNT = 5;
    private final Context context;
    /** Own copy of the real photos; the "photo" placeholder is never kept. */
    private final List<String> preData = new ArrayList<>();
    private OnItemClickListener listener;

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * For example, ["a", "photo", "b"] keeps ["a", "b"] and shows three cells, the last being the
     * add cell.
     */
    public void setData(List<String> data) {
        preData.clear();
        for (String path : data) {
            if (!"photo".equals(path)) preData.add(path);
        }
        notifyDataSetChanged();
    }

    public List<String> getPreData() {
        // This is a copy, so changes the caller makes to it don't alter what is shown until
        // setData is called.
        return new ArrayList<>(preData);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void ItemClickListener(String type, int position);
    }

    @Override
    public int getItemCount() {
        // With five photos the count stays at five, so no add cell appears.
        return preData.size() < MAX_COUNT ? preData.size() + 1 : MAX_COUNT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Computed once per bind so the click lambda below knows whether it belongs to the add
        // cell.
        final boolean addCell = position == preData.size();
        if (addCell) {
            // Cancels any Glide load left on this recycled view so it can't cover the add icon.
            Glide.with(context).clear(holder.ivPhoto);
            holder.ivPhoto.setImageResource(R.mipmap.add_pingjia_pic);
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(preData.get(position)).into(holder.ivPhoto);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        holder.ivPhoto.setOnClickListener(v -> {
            if (listener != null) {
                listener.ItemClickListener(addCell ? JoinInBizActivity.NODATA : JoinInBizActivity.PREVIEW, position);
            }
        });
        // The delete label is hidden on the add cell, so DELETE positions always refer to real
        // photos.
        holder.tvDelete.setOnClickListener(v -> {
            if (listener != null) listener.ItemClickListener(JoinInBizActivity.DELETE, position);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo_cell);
            tvDelete = itemView.findViewById(R.id.tv_photo_cell_delete);
        }
    }
}
