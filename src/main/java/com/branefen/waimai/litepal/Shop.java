package com.branefen.waimai.litepal;

import org.litepal.crud.DataSupport;

/**
 * One row per shop that has something in the local cart.
 */
public class Shop extends DataSupport {
    private String shop_id;
    private String shop_name;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
