package com.branefen.waimai.interfaces;

/**
 * Callback that receives a city name as a string.
 */
public interface LocationListener {
    void setCity(String city);
}
