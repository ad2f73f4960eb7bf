/*
 * Turns a shop detail product, or one of its specs, into the flat record the cart code works with.
 * The constructor copies the product's fields, sets spec_id to "0" and turns an empty package fee
 * into "0". It keeps the source entity so withSpec can rebuild a copy and overlay one spec's id,
 * name, prices, discount and stock. sale_sku is parsed to an int, with 0 for anything that does
 * not parse.
 */
package com.branefen.waimai.model;

import com.branefen.common.model.Data_WaiMai_ShopDetail;

/**
 * A goods of the shop page as the cart code reads it. productId is the product; product_id is the
 * cart key, which differs per spec (productId + "_" + spec_id) for goods with specs.
 */
public class Goods {
    public String productId;
    public String shop_id;
    public String spec_id;
    public String price;
    /**
     * Package fee per unit, numeric text.
     */
    public String pagePrice;
    public String logo;
    public String name;
    public String is_spec;
    public String is_discount;
    public String oldprice;
    public String diffprice;
    /**
     * Category ids, comma separated.
     */
    public String typeId;
    public String is_zeng;
    public String is_limit;
    public String limit_num;
    public String full;
    public String zeng_sku;
    public String give;
    public String zeng_title;
    public int sale_sku;
    public int count;
    /**
     * Source product, kept so withSpec can start from a full copy of the same goods.
     */
    public Data_WaiMai_ShopDetail.DetailEntity.ProductsEntity productsEntity;

    /**
     * Cart key; equals productId unless withSpec gave it a spec suffix.
     */
    private String product_id;
    private String shop_name;
    private String is_must;

    public Goods() {
    }

    /**
     * Builds the goods of a product as listed under the category ids typeId.
     */
    public Goods(Data_WaiMai_ShopDetail.DetailEntity.ProductsEntity entity, String typeId, String shopName) {
        this.productId = entity.product_id;
        this.product_id = entity.product_id;
        this.shop_id = entity.shop_id;
        // Goods built from a product without a spec get spec id "0"; withSpec replaces it.
        this.spec_id = "0";
        this.price = entity.price;
        // A null or empty package fee becomes "0" so the field reads as numeric text.
        this.pagePrice = entity.package_price == null || entity.package_price.isEmpty() ? "0" : entity.package_price;
        this.logo = entity.photo;
        this.name = entity.title;
        this.is_spec = entity.is_spec;
        this.is_discount = entity.is_discount;
        this.oldprice = entity.oldprice;
        this.diffprice = entity.diffprice;
        this.typeId = typeId;
        this.is_zeng = entity.is_zeng;
        this.is_limit = entity.is_limit;
        this.limit_num = entity.limit_num;
        this.full = entity.full;
        this.zeng_sku = entity.zeng_sku;
        this.give = entity.give;
        this.zeng_title = entity.zeng_title;
        this.sale_sku = parse(entity.sale_sku);
        this.shop_name = shopName;
        this.is_must = entity.is_must;
        this.productsEntity = entity;
    }

    /**
     * The same goods in one of its specs: the spec's name, price, discount and stock, and its own
     * cart key.
     */
    public Goods withSpec(Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity spec) {
        // Rebuilding from the entity means the copy does not inherit changes made to this goods
        // through setPrice, setPagePrice, setLogo and similar setters; typeId and shop_name are
        // taken from this object.
        Goods goods = new Goods(productsEntity, typeId, shop_name);
        goods.spec_id = spec.spec_id;
        // Example: productId "101" and spec_id "7" give cart key "101_7", and spec_name "Large"
        // turns name "Rice" into "Rice(Large)".
        goods.product_id = productId + "_" + spec.spec_id;
        goods.name = name + "(" + spec.spec_name + ")";
        goods.price = spec.price;
        goods.oldprice = spec.oldprice;
        goods.diffprice = spec.diffprice;
        goods.is_discount = spec.is_discount;
        goods.sale_sku = parse(spec.sale_sku);
        return goods;
    }

    /**
     * Any failure, including null or non-numeric text, yields 0; e.g. "12" gives 12 and "abc"
     * gives 0.
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The gift text of a buy-N-get-M goods, e.g. "可乐1件"; empty for other goods.
     */
    public String buildActivityDesc() {
        // Only is_zeng equal to "1" produces text; null or any other value returns an empty
        // string.
        if (!"1".equals(is_zeng)) {
            return "";
        }
        // A null or empty zeng_title falls back to the goods name, and give is appended as it is.
        String gift = zeng_title == null || zeng_title.isEmpty() ? name : zeng_title;
        return gift + give + "件";
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getIs_must() {
        return is_must;
    }

    public String getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(String diffprice) {
        this.diffprice = diffprice;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPagePrice(String pagePrice) {
        this.pagePrice = pagePrice;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
