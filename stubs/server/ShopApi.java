// Stands in for the platform server's shop paths: shop page (goods, specs, activities), credit list, order review.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopApi {

    private ShopApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("client/v4/waimai/shop/detail", ShopApi::detail);
        m.put("client/v4/waimai/shop/credit", ShopApi::credit);
        m.put("client/v4/waimai/comment/comment", ShopApi::comment);
    }

    private static JsonObject shopOf(Call c) {
        JsonObject shop = c.store.shop(c.str("shop_id"));
        if (shop == null) {
            throw Api.refuse("商家不存在");
        }
        return shop;
    }

    // ---- client/v4/waimai/shop/detail ----

    /** data = {detail: shop info + items (goods by category), activity: {limit, combo, zeng}}. */
    private static JsonObject detail(Call c) {
        JsonObject shop = shopOf(c);
        String shopId = Api.s(shop, "shop_id");
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"shop_id", "city_id", "title", "logo", "cate_id", "phone", "addr", "lng", "lat", "notice",
                "yy_status", "pei_type", "is_ziti", "online_pay", "is_new", "freight", "min_amount", "pei_time", "score", "sales",
                "credit_label", "tag", "quota"}) {
            detail.addProperty(key, Api.s(shop, key));
        }
        detail.addProperty("cate_title", c.store.cateTitle(Api.s(shop, "cate_id")));
        detail.addProperty("kefu_phone", Api.s(c.store.app, "phone"));
        detail.add("album", shop.getAsJsonArray("album").deepCopy());
        detail.add("huodong", shop.getAsJsonArray("huodong").deepCopy());
        detail.add("huangou", shop.has("huangou") ? shop.getAsJsonArray("huangou").deepCopy() : new JsonArray());
        detail.add("vip_cards", c.store.peicards.deepCopy());
        JsonObject psTime = new JsonObject();
        psTime.addProperty("hour", Api.s(shop, "pei_time") + "分钟");
        detail.add("ps_time", psTime);
        addAverages(detail, c.store.shopComments(shopId));
        if (c.has("lng") && c.has("lat")) {
            double dist = Api.distance(c.number("lng", 0), c.number("lat", 0), Api.d(shop, "lng"), Api.d(shop, "lat"));
            detail.addProperty("juli_label", Api.distanceLabel(dist));
        }
        JsonArray items = new JsonArray();
        for (JsonObject type : Api.list(shop.getAsJsonArray("goods"))) {
            JsonObject item = new JsonObject();
            item.addProperty("cate_id", Api.s(type, "cate_id"));
            item.addProperty("shop_id", shopId);
            item.addProperty("title", Api.s(type, "title"));
            item.addProperty("is_hot", "1".equals(Api.s(type, "is_hot")) ? "1" : "0");
            JsonArray products = new JsonArray();
            if (type.has("hot")) {
                for (String id : Api.stringList(type.get("hot"))) {
                    JsonObject p = c.store.product(shop, id);
                    if (p != null) {
                        products.add(product(p));
                    }
                }
            } else {
                for (JsonObject p : Api.list(type.getAsJsonArray("products"))) {
                    products.add(product(p));
                }
            }
            item.add("products", products);
            items.add(item);
        }
        detail.add("items", items);

        JsonObject activity = new JsonObject();
        activity.add("limit", activity(c.store, shop, "limit"));
        activity.add("combo", activity(c.store, shop, "combo"));
        activity.add("zeng", activity(c.store, shop, "zeng"));

        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("activity", activity);
        return Api.ok(Api.fill(data, c.base));
    }

    /** A product with every flag present ("0" when unset) and its specs filled. */
    static JsonObject product(JsonObject p) {
        JsonObject out = p.deepCopy();
        JsonArray specs = p.has("specs") ? p.getAsJsonArray("specs") : new JsonArray();
        out.addProperty("is_spec", specs.size() > 0 ? "1" : "0");
        for (String key : new String[]{"is_must", "is_discount", "is_limit", "limit_num", "is_zeng", "full", "give", "zeng_sku"}) {
            if (!out.has(key)) {
                out.addProperty(key, "0");
            }
        }
        for (String key : new String[]{"zeng_title", "intro"}) {
            if (!out.has(key)) {
                out.addProperty(key, "");
            }
        }
        out.addProperty("diffprice", diff(p));
        JsonArray outSpecs = new JsonArray();
        for (JsonObject s : Api.list(specs)) {
            JsonObject spec = s.deepCopy();
            spec.addProperty("product_id", Api.s(p, "product_id"));
            spec.addProperty("diffprice", diff(s));
            if (!spec.has("is_discount")) {
                spec.addProperty("is_discount", "0");
            }
            spec.addProperty("spec_photo", Api.s(p, "photo"));
            outSpecs.add(spec);
        }
        out.add("specs", outSpecs);
        if (!out.has("specification")) {
            out.add("specification", new JsonArray());
        }
        return out;
    }

    private static String diff(JsonObject p) {
        return Api.money(Math.max(0, Api.d(p, "oldprice") - Api.d(p, "price")));
    }

    /**
     * The running activity of a kind ("limit", "combo", "zeng"): {huodong_id, stime, ltime,
     * share_added, config[]}, huodong_id "0" and no config when the shop runs none.
     */
    static JsonObject activity(Store store, JsonObject shop, String kind) {
        JsonObject all = shop.has("activity") ? shop.getAsJsonObject("activity") : new JsonObject();
        JsonObject a = all.has(kind) ? all.getAsJsonObject(kind) : null;
        long now = Api.now();
        JsonObject out = new JsonObject();
        if (a == null || Api.d(a, "ltime") < now || Api.d(a, "stime") > now) {
            out.addProperty("huodong_id", "0");
            out.addProperty("stime", "0");
            out.addProperty("ltime", "0");
            out.addProperty("share_added", "0");
            out.add("config", new JsonArray());
            return out;
        }
        out.addProperty("huodong_id", Api.s(a, "huodong_id"));
        out.addProperty("stime", Api.s(a, "stime"));
        out.addProperty("ltime", Api.s(a, "ltime"));
        out.addProperty("share_added", a.has("share_added") ? Api.s(a, "share_added") : "0");
        JsonArray config = new JsonArray();
        for (JsonObject cfg : Api.list(a.getAsJsonArray("config"))) {
            if ("combo".equals(kind)) {
                config.add(cfg.deepCopy());
                continue;
            }
            JsonObject p = store.product(shop, Api.s(cfg, "product_id"));
            if (p == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("product_id", Api.s(p, "product_id"));
            item.addProperty("title", Api.s(p, "title"));
            item.addProperty("photo", Api.s(p, "photo"));
            item.addProperty("price", Api.s(p, "price"));
            item.addProperty("oldprice", Api.s(p, "oldprice"));
            item.addProperty("sales", Api.s(p, "sales"));
            item.addProperty("sale_sku", Api.s(p, "sale_sku"));
            if ("limit".equals(kind)) {
                item.addProperty("number", Api.s(cfg, "number"));
            } else {
                item.addProperty("full", Api.s(p, "full"));
                item.addProperty("give", Api.s(p, "give"));
                item.addProperty("zeng_sku", Api.s(p, "zeng_sku"));
                item.addProperty("zeng_title", Api.s(p, "zeng_title"));
                item.addProperty("zeng_photo", "{BASE}img/zeng" + Api.s(p, "product_id") + ".png");
            }
            config.add(item);
        }
        out.add("config", config);
        return out;
    }

    // ---- client/v4/waimai/shop/credit ----

    private static final String[] CREDIT = {"all", "good", "bad"};
    private static final String[] PEISONG = {"all", "quick", "normal", "slow"};
    private static final String[] SCORE = {"all", "good", "soso", "bad"};

    /**
     * {shop_id, credit_level, score_level, peisong_level, page}: a level of 0 means all. data =
     * {detail (averages and counts of all reviews), items (the filtered reviews, 10 a page)}.
     */
    private static JsonObject credit(Call c) {
        JsonObject shop = shopOf(c);
        List<JsonObject> all = c.store.shopComments(Api.s(shop, "shop_id"));
        int credit = c.integer("credit_level", 0);
        int score = c.integer("score_level", 0);
        int peisong = c.integer("peisong_level", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cm : all) {
            if (credit > 0 && Api.i(cm, "credit_level") != credit
                    || score > 0 && Api.i(cm, "score_level") != score
                    || peisong > 0 && Api.i(cm, "peisong_level") != peisong) {
                continue;
            }
            rows.add(commentRow(c.store, cm));
        }
        JsonObject detail = new JsonObject();
        addAverages(detail, all);
        detail.addProperty("credit_label", Api.s(shop, "credit_label"));
        detail.add("credit_data", counts(all, "credit_level", CREDIT));
        detail.add("peisong_data", counts(all, "peisong_level", PEISONG));
        detail.add("score_data", counts(all, "score_level", SCORE));
        JsonObject data = Api.page(rows, c.integer("page", 1), HomeApi.PAGE_SIZE);
        data.add("detail", detail);
        return Api.ok(Api.fill(data, c.base));
    }

    private static void addAverages(JsonObject into, List<JsonObject> comments) {
        double credit = 0;
        double score = 0;
        double peisong = 0;
        for (JsonObject cm : comments) {
            credit += Api.d(cm, "score_credit");
            score += Api.d(cm, "score");
            peisong += Api.d(cm, "score_peisong");
        }
        int n = Math.max(1, comments.size());
        into.addProperty("avg_credit", comments.isEmpty() ? "5.0" : String.format(Locale.US, "%.1f", credit / n));
        into.addProperty("avg_score", comments.isEmpty() ? "5.0" : String.format(Locale.US, "%.1f", score / n));
        into.addProperty("avg_peisong", comments.isEmpty() ? "5.0" : String.format(Locale.US, "%.1f", peisong / n));
        into.addProperty("comments", String.valueOf(comments.size()));
    }

    private static JsonObject counts(List<JsonObject> comments, String key, String[] names) {
        int[] n = new int[names.length];
        for (JsonObject cm : comments) {
            n[0]++;
            int level = Api.i(cm, key);
            if (level > 0 && level < names.length) {
                n[level]++;
            }
        }
        JsonObject out = new JsonObject();
        for (int k = 0; k < names.length; k++) {
            out.addProperty(names[k], String.valueOf(n[k]));
        }
        return out;
    }

    private static JsonObject commentRow(Store store, JsonObject cm) {
        JsonObject row = new JsonObject();
        JsonObject member = store.member(Api.s(cm, "uid"));
        boolean anonymous = "1".equals(Api.s(cm, "is_anonymous"));
        row.addProperty("comment_id", Api.s(cm, "comment_id"));
        row.addProperty("uid", Api.s(cm, "uid"));
        row.addProperty("nickname", anonymous ? "匿名用户" : Api.s(member, "nickname"));
        row.addProperty("face", anonymous ? "" : Api.s(member, "face"));
        for (String key : new String[]{"order_id", "score", "score_peisong", "score_credit", "credit_level", "peisong_level",
                "score_level", "content", "reply", "is_anonymous", "dateline"}) {
            row.addProperty(key, Api.s(cm, key));
        }
        row.addProperty("date", Api.date(Api.s(cm, "dateline")));
        row.add("photos", cm.has("photos") ? cm.getAsJsonArray("photos").deepCopy() : new JsonArray());
        return row;
    }

    // ---- client/v4/waimai/comment/comment ----

    /**
     * {order_id, is_anonymous, score, score_level, score_credit, credit_level, content,
     * [score_peisong, peisong_level], [file[]]}: reviews a paid order of the member once.
     */
    private static JsonObject comment(Call c) {
        JsonObject member = c.member();
        JsonObject order = c.store.order(c.str("order_id"));
        if (order == null || !Api.s(order, "uid").equals(Api.s(member, "uid")) || !"waimai".equals(Api.s(order, "type"))) {
            throw Api.refuse("订单不存在");
        }
        if (!"1".equals(Api.s(order, "pay_status"))) {
            throw Api.refuse("订单未完成，暂不能评价");
        }
        if ("1".equals(Api.s(order, "comment_status"))) {
            throw Api.refuse("该订单已评价");
        }
        String content = c.str("content");
        if (content.isEmpty()) {
            throw Api.refuse("请填写评价内容");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("comment_id", c.store.nextId("comment", c.store.comments, "comment_id"));
        cm.addProperty("shop_id", Api.s(order, "shop_id"));
        cm.addProperty("uid", Api.s(member, "uid"));
        cm.addProperty("order_id", Api.s(order, "order_id"));
        cm.addProperty("score", clamp(c.integer("score", 5), 1, 5));
        cm.addProperty("score_credit", clamp(c.integer("score_credit", 5), 1, 5));
        cm.addProperty("score_peisong", clamp(c.integer("score_peisong", c.integer("score", 5)), 1, 5));
        cm.addProperty("credit_level", clamp(c.integer("credit_level", 1), 1, 2));
        cm.addProperty("score_level", clamp(c.integer("score_level", 1), 1, 3));
        cm.addProperty("peisong_level", clamp(c.integer("peisong_level", 1), 1, 3));
        cm.addProperty("content", content);
        cm.add("photos", Api.strings(c.strings("file")));
        cm.addProperty("reply", "");
        cm.addProperty("is_anonymous", "1".equals(c.str("is_anonymous")) ? "1" : "0");
        cm.addProperty("dateline", String.valueOf(Api.now()));
        c.store.comments.add(cm);
        order.addProperty("comment_status", "1");
        JsonObject data = new JsonObject();
        data.addProperty("comment_id", Api.s(cm, "comment_id"));
        return Api.ok("评价成功", data);
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
