package com.branefen.mall.adapter;

/**
 * Row tap callback of the mall adapters.
 */
public interface OnItemClickListener<T> {
    void OnItemClickListener(T item, int position);
}
