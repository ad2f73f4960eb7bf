/*
 * Keeps a local shopping cart in the LitePal database so several screens can share it. Ordinary
 * items are Commodity rows, set-meal items are CombineActivity rows, and each shop that has a cart
 * gets one Shop row. Add and minus calls find the existing row by cart name and product id (the
 * multi-person variants also match the ordering person id), move its count by one and recompute
 * total and package price from unit values. A row that reaches zero is deleted, and the shop's
 * cart is wiped once its summed count is zero. Per-shop quota strings come from
 * addShopInfo(ShopDetail) and are read by getXianGou. Pricing walks rows by diffprice descending
 * and passes the remaining member-price allowance from row to row through MethodResult.
 */
package com.branefen.common.utils;

import android.content.ContentValues;
import android.text.TextUtils;

import com.branefen.common.model.Data_WaiMai_ShopDetail;
import com.branefen.common.model.ShopDetail;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.ShopActivity;
import com.branefen.waimai.litepal.CombineActivity;
import com.branefen.waimai.litepal.Commodity;
import com.branefen.waimai.litepal.Shop;
import com.branefen.waimai.model.CombineBean;
import com.branefen.waimai.model.Goods;
import com.branefen.waimai.model.OrderingPersonBean;
import com.branefen.waimai.model.Type;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 将商品信息保存到本地 方便在各个界面之间共用
 */
public class SaveCommodityUtils {

    public static final String TAG = SaveCommodityUtils.class.getSimpleName();

    /**
     * 对于限购
     * Key:shopid
     * Value:quota(限购量)~
     */
    private static HashMap<String, String> xiangouCountofShop = null;

    /**
     * Creates the static quota map on first use, keyed by shop_id. A null ShopDetail returns
     * before the map is created. An empty quota is not stored, so any earlier value for that shop
     * stays. A later non-empty quota for the same shop_id replaces the old one.
     */
    public static void addShopInfo(ShopDetail shopDetail) {
        if (shopDetail == null) {
            return;
        }
        if (null == xiangouCountofShop) {
            xiangouCountofShop = new HashMap<>();
        }
        if (!TextUtils.isEmpty(shopDetail.quota)) {
            xiangouCountofShop.put(shopDetail.shop_id, shopDetail.quota);
        }
    }

    /**
     * 根据店铺id拿到限购的数额，未设置限购时返回Integer.MAX_VALUE
     *
     * @param shopId 店铺id
     * @return 限购数额
     */
    public static int getXianGou(String shopId) {
        // Needs the map created by addShopInfo(ShopDetail) first, or this dereference fails. A
        // missing or empty quota, the string "0", and a parsed value of 0 all mean no limit and
        // return Integer.MAX_VALUE. For example, "5" returns 5 and "0" returns Integer.MAX_VALUE.
        String quota = xiangouCountofShop.get(shopId);
        if (TextUtils.isEmpty(quota)) {
            return Integer.MAX_VALUE;
        } else {
            if ("0".equals(quota)) {
                return Integer.MAX_VALUE;
            } else {
                int limit = Utils.parseInt(quota);
                return limit == 0 ? Integer.MAX_VALUE : limit;
            }
        }
    }

    /**
     * 修改存入数据库的商品的数量
     *
     * @param commodity
     * @return boolean
     */
    private static boolean modifyCommodityNum(Commodity commodity) {
        LogUtil.i("shopCartAttrName--->" + commodity.getShopcart_name());
        LogUtil.i("product_id--->" + commodity.getProduct_id());
        // The lookup matches only cart name and product id, so a row of any ordering person can
        // match. get(0) requires at least one such row; callers pass a row that is already in the
        // cart.
        List<Commodity> commoditys = DataSupport.where("shopcart_name = ?and product_id=?", commodity.getShopcart_name(), commodity.getProduct_id()).find(Commodity.class);
        Commodity commodityTemp = commoditys.get(0);
        // The stock check runs before the increment and compares against units already in the
        // cart. It counts rows with this row's product_id.
        if (commodityTemp.getSale_sku() < getGoodsNum(commodityTemp.getShop_id(), commodityTemp.getProduct_id())) {
            ToastUtil.show("库存不足");
            return false;
        }
        // Totals are rebuilt from the new count and the unit values, not added to. Both lines read
        // getCount() + 1 before setCount runs, so each sees the old count. For example, count 2,
        // price "12.5" and package 1.0 give totalAmount 37.5 and totalPackagePrice 3.0.
        commodityTemp.setTotalAmount((commodityTemp.getCount() + 1) * Double.parseDouble(commodity.getPrice()));
        commodityTemp.setTotalPackagePrice((commodityTemp.getCount() + 1) * commodity.getPackage_price());
        commodityTemp.setCount(commodityTemp.getCount() + 1);
        // Writes the changed row back to every row matching its product id and cart name.
        // commodityTemp was loaded by a query, so isSaved reports that the row is persisted, not
        // how many rows updateAll changed.
        commodityTemp.updateAll("product_id=? and shopcart_name=?", commodity.getProduct_id(), commodity.getShopcart_name());
        LogUtil.i("modifyCommodityNum--->" + commodityTemp.isSaved()
                + "\n commodity.getCount()--->" + commodityTemp.getCount()
                + "\nTotalAmount--->" + commodityTemp.getTotalAmount()
                + "\nTotalPackagePrice" + commodityTemp.getTotalPackagePrice());
        return commodityTemp.isSaved();
    }

    /**
     * For member-discount items the quota check runs first. It only shows a toast and never stops
     * the increment that follows.
     */
    public static boolean addExistedCommodity(Commodity commodity) {
        final String is_discount = commodity.getIs_discount();
        if ("1".equals(is_discount)) {
            final String shop_id = commodity.getShop_id();
            checkDiscountGoodsAmount(shop_id);
        }
        return modifyCommodityNum(commodity);
    }

    /**
     * @param cmid 清空当前Commodity 购物车信息
     */
    public static void clearShopCart(String cmid) {
        // Removes the shop's Shop row, all of its Commodity rows for every ordering person, and
        // all of its set-meal rows. Nothing is read between the deletes, so their order does not
        // matter.
        DataSupport.deleteAll(Shop.class, "shop_id=? ", cmid);
        DataSupport.deleteAll(Commodity.class, "shop_id = ?", cmid);//清空购物车数据库商品数据
        DataSupport.deleteAll(CombineActivity.class, "shop_id=? ", cmid);//清空套餐
    }

    /**
     * 清空所有店铺的购物车信息
     */
    public static void clearAllShopCart() {
        // Deletes every row of the three cart tables for all shops at once.
        DataSupport.deleteAll(Shop.class);
        DataSupport.deleteAll(Commodity.class);//清空购物车数据库商品数据
        DataSupport.deleteAll(CombineActivity.class);//清空套餐
    }

    /**
     * 删除购物车中的商品，购物车为空时清空该店铺的购物车
     *
     * @param commodity
     * @return 删除的条数
     */
    public static int deleteCommodity(Commodity commodity) {
        // The delete is keyed by product id and cart name only, not by shop or person. The shop
        // cleanup runs only when exactly one row was removed. It then recounts the shop's
        // commodities and set meals, and at zero it also drops the Shop row and any leftover
        // set-meal rows.
        int deletedCount = DataSupport.deleteAll(Commodity.class, "product_id=? and shopcart_name=?", commodity.getProduct_id(), commodity.getShopcart_name());
        if (deletedCount == 1) {
            int shopCartCount = SaveCommodityUtils.getShopCartCommCount(commodity.getShop_id());
            if (shopCartCount == 0) {
                SaveCommodityUtils.clearShopCart(commodity.getShop_id());
            }
        }
        return deletedCount;
    }

    /**
     * 获取店铺购物车中的商品
     *
     * @param cmid
     * @return
     */
    public static List<Commodity> getCommodityList(String cmid) {
        // Returns every Commodity row of the shop for all ordering persons, in database order.
        return DataSupport.where("shop_id = ?", cmid).find(Commodity.class);
    }

    public static List<Commodity> getCommodityList(String cmid, String orderingPersonId) {
        // Same as the single-argument form but limited to one ordering person. The id is used as
        // given, so callers pass the normalised value ("-1" for none).
        return DataSupport.where("shop_id = ? and orderingPersonId = ?", cmid, orderingPersonId).find(Commodity.class);
    }

    public static List<CombineActivity> getCombineActivityList(String shopId, String orderingPersonId) {
        // Set-meal rows of one shop for one ordering person, across all activities.
        return DataSupport.where("shop_id = ? and orderingPersonId = ?", shopId, orderingPersonId).find(CombineActivity.class);
    }

    public static List<CombineActivity> getCombineActivityList(String cmid) {
        // Set-meal rows of the shop for every ordering person.
        return DataSupport.where("shop_id = ? ", cmid).find(CombineActivity.class);
    }

    /**
     * 计算商品会员优惠价
     *
     * @param commodities
     * @param maxDiscountDish
     * @return
     */
    public static List<Commodity> caculateDiscountedPrice(List<Commodity> commodities, int maxDiscountDish) {
        // A maxDiscountDish of 0 means no member-price limit. dishCount carries the remaining
        // allowance from one row to the next.
        if (maxDiscountDish == 0) {
            maxDiscountDish = Integer.MAX_VALUE;
        }
        Integer dishCount = maxDiscountDish;
        // The sort happens in place, so the list that is returned is the caller's own list, now in
        // descending diffprice order.
        List<Commodity> sortedCommodityList = sortCommodityList(commodities);
        for (int i = 0; i < sortedCommodityList.size(); i++) {
            Commodity commodity = sortedCommodityList.get(i);
            // Each row uses up part of the allowance. For example, with an allowance of 3 and two
            // member-discount rows of count 2, the first row is all member price and leaves 1. The
            // second row gets 1 unit at member price and 1 at the old price, and leaves 0.
            MethodResult<Double, Integer> result = getCommodityPriceAfterDiscount(commodity, dishCount);
            commodity.setTotalPrice(result.getV());
            // The old-price total (count × oldprice) is stored beside the discounted total so the
            // two can be compared.
            commodity.setOldTotalPrice((commodity.getCount() * commodity.getOldprice()));
            dishCount = result.getT();
        }
        return commodities;
    }

    /**
     * 计算价格差异降序排列
     *
     * @param commodityList
     * @return
     */
    private static List<Commodity> sortCommodityList(List<Commodity> commodityList) {
        // Sorts by diffprice descending, so rows with the largest per-unit saving use the member
        // allowance first. Ties return 0, and Collections.sort is stable, so tied rows keep their
        // incoming order.
        Collections.sort(commodityList, (commodity, commodity2) -> {
            if (commodity.getDiffprice() > commodity2.getDiffprice()) {
                return -1;
            } else if (commodity.getDiffprice() < commodity2.getDiffprice()) {
                return 1;
            } else {
                return 0;
            }
        });
        return commodityList;
    }

    /**
     * 价格差异降序排列商品
     *
     * @param cmid
     * @return
     */
    public static List<Commodity> getSortedCommodityList(String cmid) {
        // Same descending-diffprice order as sortCommodityList, but applied in the SQL query to
        // the shop's rows.
        return DataSupport.where("shop_id = ?", cmid).order("diffprice desc").find(Commodity.class);
    }

    /**
     * 获取会员优惠价商品的总数量
     *
     * @param cmid
     * @return
     */
    public static int getDiscountGoodsAmount(String cmid) {
        // Sums the count column over the shop's member-discount rows for all ordering persons and
        // carts.
        return DataSupport.where("shop_id = ? and is_discount=?", cmid, "1").sum(Commodity.class, "count", Integer.class);
    }

    /**
     * 检测会员优惠价商品限购数量
     */
    private static void checkDiscountGoodsAmount(String shopId) {
        // Compares quota minus one with the units already in the cart, so it warns when the unit
        // about to be added would go past the quota. With quota 3 and 3 in the cart, 2 < 3 and the
        // toast shows. With 2 in the cart there is no toast. With no limit, Integer.MAX_VALUE - 1
        // is never smaller.
        int max_discount_dish = getXianGou(shopId);
        max_discount_dish = max_discount_dish - 1;
        int dishAmount = getDiscountGoodsAmount(shopId);
        if (max_discount_dish < dishAmount) {
            ToastUtil.show(R.string.超出限购的部分按照原价计算);
        }
    }

    /**
     * 将商品存入数据库
     */
    public static boolean addCommodity(Goods goods, String shopcartAttrName, String shopcartName) {
        // Reads every row of the shop for all persons. The quota warning and the Shop-row insert
        // (only when the shop has no rows yet) come before the search for an existing line.
        List<Commodity> commodities = getCommodityList(goods.shop_id);
        if ("1".equals(goods.is_discount)) {
            checkDiscountGoodsAmount(goods.shop_id);
        }
        if (commodities.size() == 0) {
            addShopInfo(goods);
        }

        // For a matching line, the stored stock is refreshed from goods and persisted first.
        // modifyCommodityNum re-reads the row, so its stock check sees the new sale_sku.
        for (Commodity commodity : commodities) {
            if (commodity.getShopcart_name().equals(shopcartName)
                    && commodity.getProduct_id().equals(goods.getProduct_id())) {
                commodity.setSale_sku(goods.sale_sku);
                commodity.updateAll("product_id=? and shopcart_name=?", commodity.getProduct_id(), commodity.getShopcart_name());
                return modifyCommodityNum(commodity);
            }
        }

        //库存为0时从购物车中减去该商品
        if (goods.sale_sku == 0) {
            // Reached only when no line of this shop matched. removeCommodity is called with the
            // same cart name, a toast is shown, and the method returns false.
            removeCommodity(goods, shopcartName);
            ToastUtil.show(goods.name + "在购物车中的数量发生变化");
            return false;
        }

        // A new line starts with count 1, and its totals equal one unit's price and package price.
        // price and pagePrice must be numeric strings, since Double.parseDouble throws on null or
        // unparsable text.
        Commodity commodity = new Commodity();
        commodity.setShop_id(goods.shop_id);
        commodity.setSpec_id(goods.spec_id);
        commodity.setProduct_id(goods.getProduct_id());
        commodity.setCommodity_id(goods.productId);
        commodity.setPrice(goods.price);
        commodity.setPackage_price(Double.parseDouble(goods.pagePrice));
        commodity.setSpec_photo(goods.logo);
        commodity.setSpec_name(goods.name);
        commodity.setAttr_name(shopcartAttrName);
        commodity.setShopcart_name(shopcartName);
        commodity.setIs_spec(goods.is_spec);
        commodity.setSale_sku(goods.sale_sku);
        commodity.setIs_must(goods.getIs_must());
        commodity.setIs_discount(goods.is_discount);
        commodity.setOldprice(Utils.parseDouble(goods.oldprice));
        commodity.setDiffprice(Utils.parseDouble(goods.diffprice));
        LogUtil.i("addCommodity--->" + goods.getIs_must());

        // Each hot-list entry is checked in turn. A match copies typeId from the Api.GOOD_LIST
        // entry with the same product id into both goods and commodity. A non-match sets
        // goods.typeId. The value left is the one set by the last iteration that wrote it.
        List<String> hotcomm = ShopActivity.getHotComm();
        if (hotcomm != null && hotcomm.size() > 0) {
            for (int i = 0; i < hotcomm.size(); i++) {
                if ((goods.getProductId()).equals(hotcomm.get(i))) {

                    for (int j = 0; j < Api.GOOD_LIST.size(); j++) {

                        if (Api.GOOD_LIST.get(j).getProductId().equals(goods.getProductId())) {

                            goods.setTypeId(Api.GOOD_LIST.get(j).typeId);
                            commodity.setTypeId(Api.GOOD_LIST.get(j).typeId);

                        }

                    }

                } else {
                    commodity.setTypeId(goods.typeId);
                }

            }

        } else {
            commodity.setTypeId(goods.typeId);
        }

        commodity.setTotalAmount(Double.parseDouble(goods.price));

        commodity.setTotalPackagePrice(Double.parseDouble(goods.pagePrice));
        commodity.setCount(1);
        // save() inserts the row, and isSaved is true afterwards only if the insert succeeded.
        commodity.save();
        LogUtil.i("addCommodity--->" + commodity.isSaved());
        return commodity.isSaved();
    }


    public static boolean addCommodity(Goods goods, String shopcartAttrName, String shopcartName, String orderingPersonId) {
        // An empty person id becomes "-1", so single-person rows all share one stored value and
        // match in later person-scoped queries.
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        List<Commodity> commodities = getCommodityList(goods.shop_id, orderingPersonId);
        if ("1".equals(goods.is_discount)) {
            checkDiscountGoodsAmount(goods.shop_id);
        }
        if (commodities.size() == 0) {
            addShopInfo(goods);
        }

        for (Commodity commodity : commodities) {
            if (commodity.getShopcart_name().equals(shopcartName)
                    && commodity.getProduct_id().equals(goods.getProduct_id()) && commodity.getOrderingPersonId().equals(orderingPersonId)) {
                // Only the sale_sku column is updated, and the where clause has no person id.
                // Every person's row for this product and cart gets the new stock before the
                // person-scoped increment.
                ContentValues values = new ContentValues();
                values.put("sale_sku", goods.sale_sku);
                DataSupport.updateAll(Commodity.class, values, "product_id=? and shopcart_name=?", commodity.getProduct_id(), commodity.getShopcart_name());
                return modifyCommodityNum(commodity, orderingPersonId);
            }
        }

        //库存为0时从购物车中减去该商品
        if (goods.sale_sku == 0) {
            removeCommodity(goods, shopcartName);
            ToastUtil.show(goods.name + "在购物车中的数量发生变化");
            return false;
        }

        // The builder fills everything except cart name, attribute name and person id, which are
        // set below before save().
        Commodity commodity = buildCommodityByGoods(goods);
        // A new line has count 1, so this toast shows only when limit_num parses below 1; for
        // example, "0" gives 1 > 0. It is a warning only, and pricing later charges units past the
        // limit at the old price.
        if ("1".equals(commodity.getIs_limit())) {
            int limit = Utils.parseInt(commodity.getLimit_num());
            int count = commodity.getCount();
            if (count > limit) {
                ToastUtil.show("超出按原价购买！");
            }
        }
        // Shows a toast when the gift stock (zeng_sku) is below the full threshold. The row is
        // still saved.
        if ("1".equals(commodity.getIs_zeng())) {
            int full = Utils.parseInt(commodity.getFull());
            int give = Utils.parseInt(commodity.getZeng_sku());
            if (give < full) {
                ToastUtil.show("活动库存不足，无法获得赠品");
            }
        }
        commodity.setAttr_name(shopcartAttrName);
        commodity.setShopcart_name(shopcartName);
        commodity.setOrderingPersonId(orderingPersonId);
        LogUtil.i("addCommodity--->" + goods.getIs_must());
        commodity.save();
        LogUtil.i("addCommodity--->" + commodity.isSaved());
        return commodity.isSaved();
    }


    /**
     * 保存选中的套餐
     *
     * @param shopId
     * @param huodongId
     * @param orderingPersonId
     * @return
     */
    public static boolean addCombineActivity(String shopId, String huodongId, String orderingPersonId, CombineBean.ConfigBean configBean) {
        // The lookup key is activity id, shop, product and ordering person. For an existing row
        // the latest sku from the server config is taken, the count goes up, and the row is
        // rejected if the count exceeds sku or sku parses to 0. For example, with sku "2", count 2
        // becomes 3 and is rejected. The change is then never written.
        List<CombineActivity> combineActivities = DataSupport.where("huodongId=? and shop_id=? and productId= ?  and orderingPersonId=?", huodongId, shopId, configBean.getProduct_id(), orderingPersonId).find(CombineActivity.class);
        if (null != combineActivities && !combineActivities.isEmpty()) {
            CombineActivity localActivity = combineActivities.get(0);
            localActivity.setSku(configBean.getSku());
            localActivity.setCount(localActivity.getCount() + 1);

            if (localActivity.getCount() > Utils.parseInt(localActivity.getSku())||Utils.parseInt(localActivity.getSku())==0) {
                ToastUtil.show("库存不足");
                return false;
            } else {
                // updateAll returns the number of rows written, and success means at least one.
                int sucCount = localActivity.updateAll("huodongId=? and shop_id=? and productId= ?  and orderingPersonId=?", huodongId, shopId, configBean.getProduct_id(), orderingPersonId);
                return sucCount > 0 ? true : false;
            }
        }


        // A new row takes its starting count from the constructor plus one and follows the same
        // stock rule before save().
        CombineActivity newActivity = new CombineActivity(huodongId, shopId, orderingPersonId, configBean);
        newActivity.setCount(newActivity.getCount() + 1);
        if (newActivity.getCount() > Utils.parseInt(newActivity.getSku())||Utils.parseInt(newActivity.getSku())==0) {
            ToastUtil.show("库存不足");
            return false;
        } else {
            return newActivity.save();
        }

    }




    /**
     * 保存选中的套餐
     * @param combineActivity
     * @return
     */
    public static boolean addCombineActivity(CombineActivity combineActivity) {
        // Only increments a row that already exists, using its stored sku; with no row it returns
        // false. A stored sku of "0" is still rejected, because any count of 1 or more exceeds 0.
        List<CombineActivity> combineActivities = DataSupport.where("huodongId=? and shop_id=? and productId= ?  and orderingPersonId=?", combineActivity.getHuodongId(), combineActivity.getShop_id(), combineActivity.getProductId(), combineActivity.getOrderingPersonId()).find(CombineActivity.class);
        if (null != combineActivities && !combineActivities.isEmpty()) {
            CombineActivity localActivity = combineActivities.get(0);
            localActivity.setCount(localActivity.getCount() + 1);
            if (localActivity.getCount() > Utils.parseInt(localActivity.getSku())) {
                ToastUtil.show("库存不足");
                return false;
            } else {
                int sucCount = localActivity.updateAll("huodongId=? and shop_id=? and productId= ? and orderingPersonId=?", combineActivity.getHuodongId(),combineActivity.getShop_id(),combineActivity.getProductId(),combineActivity.getOrderingPersonId());
                return sucCount > 0 ? true : false;
            }
        }
        return false;
    }

    public static boolean minusCombineActivity(String shopId, String huodongId, String orderingPersonId, CombineBean.ConfigBean configBean) {
        // A count of 1 deletes the row instead of storing 0. Otherwise the count is lowered by one
        // and written back. With no matching row it returns false.
        List<CombineActivity> combineActivities = DataSupport.where("huodongId=? and shop_id=? and productId= ?  and orderingPersonId=?", huodongId, shopId, configBean.getProduct_id(), orderingPersonId).find(CombineActivity.class);
        if (null != combineActivities && !combineActivities.isEmpty()) {
            CombineActivity localActivity = combineActivities.get(0);
            if (localActivity.getCount() == 1) {
                int delete = localActivity.delete();
                return delete > 0 ? true : false;
            }
            localActivity.setCount(localActivity.getCount() - 1);
            int sucCount = localActivity.updateAll("huodongId=? and shop_id=? and productId= ? and orderingPersonId=?", huodongId, shopId, configBean.getProduct_id(), orderingPersonId);
            return sucCount > 0 ? true : false;
        }
        return false;
    }

    /***
     * 套餐中的减少
     * @param combineActivity
     * @return
     */

    public static boolean minusCombineActivity(CombineActivity combineActivity) {
        // Same decrement rules as the overload above, with the identity taken from the passed
        // CombineActivity.
        List<CombineActivity> combineActivities = DataSupport.where("huodongId=? and shop_id=? and productId= ? and orderingPersonId=?", combineActivity.getHuodongId(), combineActivity.getShop_id(), combineActivity.getProductId(), combineActivity.getOrderingPersonId()).find(CombineActivity.class);
        if (null != combineActivities && !combineActivities.isEmpty()) {
            CombineActivity localActivity = combineActivities.get(0);
            if (localActivity.getCount() == 1) {
                int delete = localActivity.delete();
                return delete > 0 ? true : false;
            }
            localActivity.setCount(localActivity.getCount() - 1);
            int sucCount = localActivity.updateAll("huodongId=? and shop_id=? and productId= ?  and orderingPersonId=?", combineActivity.getHuodongId(), combineActivity.getShop_id(), combineActivity.getProductId(), combineActivity.getOrderingPersonId());
            return sucCount > 0 ? true : false;
        }
        return false;
    }

    /**
     * 获取 套餐中的 商品 数量
     * @param orderingPersonId
     * @return
     */
    public static int getCombineActivityCount(String shopId, String huodongId, String orderingPersonId, CombineBean.ConfigBean configBean) {
        // Returns the stored count of the first matching set-meal row, or 0 when there is none.
        List<CombineActivity> combineActivities = DataSupport.where("huodongId=? and shop_id=? and productId= ?  and orderingPersonId=?", huodongId, shopId, configBean.getProduct_id(), orderingPersonId).find(CombineActivity.class);
        if (null != combineActivities && !combineActivities.isEmpty()) {
            CombineActivity localActivity = combineActivities.get(0);
            return localActivity.getCount();
        }
        return 0;
    }

    /**
     * 根据服务器返回的套餐数据更新本地保存的套餐
     *
     * @param combineBean
     * @return
     */
    public static int updateCombineActivity(String cmid, CombineBean combineBean, String orderingPersonId) {
        // A missing or empty config means the set meal no longer exists. All of this person's
        // set-meal rows in the shop are deleted, and the number deleted is returned.
        if (combineBean == null || combineBean.getConfig() == null || combineBean.getConfig().isEmpty()) {
            return deleteAllCombineActivity(cmid, orderingPersonId);
        }

        List<CombineBean.ConfigBean> config = combineBean.getConfig();
        int num = 0;

        //数据库中该点餐人在该店铺的所有套餐商品
        final List<CombineActivity> queryList = DataSupport.where("shop_id=? and orderingPersonId=?", cmid, orderingPersonId).find(CombineActivity.class);
        if (queryList != null && !queryList.isEmpty()) {
            CombineActivity firstCombineActivity = queryList.get(0);
            if (!TextUtils.equals(combineBean.getHuodong_id(), firstCombineActivity.getHuodongId())) {
                //活动已变更
                return deleteAllCombineActivity(cmid, orderingPersonId);
            }
            //根据商品id建立索引
            HashMap<String, CombineActivity> map = new HashMap<>(queryList.size());
            for (CombineActivity activity : queryList) {
                map.put(activity.getProductId(), activity);
            }
            //更新活动中的商品 修改库存和删除已下架商品
            for (CombineBean.ConfigBean configBean : config) {
                final CombineActivity activity = map.get(configBean.getProduct_id());
                if (activity == null) {
                    continue;
                }
                num += updateCombineActivityItem(activity, configBean);
            }
        }
        // Returns 0 when the person has no set-meal rows in the shop.
        return num;
    }

    /**
     * 更新活动中的商品 修改库存和删除已下架商品
     *
     * @param localActivity  本地的套餐数据
     * @param configBean     服务器返回的新的套餐数据
     */
    private static int updateCombineActivityItem(CombineActivity localActivity, CombineBean.ConfigBean configBean) {
        // Does nothing and returns 0 unless both sides refer to the same product.
        if (!TextUtils.equals(localActivity.getProductId(), configBean.getProduct_id())) {
            return 0;
        }
        int count = 0;
        // A parsed sku of 0 deletes the local row. Otherwise an update happens only if the sku
        // text changed or the bought count is above the new stock.
        int newSkuCount = Utils.parseInt(configBean.getSku());

        if (newSkuCount == 0) {
            //商品已经下架
            count = localActivity.delete();
        } else if (!TextUtils.equals(localActivity.getSku(), configBean.getSku()) ||
                localActivity.getCount() > newSkuCount) {
            //修改库存、已购商品数
            ContentValues values = new ContentValues();
            values.put("sku", configBean.getSku());
            // The count is clamped to the new stock. For example, a local count of 5 with new sku
            // "3" stores sku "3" and count 3.
            if (localActivity.getCount() > newSkuCount) {
                //商品已超过新的库存
                values.put("count", newSkuCount);
            }
            // The where clause has no activity id, so rows for this shop, product and person under
            // any activity are updated.
            count += DataSupport.updateAll(CombineActivity.class, values, "shop_id=? and productId=?  and orderingPersonId=?", localActivity.getShop_id(),
                    localActivity.getProductId(), localActivity.getOrderingPersonId());
        }
        return count;
    }

    private static int deleteAllCombineActivity(String cmid, String orderingPersonId) {
        // Deletes this person's set-meal rows in the shop and returns how many were removed.
        return DataSupport.deleteAll(CombineActivity.class, "shop_id=? and orderingPersonId=?", cmid, orderingPersonId);
    }


    //-------------------多人点餐-------------------

    /**
     * @param shopId          清空当前Commodity 购物车信息
     * @param orderingPerson
     */
    public static void clearShopCart(String shopId, OrderingPersonBean orderingPerson) {
        // In multi-person ordering only this person's commodities and set meals are removed, and
        // the Shop row stays. Otherwise the whole shop cart is removed, as in
        // clearShopCart(String).
        if (null != orderingPerson && orderingPerson.isMutiPersonOrdering()) {
            String orderingPersonId = orderingPerson.getOrderingPersonId();
            cleanShopCarForOrderingPersonId(shopId, orderingPersonId);
        } else {
            DataSupport.deleteAll(Shop.class, "shop_id=? ", shopId);
            DataSupport.deleteAll(Commodity.class, "shop_id = ?", shopId);//清空购物车数据库商品数据
            DataSupport.deleteAll(CombineActivity.class, "shop_id=? ", shopId);//清空套餐
        }
    }

    /**
     * 清空店铺的商品数据
     * @param shopId
     */
    public static void deleteAllCommodities(String shopId) {
        // Removes only Commodity rows of the shop. The Shop row and set-meal rows are kept.
        DataSupport.deleteAll(Commodity.class, "shop_id = ?", shopId);
    }

    /**
     * 修改存入数据库的商品的数量
     *
     * @param commodity
     * @return boolean
     */
    private static boolean modifyCommodityNum(Commodity commodity, String orderingPersonId) {
        LogUtil.i("shopCartAttrName--->" + commodity.getShopcart_name());
        LogUtil.i("product_id--->" + commodity.getProduct_id());
        // The row lookup includes the ordering person, but getGoodsNum sums the product across
        // every person's rows in the shop. Stock is therefore checked against the shop-wide
        // quantity.
        List<Commodity> commoditys = DataSupport.where("shopcart_name = ? and product_id=? and orderingpersonid = ?",
                commodity.getShopcart_name(), commodity.getProduct_id(), orderingPersonId).find(Commodity.class);
        Commodity commodityTemp = commoditys.get(0);
        //防范库存不足的情况
        int goodsNum = getGoodsNum(commodityTemp.getShop_id(), commodityTemp.getProduct_id());
        if (commodityTemp.getSale_sku() < goodsNum) {
            ToastUtil.show("库存不足");
            return false;
        }
        // Totals are rebuilt from the new count in the same way as the single-person version.
        commodityTemp.setTotalAmount((commodityTemp.getCount() + 1) * Double.parseDouble(commodity.getPrice()));
        commodityTemp.setTotalPackagePrice((commodityTemp.getCount() + 1) * commodity.getPackage_price());
        commodityTemp.setCount(commodityTemp.getCount() + 1);
        // After the increment, a limited-sale line shows a toast when the count goes past
        // limit_num. For example, with limit "2", count 2 becomes 3 and the toast shows. The third
        // unit is then priced at the old price.
        if ("1".equals(commodityTemp.getIs_limit())) {
            int limit = Utils.parseInt(commodityTemp.getLimit_num());
            int count = commodityTemp.getCount();
            if (count > limit) {
                ToastUtil.show("超出按原价购买！");
            }
        }
        // Shows a gift-stock toast when zeng_sku is below full. It never blocks the increment.
        if ("1".equals(commodityTemp.getIs_zeng())) {
            int full = Utils.parseInt(commodityTemp.getFull());
            int give = Utils.parseInt(commodityTemp.getZeng_sku());
            if (give < full) {
                ToastUtil.show("活动库存不足，无法获得赠品");
            }
        }
        // The write-back is limited to this person's row for the product and cart.
        commodityTemp.updateAll("product_id=? and shopcart_name=? and orderingpersonid=?", commodity.getProduct_id(), commodity.getShopcart_name(), orderingPersonId);
        return commodityTemp.isSaved();
    }

    private static String getTypeId(Goods goods) {
        // Returns "" when the hot list has entries but no iteration sets a value. As a side
        // effect, a hot-list match also writes the found typeId onto goods.
        String typeId = "";
        List<String> hotcomm = ShopActivity.getHotComm();
        if (hotcomm != null && hotcomm.size() > 0) {
            for (int i = 0; i < hotcomm.size(); i++) {
                if ((goods.getProductId()).equals(hotcomm.get(i))) {
                    for (int j = 0; j < Api.GOOD_LIST.size(); j++) {
                        if (Api.GOOD_LIST.get(j).getProductId().equals(goods.getProductId())) {
                            goods.setTypeId(Api.GOOD_LIST.get(j).typeId);
                            typeId = Api.GOOD_LIST.get(j).typeId;
                        }
                    }
                } else {
                    typeId = goods.typeId;
                }
            }
        } else {
            typeId = goods.typeId;
        }
        return typeId;
    }

    private static Commodity buildCommodityByGoods(Goods goods) {
        // Builds an unsaved line with count 1 and totals for one unit, including the limit, gift
        // and activity-description fields. Cart name, attribute name and person id are left for
        // the caller.
        Commodity commodity = new Commodity();
        commodity.setShop_id(goods.shop_id);
        commodity.setSpec_id(goods.spec_id);
        commodity.setProduct_id(goods.getProduct_id());
        commodity.setCommodity_id(goods.productId);
        commodity.setPrice(goods.price);
        commodity.setPackage_price(Double.parseDouble(goods.pagePrice));
        commodity.setSpec_photo(goods.logo);
        commodity.setSpec_name(goods.name);
        commodity.setIs_spec(goods.is_spec);
        commodity.setSale_sku(goods.sale_sku);
        commodity.setIs_must(goods.getIs_must());
        commodity.setIs_discount(goods.is_discount);
        commodity.setOldprice(Utils.parseDouble(goods.oldprice));
        commodity.setDiffprice(Utils.parseDouble(goods.diffprice));
        commodity.setIs_zeng(goods.is_zeng);
        commodity.setIs_limit(goods.is_limit);
        commodity.setZeng_sku(goods.zeng_sku);
        commodity.setFull(goods.full);
        commodity.setGive(Utils.parseInt(goods.give));
        commodity.setLimit_num(goods.limit_num);
        String activityDesc = goods.buildActivityDesc();
        commodity.setActivityDesc(activityDesc);
        commodity.setTotalAmount(Double.parseDouble(goods.price));
        commodity.setTotalPackagePrice(Double.parseDouble(goods.pagePrice));
        commodity.setCount(1);
        String typeId = getTypeId(goods);
        commodity.setTypeId(typeId);
        return commodity;
    }


    public static boolean addShopInfo(Goods goods) {
        // Inserts at most one Shop row per shop id. If one exists it returns true without writing;
        // otherwise it returns the result of save().
        List<Shop> shops = DataSupport.where("shop_id=?", goods.shop_id).find(Shop.class);
        if (shops != null && shops.size() > 0) {
            return true;
        } else {
            Shop shop = new Shop();
            LogUtil.i("-------" + goods.getShop_name());
            shop.setShop_name(goods.getShop_name());
            shop.setShop_id(goods.shop_id);
            return shop.save();
        }
    }

    public static List<Shop> getShopList() {
        // Lists every shop that currently has a Shop row.
        return DataSupport.findAll(Shop.class);
    }

    //-------------------多人点餐-------------------


    /**
     * 删除商品
     *
     * @param goods
     * @param shopcartName
     * @return
     */
    public static boolean removeCommodity(Goods goods, String shopcartName) {
        // Not person-scoped. It takes the first row with this cart name and product id from any
        // shop or person.
        List<Commodity> commodities = DataSupport.where("shopcart_name = ?and product_id=?",
                shopcartName, goods.getProduct_id()).find(Commodity.class);
        if (commodities != null && commodities.size() > 0) {
            Commodity commodity = commodities.get(0);
            // The count drops by one, and totals are rebuilt from goods' unit price and pagePrice.
            // For example, count 3 with price "10" and pagePrice "1.0" becomes count 2, total
            // 20.0, package 2.0. At zero the row goes through deleteCommodity, and success means
            // exactly one row was deleted.
            int newCount = commodity.getCount() - 1;
            if (newCount == 0) {
                return deleteCommodity(commodity) == 1;
            } else {
                commodity.setTotalAmount(newCount * Double.parseDouble(goods.price));
                commodity.setTotalPackagePrice(newCount * Double.parseDouble(goods.pagePrice));
                commodity.setCount(newCount);
                commodity.updateAll("product_id=? and shopcart_name=?", goods.getProduct_id(), shopcartName);
                LogUtil.i("removeCommodity--->" + commodity.isSaved() + " commodity.getCount()--->" + commodity.getCount());
            }

            return commodity.isSaved();

        } else {
            return false;
        }
    }


    public static boolean removeExistedCommodity(Commodity commodity) {
        // Builds a Goods holding only the three fields removeCommodity reads. The package price
        // goes through String.valueOf and is parsed back there.
        Goods goods = new Goods();
        goods.setProduct_id(commodity.getProduct_id());
        goods.setPrice(commodity.getPrice());
        goods.setPagePrice(String.valueOf(commodity.getPackage_price()));
        return removeCommodity(goods, commodity.getShopcart_name());
    }

    public static int getShopCartCommCount(String cmid) {
        // Counts units in the shop's cart, commodity counts plus set-meal counts, for all ordering
        // persons.
        List<Commodity> commodities = getCommodityList(cmid);
        int sum = 0;
        if (commodities != null && commodities.size() > 0) {
            for (Commodity commodity : commodities) {
                sum += commodity.getCount();
            }
        }
        //计算套餐商品
        List<CombineActivity> combineActivities = getCombineActivityList(cmid);
        if (null != combineActivities && !combineActivities.isEmpty()) {
            for (CombineActivity combineActivity : combineActivities) {
                sum += combineActivity.getCount();
            }
        }
        return sum;
    }

    /**
     * 购物车商品的总价
     *
     * @param cmid
     * @return
     */
    public static double getShopCartTotalAmount(String cmid) {

        // Sums the stored totalAmount, which is unit price × count with no member-price limit
        // applied.
        List<Commodity> commodities = getCommodityList(cmid);
        double totalAmount = 0d;
        if (commodities != null && commodities.size() > 0) {
            for (Commodity commodity : commodities) {
                totalAmount += commodity.getTotalAmount();
            }
        }
        LogUtil.i("pagePrices--->" + totalAmount);
        return totalAmount;
    }

    /**
     * @param cmid
     * @return
     */
    public static double getShopCartTotalAmountAfterDiscount(String cmid, int maxDishCount) {
        // Reads the rows already sorted by diffprice. Nothing is written back, unlike
        // caculateDiscountedPrice. An empty cart returns 0, and a maxDishCount of 0 means
        // unlimited.
        List<Commodity> sortedCommodityList = getSortedCommodityList(cmid);
        int discountAmount = maxDishCount;
        if (sortedCommodityList == null || sortedCommodityList.size() == 0) {
            return 0d;
        } else {
            double discountTotalAmount = 0d;
            if (maxDishCount == 0) {
                discountAmount = Integer.MAX_VALUE;
            }
            for (int i = 0; i < sortedCommodityList.size(); i++) {
                Commodity commodity = sortedCommodityList.get(i);
                MethodResult<Double, Integer> result = getCommodityPriceAfterDiscount(commodity, discountAmount);
                discountTotalAmount = discountTotalAmount + result.getV();
                discountAmount = result.getT();
            }
            return discountTotalAmount;
        }
    }

    /**
     * @param commodity
     * @param discountAmount
     * @return v 为商品优惠后的总价，t 为剩余可享受会员价的数量
     */
    private static MethodResult<Double, Integer> getCommodityPriceAfterDiscount(Commodity commodity, Integer discountAmount) {
        // Cases are checked in order: not a member item, limited sale, gift offer, then member
        // price. Only the member-price case uses the allowance. Only the exact string "0" takes
        // the first branch; any other is_discount value falls through.
        int count = commodity.getCount();
        double price = Utils.parseDouble(commodity.getPrice());
        double oldPrice = commodity.getOldprice();
        if ("0".equals(commodity.getIs_discount())) {
            //没有参与会员优惠
            double v = oldPrice * count;
            return new MethodResult<>(v, discountAmount);
        }
        double v;
        if ("1".equals(commodity.getIs_limit())) {
            //参与限时促销
            int limitNum = Utils.parseInt(commodity.getLimit_num());
            // Within the limit every unit is at price. A negative limit prices every unit at the
            // old price. Otherwise the units past the limit are at the old price. For example,
            // price 8, old 10, count 5 and limit 2 give 16 + 30 = 46.
            if (count <= limitNum) {
                v = price * count;
            } else if (limitNum < 0) {
                v = oldPrice * count;
            } else {
                v = price * limitNum + oldPrice * (count - limitNum);
            }
            return new MethodResult<>(v, discountAmount);
        }
        // Gift-offer rows are priced at price for every unit and leave the allowance unchanged.
        if ("1".equals(commodity.getIs_zeng())) {
            //参与满赠
            v = price * count;
            return new MethodResult<>(v, discountAmount);
        }
        //参与会员优惠
        if (discountAmount >= count) {
            //会员优惠价有剩余，商品全部以会员价优惠
            v = price * count;
            // When the allowance covers the whole count, every unit is at member price and the
            // allowance drops by count. For example, allowance 5 and count 2 leave 3.
            discountAmount = discountAmount - count;
        } else {
            //商品超出了会员价限购，超出部分按原价
            double memberPriced = price * discountAmount;
            // Otherwise the allowance covers only part of the count and the rest is at the old
            // price. For example, allowance 2, count 5, price 8 and old 10 give 16 + 30 = 46, and
            // the allowance becomes 0.
            double oldPriced = oldPrice * (count - discountAmount);
            v = memberPriced + 0 + oldPriced;
            discountAmount = 0;
        }
        return new MethodResult<>(v, discountAmount);
    }

    /**
     * Pairs two results: V holds the row's priced total and T holds the member allowance still
     * left for later rows.
     */
    static class MethodResult<V, T> {
        private V v;
        private T t;

        public MethodResult(V v, T t) {
            this.v = v;
            this.t = t;
        }

        public V getV() {
            return v;
        }

        public void setV(V v) {
            this.v = v;
        }

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }
    }

    /**
     * @param cmid
     * @return
     */
    public static double getShopCartPagePrices(String cmid) {

        // Only rows with a positive package_price are read, and only their totalPackagePrice
        // column. The sum covers every ordering person in the shop.
        List<Commodity> commodities = DataSupport.select("totalPackagePrice").where("package_price > ? and shop_id = ?", "0", cmid).find(Commodity.class);
        double pagePrices = 0d;
        if (commodities != null && commodities.size() > 0) {
            for (Commodity commodity : commodities) {
                pagePrices += commodity.getTotalPackagePrice();
            }
        }
        LogUtil.i("pagePrices--->" + pagePrices);
        return pagePrices;

    }

    /**
     * 根据所属店商品总数
     *
     * @param cmid
     * @param product_id
     * @return
     */
    public static int getTotalGoodNum(String cmid, String product_id) {

        int num = 0;
        // Matches on commodity_id, which the add methods fill from goods.productId, not on
        // product_id. Rows with different product_id but the same commodity_id are summed
        // together.
        List<Commodity> commodities = DataSupport.select("count").where("commodity_id = ? and shop_id = ?", product_id, cmid).find(Commodity.class);
        if (commodities != null && commodities.size() > 0) {
            for (Commodity commodity : commodities) {
                num += commodity.getCount();
            }
        }
        LogUtil.i("getGoodsNum" + num);
        return num;

    }

    public static int getGoodsNum(String cmId, String product_id) {
        LogUtil.i("getGoodsNum----------》product_id" + product_id);
        int num = 0;
        // Sums one product's count over every cart name and ordering person in the shop. The stock
        // checks compare against this figure.
        List<Commodity> commodities = DataSupport.select("count").where("product_id = ? and shop_id = ?", product_id, cmId).find(Commodity.class);
        if (commodities != null && commodities.size() > 0) {
            for (Commodity commodity : commodities) {
                num += commodity.getCount();
            }
        }
        LogUtil.i("getGoodsNum" + num);
        return num;

    }

    public static int getCommodityCount(String product_id, String shopcart_name) {
        // An empty cart name returns 0 without a query. Otherwise it returns the count of the
        // first matching row only.
        if (!TextUtils.isEmpty(shopcart_name)) {
            List<Commodity> commodities = DataSupport.where("shopcart_name = ? and product_id=?",
                    shopcart_name, product_id).find(Commodity.class);
            LogUtil.i("shopcart_name =" + shopcart_name + ",product_id=" + product_id);
            if (commodities != null && commodities.size() > 0) {
                Commodity commodity = commodities.get(0);
                return commodity.getCount();
            }
        }
        return 0;
    }

    /**
     * 根据分类查找该分类下商品的数量
     *
     * @param type
     * @return
     */
    public static int getTypeCommodityCount(Type type) {
        int num = 0;
        // typeId is a comma-separated list, and a row adds its count once for each entry equal to
        // cate_id. For example, typeId "3,7", cate_id "7" and count 2 add 2. A null typeId would
        // throw on split.
        List<Commodity> commodities = DataSupport.select("typeid", "count").where("shop_id = ?", type.itemsEntity.shop_id).find(Commodity.class);
        if (commodities != null && commodities.size() > 0) {
            for (int i = 0; i < commodities.size(); i++) {

                String[] typeIds = commodities.get(i).getTypeId().split(",");
                if (typeIds != null && typeIds.length > 0) {

                    for (int j = 0; j < typeIds.length; j++) {

                        if (type.itemsEntity.cate_id.equals(typeIds[j])) {

                            num = num + commodities.get(i).getCount();
                        }


                    }
                }

            }

        }
        LogUtil.d("getTypeCommodityCount" + num);

        return num;

    }

    public static int getShopCartCommCount(String cmid, String orderingPersonId) {
        // Sums the count of every Commodity row in the shop, read through the single-argument
        // list. Set-meal rows are not included.
        List<Commodity> commodities = getCommodityList(cmid);
        int sum = 0;
        if (commodities != null && commodities.size() > 0) {
            for (Commodity commodity : commodities) {
                sum += commodity.getCount();
            }
        }
        return sum;
    }

    public static void addAgainCommodity(Goods goods, String shopcartAttrName, String shopcartName, String orderingPersonId) {
        // Re-adds a past order line. It finds the catalog entry in Api.GOOD_LIST with the same
        // product id, stops with a toast if the goods are sold out or their spec flag changed, and
        // refreshes the price fields from the catalog.
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        for (int i = 0; i < Api.GOOD_LIST.size(); i++) {
            Goods good = Api.GOOD_LIST.get(i);
            if (good.getProductId().equals(goods.getProductId())) {
                if (goods.sale_sku == 0) {
                    ToastUtil.show(goods.name + "已售罄");
                    return;
                }
                if (!good.is_spec.equals(goods.is_spec)) {
                    ToastUtil.show(goods.name + "在购物车中的数量发生变化");
                    return;
                }
                // A spec_id that is non-empty and not "0" takes prices from the catalog spec with
                // that id. If no spec matches, the old values stay.
                if (!"0".equals(goods.spec_id) && !TextUtils.isEmpty(goods.spec_id)) {

                    if (good.productsEntity != null) {
                        for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity specsEntity : good.productsEntity.specs) {
                            if (goods.spec_id.equals(specsEntity.spec_id)) {
                                goods.setPrice(specsEntity.price);
                                goods.setOldprice(specsEntity.oldprice);
                                goods.setDiffprice(specsEntity.diffprice);
                                goods.setIs_discount(specsEntity.is_discount);
                            }
                        }
                    }
                } else {
                    goods.setDiffprice(good.getDiffprice());
                    goods.setIs_discount(good.getIs_discount());
                    goods.setOldprice(good.getOldprice());
                    goods.setPrice(good.price);
                }
                goods.setTypeId(good.typeId);
                goods.setLogo(good.logo);
                goods.setShop_name(good.getShop_name());
                LogUtil.d("addAgainCommodity===goods" + goods.count);
                // Adds one unit per call. A count of 3 makes three separate addCommodity calls,
                // and each can be refused on stock on its own while the loop goes on.
                for (int j = 0; j < goods.count; j++) {
                    addCommodity(goods, shopcartAttrName, shopcartName, orderingPersonId);
                }
            }
        }
    }

    /**
     * Sets only the price and writes it to the rows with this product id and cart name.
     * totalAmount is not recomputed here.
     */
    public static void modifyCommodity(Commodity commodity, Goods goods) {
        commodity.setPrice(goods.price);
        commodity.updateAll("product_id=? and shopcart_name=?", commodity.getProduct_id(), commodity.getShopcart_name());
    }

    public static boolean getMustHaveProduct(String shop_id) {


        // True when any row of the shop, for any person, is marked is_must "1".
        List<Commodity> commodities = DataSupport.where("is_must =?and shop_id =?",
                "1", shop_id).find(Commodity.class);

        LogUtil.i("commodities--->" + commodities.size());
        return commodities != null && commodities.size() > 0;
    }


    public static int getTypeCommodityCount(Type type, String orderingPersonId) {
        int num = 0;
        // Same comma-list matching as getTypeCommodityCount(Type), limited to one ordering
        // person's rows. The id is used as given, without normalising.
        List<Commodity> commodities = DataSupport.select("typeid", "count").where("shop_id = ? and orderingpersonid=?",
                type.itemsEntity.shop_id, orderingPersonId).find(Commodity.class);
        if (commodities != null && commodities.size() > 0) {
            for (int i = 0; i < commodities.size(); i++) {
                String[] typeIds = commodities.get(i).getTypeId().split(",");
                if (typeIds != null && typeIds.length > 0) {

                    for (int j = 0; j < typeIds.length; j++) {

                        if (type.itemsEntity.cate_id.equals(typeIds[j])) {

                            num = num + commodities.get(i).getCount();
                        }

                    }

                }

            }

        }
        LogUtil.d("getTypeCommodityCount" + num);
        return num;

    }

    /**
     * 将店铺下商品的orderingpersonid字段从一个点餐人改为另一个
     *
     * @param shopId
     * @param orderingPersonIdFrom
     * @param orderingPersonIdTo
     * @return
     */
    public static int updateOrderingPersonId(String shopId, String orderingPersonIdFrom, String orderingPersonIdTo) {
        // Moves Commodity rows from one person to another within the shop and returns the number
        // moved. Set-meal rows are not moved.
        ContentValues values = new ContentValues();
        values.put("orderingpersonid", orderingPersonIdTo);
        return DataSupport.updateAll(Commodity.class, values, "shop_id =? and orderingpersonid=?", shopId, orderingPersonIdFrom);
    }

    /**
     * 清空店铺下 某人的点餐数据
     *
     * @param shopid
     * @param orderingPersonId
     */
    public static int cleanShopCarForOrderingPersonId(String shopid, String orderingPersonId) {
        // Deletes this person's set meals and commodities in the shop and returns both counts
        // added together. The Shop row is kept even if the cart becomes empty.
        int count = 0;
        int combineActivityNum = deleteAllCombineActivity(shopid, orderingPersonId);
        count += combineActivityNum;
        int commodityNum = DataSupport.deleteAll(Commodity.class, "shop_id =? and orderingpersonid=?", shopid, orderingPersonId);
        count += commodityNum;
        return count;
    }

    public static boolean minusExistedCommodity(Commodity commodity, String orderingPersonId) {
        // Like removeExistedCommodity, but the decrement is limited to one ordering person through
        // minusCommodity.
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        Goods goods = new Goods();
        goods.setProduct_id(commodity.getProduct_id());
        goods.setPrice(commodity.getPrice());
        goods.setPagePrice(String.valueOf(commodity.getPackage_price()));
        return minusCommodity(goods, commodity.getShopcart_name(), orderingPersonId);
    }

    public static boolean addExistedCommodity(Commodity commodity, String orderingPersonId) {
        // The person id is normalised first so that the person-scoped lookup in modifyCommodityNum
        // matches stored rows.
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        final String shopId = commodity.getShop_id();
        final String is_discount = commodity.getIs_discount();
        if ("1".equals(is_discount)) {
            checkDiscountGoodsAmount(shopId);
        }
        return modifyCommodityNum(commodity, orderingPersonId);
    }

    /**
     * Returns the first matching row's count for this person, or 0 when there is no row or the
     * cart name is empty.
     */
    public static int getCommodityCount(String product_id, String shopcart_name, String orderingPersonId) {
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        if (!TextUtils.isEmpty(shopcart_name)) {
            List<Commodity> commodities = DataSupport.where("shopcart_name = ? and product_id=? and orderingpersonid=?",
                    shopcart_name, product_id, orderingPersonId).find(Commodity.class);
            LogUtil.i("shopcart_name =" + shopcart_name + ",product_id=" + product_id);
            if (commodities != null && commodities.size() > 0) {
                Commodity commodity = commodities.get(0);
                return commodity.getCount();
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Person-scoped form of getGoodsNum, summing only this person's rows for the product across
     * cart names.
     */
    public static int getGoodsNum(String cmid, String product_id, String orderingPersonId) {
        LogUtil.i("getGoodsNum----------》product_id" + product_id);
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        int num = 0;
        List<Commodity> commodities = DataSupport.select("count").where("product_id = ? and shop_id = ? and orderingpersonid=?",
                product_id, cmid, orderingPersonId).find(Commodity.class);
        if (commodities != null && commodities.size() > 0) {
            for (Commodity commodity : commodities) {
                num += commodity.getCount();
            }
        }
        LogUtil.i("getGoodsNum" + num);
        return num;
    }

    /**
     * Person-scoped form of getTotalGoodNum, still matching on commodity_id rather than
     * product_id.
     */
    public static int getTotalGoodNum(String cmid, String product_id, String orderingPersonId) {
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        int num = 0;
        List<Commodity> commodities = DataSupport.select("count").where("commodity_id = ? and shop_id = ? and orderingpersonid=?", product_id, cmid, orderingPersonId).find(Commodity.class);
        if (commodities != null && commodities.size() > 0) {
            for (Commodity commodity : commodities) {
                num += commodity.getCount();
            }
        }
        LogUtil.i("getGoodsNum" + num);
        return num;
    }

    /**
     * Works like removeCommodity but limited to one person. For example, count 1 becomes 0 and the
     * row is deleted through the person-scoped deleteCommodity. Any higher count is lowered and
     * its totals rebuilt from goods.
     */
    public static boolean minusCommodity(Goods goods, String shopcartName, String orderingPersonId) {
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        List<Commodity> commodities = DataSupport.where("shopcart_name = ? and product_id=? and orderingpersonid=?",
                shopcartName, goods.getProduct_id(), orderingPersonId).find(Commodity.class);
        if (commodities != null && commodities.size() > 0) {
            Commodity commodity = commodities.get(0);
            int newCount = commodity.getCount() - 1;
            if (newCount == 0) {
                return deleteCommodity(commodity, commodity.getOrderingPersonId()) == 1;
            }
            commodity.setTotalAmount(newCount * Double.parseDouble(goods.price));
            commodity.setTotalPackagePrice(newCount * Double.parseDouble(goods.pagePrice));
            commodity.setCount(newCount);
            commodity.updateAll("product_id=? and shopcart_name=? and orderingpersonid=?", goods.getProduct_id(), shopcartName, orderingPersonId);
            LogUtil.i("removeCommodity--->" + commodity.isSaved() + " commodity.getCount()--->" + commodity.getCount());
            return commodity.isSaved();
        } else {
            return false;
        }
    }

    /**
     * Only this person's row is deleted. The emptiness check that follows counts every person's
     * commodities and set meals in the shop, so the shop cart is wiped only when nobody has
     * anything left.
     */
    public static int deleteCommodity(Commodity commodity, String orderingPersonId) {
        orderingPersonId = validateOrderingPersonId(orderingPersonId);
        int deletedCount = DataSupport.deleteAll(Commodity.class,
                "product_id=? and shopcart_name=? and orderingpersonid=?",
                commodity.getProduct_id(), commodity.getShopcart_name(), orderingPersonId);
        if (deletedCount == 1) {
            //购物车已空时清空该店铺的购物车
            int shopCartCount = SaveCommodityUtils.getShopCartCommCount(commodity.getShop_id());
            if (shopCartCount == 0) {
                SaveCommodityUtils.clearShopCart(commodity.getShop_id());
            }
        }
        return deletedCount;
    }

    /**
     * Maps null or empty to "-1". This is the value single-person rows are stored and queried
     * with.
     */
    private static String validateOrderingPersonId(String orderingPersonId) {
        if (TextUtils.isEmpty(orderingPersonId)) {
            return "-1";
        }
        return orderingPersonId;
    }

    //-------------------多人点餐-------------------
}
