/*
 * Contract for a tree node exposing its level, expand state and children.
 */
package com.branefen.waimai.interfaces;

import java.util.List;

public interface IExpandable<T> {
    int getLevel();
    void setExpanded(boolean expanded);
    boolean isExpanded();
    List<T> getSubItems();
}
