package com.branefen.common.model;

import java.util.List;

/**
 * One page of search results; page and each item's ids, price and sales arrive as strings.
 */
public class Data_WaiMai_SearchGood {


    /**
     * page : 3
     * items : list of matching products
     */

    public String page;
    public List<ItemsEntity> items;

    public static class ItemsEntity {
        /**
         * product_id : 491828
         * title : 开水
         * photo : photo url
         * price : 1.00
         * sales : 0
         * shop_id : 33
         * shop_title : shop name
         */

        public String product_id;
        public String title;
        public String photo;
        /**
         * price keeps the server's text form, e.g. "1.00"; parse it before doing arithmetic.
         */
        public String price;
        public String sales;
        public String shop_id;
        public String shop_title;
    }
}
