/*
 * Adapter that places header views before the rows of another adapter. Positions below the header
 * count belong to headers in insertion order. Later positions are shifted down by that count and
 * forwarded to the inner adapter for view type, creation and binding. Header views are wrapped in
 * a holder as they are and are never bound. Every change the inner adapter reports becomes a full
 * refresh here, so partial positions never need translating.
 */
package com.branefen.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views above its rows. A header's view type is
 * HEADER_TYPE_BASE + its key.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class WrapperHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_TYPE_BASE = 100000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<Integer> mHeaderKeys = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();

    public WrapperHeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.mInnerAdapter = adapter;
        // Changes notified on the wrapped adapter refresh the whole list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A key already added replaces its view.
     */
    public void addHeader(int key, View view) {
        // Replacing a header keeps its position; a new key is placed after the existing headers.
        int index = mHeaderKeys.indexOf(key);
        if (index >= 0) {
            mHeaderViews.set(index, view);
        } else {
            mHeaderKeys.add(key);
            mHeaderViews.add(view);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with two headers keyed 3 and 7: position 1 gets type 100007, and position 2
        // becomes inner position 0.
        if (position < mHeaderKeys.size()) {
            return HEADER_TYPE_BASE + mHeaderKeys.get(position);
        }
        return mInnerAdapter.getItemViewType(position - mHeaderKeys.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A header type maps back to its key by subtracting the base. A type with no matching key
        // falls through to the inner adapter.
        int index = mHeaderKeys.indexOf(viewType - HEADER_TYPE_BASE);
        if (index >= 0) {
            return new RecyclerView.ViewHolder(mHeaderViews.get(index)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders wrap a view that is already built, so only inner rows need binding.
        if (position >= mHeaderKeys.size()) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderKeys.size());
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderKeys.size() + mInnerAdapter.getItemCount();
    }
}
