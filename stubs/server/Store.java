// Stands in for the platform server's database: the shipped seed data plus what the app posts while it runs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** In-memory state; the server calls it under its own lock, one call at a time. */
final class Store {

    /** A stored upload. */
    static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final JsonObject wechat;
    final JsonObject app;
    final JsonArray advs;
    final JsonArray cities;
    final JsonArray cates;
    final JsonArray shops;
    final JsonObject modules;
    final JsonArray members;
    final JsonArray logs;
    final JsonArray addresses;
    final JsonArray orders;
    final JsonArray comments;
    final JsonArray tags;
    final JsonArray headlines;
    final JsonArray peicards;
    final JsonArray hongbao;
    final JsonObject extend;
    final JsonObject pages;

    /** Merchant sign-ups, withdraw applications (what the app posts). */
    final JsonArray applications = new JsonArray();
    final JsonArray withdrawals = new JsonArray();

    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    /** Captcha code by session id; the last one issued as well, for clients that keep no cookie. */
    final Map<String, String> captchas = new HashMap<>();
    String lastCaptcha;
    final Map<String, String> smsCodes = new HashMap<>();

    private final Map<String, Integer> lastIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        long now = Api.now();
        normalise(seed, now);
        wechat = seed.getAsJsonObject("wechat");
        app = seed.getAsJsonObject("app");
        advs = seed.getAsJsonArray("advs");
        cities = seed.getAsJsonArray("cities");
        cates = seed.getAsJsonArray("cates");
        shops = seed.getAsJsonArray("shops");
        modules = seed.getAsJsonObject("modules");
        members = seed.getAsJsonArray("members");
        logs = seed.getAsJsonArray("logs");
        addresses = seed.getAsJsonArray("addresses");
        orders = seed.getAsJsonArray("orders");
        comments = seed.getAsJsonArray("comments");
        tags = seed.getAsJsonArray("tags");
        headlines = seed.getAsJsonArray("headlines");
        peicards = seed.getAsJsonArray("peicards");
        hongbao = seed.getAsJsonArray("hongbao");
        extend = seed.getAsJsonObject("extend");
        pages = seed.getAsJsonObject("pages");
        for (JsonObject log : Api.list(logs)) {
            if (!log.has("log_id")) {
                log.addProperty("log_id", nextId("log"));
            }
        }
        for (JsonObject shop : Api.list(shops)) {
            for (JsonObject p : products(shop)) {
                p.addProperty("shop_id", Api.s(shop, "shop_id"));
                if (!p.has("photo")) {
                    p.addProperty("photo", "{BASE}img/p" + Api.s(p, "product_id") + ".png");
                }
            }
            for (JsonObject type : Api.list(shop.getAsJsonArray("goods"))) {
                for (JsonObject p : Api.list(type.getAsJsonArray("products"))) {
                    p.addProperty("cate_id", Api.s(type, "cate_id"));
                }
            }
            for (JsonObject h : Api.list(shop.getAsJsonArray("huangou"))) {
                h.addProperty("shop_id", Api.s(shop, "shop_id"));
                if (!h.has("photo")) {
                    h.addProperty("photo", "{BASE}img/p" + Api.s(h, "product_id") + ".png");
                }
            }
        }
    }

    static Store fromSeed() {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed /server/seed.json not on the classpath");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "ago" (seconds before now) becomes "dateline"; "stime_in"/"ltime_in" (seconds from now) become "stime"/"ltime". */
    private static void normalise(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                normalise(x, now);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(key);
                if ("ago".equals(key)) {
                    o.remove(key);
                    o.addProperty("dateline", String.valueOf(now - v.getAsLong()));
                } else if ("stime_in".equals(key) || "ltime_in".equals(key)) {
                    o.remove(key);
                    o.addProperty(key.substring(0, 5), String.valueOf(now + v.getAsLong()));
                } else {
                    normalise(v, now);
                }
            }
        }
    }

    /** Next id for a kind of row, above every id the seed holds. */
    String nextId(String kind, JsonArray rows, String key) {
        Integer last = lastIds.get(kind);
        if (last == null) {
            last = 0;
            for (JsonObject o : Api.list(rows)) {
                last = Math.max(last, Api.i(o, key));
            }
        }
        last = last + 1;
        lastIds.put(kind, last);
        return String.valueOf(last);
    }

    String nextId(String kind) {
        Integer last = lastIds.get(kind);
        last = last == null ? 1 : last + 1;
        lastIds.put(kind, last);
        return String.valueOf(last);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- members ----

    JsonObject member(String uid) {
        return Api.find(members, "uid", uid);
    }

    JsonObject memberByMobile(String mobile) {
        return Api.find(members, "mobile", mobile);
    }

    JsonObject memberByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String uid = tokens.get(token);
        return uid == null ? null : member(uid);
    }

    String signIn(JsonObject member) {
        String token = randomHex(16);
        tokens.put(token, Api.s(member, "uid"));
        return token;
    }

    void addLog(String uid, String type, String number, String intro) {
        JsonObject log = new JsonObject();
        log.addProperty("log_id", nextId("log"));
        log.addProperty("uid", uid);
        log.addProperty("type", type);
        log.addProperty("number", number);
        log.addProperty("intro", intro);
        log.addProperty("dateline", String.valueOf(Api.now()));
        logs.add(log);
    }

    // ---- shops ----

    JsonObject shop(String shopId) {
        return Api.find(shops, "shop_id", shopId);
    }

    /** The shop's products, each once (a "hot" category only names products of other categories). */
    List<JsonObject> products(JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject type : Api.list(shop.getAsJsonArray("goods"))) {
            if (type.has("products")) {
                out.addAll(Api.list(type.getAsJsonArray("products")));
            }
        }
        return out;
    }

    JsonObject product(JsonObject shop, String productId) {
        for (JsonObject p : products(shop)) {
            if (Api.s(p, "product_id").equals(productId)) {
                return p;
            }
        }
        return null;
    }

    /** Parent category id of a category id (itself when it is a top one), "" if unknown. */
    String parentCate(String cateId) {
        for (JsonObject top : Api.list(cates)) {
            if (Api.s(top, "cate_id").equals(cateId)) {
                return cateId;
            }
            for (JsonObject child : Api.list(top.getAsJsonArray("children"))) {
                if (Api.s(child, "cate_id").equals(cateId)) {
                    return Api.s(top, "cate_id");
                }
            }
        }
        return "";
    }

    String cateTitle(String cateId) {
        for (JsonObject top : Api.list(cates)) {
            if (Api.s(top, "cate_id").equals(cateId)) {
                return Api.s(top, "title");
            }
            for (JsonObject child : Api.list(top.getAsJsonArray("children"))) {
                if (Api.s(child, "cate_id").equals(cateId)) {
                    return Api.s(child, "title");
                }
            }
        }
        return "";
    }

    List<JsonObject> shopComments(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Api.list(comments)) {
            if (Api.s(c, "shop_id").equals(shopId)) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Long.compare((long) Api.d(b, "dateline"), (long) Api.d(a, "dateline")));
        return out;
    }

    JsonObject order(String orderId) {
        return Api.find(orders, "order_id", orderId);
    }

    JsonObject addOrder(String uid, String shopId, String type, String amount) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", nextId("order", orders, "order_id"));
        o.addProperty("uid", uid);
        o.addProperty("shop_id", shopId);
        o.addProperty("type", type);
        o.addProperty("amount", amount);
        o.addProperty("pay_status", "0");
        o.addProperty("order_status", "0");
        o.addProperty("comment_status", "0");
        o.addProperty("dateline", String.valueOf(Api.now()));
        orders.add(o);
        return o;
    }
}
