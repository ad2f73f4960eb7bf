package com.branefen.common.listener;

/**
 * Item click of a list: the position and its item.
 */
public interface BaseListener<T> {
    void onItemClick(int position, T t);
}
