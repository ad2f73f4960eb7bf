// Stands in for the platform server's home paths: modules, nearby shop list, recent orders, categories.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HomeApi {

    static final int PAGE_SIZE = 10;

    private HomeApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("client/v4/waimai/index/index", HomeApi::index);
        m.put("client/v4/waimai/shop/shoplist", HomeApi::shopList);
        m.put("client/v4/waimai/index/getorders", HomeApi::recentOrders);
        m.put("client/v3/waimai/cate/index", HomeApi::cates);
    }

    /** Shops of the CITY_ID the client sent (all shops when it names no known city). */
    static List<JsonObject> cityShops(Call c) {
        String cityId = c.form.get("CITY_ID");
        boolean known = cityId != null && Api.find(c.store.cities, "city_id", cityId) != null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : Api.list(c.store.shops)) {
            if (!known || Api.s(shop, "city_id").equals(cityId)) {
                out.add(shop);
            }
        }
        return out;
    }

    // ---- client/v4/waimai/index/index ----

    /** data = {module0 ... module15} in screen order; module3/13/14/15 contents come from the shops. */
    private static JsonObject index(Call c) {
        JsonObject data = new JsonObject();
        List<JsonObject> shops = cityShops(c);
        for (Map.Entry<String, JsonElement> entry : c.store.modules.entrySet()) {
            JsonObject module = entry.getValue().getAsJsonObject().deepCopy();
            switch (entry.getKey()) {
                case "module3":
                    if (module.getAsJsonArray("content").size() == 0) {
                        module.add("content", categoryCells(c.store));
                    }
                    break;
                case "module13":
                    for (JsonObject tab : Api.list(module.getAsJsonArray("content"))) {
                        tab.add("items", Api.array(rushBuyItems(c.store, shops, Api.s(tab, "type"))));
                    }
                    break;
                case "module14":
                    module.add("content", Api.array(productCells(c.store, shops, false)));
                    break;
                case "module15":
                    module.add("content", Api.array(productCells(c.store, shops, true)));
                    break;
                default:
                    break;
            }
            data.add(entry.getKey(), Api.fill(module, c.base));
        }
        return Api.ok(data);
    }

    private static JsonArray categoryCells(Store store) {
        JsonArray cells = new JsonArray();
        for (JsonObject cate : Api.list(store.cates)) {
            JsonObject cell = new JsonObject();
            cell.addProperty("photo", Api.s(cate, "photo"));
            cell.addProperty("title", Api.s(cate, "title"));
            cell.addProperty("link", "{BASE}waimai/shop/list?cate_id=" + Api.s(cate, "cate_id"));
            cells.add(cell);
        }
        return cells;
    }

    /** Items of one rush-buy tab (limit / zeng / combo / manjian / first) from the shops' running activities. */
    private static List<JsonObject> rushBuyItems(Store store, List<JsonObject> shops, String type) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject shop : shops) {
            String shopId = Api.s(shop, "shop_id");
            if ("limit".equals(type) || "zeng".equals(type) || "combo".equals(type)) {
                JsonObject activity = ShopApi.activity(store, shop, type);
                for (JsonObject cfg : Api.list(activity.getAsJsonArray("config"))) {
                    JsonObject item = cfg.deepCopy();
                    item.addProperty("shop_id", shopId);
                    if ("limit".equals(type)) {
                        item.addProperty("limit_num", Api.s(cfg, "number"));
                    }
                    items.add(item);
                }
            } else {
                String huodongType = "first".equals(type) ? "youhui_first" : type;
                JsonObject huodong = null;
                for (JsonObject h : Api.list(shop.getAsJsonArray("huodong"))) {
                    if (Api.s(h, "type").equals(huodongType)) {
                        huodong = h;
                    }
                }
                if (huodong == null) {
                    continue;
                }
                JsonObject best = bestSeller(store, shop);
                if (best == null) {
                    continue;
                }
                JsonObject item = productCell(shop, best);
                JsonObject h = new JsonObject();
                h.addProperty("order_amount", Api.s(huodong, "order_amount"));
                h.addProperty("coupon_amount", Api.s(huodong, "coupon_amount"));
                item.add("huodong", h);
                items.add(item);
            }
        }
        return items;
    }

    private static JsonObject bestSeller(Store store, JsonObject shop) {
        JsonObject best = null;
        for (JsonObject p : store.products(shop)) {
            if (best == null || Api.i(p, "sales") > Api.i(best, "sales")) {
                best = p;
            }
        }
        return best;
    }

    static JsonObject productCell(JsonObject shop, JsonObject p) {
        JsonObject cell = new JsonObject();
        cell.addProperty("shop_id", Api.s(shop, "shop_id"));
        cell.addProperty("shop_title", Api.s(shop, "title"));
        cell.addProperty("product_id", Api.s(p, "product_id"));
        cell.addProperty("title", Api.s(p, "title"));
        cell.addProperty("photo", Api.s(p, "photo"));
        cell.addProperty("price", Api.s(p, "price"));
        cell.addProperty("oldprice", Api.s(p, "oldprice"));
        cell.addProperty("sales", Api.s(p, "sales"));
        return cell;
    }

    /** Hot: best sellers; otherwise the biggest price cuts. At most 9. */
    private static List<JsonObject> productCells(Store store, List<JsonObject> shops, boolean hot) {
        List<JsonObject[]> pairs = new ArrayList<>();
        for (JsonObject shop : shops) {
            for (JsonObject p : store.products(shop)) {
                if (hot || Api.d(p, "oldprice") > Api.d(p, "price")) {
                    pairs.add(new JsonObject[]{shop, p});
                }
            }
        }
        if (hot) {
            pairs.sort(Comparator.comparingInt((JsonObject[] a) -> Api.i(a[1], "sales")).reversed());
        } else {
            pairs.sort(Comparator.comparingDouble((JsonObject[] a) -> Api.d(a[1], "price") / Api.d(a[1], "oldprice")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < pairs.size() && k < 9; k++) {
            out.add(productCell(pairs.get(k)[0], pairs.get(k)[1]));
        }
        return out;
    }

    // ---- client/v4/waimai/shop/shoplist ----

    /**
     * {lng, lat, cate_id, page, order, type, pei_filter, youhui_filter, feature_filter, keyword}:
     * shops whose delivery range covers the point, filtered, sorted, 10 a page.
     */
    private static JsonObject shopList(Call c) {
        final double lng = c.number("lng", 0);
        final double lat = c.number("lat", 0);
        final boolean located = lng != 0 || lat != 0;
        String cateId = c.str("cate_id");
        String order = c.str("order");
        String type = c.str("type");
        String pei = c.str("pei_filter");
        String youhui = c.str("youhui_filter");
        String feature = c.str("feature_filter");
        String keyword = c.str("keyword");
        int page = c.integer("page", 1);

        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : Api.list(c.store.shops)) {
            double dist = located ? Api.distance(lng, lat, Api.d(shop, "lng"), Api.d(shop, "lat")) : 0;
            if (located && dist > Api.d(shop, "range") * 1000) {
                continue;
            }
            if (!cateId.isEmpty() && !cateId.equals("0") && !cateId.equals(Api.s(shop, "cate_id"))
                    && !cateId.equals(c.store.parentCate(Api.s(shop, "cate_id")))) {
                continue;
            }
            if ("2".equals(type) && !"1".equals(Api.s(shop, "is_ziti"))) {
                continue;
            }
            if ("roof_pei".equals(pei) && !"1".equals(Api.s(shop, "pei_type"))
                    || "shop_pei".equals(pei) && !"0".equals(Api.s(shop, "pei_type"))) {
                continue;
            }
            if (!youhui.isEmpty() && !hasHuodong(shop, youhui)) {
                continue;
            }
            if (!feature.isEmpty() && !hasFeature(shop, feature)) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(c.store, shop, keyword)) {
                continue;
            }
            JsonObject row = shopRow(c.store, shop);
            row.addProperty("juli", String.valueOf(Math.round(dist)));
            row.addProperty("juli_label", located ? Api.distanceLabel(dist) : "");
            rows.add(row);
        }
        Comparator<JsonObject> sort;
        switch (order) {
            case "juli":
                sort = Comparator.comparingDouble(r -> Api.d(r, "juli"));
                break;
            case "score":
                sort = Comparator.comparingDouble((JsonObject r) -> Api.d(r, "score")).reversed();
                break;
            case "sales":
                sort = Comparator.comparingDouble((JsonObject r) -> Api.d(r, "sales")).reversed();
                break;
            case "ptime":
                sort = Comparator.comparingDouble(r -> Api.d(r, "pei_time"));
                break;
            case "price":
                sort = Comparator.comparingDouble(r -> Api.d(r, "min_amount"));
                break;
            default:
                sort = Comparator.comparingDouble((JsonObject r) -> Api.d(r, "orderby"))
                        .thenComparingDouble(r -> Api.d(r, "juli"));
                break;
        }
        rows.sort(sort);
        JsonObject data = Api.page(rows, page, PAGE_SIZE);
        data.add("hongbao", hongbao(c, page));
        return Api.ok(Api.fill(data, c.base));
    }

    private static boolean hasHuodong(JsonObject shop, String type) {
        for (JsonObject h : Api.list(shop.getAsJsonArray("huodong"))) {
            if (Api.s(h, "type").equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasFeature(JsonObject shop, String feature) {
        switch (feature) {
            case "is_new":
                return "1".equals(Api.s(shop, "is_new"));
            case "online_pay":
                return "1".equals(Api.s(shop, "online_pay"));
            case "free_pei":
                return Api.d(shop, "freight") == 0;
            case "zero_amount":
                return Api.d(shop, "min_amount") == 0;
            default:
                return true;
        }
    }

    private static boolean matches(Store store, JsonObject shop, String keyword) {
        if (Api.s(shop, "title").contains(keyword)) {
            return true;
        }
        for (JsonObject p : store.products(shop)) {
            if (Api.s(p, "title").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** One shop row of the list (HomeShopBean). */
    static JsonObject shopRow(Store store, JsonObject shop) {
        String shopId = Api.s(shop, "shop_id");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"shop_id", "title", "logo", "cate_id", "is_new", "credit_label", "tag", "freight",
                "min_amount", "pei_type", "is_ziti", "online_pay", "pei_time", "score", "sales", "orderby", "yy_status", "addr", "phone"}) {
            row.addProperty(key, Api.s(shop, key));
        }
        row.addProperty("comments", String.valueOf(store.shopComments(shopId).size()));
        JsonObject psTime = new JsonObject();
        psTime.addProperty("hour", Api.s(shop, "pei_time") + "分钟");
        row.add("ps_time", psTime);
        row.add("huodong", shop.getAsJsonArray("huodong").deepCopy());
        List<JsonObject> products = new ArrayList<>(store.products(shop));
        products.sort(Comparator.comparingInt((JsonObject p) -> Api.i(p, "sales")).reversed());
        JsonArray cells = new JsonArray();
        for (int k = 0; k < products.size() && k < 3; k++) {
            cells.add(productCell(shop, products.get(k)));
        }
        row.add("products", cells);
        return row;
    }

    /** {items: [...]}: the new-member red packets, handed once to a signed-in member on page 1. */
    private static JsonObject hongbao(Call c, int page) {
        JsonObject out = new JsonObject();
        JsonArray items = new JsonArray();
        JsonObject member = c.memberOrNull();
        if (member != null && page <= 1 && !"1".equals(Api.s(member, "hongbao_given"))) {
            for (JsonObject h : Api.list(c.store.hongbao)) {
                JsonObject item = h.deepCopy();
                item.addProperty("ltime", String.valueOf(Api.now() + (long) Api.d(h, "days") * 86400));
                items.add(item);
            }
            member.addProperty("hongbao_given", "1");
        }
        out.add("items", items);
        return out;
    }

    // ---- client/v4/waimai/index/getorders ----

    /** Last 10 paid orders in the client's city: {order_id, shop_id, dateline, amount, shop{title, logo}, member{nickname}}. */
    private static JsonObject recentOrders(Call c) {
        List<JsonObject> shops = cityShops(c);
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject o : Api.list(c.store.orders)) {
            JsonObject shop = c.store.shop(Api.s(o, "shop_id"));
            if ("1".equals(Api.s(o, "pay_status")) && "waimai".equals(Api.s(o, "type")) && shops.contains(shop)) {
                paid.add(o);
            }
        }
        paid.sort(Comparator.comparingDouble((JsonObject o) -> Api.d(o, "dateline")).reversed());
        JsonArray items = new JsonArray();
        for (int k = 0; k < paid.size() && k < 10; k++) {
            JsonObject o = paid.get(k);
            JsonObject shop = c.store.shop(Api.s(o, "shop_id"));
            JsonObject member = c.store.member(Api.s(o, "uid"));
            JsonObject item = new JsonObject();
            item.addProperty("order_id", Api.s(o, "order_id"));
            item.addProperty("shop_id", Api.s(o, "shop_id"));
            item.addProperty("dateline", Api.s(o, "dateline"));
            item.addProperty("amount", Api.s(o, "amount"));
            JsonObject s = new JsonObject();
            s.addProperty("shop_id", Api.s(shop, "shop_id"));
            s.addProperty("title", Api.s(shop, "title"));
            s.addProperty("logo", Api.s(shop, "logo"));
            item.add("shop", s);
            JsonObject who = new JsonObject();
            who.addProperty("uid", Api.s(member, "uid"));
            who.addProperty("nickname", Api.s(member, "nickname"));
            item.add("member", who);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return Api.ok(Api.fill(data, c.base));
    }

    // ---- client/v3/waimai/cate/index ----

    /** data.items = [{cate_id, title, photo, children[{cate_id, title}]}]. */
    private static JsonObject cates(Call c) {
        JsonObject data = new JsonObject();
        data.add("items", Api.fill(c.store.cates, c.base));
        return Api.ok(data);
    }
}
