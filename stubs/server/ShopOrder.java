// Stands in for the platform server's order making: prices a shop-page cart, checks stock, takes it off.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ShopOrder {

    private ShopOrder() {
    }

    /**
     * client/payment/order with no order_id: {shop_id, code, products[{product_id, spec_id,
     * attr_name, num}], combos[{huodong_id, product_id, num}], huangou "id:num,...", vip_card_id}.
     * Prices each line (member price for the first shop quota of discount goods, limit price for
     * limit_num units, then oldprice), adds package fees, freight less the card's reduction, the card
     * and the 换购 items; refuses short stock; takes the stock off and makes an unpaid order.
     */
    static JsonObject create(Call c, JsonObject member) {
        Store store = c.store;
        JsonObject shop = store.shop(c.str("shop_id"));
        if (shop == null) {
            throw Api.refuse("商家不存在");
        }
        if (!"1".equals(Api.s(shop, "yy_status"))) {
            throw Api.refuse("商家休息中，暂不接单");
        }
        int quota = Api.i(shop, "quota");
        int discountUsed = 0;
        double goods = 0;
        double packageFee = 0;
        List<Runnable> takeOff = new ArrayList<>();
        JsonArray lines = new JsonArray();

        for (JsonObject line : Api.list(c.array("products"))) {
            final int num = Api.i(line, "num");
            if (num <= 0) {
                continue;
            }
            final JsonObject p = store.product(shop, Api.s(line, "product_id"));
            if (p == null) {
                throw Api.refuse("商品已下架");
            }
            JsonObject priced = p;
            if (p.has("specs") && p.getAsJsonArray("specs").size() > 0) {
                priced = Api.find(p.getAsJsonArray("specs"), "spec_id", Api.s(line, "spec_id"));
                if (priced == null) {
                    throw Api.refuse("请选择" + Api.s(p, "title") + "的规格");
                }
            }
            final JsonObject stock = priced;
            if (num > Api.i(stock, "sale_sku")) {
                throw Api.refuse(Api.s(p, "title") + "库存不足");
            }
            double price = Api.d(priced, "price");
            double oldprice = Api.d(priced, "oldprice");
            if ("1".equals(Api.s(p, "is_limit"))) {
                int cheap = Math.min(num, Api.i(p, "limit_num"));
                goods += cheap * price + (num - cheap) * oldprice;
            } else if ("1".equals(Api.s(priced, "is_discount"))) {
                int cheap = quota <= 0 ? num : Math.max(0, Math.min(num, quota - discountUsed));
                discountUsed += cheap;
                goods += cheap * price + (num - cheap) * oldprice;
            } else {
                goods += num * price;
            }
            packageFee += num * Api.d(p, "package_price");
            lines.add(line.deepCopy());
            takeOff.add(() -> {
                stock.addProperty("sale_sku", String.valueOf(Api.i(stock, "sale_sku") - num));
                if (stock != p) {
                    p.addProperty("sale_sku", String.valueOf(Math.max(0, Api.i(p, "sale_sku") - num)));
                }
                p.addProperty("sales", String.valueOf(Api.i(p, "sales") + num));
            });
        }

        JsonObject combo = ShopApi.activity(store, shop, "combo");
        JsonObject comboSource = shop.has("activity") && shop.getAsJsonObject("activity").has("combo")
                ? shop.getAsJsonObject("activity").getAsJsonObject("combo") : null;
        for (JsonObject line : Api.list(c.array("combos"))) {
            final int num = Api.i(line, "num");
            if (num <= 0) {
                continue;
            }
            if (!Api.s(line, "huodong_id").equals(Api.s(combo, "huodong_id")) || comboSource == null) {
                throw Api.refuse("组合购活动已结束");
            }
            final JsonObject item = Api.find(comboSource.getAsJsonArray("config"), "product_id", Api.s(line, "product_id"));
            if (item == null) {
                throw Api.refuse("组合购商品已下架");
            }
            if (num > Api.i(item, "sku")) {
                throw Api.refuse(Api.s(item, "title") + "库存不足");
            }
            goods += num * Api.d(item, "price");
            lines.add(line.deepCopy());
            takeOff.add(() -> {
                item.addProperty("sku", String.valueOf(Api.i(item, "sku") - num));
                item.addProperty("sales", String.valueOf(Api.i(item, "sales") + num));
            });
        }

        if (lines.size() == 0) {
            throw Api.refuse("购物车是空的");
        }
        double minAmount = Api.d(shop, "min_amount");
        if (goods + 1e-9 < minAmount) {
            throw Api.refuse("还差" + Api.money(minAmount - goods) + "元起送");
        }

        double extra = 0;
        String huangou = c.str("huangou");
        if (!huangou.isEmpty()) {
            for (String pair : huangou.split(",")) {
                String[] kv = pair.split(":");
                if (kv.length != 2) {
                    continue;
                }
                final int num = (int) Api.parseDouble(kv[1]);
                if (num <= 0) {
                    continue;
                }
                final JsonObject h = Api.find(shop.getAsJsonArray("huangou"), "product_id", kv[0].trim());
                if (h == null) {
                    throw Api.refuse("换购商品已下架");
                }
                if (Api.i(h, "quota") > 0 && num > Api.i(h, "quota")) {
                    throw Api.refuse(Api.s(h, "title") + "限换" + Api.s(h, "quota") + "件");
                }
                if (num > Api.i(h, "sale_sku")) {
                    throw Api.refuse(Api.s(h, "title") + "库存不足");
                }
                extra += num * Api.d(h, "price");
                takeOff.add(() -> h.addProperty("sale_sku", String.valueOf(Api.i(h, "sale_sku") - num)));
            }
        }
        double freight = Api.d(shop, "freight");
        JsonObject card = null;
        if (!c.str("vip_card_id").isEmpty()) {
            card = Api.find(store.peicards, "card_id", c.str("vip_card_id"));
            if (card == null) {
                throw Api.refuse("配送卡不存在");
            }
            freight -= Math.min(Api.d(card, "reduce"), freight);
            extra += Api.d(card, "amount");
        }
        double total = goods + packageFee + freight + extra;
        if ("money".equals(c.str("code")) && Api.d(member, "money") + 1e-9 < total) {
            throw Api.refuse("余额不足，当前余额" + Api.money(Api.d(member, "money")) + "元");
        }
        for (Runnable r : takeOff) {
            r.run();
        }
        JsonObject order = store.addOrder(Api.s(member, "uid"), Api.s(shop, "shop_id"), "waimai", Api.money(total));
        order.add("items", lines);
        order.addProperty("huangou", huangou);
        order.addProperty("package_price", Api.money(packageFee));
        order.addProperty("freight", Api.money(freight));
        if (card != null) {
            order.addProperty("card_id", Api.s(card, "card_id"));
        }
        return order;
    }
}
