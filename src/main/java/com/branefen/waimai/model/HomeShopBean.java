/*
 * Holds one shop entry in public fields filled from the server's JSON, with nested types for
 * delivery time, promotion titles and featured products; numeric values such as freight and
 * comments stay text, so callers must parse them.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * One shop row of client/v4/waimai/shop/shoplist. Values stay strings as the server sends them.
 */
public class HomeShopBean {
    public String shop_id;
    public String title;
    public String logo;
    public String is_new;
    public String credit_label;
    public String comments;
    public PsTimeBean ps_time;
    public String juli_label;
    public String tag;
    public String freight;
    public List<HuodongBean> huodong;
    public List<ProductsBean> products;

    public static class PsTimeBean {
        public String hour;
    }

    public static class HuodongBean {
        public String title;
    }

    public static class ProductsBean {
        /**
         * Each product repeats its shop_id, so a product can lead to its shop without the
         * enclosing entry.
         */
        public String shop_id;
        public String product_id;
        public String title;
        public String photo;
        public String price;
    }
}
