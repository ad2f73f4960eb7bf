/*
 * Generic wrapper that exposes a list of items of any type as one public field.
 */
package com.branefen.waimai.model;

import java.util.List;

public class BaseItemsBean<T> {
    public List<T> items;
}
