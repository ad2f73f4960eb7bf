// Stands in for the platform server's member paths: sign-in, wallet, withdraw, gold log, promoter, addresses.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MineApi {

    private MineApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("client/passport/login", MineApi::login);
        m.put("client/member/info", MineApi::info);
        m.put("client/member/apply", MineApi::apply);
        m.put("client/member/gold_apply", MineApi::goldApply);
        m.put("client/member/log", MineApi::log);
        m.put("client/v4/extend/extend/create", c -> extend(c, false));
        m.put("client/v4/extend/extend/edit", c -> extend(c, true));
        m.put("client/member/addr/index", c -> addresses(c, false));
        m.put("client/wmclient/addr/index", c -> addresses(c, true));
        m.put("client/member/addr/create", MineApi::addAddress);
    }

    // ---- client/passport/login ----

    /** {mobile, passwd} → data {token, uid, nickname, mobile, face}. */
    private static JsonObject login(Call c) {
        String mobile = c.str("mobile");
        String passwd = c.str("passwd");
        if (mobile.isEmpty()) {
            throw Api.refuse("请输入手机号");
        }
        if (passwd.isEmpty()) {
            throw Api.refuse("请输入密码");
        }
        JsonObject member = c.store.memberByMobile(mobile);
        if (member == null || !Api.s(member, "passwd").equals(passwd)) {
            throw Api.refuse("手机号或密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", c.store.signIn(member));
        for (String key : new String[]{"uid", "nickname", "mobile", "face"}) {
            data.addProperty(key, Api.s(member, key));
        }
        return Api.ok("登录成功", Api.fill(data, c.base));
    }

    // ---- client/member/info ----

    /** The member's profile, wallet, promoter state and the links of the mine tab (MineWealthBean). */
    private static JsonObject info(Call c) {
        JsonObject m = c.member();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "mobile", "face", "money", "gold", "jifen", "change_jifen", "ratio",
                "wx_unionid", "is_promoter", "extend_code"}) {
            data.addProperty(key, Api.s(m, key));
        }
        JsonObject order = unpaidExtendOrder(c.store, Api.s(m, "uid"));
        data.addProperty("extend_order_id", order == null ? "" : Api.s(order, "order_id"));
        data.addProperty("extend_amount", order == null ? "" : Api.s(order, "amount"));
        data.addProperty("jifen_url", "{BASE}page/jifen");
        data.addProperty("hongbao_url", "{BASE}page/hongbao");
        data.addProperty("coupon_url", "{BASE}page/coupon");
        data.addProperty("collect_url", "{BASE}page/collect");
        data.addProperty("about_url", "{BASE}page/about");
        data.addProperty("jfmall_url", "{BASE}page/jfmall");
        data.addProperty("tgy_url", "{BASE}page/tgy");
        data.addProperty("income_url", "1".equals(Api.s(m, "is_promoter")) ? "{BASE}page/income" : "");
        data.addProperty("invite_url", "{BASE}page/invite?code=" + Api.s(m, "extend_code"));
        data.addProperty("kefu_phone", Api.s(c.store.app, "phone"));
        JsonObject card = m.has("peicard") ? m.getAsJsonObject("peicard") : null;
        if (card != null) {
            data.add("peicard", card.deepCopy());
        }
        return Api.ok(Api.fill(data, c.base));
    }

    // ---- client/member/apply, client/member/gold_apply ----

    /** {intro: account, money: amount}: takes the amount off the balance. */
    private static JsonObject apply(Call c) {
        JsonObject m = c.member();
        String account = c.str("intro");
        String amountText = c.str("money");
        if (account.isEmpty()) {
            throw Api.refuse("请输入提现账号");
        }
        double amount = Api.parseDouble(amountText);
        if (!Api.isNumber(amountText) || amount <= 0) {
            throw Api.refuse("请输入正确的提现金额");
        }
        double balance = Api.d(m, "money");
        if (amount > balance + 1e-9) {
            throw Api.refuse("提现金额超出余额，当前余额" + Api.money(balance) + "元");
        }
        m.addProperty("money", Api.money(balance - amount));
        c.store.addLog(Api.s(m, "uid"), "money", "-" + Api.money(amount), "余额提现");
        withdrawal(c, m, "money", account, Api.money(amount));
        return Api.ok("提现申请已提交", new JsonObject());
    }

    /** {intro: account, money: gold count}: takes the gold off. */
    private static JsonObject goldApply(Call c) {
        JsonObject m = c.member();
        String account = c.str("intro");
        String countText = c.str("money");
        if (account.isEmpty()) {
            throw Api.refuse("请输入提现账号");
        }
        double count = Api.parseDouble(countText);
        if (!Api.isNumber(countText) || count <= 0 || count != Math.floor(count)) {
            throw Api.refuse("请输入正确的金币数量");
        }
        int gold = Api.i(m, "gold");
        if (count > gold) {
            throw Api.refuse("金币不足，当前金币" + gold + "个");
        }
        m.addProperty("gold", String.valueOf(gold - (int) count));
        c.store.addLog(Api.s(m, "uid"), "gold", "-" + (int) count, "金币提现");
        withdrawal(c, m, "gold", account, String.valueOf((int) count));
        return Api.ok("提现申请已提交", new JsonObject());
    }

    private static void withdrawal(Call c, JsonObject m, String kind, String account, String amount) {
        JsonObject w = new JsonObject();
        w.addProperty("apply_id", c.store.nextId("withdraw"));
        w.addProperty("uid", Api.s(m, "uid"));
        w.addProperty("kind", kind);
        w.addProperty("intro", account);
        w.addProperty("money", amount);
        w.addProperty("status", "0");
        w.addProperty("dateline", String.valueOf(Api.now()));
        c.store.withdrawals.add(w);
    }

    // ---- client/member/log ----

    /** {page, type: "gold"|"money"} → {gold, money, items[{log_id, type, number, intro, dateline, date}], total_count}. */
    private static JsonObject log(Call c) {
        JsonObject m = c.member();
        String type = c.str("type").isEmpty() ? "money" : c.str("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : Api.list(c.store.logs)) {
            if (Api.s(log, "uid").equals(Api.s(m, "uid")) && Api.s(log, "type").equals(type)) {
                JsonObject row = log.deepCopy();
                row.addProperty("date", Api.date(Api.s(log, "dateline")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> Api.d(r, "dateline")).reversed());
        JsonObject data = Api.page(rows, c.integer("page", 1), HomeApi.PAGE_SIZE);
        data.addProperty("gold", Api.s(m, "gold"));
        data.addProperty("money", Api.s(m, "money"));
        return Api.ok(data);
    }

    // ---- client/v4/extend/extend/create|edit ----

    static JsonObject unpaidExtendOrder(Store store, String uid) {
        for (JsonObject o : Api.list(store.orders)) {
            if ("extend".equals(Api.s(o, "type")) && uid.equals(Api.s(o, "uid")) && "0".equals(Api.s(o, "pay_status"))
                    && !"-1".equals(Api.s(o, "order_status"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * {type, invite_id, from, extend_code?} → data {order_id, amount}: the promoter fee order (edit
     * reuses the member's unpaid one).
     */
    private static JsonObject extend(Call c, boolean edit) {
        JsonObject m = c.member();
        if ("1".equals(Api.s(m, "is_promoter"))) {
            throw Api.refuse("您已经是推广员");
        }
        String code = c.str("extend_code");
        String inviter = "";
        if (!code.isEmpty()) {
            JsonObject by = Api.find(c.store.members, "extend_code", code);
            if (by == null || !"1".equals(Api.s(by, "is_promoter"))) {
                throw Api.refuse("推广码无效");
            }
            inviter = Api.s(by, "uid");
        }
        String uid = Api.s(m, "uid");
        JsonObject order = unpaidExtendOrder(c.store, uid);
        if (!edit && order != null) {
            // a new application cancels the unpaid one
            order.addProperty("order_status", "-1");
            order = null;
        }
        if (order == null) {
            order = c.store.addOrder(uid, "0", "extend", Api.s(c.store.extend, "amount"));
        }
        order.addProperty("invite_uid", inviter);
        m.addProperty("is_promoter", "2");
        JsonObject data = new JsonObject();
        data.addProperty("order_id", Api.s(order, "order_id"));
        data.addProperty("amount", Api.s(order, "amount"));
        return Api.ok("订单已生成", data);
    }

    // ---- addresses ----

    /**
     * client/member/addr/index {page} and client/wmclient/addr/index {page, shop_id}: the member's
     * addresses, default first; page 0 gives all. The shop form adds is_in ("1" inside the shop's
     * delivery range), those first.
     */
    private static JsonObject addresses(Call c, boolean forShop) {
        JsonObject m = c.member();
        JsonObject shop = forShop ? c.store.shop(c.str("shop_id")) : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Api.list(c.store.addresses)) {
            if (!Api.s(a, "uid").equals(Api.s(m, "uid"))) {
                continue;
            }
            JsonObject row = a.deepCopy();
            row.remove("uid");
            if (forShop) {
                boolean in = shop == null || Api.distance(Api.d(a, "lng"), Api.d(a, "lat"),
                        Api.d(shop, "lng"), Api.d(shop, "lat")) <= Api.d(shop, "range") * 1000;
                row.addProperty("is_in", in ? "1" : "0");
            }
            rows.add(row);
        }
        Comparator<JsonObject> order = Comparator.comparingInt((JsonObject r) -> "1".equals(Api.s(r, "is_default")) ? 0 : 1)
                .thenComparing(Comparator.comparingInt((JsonObject r) -> Api.i(r, "addr_id")).reversed());
        if (forShop) {
            order = Comparator.comparingInt((JsonObject r) -> "1".equals(Api.s(r, "is_in")) ? 0 : 1).thenComparing(order);
        }
        rows.sort(order);
        int page = c.integer("page", 0);
        JsonObject data = page <= 0 ? Api.page(rows, 1, Math.max(1, rows.size())) : Api.page(rows, page, HomeApi.PAGE_SIZE);
        return Api.ok(data);
    }

    /** {contact, mobile, addr, house, lng, lat, is_default?} → data {addr_id}. */
    private static JsonObject addAddress(Call c) {
        JsonObject m = c.member();
        String contact = c.str("contact");
        String mobile = c.str("mobile");
        String addr = c.str("addr");
        String house = c.str("house");
        if (contact.isEmpty()) {
            throw Api.refuse("请输入联系人");
        }
        if (!Api.isMobile(mobile)) {
            throw Api.refuse("请输入正确的手机号");
        }
        if (addr.isEmpty()) {
            throw Api.refuse("请选择收货地址");
        }
        if (house.isEmpty()) {
            throw Api.refuse("请输入门牌号");
        }
        String uid = Api.s(m, "uid");
        boolean first = true;
        for (JsonObject a : Api.list(c.store.addresses)) {
            if (Api.s(a, "uid").equals(uid)) {
                first = false;
            }
        }
        boolean isDefault = first || "1".equals(c.str("is_default"));
        if (isDefault) {
            for (JsonObject a : Api.list(c.store.addresses)) {
                if (Api.s(a, "uid").equals(uid)) {
                    a.addProperty("is_default", "0");
                }
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("addr_id", c.store.nextId("addr", c.store.addresses, "addr_id"));
        a.addProperty("uid", uid);
        a.addProperty("contact", contact);
        a.addProperty("mobile", mobile);
        a.addProperty("addr", addr);
        a.addProperty("house", house);
        a.addProperty("lng", c.number("lng", 0));
        a.addProperty("lat", c.number("lat", 0));
        a.addProperty("is_default", isDefault ? "1" : "0");
        c.store.addresses.add(a);
        JsonObject data = new JsonObject();
        data.addProperty("addr_id", Api.s(a, "addr_id"));
        return Api.ok("添加成功", data);
    }
}
