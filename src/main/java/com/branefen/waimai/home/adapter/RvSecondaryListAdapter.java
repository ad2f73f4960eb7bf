/*
 * Shows the sub-categories of whichever top level category RvPrimaryListAdapter last selected;
 * that adapter pushes the lists in through setDataList. It keeps no selection of its own. Each tap
 * only forwards the row's cate_id and title to OnItemClickListener, and with no listener set a tap
 * does nothing.
 */
package com.branefen.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.waimai.R;
import com.branefen.waimai.model.HomeCategory;

import java.util.List;

/**
 * Children of the selected top level category; a tap reports (cate_id, title).
 */
public class RvSecondaryListAdapter extends RecyclerView.Adapter<RvSecondaryListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Replaced wholesale by the primary adapter; null shows zero rows.
     */
    private List<HomeCategory.CategoryBean> mDataList;
    private OnItemClickListener mListener;

    public RvSecondaryListAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setDataList(List<HomeCategory.CategoryBean> dataList) {
        mDataList = dataList;
        // A full refresh, because the new list may have any length and share no rows with the old
        // one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_secondary_category_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeCategory.CategoryBean bean = mDataList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // The bean is captured at bind time, so the tap reports the category that was shown in the
        // row.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(bean.getCate_id(), bean.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Reports the picked category as (cate_id, title).
     */
    public interface OnItemClickListener {
        void onClick(String cateId, String title);
    }
}
