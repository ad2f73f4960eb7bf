/*
 * Row holder that caches child views by id in a SparseArray, so rebinding a recycled row runs
 * findViewById at most once per id. The setText, setVisibility and setOnClickListener helpers all
 * go through getView.
 */
package com.branefen.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that looks views up by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = mViews.get(id);
        // The lookup runs only on a cache miss. If the id is not in the row, null is stored, so
        // the next call searches again.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // This cast is unchecked: the caller's target type must match the view's real class, or a
        // ClassCastException surfaces at the caller's assignment.
        return (T) view;
    }

    public void setText(CharSequence text, @IdRes int id) {
        TextView textView = getView(id);
        textView.setText(text);
    }

    public void setText(@StringRes int stringRes, @IdRes int id) {
        TextView textView = getView(id);
        textView.setText(stringRes);
    }

    public void setVisibility(int visibility, @IdRes int id) {
        getView(id).setVisibility(visibility);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
