/*
 * Callback carrying one boolean that reports whether the nearby set is empty.
 */
package com.branefen.waimai.home.interfaces;

public interface CheckNearbyIsEmpty {
    void onNearbyIsEmpty(boolean isEmpty);
}
