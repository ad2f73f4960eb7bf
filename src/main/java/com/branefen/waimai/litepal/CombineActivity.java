/*
 * Stores one combo item of the cart as a LitePal row, keyed by huodongId, shop, product and
 * ordering person. The four-argument constructor copies product id, stock, title and price from a
 * CombineBean.ConfigBean and leaves count at 0. count and sku are the only fields with setters, so
 * they are the only ones that can change after construction.
 */
package com.branefen.waimai.litepal;

import com.branefen.waimai.model.CombineBean;

import org.litepal.crud.DataSupport;

/**
 * One combo ("组合购") item in the local cart, per activity, shop, product and ordering person.
 */
public class CombineActivity extends DataSupport {
    private String huodongId;
    private String shop_id;
    private String productId;
    private String orderingPersonId;
    private String sku;
    /**
     * Number of this item in the cart; the int default 0 is its starting value.
     */
    private int count;
    private String title;
    private String price;

    /**
     * LitePal creates objects through the no-argument constructor when it reads rows back.
     */
    public CombineActivity() {
    }

    /**
     * Copies the combo item's id, stock, title and price; the count starts at 0.
     */
    public CombineActivity(String huodongId, String shopId, String orderingPersonId, CombineBean.ConfigBean configBean) {
        this.huodongId = huodongId;
        this.shop_id = shopId;
        this.orderingPersonId = orderingPersonId;
        this.productId = configBean.getProduct_id();
        this.sku = configBean.getSku();
        this.title = configBean.getTitle();
        this.price = configBean.getPrice();
    }

    public String getHuodongId() {
        return huodongId;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderingPersonId() {
        return orderingPersonId;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Replaces the stock copied from the ConfigBean at construction.
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
