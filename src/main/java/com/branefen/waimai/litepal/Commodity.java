/*
 * Holds one shopping-cart line as a LitePal DataSupport record that is also Serializable. It
 * stores identifiers, display names, unit prices and per-line totals, plus gift and time-limited
 * discount fields. copy builds a new instance with every field set through its setter, and
 * getOriginTotalPrice derives an undiscounted line total from oldprice and count. None of the
 * totals are recalculated when count or prices change.
 */
package com.branefen.waimai.litepal;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class Commodity extends DataSupport implements Serializable {
    private String shop_id;
    private String spec_id;
    private String product_id;
    private String commodity_id;
    /**
     * Kept as a string, unlike oldprice, package_price and the totals, which are doubles.
     */
    private String price;
    private String shopcart_name;
    private String spec_name;
    private String spec_photo;
    private String is_spec;
    private int sale_sku;

    /**
     * Quantity of this line; getOriginTotalPrice multiplies it by oldprice.
     */
    private int count;
    private String is_must;
    private String typeId;
    /**
     * These totals are plain stored values: setCount does not touch them, so whoever changes the
     * quantity must also set the matching totals.
     */
    private double totalAmount;
    private double totalPackagePrice;
    private double totalPrice;
    private double oldTotalPrice;
    private double diffprice;
    private String is_discount;
    private String orderingPersonId;
    /**
     * Unit price used by getOriginTotalPrice; the stored oldTotalPrice is separate and is not
     * derived from it.
     */
    private double oldprice;
    private String attr_name;
    private double package_price;
    private String is_zeng;
    private String activityDesc;
    private String zeng_sku;
    private String full;//能享受赠送商品的满减价格
    private int give;//能赠送商品个数
    private String is_limit;//是否限时折扣
    private String limit_num;//限时折扣产品数量


    /**
     * Copies each of the 30 fields declared in this class one by one, so a newly added field must
     * also be set here or copies will silently lose it. The result is a fresh object, and any
     * state inherited from DataSupport starts as it would in any new instance. String fields are
     * shared between the original and the copy, which is harmless because strings cannot change.
     */
    public Commodity copy() {

        Commodity commodity = new Commodity();
        commodity.setShop_id(this.shop_id);
        commodity.setSpec_id(this.spec_id);
        commodity.setProduct_id(this.product_id);
        commodity.setCommodity_id(this.commodity_id);
        commodity.setPrice(this.price);
        commodity.setPackage_price(this.package_price);
        commodity.setShopcart_name(this.shopcart_name);
        commodity.setSpec_name(this.spec_name);
        commodity.setAttr_name(this.attr_name);
        commodity.setSpec_photo(this.spec_photo);
        commodity.setIs_spec(this.is_spec);
        commodity.setSale_sku(this.sale_sku);
        commodity.setCount(this.count);
        commodity.setTypeId(this.typeId);
        commodity.setTotalAmount(this.totalAmount);
        commodity.setTotalPackagePrice(this.totalPackagePrice);
        commodity.setIs_must(this.is_must);
        commodity.setIs_discount(this.is_discount);
        commodity.setOldprice(this.oldprice);
        commodity.setDiffprice(this.diffprice);
        commodity.setTotalPrice(this.totalPrice);
        commodity.setOldTotalPrice(this.oldTotalPrice);
        commodity.setOrderingPersonId(this.orderingPersonId);
        commodity.setIs_zeng(this.is_zeng);
        commodity.setIs_limit(this.is_limit);
        commodity.setLimit_num(this.limit_num);
        commodity.setActivityDesc(activityDesc);
        commodity.setZeng_sku(zeng_sku);
        commodity.setFull(full);
        commodity.setGive(give);
        return commodity;
    }

    public int getGive() {
        return give;
    }

    public void setGive(int give) {
        this.give = give;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getZeng_sku() {
        return zeng_sku;
    }

    public void setZeng_sku(String zeng_sku) {
        this.zeng_sku = zeng_sku;
    }

    public String getIs_zeng() {
        return is_zeng;
    }

    public void setIs_zeng(String is_zeng) {
        this.is_zeng = is_zeng;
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

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    /**
     * Computed on every call as oldprice times count. For example, oldprice 12.5 and count 3 give
     * 37.5. It ignores the stored oldTotalPrice and package_price, and gives 0 when count is 0.
     */
    public double getOriginTotalPrice(){
        return  getOldprice()*getCount();
    }
    public String getOrderingPersonId() {
        return orderingPersonId;
    }

    public void setOrderingPersonId(String orderingPersonId) {
        this.orderingPersonId = orderingPersonId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getOldTotalPrice() {
        return oldTotalPrice;
    }

    public void setOldTotalPrice(double oldTotalPrice) {
        this.oldTotalPrice = oldTotalPrice;
    }

    public double getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(double diffprice) {
        this.diffprice = diffprice;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * The primitive field is boxed into a Double, so this getter never returns null even though
     * its type allows it; the same holds for getTotalPackagePrice and getPackage_price.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getTotalPackagePrice() {
        return totalPackagePrice;
    }

    public void setTotalPackagePrice(double totalPackagePrice) {
        this.totalPackagePrice = totalPackagePrice;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Boxed from the primitive package_price, so callers get 0.0 rather than null when it was
     * never set.
     */
    public Double getPackage_price() {
        return package_price;
    }

    public void setPackage_price(double package_price) {
        this.package_price = package_price;
    }

    public String getShopcart_name() {
        return shopcart_name;
    }

    public void setShopcart_name(String shopcart_name) {
        this.shopcart_name = shopcart_name;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_photo() {
        return spec_photo;
    }

    public void setSpec_photo(String spec_photo) {
        this.spec_photo = spec_photo;
    }

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public int getSale_sku() {
        return sale_sku;
    }

    public void setSale_sku(int sale_sku) {
        this.sale_sku = sale_sku;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }
}
