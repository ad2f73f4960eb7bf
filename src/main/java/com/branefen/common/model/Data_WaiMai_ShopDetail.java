package com.branefen.common.model;

import com.branefen.waimai.model.ShopActivityResponse;

import java.util.List;

/**
 * Payload of client/v4/waimai/shop/detail: the shop with its goods by category, and its activities.
 */
public class Data_WaiMai_ShopDetail {

    public DetailEntity detail;
    public ShopActivityResponse activity;

    public static class DetailEntity extends ShopDetail {
        /**
         * Categories; a category with is_hot "1" lists goods that also sit in their own category.
         */
        public List<ItemsEntity> items;

        public static class ItemsEntity {
            public String cate_id;
            public String shop_id;
            public String title;
            public String is_hot;
            public List<ProductsEntity> products;
        }

        /**
         * Prices and stock are numeric text. is_spec "1" means the goods is bought in one of specs;
         * specification lists free choices (e.g. 温度: 常温/加冰) that only change the cart name.
         */
        public static class ProductsEntity {
            public String product_id;
            public String shop_id;
            public String title;
            public String photo;
            public String intro;
            public String price;
            public String oldprice;
            public String diffprice;
            public String is_discount;
            public String package_price;
            public String sale_sku;
            public String sales;
            public String is_spec;
            public String is_must;
            public String is_limit;
            public String limit_num;
            public String is_zeng;
            public String full;
            public String give;
            public String zeng_sku;
            public String zeng_title;
            public List<SpecsEntity> specs;
            public List<SpecificationEntity> specification;
        }

        public static class SpecsEntity {
            public String spec_id;
            public String spec_name;
            public String price;
            public String oldprice;
            public String diffprice;
            public String is_discount;
            public String sale_sku;
        }

        public static class SpecificationEntity {
            public String key;
            public String[] val;
        }
    }
}
