package com.branefen.waimai.model;

import com.branefen.common.model.Data_WaiMai_ShopDetail;

/**
 * A goods category of the shop page; its badge counts cart rows whose typeId lists cate_id.
 */
public class Type {
    public Data_WaiMai_ShopDetail.DetailEntity.ItemsEntity itemsEntity;

    public Type(Data_WaiMai_ShopDetail.DetailEntity.ItemsEntity itemsEntity) {
        this.itemsEntity = itemsEntity;
    }
}
