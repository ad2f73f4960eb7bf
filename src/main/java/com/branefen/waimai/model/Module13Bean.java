package com.branefen.waimai.model;

import java.util.List;

/**
 * module13 of the home index: today's rush-buy, one tab per content entry (type first, limit,
 * manjian, zeng or combo) with its items.
 */
public class Module13Bean {
    public String title;
    public String ftitle;
    public List<ContentBean> content;

    public static class ContentBean {
        public String title;
        public String type;
        public List<ItemsBean> items;
    }

    public static class ItemsBean {
        public String shop_id;
        public String photo;
        public String title;
        public String price;
        public String oldprice;
        public String sales;
        public String limit_num;
        public String full;
        public String give;
        public String zeng_photo;
        public String product_photo1;
        public String product_photo2;
        public HuodongBean huodong;
    }

    public static class HuodongBean {
        public String order_amount;
        public String coupon_amount;
    }
}
