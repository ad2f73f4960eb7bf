/*
 * Holds one ShopHongBao and a list of HomeShopBean through plain getters and setters. Either value
 * may be null until set, and the list is stored by reference.
 */
package com.branefen.waimai.model;

import com.branefen.common.model.ShopHongBao;

import java.util.List;

public class HomeShopData {
    private ShopHongBao hongbao;
    private List<HomeShopBean> items;

    public ShopHongBao getHongbao() {
        return this.hongbao;
    }

    public void setHongbao(ShopHongBao hongbao) {
        this.hongbao = hongbao;
    }

    public List<HomeShopBean> getItems() {
        return this.items;
    }

    public void setItems(List<HomeShopBean> items) {
        this.items = items;
    }
}
