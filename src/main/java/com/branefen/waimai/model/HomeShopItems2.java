/*
 * Has the same two fields and accessors as HomeShopData, a ShopHongBao and a HomeShopBean list,
 * with no conversion between the two types.
 */
package com.branefen.waimai.model;

import com.branefen.common.model.ShopHongBao;

import java.util.List;

public class HomeShopItems2 {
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
