/*
 * Serializable product record that keeps every value as a string behind a private field with a
 * plain getter and setter: prices, counts and flags. No accessor converts, checks or derives
 * anything. A setter stores exactly what it gets, null included, and callers must parse numbers
 * themselves. The two list fields hold the caller's list by reference. Each SpecificationBean is
 * tied to an enclosing instance.
 */
package com.branefen.common.model;

import java.io.Serializable;
import java.util.List;

public class ProductModle implements Serializable {
    /**
     * A string identifier, so comparisons go by text. With this field, "033" and "33" count as
     * different ids.
     */
    private String product_id;
    private String product_name;
    private String product_name1;
    private String product_name2;
    private String pingjia;
    private String number;

    private String product_photo;
    private String product_price;
    private String product_prices;


    /**
     * The zeng_ fields, is_zeng, full and give are stored independently. Nothing here keeps them
     * consistent, so a flag can be set while its count or price is empty.
     */
    private String zeng_title;
    private String zeng_num;
    private String zeng_price;
    private String is_zeng;
    private String zeng_sku;
    private String full;
    private String give;


    /**
     * is_limit and limit_num are separate strings. The class never ties the count to the flag or
     * checks that it parses as a number.
     */
    private String is_limit;
    private String limit_num;
    private String is_combo;
    /**
     * Old-price fields sit beside the current ones unchecked, so an old price below the current
     * price is accepted as is.
     */
    private String product_oldprice;
    private String product_oldprices;
    private String product_number;
    private String amount;
    private String order_id;

    private String basket_title;
    private String huangou_id;
    /**
     * Stored by reference. The setter keeps the caller's list itself, so later changes to that
     * list show through the getter.
     */
    private List<SpecificationBean> specification;

    private String cate_id;

    private String is_must;
    private String sale_sku;
    private String price;
    private String sale_type;
    private String spec_name;
    private String cate_str;

    /**
     * cate_ids, cate_id and cate_str coexist with no link between them. Setting one leaves the
     * others unchanged.
     */
    private List<String> cate_ids;
    private String is_discount;
    private String oldprice;
    private String unit;
    private String spec_id;
    private String huodong_id;
    private String package_price;

    /**
     * number and product_number are different fields, and setting one never updates the other.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIs_zeng() {
        return is_zeng;
    }

    public void setIs_zeng(String is_zeng) {
        this.is_zeng = is_zeng;
    }

    public String getZeng_sku() {
        return zeng_sku;
    }

    public void setZeng_sku(String zeng_sku) {
        this.zeng_sku = zeng_sku;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getGive() {
        return give;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public String getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(String is_limit) {
        this.is_limit = is_limit;
    }

    public String getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(String limit_num) {
        this.limit_num = limit_num;
    }

    public String getIs_combo() {
        return is_combo;
    }

    public void setIs_combo(String is_combo) {
        this.is_combo = is_combo;
    }

    public String getZeng_title() {
        return zeng_title;
    }

    public void setZeng_title(String zeng_title) {
        this.zeng_title = zeng_title;
    }

    public String getZeng_num() {
        return zeng_num;
    }

    public void setZeng_num(String zeng_num) {
        this.zeng_num = zeng_num;
    }

    public String getZeng_price() {
        return zeng_price;
    }

    public void setZeng_price(String zeng_price) {
        this.zeng_price = zeng_price;
    }

    public String getProduct_name1() {
        return product_name1;
    }

    public void setProduct_name1(String product_name1) {
        this.product_name1 = product_name1;
    }

    public String getProduct_name2() {
        return product_name2;
    }

    public void setProduct_name2(String product_name2) {
        this.product_name2 = product_name2;
    }

    public void setPingjia(String pingjia) {
        this.pingjia = pingjia;
    }

    public String getPingjia() {
        return pingjia;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * Returns the raw string. A value such as "12.50" must be parsed by the caller, and null or
     * empty text fails that parse.
     */
    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    /**
     * Raw string like the other prices, with no default. It stays null until set.
     */
    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    /**
     * amount is stored apart from the price and number fields and is never computed from them
     * here. It holds only what the last setter call passed.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHuodong_id() {
        return huodong_id;
    }

    public void setHuodong_id(String huodong_id) {
        this.huodong_id = huodong_id;
    }

    public String getProduct_prices() {
        return product_prices;
    }

    public void setProduct_prices(String product_prices) {
        this.product_prices = product_prices;
    }

    public String getProduct_oldprice() {
        return product_oldprice;
    }

    public void setProduct_oldprice(String product_oldprice) {
        this.product_oldprice = product_oldprice;
    }

    public String getProduct_oldprices() {
        return product_oldprices;
    }

    public void setProduct_oldprices(String product_oldprices) {
        this.product_oldprices = product_oldprices;
    }

    public String getBasket_title() {
        return basket_title;
    }

    public void setBasket_title(String basket_title) {
        this.basket_title = basket_title;
    }

    public String getHuangou_id() {
        return huangou_id;
    }

    public void setHuangou_id(String huangou_id) {
        this.huangou_id = huangou_id;
    }

    public String getProduct_photo() {
        return product_photo;
    }

    public void setProduct_photo(String product_photo) {
        this.product_photo = product_photo;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getSale_sku() {
        return sale_sku;
    }

    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
    }

    /**
     * price and product_price are separate fields, as are oldprice and product_oldprice. A value
     * set on one is not seen through the other's getter.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getCate_str() {
        return cate_str;
    }

    public void setCate_str(String cate_str) {
        this.cate_str = cate_str;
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

    /**
     * Returns the stored list itself, or null if never set. Callers that iterate must check for
     * null first.
     */
    public List<SpecificationBean> getSpecification() {
        return specification;
    }

    /**
     * Keeps this exact list object. A caller that later clears it also empties the product's
     * specification.
     */
    public void setSpecification(List<SpecificationBean> specification) {
        this.specification = specification;
    }

    public List<String> getCate_ids() {
        return cate_ids;
    }

    /**
     * Same reference rule as specification: no copy is made, and null is accepted.
     */
    public void setCate_ids(List<String> cate_ids) {
        this.cate_ids = cate_ids;
    }

    /**
     * Key and value pair. The class is inner, not static, so creating one needs an existing
     * ProductModle, as in outer.new SpecificationBean().
     */
    public class SpecificationBean implements Serializable{
        public String key;
        public String val;
    }
}
