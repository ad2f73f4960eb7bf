package com.branefen.waimai.model;

/**
 * module4 of the home index: switches the recent-orders barrage on ("1").
 */
public class Module4Bean {
    private String open;

    public String getOpen() {
        return open;
    }
}
