// Stands in for the platform's web site (ROUTE_URL): headline pages calling window.JHAPP, shop pages, info pages, files.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WebPages {

    /** One GET answer. */
    static final class Page {
        final int status;
        final String contentType;
        final byte[] bytes;

        Page(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Store store;
    private final Gson gson = new Gson();

    WebPages(Store store) {
        this.store = store;
    }

    Page serve(URI uri, String cookie, String base) {
        String path = uri.getPath() == null ? "/" : uri.getPath();
        Map<String, String> query = query(uri.getRawQuery());
        JsonObject member = store.memberByToken(Call.cookieValue(cookie, "TOKEN"));
        if (path.startsWith("/uploads/")) {
            Store.Upload upload = store.uploads.get(path.substring("/uploads/".length()));
            return upload == null ? notFound(path) : new Page(200, upload.contentType, upload.bytes);
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return new Page(200, "image/png", Images.placeholder(path.substring(5)));
        }
        switch (path) {
            case "/headlines/index":
                return html(headlines(query.get("tag_id"), member, base));
            case "/headlines/detail":
                return headline(query.get("headline_id"), base);
            case "/waimai/shop/detail":
                return shop(query.get("shop_id"), base);
            case "/waimai/shop/list":
                return shopList(query.get("cate_id"), base);
            case "/download/app.apk":
                return new Page(200, "application/vnd.android.package-archive", apk());
            default:
                break;
        }
        if (path.startsWith("/page/") && store.pages.has(path.substring(6))) {
            List<String> page = Api.stringList(store.pages.get(path.substring(6)));
            return html(layout(page.get(0), "<p>" + esc(page.get(1)) + "</p>", true, ""));
        }
        return notFound(path);
    }

    private static Page notFound(String path) {
        return new Page(404, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><body><h1>404</h1><p>" + esc(path) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static Page html(String text) {
        return new Page(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A page with the bridge helpers; back shows the app's back button on inner pages. */
    private static String layout(String title, String body, boolean back, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:0;padding:8px;color:#333}"
                + ".item{border-bottom:1px solid #eee;padding:8px 0}.tag{color:#fff;background:#FF6A3D;padding:0 4px;border-radius:3px;font-size:12px}"
                + ".who{color:#888;font-size:12px}img{width:80px;height:80px;margin:2px}button{margin:4px 4px 0 0}</style></head><body>"
                + "<h3>" + esc(title) + "</h3>" + body
                + "<script>function app(){return window.JHAPP;}"
                + "function go(link){if(app()){app().goJumpByLink(link);}else{location.href=link;}}"
                + "window.onload=function(){if(app()){app().setShowBackBtn('" + (back ? "1" : "0") + "');}};"
                + script + "</script></body></html>";
    }

    // ---- /headlines/index ----

    private String headlines(String tagId, JsonObject member, String base) {
        StringBuilder body = new StringBuilder();
        body.append("<div>");
        body.append("<a href=\"javascript:go('").append(base).append("headlines/index')\">全部</a> ");
        for (JsonObject tag : Api.list(store.tags)) {
            body.append("<a href=\"javascript:go('").append(base).append("headlines/index?tag_id=")
                    .append(esc(Api.s(tag, "tag_id"))).append("')\">").append(esc(Api.s(tag, "title"))).append("</a> ");
        }
        body.append("</div>");
        JsonArray shares = new JsonArray();
        int n = 0;
        for (JsonObject h : HeadlineApi.newestFirst(store, null)) {
            if (tagId != null && !tagId.isEmpty() && !tagId.equals(Api.s(h, "tag_id"))) {
                continue;
            }
            JsonObject row = Api.fill(HeadlineApi.row(store, h), base);
            JsonObject share = row.getAsJsonObject("share_info");
            JsonObject mode = new JsonObject();
            mode.addProperty("title", Api.s(share, "title"));
            mode.addProperty("desc", Api.s(share, "content"));
            mode.addProperty("link", Api.s(share, "link"));
            mode.addProperty("imgUrl", Api.s(share, "photo"));
            shares.add(mode);
            body.append("<div class=\"item\" id=\"h").append(esc(Api.s(row, "headline_id"))).append("\">")
                    .append("<span class=\"tag\">").append(esc(Api.s(row, "tag_title"))).append("</span> ")
                    .append("<span class=\"who\">").append(esc(Api.s(row.getAsJsonObject("user_info"), "title")))
                    .append(" · ").append(esc(Api.s(row, "dateline"))).append("</span>")
                    .append("<p onclick=\"go('").append(esc(Api.s(share, "link"))).append("')\">")
                    .append(esc(Api.s(row, "content"))).append("</p>");
            for (String photo : Api.stringList(row.get("photo"))) {
                body.append("<img src=\"").append(esc(photo)).append("\">");
            }
            body.append("<div><span class=\"who\">评论 ").append(countTop(row.getAsJsonArray("comment_info"))).append("</span> ")
                    .append("<button onclick=\"share(").append(n).append(")\">分享</button></div></div>");
            n++;
        }
        if (n == 0) {
            body.append("<p class=\"who\">暂无头条</p>");
        }
        body.append("<h4>配送会员卡</h4>");
        for (JsonObject card : Api.list(store.peicards)) {
            String id = esc(Api.s(card, "card_id"));
            body.append("<div class=\"item\">").append(esc(Api.s(card, "title"))).append(" ")
                    .append(esc(Api.s(card, "amount"))).append("元/").append(esc(Api.s(card, "days"))).append("天 ")
                    .append("<button onclick=\"card('").append(id).append("','money')\">余额购买</button>")
                    .append("<button onclick=\"card('").append(id).append("','alipay')\">支付宝购买</button>")
                    .append("<button onclick=\"card('").append(id).append("','wxpay')\">微信购买</button></div>");
        }
        if (member != null) {
            body.append("<h4>待支付订单</h4>");
            for (JsonObject o : Api.list(store.orders)) {
                if (Api.s(o, "uid").equals(Api.s(member, "uid")) && "waimai".equals(Api.s(o, "type"))
                        && "0".equals(Api.s(o, "pay_status")) && !"-1".equals(Api.s(o, "order_status"))) {
                    String id = esc(Api.s(o, "order_id"));
                    String amount = esc(Api.s(o, "amount"));
                    body.append("<div class=\"item\">订单").append(id).append(" ￥").append(amount).append(" ")
                            .append("<button onclick=\"pay('").append(id).append("',").append(amount).append(",'money')\">余额支付</button>")
                            .append("<button onclick=\"pay('").append(id).append("',").append(amount).append(",'')\">去支付</button></div>");
                }
            }
        }
        String back = base + "headlines/index";
        String script = "var SHARES=" + gson.toJson(shares) + ";"
                + "function share(i){if(app()){app().onShare(JSON.stringify(SHARES[i]));}}"
                + "function card(id,code){if(app()){app().onPaymentByCode(JSON.stringify({from:'card',code:code,card_id:id,rebackurl:'" + back + "'}));}}"
                + "function pay(id,amount,code){if(app()){app().onPayment(JSON.stringify({order_id:id,amount:amount,code:code,rebackurl:'" + back + "'}));}}";
        String who = member == null ? "" : "<p class=\"who\">" + esc(Api.s(member, "nickname")) + "，你好</p>";
        return layout("快消头条", who + body, false, script);
    }

    private static int countTop(JsonArray comments) {
        int n = 0;
        for (JsonObject cm : Api.list(comments)) {
            if ("0".equals(Api.s(cm, "reply"))) {
                n++;
            }
        }
        return n;
    }

    private Page headline(String id, String base) {
        JsonObject h = Api.find(store.headlines, "headline_id", id == null ? "" : id);
        if (h == null) {
            return notFound("/headlines/detail");
        }
        JsonObject row = Api.fill(HeadlineApi.row(store, h), base);
        StringBuilder body = new StringBuilder();
        body.append("<p class=\"who\">").append(esc(Api.s(row.getAsJsonObject("user_info"), "title"))).append(" · ")
                .append(esc(Api.s(row, "dateline"))).append(" <span class=\"tag\">").append(esc(Api.s(row, "tag_title"))).append("</span></p>")
                .append("<p>").append(esc(Api.s(row, "content"))).append("</p>");
        for (String photo : Api.stringList(row.get("photo"))) {
            body.append("<img src=\"").append(esc(photo)).append("\">");
        }
        for (JsonObject cm : Api.list(row.getAsJsonArray("comment_info"))) {
            body.append("<div class=\"item\">").append(esc(Api.s(cm, "comment_user")));
            if (!"0".equals(Api.s(cm, "reply"))) {
                body.append(" 回复 ").append(esc(Api.s(cm, "reply_user")));
            }
            body.append("：").append(esc(Api.s(cm, "comment_content"))).append("</div>");
        }
        return html(layout("头条详情", body.toString(), true, ""));
    }

    // ---- shop pages (targets of module links) ----

    private Page shop(String id, String base) {
        JsonObject shop = store.shop(id == null ? "" : id);
        if (shop == null) {
            return notFound("/waimai/shop/detail");
        }
        StringBuilder body = new StringBuilder();
        body.append("<img src=\"").append(esc(Api.fill(Api.s(shop, "logo"), base))).append("\">")
                .append("<p>").append(esc(Api.s(shop, "notice"))).append("</p>")
                .append("<p class=\"who\">").append(esc(Api.s(shop, "addr"))).append(" · ").append(esc(Api.s(shop, "phone"))).append("</p>");
        for (JsonObject p : store.products(shop)) {
            body.append("<div class=\"item\">").append(esc(Api.s(p, "title"))).append(" ￥").append(esc(Api.s(p, "price"))).append("</div>");
        }
        return html(layout(Api.s(shop, "title"), body.toString(), true, ""));
    }

    private Page shopList(String cateId, String base) {
        StringBuilder body = new StringBuilder();
        for (JsonObject shop : Api.list(store.shops)) {
            String cate = Api.s(shop, "cate_id");
            if (cateId != null && !cateId.isEmpty() && !cateId.equals(cate) && !cateId.equals(store.parentCate(cate))) {
                continue;
            }
            body.append("<div class=\"item\" onclick=\"go('").append(base).append("waimai/shop/detail?shop_id=")
                    .append(esc(Api.s(shop, "shop_id"))).append("')\">").append(esc(Api.s(shop, "title"))).append("</div>");
        }
        String title = cateId == null ? "商家列表" : store.cateTitle(cateId);
        return html(layout(title.isEmpty() ? "商家列表" : title, body.toString(), true, ""));
    }

    /** The "new version" download: a small placeholder file. */
    private byte[] apk() {
        return ("stand-in apk " + Api.s(store.app, "version")).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    static String esc(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            switch (ch) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }
}
