/*
 * Holds one product record, mostly as strings, plus a local selectCount counter, with accessors
 * for each field. getQuota turns a stored quota of "0" into Integer.MAX_VALUE as a string, so
 * callers that compare a count against the quota see no limit. equals and hashCode use only
 * product_id, shop_id, cate_id and title. Two beans that match on those four fields therefore
 * count as the same item in sets and maps, whatever their price, quota or selectCount.
 */
package com.branefen.waimai.model;

import java.util.List;
import java.util.Objects;

public class HuangouBean {

    /**
     * All values are kept as raw strings, so callers must parse prices, sales and flags. None is
     * checked or converted here except quota.
     */
    private String product_id;
    private String title;
    private String photo;
    private String cate_id;
    private String price;
    private String package_price;
    private String sales;
    private String shop_id;
    private String sale_type;
    private String sale_sku;
    private String intro;
    private String is_spec;
    private String good;
    private String bad;
    private String unit;
    private String is_must;
    private String is_huangou;
    private String oldprice;
    private String diffprice;
    private String quota;
    private String quotalabel;
    /**
     * The element type is left unknown, so readers must cast entries themselves.
     */
    private List<?> specification;
    private List<String> cate_ids;

    /**
     * A count the caller keeps for this item. It is left out of equals and hashCode, so changing
     * it while the bean sits in a HashSet or HashMap does not lose the bean.
     */
    private int selectCount;

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getSale_sku() {
        return sale_sku;
    }

    public void setSale_sku(String sale_sku) {
        this.sale_sku = sale_sku;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(String is_spec) {
        this.is_spec = is_spec;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getBad() {
        return bad;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getIs_huangou() {
        return is_huangou;
    }

    public void setIs_huangou(String is_huangou) {
        this.is_huangou = is_huangou;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }

    public String getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(String diffprice) {
        this.diffprice = diffprice;
    }

    public String getHuodong_id() {
        return huodong_id;
    }

    public void setHuodong_id(String huodong_id) {
        this.huodong_id = huodong_id;
    }

    /**
     * Declared here among the accessors. Like the other strings it is null until set, and it does
     * not take part in equality.
     */
    private String huodong_id;


    /**
     * A quota of "0" means unlimited.
     */
    public String getQuota() {
        // For example, a quota of "0" returns "2147483647", while "5" comes back unchanged. A null
        // quota also passes through as null, because equals is called on the literal.
        if ("0".equals(quota)) {
            return String.valueOf(Integer.MAX_VALUE);
        }
        return quota;
    }

    /**
     * Stores the raw value; the "0" mapping happens only on read, so the field itself keeps "0".
     */
    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getQuotalabel() {

        return quotalabel;
    }

    public void setQuotalabel(String quotalabel) {
        this.quotalabel = quotalabel;
    }

    public List<?> getSpecification() {
        return specification;
    }

    public void setSpecification(List<?> specification) {
        this.specification = specification;
    }

    public List<String> getCate_ids() {
        return cate_ids;
    }

    public void setCate_ids(List<String> cate_ids) {
        this.cate_ids = cate_ids;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and it admits subclasses.
        if (!(o instanceof HuangouBean)) {
            return false;
        }
        HuangouBean that = (HuangouBean) o;
        // Objects.equals treats two null values as equal, so beans with all four fields null
        // compare equal.
        return Objects.equals(product_id, that.product_id) &&
                Objects.equals(shop_id, that.shop_id) &&
                Objects.equals(cate_id, that.cate_id) &&
                Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the hashCode contract.
        // Changing any of them while the bean is a map key or set member makes it unfindable.
        return Objects.hash(product_id, shop_id, cate_id, title);
    }
}
