package com.branefen.waimai.model;

import java.util.List;

/**
 * module14 / module15 of the home index: a titled grid of products, each leading to its shop.
 */
public class Module15Bean {
    public String title;
    public String ftitle;
    public List<ContentBean> content;

    public static class ContentBean {
        public String shop_id;
        public String product_id;
        public String title;
        public String photo;
        public String price;
        public String sales;
    }
}
