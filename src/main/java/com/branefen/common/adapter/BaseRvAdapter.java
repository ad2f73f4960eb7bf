/*
 * Base RecyclerView adapter that keeps its rows in a mutable list. Each row is inflated into a
 * BaseViewHolder from the layout that a subclass picks per view type, and binding is left to
 * subclasses. addData and clearData change the list and then redraw everything, so callers never
 * have to send notifications themselves.
 */
package com.branefen.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over data (an ArrayList); each row inflates getLayoutResourceId(viewType).
 * Subclasses bind rows and report clicks to listener.
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected LayoutInflater inflater;
    protected BaseListener<T> listener;

    public BaseRvAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutResourceId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the layout params of the XML root are applied.
        View view = inflater.inflate(getLayoutResourceId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends; a null list adds nothing.
     */
    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // This runs even when list is null, so a null page still triggers a full rebind of the
        // current rows.
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseListener<T> listener) {
        this.listener = listener;
    }
}
