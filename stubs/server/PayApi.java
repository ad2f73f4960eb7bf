// Stands in for the platform server's payment paths: pay an order, buy a delivery card (balance or Alipay/WeChat hand-off).
package server;

import com.google.gson.JsonObject;

import java.util.Map;

final class PayApi {

    private PayApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("client/payment/order", PayApi::order);
        m.put("client/payment/peicard", PayApi::peicard);
    }

    private static void checkCode(String code) {
        if (!"money".equals(code) && !"alipay".equals(code) && !"wxpay".equals(code)) {
            throw Api.refuse("请选择支付方式");
        }
    }

    /**
     * {order_id, code, use_money}: "money" pays from the balance (refused when short) and answers
     * go_order_detail "1"; "alipay"/"wxpay" answer the fields the pay SDK takes and leave the order
     * unpaid. A paid order answers go_order_detail "1".
     */
    private static JsonObject order(Call c) {
        JsonObject m = c.member();
        checkIfNew(c);
        JsonObject order = c.str("order_id").isEmpty() && !c.str("shop_id").isEmpty()
                ? ShopOrder.create(c, m) : c.store.order(c.str("order_id"));
        if (order == null || !Api.s(order, "uid").equals(Api.s(m, "uid")) || "-1".equals(Api.s(order, "order_status"))) {
            throw Api.refuse("订单不存在");
        }
        if ("1".equals(Api.s(order, "pay_status"))) {
            JsonObject data = new JsonObject();
            data.addProperty("go_order_detail", "1");
            return Api.ok("订单已支付", data);
        }
        String code = c.str("code");
        checkCode(code);
        double amount = Api.d(order, "amount");
        if ("money".equals(code)) {
            payFromBalance(c.store, m, order);
            JsonObject data = new JsonObject();
            data.addProperty("go_order_detail", "1");
            data.addProperty("order_id", Api.s(order, "order_id"));
            return Api.ok("支付成功", data);
        }
        double toPay = amount;
        if ("1".equals(c.str("use_money"))) {
            toPay = Math.max(0.01, amount - Api.d(m, "money"));
        }
        order.addProperty("pay_code", code);
        JsonObject data = payFields(c, order, code, toPay);
        data.addProperty("order_id", Api.s(order, "order_id"));
        return Api.ok("请完成支付", data);
    }

    /** A shop-page payment carries no order yet; its pay code is checked before the order is made. */
    private static void checkIfNew(Call c) {
        if (c.str("order_id").isEmpty() && !c.str("shop_id").isEmpty()) {
            checkCode(c.str("code"));
        }
    }

    /**
     * {code, card_id}: makes a card order; "money" pays it from the balance and answers no data
     * (nothing left to pay); "alipay"/"wxpay" answer the SDK fields.
     */
    private static JsonObject peicard(Call c) {
        JsonObject m = c.member();
        JsonObject card = Api.find(c.store.peicards, "card_id", c.str("card_id"));
        if (card == null) {
            throw Api.refuse("配送卡不存在");
        }
        String code = c.str("code");
        checkCode(code);
        if ("money".equals(code) && Api.d(m, "money") < Api.d(card, "amount")) {
            throw Api.refuse("余额不足，请选择其他支付方式");
        }
        JsonObject order = c.store.addOrder(Api.s(m, "uid"), "0", "card", Api.s(card, "amount"));
        order.addProperty("card_id", Api.s(card, "card_id"));
        if ("money".equals(code)) {
            payFromBalance(c.store, m, order);
            return Api.ok("购买成功", null);
        }
        order.addProperty("pay_code", code);
        return Api.ok("请完成支付", payFields(c, order, code, Api.d(card, "amount")));
    }

    /** Marks the order paid from the balance and applies what it buys. */
    private static void payFromBalance(Store store, JsonObject m, JsonObject order) {
        double amount = Api.d(order, "amount");
        double balance = Api.d(m, "money");
        if (balance + 1e-9 < amount) {
            throw Api.refuse("余额不足，当前余额" + Api.money(balance) + "元");
        }
        m.addProperty("money", Api.money(balance - amount));
        order.addProperty("pay_status", "1");
        order.addProperty("pay_code", "money");
        order.addProperty("pay_time", String.valueOf(Api.now()));
        if ("waimai".equals(Api.s(order, "type")) && "0".equals(Api.s(order, "order_status"))) {
            order.addProperty("order_status", "1");
        }
        String type = Api.s(order, "type");
        String intro = "订单支付";
        if ("waimai".equals(type) && order.has("card_id")) {
            giveCard(store, m, Api.s(order, "card_id"));
        }
        if ("extend".equals(type)) {
            intro = "开通推广员";
            m.addProperty("is_promoter", "1");
            m.addProperty("extend_code", "TG" + String.format("%04d", Api.i(m, "uid")));
        } else if ("card".equals(type)) {
            intro = "购买" + giveCard(store, m, Api.s(order, "card_id"));
        }
        store.addLog(Api.s(m, "uid"), "money", "-" + Api.money(amount), intro);
    }

    /** The member now holds the delivery card; answers its title. */
    private static String giveCard(Store store, JsonObject m, String cardId) {
        JsonObject card = Api.find(store.peicards, "card_id", cardId);
        JsonObject held = new JsonObject();
        held.addProperty("card_id", Api.s(card, "card_id"));
        held.addProperty("title", Api.s(card, "title"));
        held.addProperty("limits", Api.s(card, "limits"));
        held.addProperty("reduce", Api.s(card, "reduce"));
        held.addProperty("ltime", String.valueOf(Api.now() + (long) Api.d(card, "days") * 86400));
        m.add("peicard", held);
        return Api.s(card, "title");
    }

    /** The fields Data_WaiMai_PayOrder carries for the Alipay / WeChat SDKs. */
    private static JsonObject payFields(Call c, JsonObject order, String code, double amount) {
        String orderId = Api.s(order, "order_id");
        String tradeNo = "T" + orderId + "_" + Api.now();
        String total = Api.money(amount);
        JsonObject d = new JsonObject();
        d.addProperty("go_order_detail", "0");
        d.addProperty("out_trade_no", tradeNo);
        d.addProperty("total_fee", total);
        d.addProperty("notify_url", c.base + "payment/notify");
        if ("alipay".equals(code)) {
            d.addProperty("service", "mobile.securitypay.pay");
            d.addProperty("partner", "2088000000000000");
            d.addProperty("seller_id", "2088000000000000");
            d.addProperty("_input_charset", "utf-8");
            d.addProperty("payment_type", "1");
            d.addProperty("subject", "订单" + orderId);
            d.addProperty("body", "订单" + orderId);
            d.addProperty("sign_type", "RSA");
            // The sign here is random hex, not an RSA signature over the order fields, so the
            // Alipay SDK cannot verify it; a real Alipay payment string carries a signature made
            // with the merchant's RSA private key.
            String sign = c.store.randomHex(16);
            d.addProperty("sign", sign);
            String signstr = "partner=\"2088000000000000\"&seller_id=\"2088000000000000\"&out_trade_no=\"" + tradeNo
                    + "\"&subject=\"订单" + orderId + "\"&total_fee=\"" + total + "\"&sign=\"" + sign + "\"&sign_type=\"RSA\"";
            d.addProperty("signstr", signstr);
            d.addProperty("sign_string", signstr);
        } else {
            d.addProperty("appid", Api.s(c.store.wechat, "app_appid"));
            d.addProperty("partnerid", "1900000001");
            // The prepayid is made up here, while WeChat app pay expects one that WeChat's
            // unified-order API returns. The sign further down is random hex rather than the MD5
            // of the sorted fields plus the merchant key, so WeChat would not accept this payment.
            d.addProperty("prepayid", "wx" + c.store.randomHex(12));
            d.addProperty("noncestr", c.store.randomHex(8));
            d.addProperty("timestamp", String.valueOf(Api.now()));
            d.addProperty("packageX", "Sign=WXPay");
            d.addProperty("wxpackage", "Sign=WXPay");
            d.addProperty("sign_type", "MD5");
            d.addProperty("sign", c.store.randomHex(16).toUpperCase());
        }
        return d;
    }
}
