/*
 * Lists sort options inside a SortPopWin and closes it once one is picked. mDataList holds the
 * values and sets the row count; mDataListTitle holds the text shown at the same index. A tap
 * stores the index in mSelected, rebinds all rows to move the highlight, reports (value, title) to
 * the listener and then dismisses the pop-up.
 */
package com.branefen.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.waimai.R;
import com.branefen.waimai.home.widget.SortPopWin;

import java.util.List;

/**
 * Sort options. Titles are parallel to the values by index; a tap marks the row, reports
 * (value, title) and closes the pop-up.
 */
public class RvSortAdapter extends RecyclerView.Adapter<RvSortAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mDataList;
    private List<String> mDataListTitle;
    private SortPopWin mPopWin;
    private OnItemClickListener mListener;
    /**
     * -1 highlights no row until the first tap; nothing but a tap changes it.
     */
    private int mSelected = -1;

    public RvSortAdapter(Context context) {
        mContext = context;
    }

    public void setPopWin(SortPopWin popWin) {
        mPopWin = popWin;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setDataList(List<String> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setDataListTitle(List<String> dataListTitle) {
        mDataListTitle = dataListTitle;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_sort_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String value = mDataList.get(position);
        // Titles are read at the same index as values, so mDataListTitle needs at least as many
        // entries as mDataList.
        String title = mDataListTitle.get(position);
        holder.tvTitle.setText(title);
        holder.tvTitle.setSelected(position == mSelected);
        holder.itemView.setOnClickListener(v -> {
            mSelected = position;
            // Every row is rebound so the previously highlighted one loses its selected state.
            notifyDataSetChanged();
            if (mListener != null) {
                // The listener is told before the pop-up is dismissed, and each step is skipped if
                // its target is not set.
                mListener.onClick(value, title);
            }
            if (mPopWin != null) {
                mPopWin.dismiss();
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
     * Reports the picked option as (value sent as order, title shown).
     */
    public interface OnItemClickListener {
        void onClick(String value, String title);
    }
}
