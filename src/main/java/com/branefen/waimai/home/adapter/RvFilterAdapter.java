/*
 * Renders one group of filter options as text rows, with at most one row marked selected. Titles
 * set the row count and the text, while the parallel value list is read only when a row is tapped;
 * that value is what OnSelectListener receives. The marked index lives in mPosition. A tap or
 * setPosition changes it and rebinds every row so the old mark clears.
 */
package com.branefen.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.waimai.R;

import java.util.List;

/**
 * One group of filter options, single choice. Titles are parallel to the values by index. With
 * selectFirst the first option (the "no restriction" entry) starts selected; otherwise none is.
 */
public class RvFilterAdapter extends RecyclerView.Adapter<RvFilterAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mTitle;
    private List<String> mData;
    private OnSelectListener mListener;
    /**
     * Index of the marked row; -1 marks none, and an index past the end also marks nothing because
     * no row matches it.
     */
    private int mPosition;

    public RvFilterAdapter(Context context) {
        this(context, true);
    }

    public RvFilterAdapter(Context context, boolean selectFirst) {
        mContext = context;
        mPosition = selectFirst ? 0 : -1;
    }

    public void setListener(OnSelectListener listener) {
        mListener = listener;
    }

    public void setTitle(List<String> title) {
        mTitle = title;
        notifyDataSetChanged();
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Marks the option at position; -1 marks none.
     */
    public void setPosition(int position) {
        // Unlike a tap, this does not call the listener.
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_filter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mTitle sets the count, so mData needs at least as many entries as mTitle for every tap
        // to find its value.
        holder.tvFilter.setText(mTitle.get(position));
        holder.tvFilter.setSelected(position == mPosition);
        holder.itemView.setOnClickListener(v -> {
            mPosition = position;
            // A full refresh is needed because the previously marked row must be rebound to lose
            // its selected state.
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onSelect(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitle == null ? 0 : mTitle.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFilter;

        ViewHolder(View view) {
            super(view);
            tvFilter = view.findViewById(R.id.tv_filter);
        }
    }

    /**
     * Reports the value of the picked option.
     */
    public interface OnSelectListener {
        void onSelect(String value);
    }
}
