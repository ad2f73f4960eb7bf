package com.branefen.mall.model;

/**
 * One mall product row as ProductSingleAdapter and ShopHomeListAdapter read it.
 */
public class ProductItemModel {
    private String photo;
    private String title;
    /** Numeric text; the adapters parse it as a double. */
    private String wei_price;
    private String sales;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getWei_price() {
        return wei_price;
    }

    public String getSales() {
        return sales;
    }
}
