/*
 * Drives a two-pane category picker: this list holds the top level categories and pushes the
 * selected one's children into a RvSecondaryListAdapter. setDataList selects index 0 and loads its
 * children at once. A tap moves mSelected, rebinds all rows and replaces the secondary list.
 * OnItemClickListener fires here only when the tapped category has no children; otherwise the pick
 * is made in the secondary list.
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
 * Top level categories. A tap selects the row and shows its children in the secondary list; a
 * category without children is reported at once as (cate_id, title).
 */
public class RvPrimaryListAdapter extends RecyclerView.Adapter<RvPrimaryListAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeCategory.CategoryBean> mDataList;
    private RvSecondaryListAdapter mSecondaryListAdapter;
    private OnItemClickListener mListener;
    /**
     * Index of the highlighted category; every setDataList resets it to 0.
     */
    private int mSelected = 0;

    public RvPrimaryListAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Set this before setDataList, or the first category's children are not pushed until a row is
     * tapped.
     */
    public void setSecondaryListAdapter(RvSecondaryListAdapter secondaryListAdapter) {
        mSecondaryListAdapter = secondaryListAdapter;
    }

    /**
     * The first category starts selected, with its children shown.
     */
    public void setDataList(List<HomeCategory.CategoryBean> dataList) {
        mDataList = dataList;
        mSelected = 0;
        // An empty or null list leaves the secondary adapter untouched, so it keeps showing the
        // previous children.
        if (mSecondaryListAdapter != null && getItemCount() > 0) {
            mSecondaryListAdapter.setDataList(mDataList.get(0).getChildren());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_primary_category_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeCategory.CategoryBean bean = mDataList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.itemView.setSelected(position == mSelected);
        holder.itemView.setOnClickListener(v -> {
            mSelected = position;
            notifyDataSetChanged();
            List<HomeCategory.CategoryBean> children = bean.getChildren();
            // The secondary list is replaced even when children is null or empty, so it clears to
            // zero rows.
            if (mSecondaryListAdapter != null) {
                mSecondaryListAdapter.setDataList(children);
            }
            // Example: tapping a category with children [a, b] only fills the secondary list;
            // tapping one with null or no children reports its own cate_id and title.
            if ((children == null || children.isEmpty()) && mListener != null) {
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
