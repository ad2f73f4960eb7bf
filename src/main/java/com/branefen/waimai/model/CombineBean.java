/*
 * Holds one combo activity's reply: its huodong_id, stime, ltime and the list of combo items in
 * config. CombineActivity's constructor copies product_id, sku, title and price from one
 * ConfigBean into a local cart row.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * 组合购: combo items of one activity; sku is each item's stock.
 */
public class CombineBean {
    private String huodong_id;
    private String stime;
    private String ltime;
    private List<ConfigBean> config;

    public String getHuodong_id() {
        return huodong_id;
    }

    public String getStime() {
        return stime;
    }

    public String getLtime() {
        return ltime;
    }

    public List<ConfigBean> getConfig() {
        return config;
    }

    /**
     * CombineActivity does not copy sales or either photo, so those stay with this bean.
     */
    public static class ConfigBean {
        private String product_id;
        private String title;
        private String price;
        private String sales;
        /**
         * Stock as text; CombineActivity keeps it as text too and can replace it later through
         * setSku.
         */
        private String sku;
        private String product_photo1;
        private String product_photo2;

        public String getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }

        public String getSku() {
            return sku;
        }

        public String getProduct_photo1() {
            return product_photo1;
        }

        public String getProduct_photo2() {
            return product_photo2;
        }
    }
}
