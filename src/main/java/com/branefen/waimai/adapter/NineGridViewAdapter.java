/*
 * Shows the photo paths from setData as cells, followed by one add cell while fewer than nine are
 * held. The image and the delete label of every cell report to one OnItemClickListener, which
 * tells them apart by the clicked view's tag.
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

import java.util.List;

/**
 * Up to nine uploaded photos plus an add cell. Clicked views carry the tag "upload" (add cell),
 * "photo" or "deletebtn"; the position is the photo's index.
 */
public class NineGridViewAdapter extends RecyclerView.Adapter<NineGridViewAdapter.ViewHolder> {
    private static final int MAX_COUNT = 9;
    private final Context context;
    /**
     * Holds the caller's list itself, not a copy. A null list counts as no photos.
     */
    private List<String> data;
    private OnItemClickListener listener;

    public NineGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    private int photoCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        // With 3 photos there are 4 cells, the last being the add cell. With 9 photos there are 9
        // cells and no add cell. Null data gives just the add cell.
        return photoCount() < MAX_COUNT ? photoCount() + 1 : MAX_COUNT;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add cell sits at index photoCount(), one past the last photo. That index only exists
        // while there are fewer than nine photos.
        if (position == photoCount()) {
            holder.ivPhoto.setTag("upload");
            // Clearing any Glide load first stops a pending photo load for this recycled cell from
            // replacing the add icon.
            Glide.with(context).clear(holder.ivPhoto);
            holder.ivPhoto.setImageResource(R.mipmap.add_pingjia_pic);
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.ivPhoto.setTag("photo");
            Glide.with(context).load(data.get(position)).into(holder.ivPhoto);
            holder.tvDelete.setTag("deletebtn");
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        // One listener serves both views, and the tag on the clicked view says which one was
        // tapped.
        View.OnClickListener click = v -> {
            if (listener != null) listener.onItemClicked(v, position);
        };
        holder.ivPhoto.setOnClickListener(click);
        holder.tvDelete.setOnClickListener(click);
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
