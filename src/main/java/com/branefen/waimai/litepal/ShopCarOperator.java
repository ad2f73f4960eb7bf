/*
 * Keeps a shopping cart in a local LitePal database, with rows of commodities and combo activities
 * keyed by shop id and ordering-person id, and works out cart totals from them. Most asynchronous
 * work is posted to one background HandlerThread, so tasks run one at a time in the order they
 * were posted, and results come back on the main thread through callbacks. cleanShopCar,
 * initShopCarForMultiPersonOrdering, modifyCommoditiesToDefault and deleteAllCommodities run on
 * the caller's thread instead. getShopcarCommodityCount returns a Single that is not tied to a
 * scheduler. The person id "-1" marks the default owner, and rows move between "-1" and a specific
 * person to start or end multi-person ordering.
 */
package com.branefen.waimai.litepal;

import android.content.ContentValues;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.branefen.common.model.ShopDetail;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.model.Goods;
import com.branefen.waimai.model.OrderingPersonBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ShopCarOperator {
    public static final String TAG = ShopCarOperator.class.getSimpleName();

    /**
     * Created eagerly when the class loads, so the worker thread starts then and keeps running for
     * the life of the process.
     */
    private static ShopCarOperator instance = new ShopCarOperator();

    /**
     * Field initializers run before this body, so taskThread already exists here; getLooper waits
     * until the started thread has prepared its looper, which is why start must come first.
     */
    private ShopCarOperator() {
        taskThread.start();
        taskHandler = new Handler(taskThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ShopCarOperator getInstance() {
        return instance;
    }

    public interface OperatorCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * A single worker thread makes every task posted through taskHandler run serially, so a read
     * posted after a write sees the result of that write.
     */
    private final HandlerThread taskThread = new HandlerThread("ShopCarThread");
    private final Handler taskHandler;
    /**
     * All callbacks from the asynchronous methods are posted through this handler, so they may
     * touch UI state.
     */
    private final Handler mainHandler;

    public interface ShopCarInfoCallBack {
        void onSuccess(ShopCarInfo shopCarInfo);
    }

    public static class ShopCarInfo {
        //购物车中的商品总价 有效价
        private double shopCarTotalAmount;
        //购物车中的商品总数
        private int shopCarComodityCount;
        //购物车中可以使用套餐价的总价
        private double shopCarTotalPackagePrice;
        //购物车中的商品
        private List<Commodity> shopCarCommodities;
        //购物车中的新的套餐活动
        private List<CombineActivity> combineActivities;

        ShopCarInfo(double shopCarTotalAmount, int shopCarComodityCount,
                    double shopCarTotalPackagePrice, List<Commodity> shopCarCommodities,
                    List<CombineActivity> combineActivities) {
            this.shopCarTotalAmount = shopCarTotalAmount;
            this.shopCarComodityCount = shopCarComodityCount;
            this.shopCarTotalPackagePrice = shopCarTotalPackagePrice;
            this.shopCarCommodities = shopCarCommodities;
            this.combineActivities = combineActivities;
        }

        public List<CombineActivity> getCombineActivities() {
            return combineActivities;
        }

        public void setCombineActivities(List<CombineActivity> combineActivities) {
            this.combineActivities = combineActivities;
        }

        public double getShopCarTotalAmount() {
            return shopCarTotalAmount;
        }

        public void setShopCarTotalAmount(double shopCarTotalAmount) {
            this.shopCarTotalAmount = shopCarTotalAmount;
        }

        public int getShopCarComodityCount() {
            return shopCarComodityCount;
        }

        public void setShopCarComodityCount(int shopCarComodityCount) {
            this.shopCarComodityCount = shopCarComodityCount;
        }

        public double getShopCarTotalPackagePrice() {
            return shopCarTotalPackagePrice;
        }

        public void setShopCarTotalPackagePrice(double shopCarTotalPackagePrice) {
            this.shopCarTotalPackagePrice = shopCarTotalPackagePrice;
        }

        public List<Commodity> getShopCarCommodities() {
            return shopCarCommodities;
        }

        public void setShopCarCommodities(List<Commodity> shopCarCommodities) {
            this.shopCarCommodities = shopCarCommodities;
        }
    }

    /**
     * Lets getTotalPackagePriceAndTotalCount return the package price and the item count from one
     * call.
     */
    private static class DoubleResult<T, V> {
        private T param1;
        private V param2;

        DoubleResult(T param1, V param2) {
            this.param1 = param1;
            this.param2 = param2;
        }

        public T getParam1() {
            return param1;
        }

        public void setParam1(T param1) {
            this.param1 = param1;
        }

        public V getParam2() {
            return param2;
        }

        public void setParam2(V param2) {
            this.param2 = param2;
        }
    }

    public interface UpdateCompleteCallBack {
        void onComplete(int updateNum);
    }

    /**
     * On the worker thread, loads this person's cart for the shop, indexes it by
     * "shopId:commodityId" and passes each incoming goods item that has a matching row to
     * updateCommodity. The callback receives the number of items whose rows changed.
     */
    public void updateActivityGoods(final String shopId, final String orderingPersonId, final List<Goods> goods, final UpdateCompleteCallBack updateCompleteCallBack) {
        Runnable runnable = () -> {
            List<Commodity> commodityList = SaveCommodityUtils.getCommodityList(shopId, orderingPersonId);
            // The callback still fires, with 0, so a caller waiting on onComplete is notified even
            // when there is nothing to compare.
            if (commodityList == null || commodityList.isEmpty() || goods == null || goods.isEmpty()) {
                mainHandler.post(() -> updateCompleteCallBack.onComplete(0));
                return;
            }
            // For shop "12" and commodity "7" the key is "12:7"; if two rows share a commodity id,
            // the later one replaces the earlier in the map.
            HashMap<String, Commodity> commodityHashMap = new HashMap<>(commodityList.size());
            for (Commodity commodity : commodityList) {
                commodityHashMap.put(String.format("%s:%s", shopId, commodity.getCommodity_id()), commodity);
            }
            int count = 0;
            for (Goods goodsItem : goods) {
                Commodity commodity = commodityHashMap.get(String.format("%s:%s", shopId, goodsItem.productId));
                // Goods that are not in the cart are skipped and not counted.
                if (commodity == null) {
                    continue;
                }
                if (updateCommodity(commodity, goodsItem, shopId, orderingPersonId)) {
                    count++;
                }
            }
            final int finalCount = count;
            mainHandler.post(() -> updateCompleteCallBack.onComplete(finalCount));
        };
        taskHandler.post(runnable);
    }

    /**
     * Returns true only when at least one database row was rewritten. It returns false with no
     * write when the activity fields already match, when the commodity has specifications, or when
     * the ids differ.
     */
    private boolean updateCommodity(Commodity commodity, Goods goods, String shopId, String orderingPersonId) {
        boolean ret = false;
        // TextUtils.equals treats two nulls as equal; give, oldprice and diffprice are compared
        // after parsing the goods' strings, with exact == on the doubles. activityDesc is not
        // compared, so a change to it alone causes no update.
        if (TextUtils.equals(commodity.getIs_zeng(), goods.is_zeng)
                && TextUtils.equals(commodity.getIs_limit(), goods.is_limit)
                && TextUtils.equals(commodity.getLimit_num(), goods.limit_num)
                && TextUtils.equals(commodity.getPrice(), goods.price)
                && TextUtils.equals(commodity.getFull(), goods.full)
                && TextUtils.equals(commodity.getZeng_sku(), goods.zeng_sku)
                && commodity.getGive() == Utils.parseInt(goods.give) &&
                (commodity.getOldprice() == Utils.parseDouble(goods.oldprice)) &&
                (commodity.getDiffprice() == Utils.parseDouble(goods.diffprice))
                )
            return ret;
        // Commodities marked "1" here are never rewritten by this path.
        if ("1".equals(commodity.getIs_spec())) {
            return ret;
        }
        if (!TextUtils.equals(commodity.getCommodity_id(), goods.productId)) {
            return ret;
        }
        // The keys must match Commodity column names; give is stored as a parsed int, while the
        // other values keep the goods' string form.
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_zeng", goods.is_zeng);
        contentValues.put("is_limit", goods.is_limit);
        contentValues.put("limit_num", goods.limit_num);
        contentValues.put("activityDesc", goods.buildActivityDesc());
        contentValues.put("full", goods.full);
        contentValues.put("price", goods.price);
        contentValues.put("oldprice", goods.oldprice);
        contentValues.put("diffprice", goods.diffprice);
        contentValues.put("zeng_sku", goods.zeng_sku);
        contentValues.put("give", Utils.parseInt(goods.give));
        // The where clause matches every row of this commodity for the shop and person, so result
        // can be above 1; any positive count counts as success.
        int result = DataSupport.updateAll(Commodity.class, contentValues, "shop_id = ? and orderingPersonId = ? and commodity_id= ?", shopId, orderingPersonId, commodity.getCommodity_id());
        Log.e(TAG, "updateCommodity:" + result);
        ret = result > 0;
        return ret;

    }

    /**
     * Loading and totalling run in ShopCarTask on the worker thread, and the result is posted back
     * through mainHandler.
     */
    public void getShopCarInfo(ShopDetail shopDetail, OrderingPersonBean ordering, ShopCarInfoCallBack shopCarInfoCallBack) {
        Runnable runnable = new ShopCarTask(shopDetail, ordering, shopCarInfoCallBack, mainHandler);
        taskHandler.post(runnable);
    }

    /**
     * Sums item counts across the default ("-1") cart of every stored shop. For example, shop A
     * with counts 2 and 3 and shop B with 1 reduce from 0 to 6. It fails with
     * IllegalArgumentException when no shop is stored, and it runs on whatever scheduler the
     * subscriber supplies.
     */
    public Single<Integer> getShopcarCommodityCount() {
        return Flowable.create((FlowableEmitter<List<Shop>> emitter) -> {
            List<Shop> shops = SaveCommodityUtils.getShopList();
            if (shops == null || shops.size() == 0) {
                // The return after onError keeps onNext and onComplete from following a terminal
                // event.
                emitter.onError(new IllegalArgumentException("没有购物车数据"));
                return;
            }
            emitter.onNext(shops);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .flatMap(Flowable::fromIterable)
                .map(shop -> SaveCommodityUtils.getCommodityList(shop.getShop_id(), "-1"))
                .flatMap(Flowable::fromIterable)
                .map(Commodity::getCount)
                .reduce(0, (count1, count2) -> count1 + count2);
    }

    /**
     * Runs synchronously and returns true when at least one row was removed; ordering must not be
     * null.
     */
    public boolean cleanShopCar(String shopId, OrderingPersonBean ordering) {
        int rowsCount = SaveCommodityUtils.cleanShopCarForOrderingPersonId(shopId, ordering.getOrderingPersonId());
        Log.i(TAG, "cleanShopCar: " + rowsCount);
        return rowsCount > 0;
    }

    /**
     * Moves the shop's default-owner rows to this person, then reloads the person's list into
     * ordering, so the list also holds rows the person already had. The return value reflects only
     * the moved rows.
     */
    public boolean initShopCarForMultiPersonOrdering(String shopId, OrderingPersonBean ordering) {
        int modifyColumnCount = SaveCommodityUtils.updateOrderingPersonId(shopId, "-1", ordering.getOrderingPersonId());
        ordering.setCommodities(SaveCommodityUtils.getCommodityList(shopId, ordering.getOrderingPersonId()));
        Log.i(TAG, "initShopCarForMultiPersonOrdering: modifyColumnCount" + modifyColumnCount);
        return modifyColumnCount > 0;
    }

    /**
     * The inverse of initShopCarForMultiPersonOrdering: gives the person's rows back to "-1". The
     * row count is only logged.
     */
    public void modifyCommoditiesToDefault(String shopId, OrderingPersonBean ordering) {
        int modifyColumnCount = SaveCommodityUtils.updateOrderingPersonId(shopId, ordering.getOrderingPersonId(), "-1");
        Log.i(TAG, "modifyCommoditiesToDefault: " + modifyColumnCount);
    }

    /**
     * Saves each item's copy() in list order on the worker thread. The first failed save stops the
     * loop and reports onFail, and copies saved before it stay saved.
     */
    public void insertShopCarData(List<Commodity> commodities, OperatorCallBack operatorCallBack) {
        taskHandler.post(() -> {
            for (Commodity commodity : commodities) {
                if (!commodity.copy().save()) {
                    mainHandler.post(operatorCallBack::onFail);
                    return;
                }
            }
            mainHandler.post(operatorCallBack::onSuccess);
        });
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    public void deleteAllCommodities(String shopId) {
        SaveCommodityUtils.deleteAllCommodities(shopId);
    }

    /**
     * Holds everything run needs, including the main-thread handler, so the task has no reference
     * back to the operator.
     */
    public static class ShopCarTask implements Runnable {
        private ShopDetail shopDetail;
        private OrderingPersonBean orderingPersonBean;
        private ShopCarInfoCallBack shopCarInfoCallBack;
        private Handler mainHandler;

        ShopCarTask(ShopDetail shopDetail, OrderingPersonBean orderingPersonBean, ShopCarInfoCallBack shopCarInfoCallBack, Handler mainHandler) {
            this.shopDetail = shopDetail;
            this.orderingPersonBean = orderingPersonBean;
            this.shopCarInfoCallBack = shopCarInfoCallBack;
            this.mainHandler = mainHandler;
        }

        /**
         * Adds up getOriginTotalPrice of each commodity; a null or empty list gives 0.
         */
        private double getTotalOriginPrice(List<Commodity> commodities) {
            double totalOriginPrice = 0;
            if (commodities == null || commodities.size() == 0) {
                return totalOriginPrice;
            }
            for (Commodity commodity : commodities) {
                totalOriginPrice += commodity.getOriginTotalPrice();
            }
            return totalOriginPrice;
        }

        /**
         * Adds package price only for commodities with a positive package_price, while every
         * commodity adds to the count; a null or empty list gives (0.0, 0).
         */
        private DoubleResult<Double, Integer> getTotalPackagePriceAndTotalCount(List<Commodity> commodities) {
            if (commodities == null || commodities.size() == 0) {
                return new DoubleResult<>(0.0, 0);
            }
            double totalPackagePrice = 0.0;
            int totalCount = 0;
            for (Commodity commodity : commodities) {
                if (commodity.getPackage_price() > 0) {
                    totalPackagePrice += commodity.getTotalPackagePrice();
                }
                totalCount += commodity.getCount();
            }
            return new DoubleResult<>(totalPackagePrice, totalCount);
        }

        @Override
        public void run() {
            // Both lists are read for the same shop and ordering person, so they describe one
            // person's cart.
            List<Commodity> commodities = SaveCommodityUtils.getCommodityList(shopDetail.shop_id, orderingPersonBean.getOrderingPersonId());
            List<CombineActivity> combineActivities = SaveCommodityUtils.getCombineActivityList(shopDetail.shop_id, orderingPersonBean.getOrderingPersonId());
            // Zero totals are reported only when both lists are empty; the lists passed on may be
            // null.
            if ((commodities == null || commodities.size() == 0) && (combineActivities == null || combineActivities.isEmpty())) {
                final ShopCarInfo shopCarInfo = new ShopCarInfo(0, 0, 0, commodities, combineActivities);
                mainHandler.post(() -> shopCarInfoCallBack.onSuccess(shopCarInfo));
                return;
            }
            // The shop's quota is applied before totalling, so getTotalPrice below reflects
            // discounted prices.
            commodities = SaveCommodityUtils.caculateDiscountedPrice(commodities, Utils.parseInt(shopDetail.quota));
            double totalAmountPrice = 0;
            int count = 0;
            double packageTotalPrice = 0.0;
            // For example, a commodity with count 2, total 20 and package total 2, plus a combo
            // with count 1 and price "15", gives count 3, amount 35 and package price 2. Package
            // price is kept apart from the amount.
            for (Commodity commodity : commodities) {
                count += commodity.getCount();
                if (commodity.getPackage_price() > 0) {
                    packageTotalPrice += commodity.getTotalPackagePrice();
                }
                totalAmountPrice += commodity.getTotalPrice();
            }
            if (combineActivities != null && !combineActivities.isEmpty()) {
                for (CombineActivity combineActivity : combineActivities) {
                    count += combineActivity.getCount();
                    // Each combo's price is stored as a string and parsed here, then multiplied by
                    // that combo's count.
                    totalAmountPrice += (combineActivity.getCount() * Utils.parseDouble(combineActivity.getPrice()));
                }
            }

            final ShopCarInfo shopCarInfo = new ShopCarInfo(totalAmountPrice, count, packageTotalPrice, commodities, combineActivities);
            mainHandler.post(() -> shopCarInfoCallBack.onSuccess(shopCarInfo));
        }
    }
}
