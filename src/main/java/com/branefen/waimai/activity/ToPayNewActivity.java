/*
 * Runs in one of two modes, chosen once in onCreate from the FROM extra. In shop mode it parses
 * SHOP_DETAIL, fills the goods, 换购 and VIP-card lists, loads the cart asynchronously through
 * ShopCarOperator, and recomputes money in showShopAmount when the cart arrives, a 换购 count
 * changes or a card is tapped. In any other mode the amount comes straight from the MONEY extra.
 * pay sends code and money to the server, then either calls onPaid directly or hands the returned
 * data to WaiMaiPay first; onPaid clears the cart and posts refresh events in shop mode, or opens
 * BACK_URL for the web tab.
 */
package com.branefen.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.model.Data_WaiMai_PayOrder;
import com.branefen.common.model.Response_WaiMai_PayOrder;
import com.branefen.common.model.ShopDetail;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.NumberFormatUtils;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.common.utils.WaiMaiPay;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.DeliveryVipCardAdapter;
import com.branefen.waimai.adapter.HuangouAdapter;
import com.branefen.waimai.adapter.ShopCarProductAdapter;
import com.branefen.waimai.home.fragment.HomeFragment;
import com.branefen.waimai.litepal.CombineActivity;
import com.branefen.waimai.litepal.Commodity;
import com.branefen.waimai.litepal.ShopCarOperator;
import com.branefen.waimai.model.BuyDeliveryVipCardBean;
import com.branefen.waimai.model.HuangouBean;
import com.branefen.waimai.model.MessageEvent;
import com.branefen.waimai.model.OrderingPersonBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pays through client/payment/order and WaiMaiPay. From the web tab (FROM = TO_WEBVIEW) it pays
 * ORDER_ID for MONEY and then shows BACK_URL; from the shop page (FROM = FROM_SHOP, SHOP_DETAIL)
 * it shows the cart, 换购 goods and delivery VIP cards and pays the cart as a new order.
 */
public class ToPayNewActivity extends AppCompatActivity {

    public static final String MONEY = "money";
    public static final String ORDER_ID = "order_id";
    public static final String FROM = "from";
    public static final String TO_WEBVIEW = "webview";
    public static final String BACK_URL = "back_url";
    public static final String FROM_SHOP = "shop";
    public static final String SHOP_DETAIL = "shop_detail";

    /**
     * The same instance is passed to getShopCarInfo and later to clearShopCart, so both calls work
     * on the same person's cart.
     */
    private final OrderingPersonBean orderingPersonBean = new OrderingPersonBean();
    private String from;
    private String orderId;
    private String backUrl;
    private double money;
    /**
     * Selected payment code; it starts as the balance, matching the first button, and is changed
     * only by the button listeners.
     */
    private String code = "money";

    private ShopDetail shopDetail;
    /**
     * Set only by the cart callback, so it stays 0 and the total leaves out the goods until that
     * callback has run.
     */
    private double goodsAmount;
    /**
     * These lists start empty, so pay in shop mode returns early if pressed before the cart has
     * loaded.
     */
    private List<Commodity> commodities = new ArrayList<>();
    private List<CombineActivity> combineActivities = new ArrayList<>();
    private ShopCarProductAdapter productAdapter;
    private HuangouAdapter huangouAdapter;
    private DeliveryVipCardAdapter vipCardAdapter;

    private TextView tvAmount;
    /**
     * Same order as the codes array, so index i of each refers to the same payment method.
     */
    private View[] payViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_pay_new);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText("支付订单");
        tvAmount = findViewById(R.id.tv_pay_amount);
        payViews = new View[]{findViewById(R.id.tv_pay_money), findViewById(R.id.tv_pay_alipay), findViewById(R.id.tv_pay_wxpay)};
        String[] codes = {"money", "alipay", "wxpay"};
        for (int i = 0; i < payViews.length; i++) {
            // Each listener captures its own code, so a tap selects that button's method.
            final String payCode = codes[i];
            payViews[i].setSelected(payCode.equals(code));
            payViews[i].setOnClickListener(v -> {
                code = payCode;
                for (View payView : payViews) {
                    // Compares references, which selects the tapped view and deselects the other
                    // two.
                    payView.setSelected(payView == v);
                }
            });
        }
        findViewById(R.id.tv_pay_submit).setOnClickListener(v -> pay());

        from = getIntent().getStringExtra(FROM);
        if (FROM_SHOP.equals(from)) {
            initShopOrder();
        } else {
            findViewById(R.id.ll_order_info).setVisibility(View.GONE);
            // Falls back to 0 when the caller passes no amount.
            money = getIntent().getDoubleExtra(MONEY, 0);
            orderId = getIntent().getStringExtra(ORDER_ID);
            backUrl = getIntent().getStringExtra(BACK_URL);
            tvAmount.setText(NumberFormatUtils.getInstance().format(money));
        }
    }

    private void initShopOrder() {
        shopDetail = new Gson().fromJson(getIntent().getStringExtra(SHOP_DETAIL), ShopDetail.class);
        RecyclerView rvGoods = findViewById(R.id.rv_order_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Bound to the shop's id.
        productAdapter = new ShopCarProductAdapter(this, shopDetail.shop_id);
        rvGoods.setAdapter(productAdapter);

        RecyclerView rvHuangou = findViewById(R.id.rv_huangou);
        rvHuangou.setLayoutManager(new LinearLayoutManager(this));
        huangouAdapter = new HuangouAdapter(this);
        huangouAdapter.addData(shopDetail.huangou);
        // A change in a 换购 count recomputes the total at once.
        huangouAdapter.setInfoChangeListener(this::showShopAmount);
        rvHuangou.setAdapter(huangouAdapter);
        // The section stays hidden when the shop has no 换购 goods, whether the list is null or
        // empty.
        findViewById(R.id.ll_huangou).setVisibility(
                shopDetail.huangou == null || shopDetail.huangou.isEmpty() ? View.GONE : View.VISIBLE);

        RecyclerView rvVipCard = findViewById(R.id.rv_vip_card);
        rvVipCard.setLayoutManager(new LinearLayoutManager(this));
        vipCardAdapter = new DeliveryVipCardAdapter(this, true);
        vipCardAdapter.addData(shopDetail.vip_cards);
        // Tapping a card changes getSelect, so the freight and total are recomputed.
        vipCardAdapter.setOnItemClickListener((position, bean) -> showShopAmount());
        rvVipCard.setAdapter(vipCardAdapter);
        findViewById(R.id.ll_vip_card).setVisibility(
                shopDetail.vip_cards == null || shopDetail.vip_cards.isEmpty() ? View.GONE : View.VISIBLE);

        ShopCarOperator.getInstance().getShopCarInfo(shopDetail, orderingPersonBean, info -> {
            // The callback may come after the user has left; this check stops it from updating a
            // closing screen.
            if (isFinishing()) {
                return;
            }
            // Package fees are folded into the goods amount here, so showShopAmount adds only
            // freight, card and 换购 on top.
            goodsAmount = info.getShopCarTotalAmount() + info.getShopCarTotalPackagePrice();
            // Null lists from the cart info become empty lists, keeping the isEmpty checks in pay
            // free of nulls.
            commodities = info.getShopCarCommodities() == null ? new ArrayList<>() : info.getShopCarCommodities();
            combineActivities = info.getCombineActivities() == null ? new ArrayList<>() : info.getCombineActivities();
            // Clearing first keeps rows from doubling if the callback runs more than once.
            productAdapter.clearData();
            productAdapter.addData(commodities);
            showShopAmount();
        });
    }

    /**
     * Goods (after member price rules) with package fees + freight less the card's reduction + the
     * card + 换购 goods.
     */
    private void showShopAmount() {
        double freight = Utils.parseDouble(shopDetail.freight);
        double huangou = 0;
        for (Map.Entry<HuangouBean, Integer> entry : huangouAdapter.commodityCount.entrySet()) {
            // Each 换购 entry adds price times count; for example a price of 3 with a count of 2
            // adds 6.
            huangou += Utils.parseDouble(entry.getKey().getPrice()) * entry.getValue();
        }
        BuyDeliveryVipCardBean card = vipCardAdapter.getSelect();
        double cardAmount = 0;
        if (card != null) {
            cardAmount = Utils.parseDouble(card.getAmount());
            // The card's reduction is capped at the freight, so freight never goes negative:
            // freight 5 with reduce 8 becomes 0, and with reduce 3 it becomes 2.
            freight -= Math.min(Utils.parseDouble(card.getReduce()), freight);
        }
        // Example: goods 30, freight 2, card 10 and 换购 6 make 48, which becomes the amount pay
        // sends.
        money = goodsAmount + freight + cardAmount + huangou;
        ((TextView) findViewById(R.id.tv_order_freight)).setText(NumberFormatUtils.getInstance().format(freight));
        tvAmount.setText(NumberFormatUtils.getInstance().format(money));
    }

    private void pay() {
        JSONObject params = new JSONObject();
        try {
            // In shop mode an empty order_id is sent, since the cart is paid as a new order rather
            // than an existing one.
            params.put("order_id", FROM_SHOP.equals(from) ? "" : orderId);
            params.put("code", code);
            // In shop mode the same money is sent again as amount.
            params.put("use_money", money);
            if (FROM_SHOP.equals(from)) {
                // With nothing in the cart, no request is made and nothing is shown to the user.
                if (commodities.isEmpty() && combineActivities.isEmpty()) {
                    return;
                }
                params.put("shop_id", shopDetail.shop_id);
                params.put("amount", money);
                JSONArray products = new JSONArray();
                for (Commodity commodity : commodities) {
                    JSONObject product = new JSONObject();
                    product.put("product_id", commodity.getCommodity_id());
                    product.put("spec_id", commodity.getSpec_id());
                    product.put("attr_name", commodity.getAttr_name());
                    product.put("num", commodity.getCount());
                    products.put(product);
                }
                params.put("products", products);
                JSONArray combos = new JSONArray();
                for (CombineActivity combineActivity : combineActivities) {
                    JSONObject combo = new JSONObject();
                    combo.put("huodong_id", combineActivity.getHuodongId());
                    combo.put("product_id", combineActivity.getProductId());
                    combo.put("num", combineActivity.getCount());
                    combos.put(combo);
                }
                params.put("combos", combos);
                // 换购 goods go as the adapter's formatted string, not as a JSON array like products
                // and combos.
                params.put("huangou", huangouAdapter.getFormatHuangouStr());
                BuyDeliveryVipCardBean card = vipCardAdapter.getSelect();
                params.put("vip_card_id", card == null ? "" : card.getCard_id());
            }
        } catch (JSONException e) {
            // The request is still sent with whatever fields were added before the exception.
            e.printStackTrace();
        }
        HttpUtils.postUrl(this, "client/payment/order", params.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onErrorAnimate() {
                ToastUtil.show("支付失败，请重试");
            }

            @Override
            public void onSuccess(String url, String result) {
                Response_WaiMai_PayOrder response;
                try {
                    response = new Gson().fromJson(result, Response_WaiMai_PayOrder.class);
                } catch (Exception e) {
                    ToastUtil.show("数据解析异常");
                    return;
                }
                // An error value of "0" means success; a null response falls back to a generic
                // message instead of the server's text.
                if (response == null || !"0".equals(response.error)) {
                    ToastUtil.show(response == null ? "支付失败" : response.message);
                    return;
                }
                Data_WaiMai_PayOrder data = response.data;
                // Payment by balance, a response without data, or go_order_detail equal to "1"
                // counts as paid at once; otherwise WaiMaiPay runs the chosen method with the
                // returned data, and only its success callback leads to onPaid.
                if ("money".equals(code) || data == null || "1".equals(data.go_order_detail)) {
                    onPaid();
                } else {
                    new WaiMaiPay(ToPayNewActivity.this, success -> {
                        if (success) {
                            onPaid();
                        } else {
                            ToastUtil.show("支付未完成");
                        }
                    }).pay(code, data);
                }
            }
        });
    }

    private void onPaid() {
        ToastUtil.show("支付成功");
        if (FROM_SHOP.equals(from)) {
            // The cart is cleared before the events are posted, so ShopActivity and HomeFragment
            // read the emptied cart when they refresh.
            SaveCommodityUtils.clearShopCart(shopDetail.shop_id, orderingPersonBean);
            EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
            EventBus.getDefault().post(new MessageEvent(HomeFragment.REFRESH_SHOPITEM));
        } else if (TO_WEBVIEW.equals(from) && !TextUtils.isEmpty(backUrl)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.URL, backUrl);
            startActivity(intent);
        }
        finish();
    }
}
