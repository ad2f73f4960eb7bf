// Stands in for the platform server's headline paths: tags, publish, the member's own list, delete, reply.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HeadlineApi {

    private HeadlineApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("client/headline/headline/gettags", HeadlineApi::tags);
        m.put("client/headline/headline/open_headline", HeadlineApi::publish);
        m.put("client/headline/headline/guanli", HeadlineApi::manage);
        m.put("client/headline/headline/delete", HeadlineApi::delete);
        m.put("client/headline/headline/huifu", HeadlineApi::reply);
    }

    /** data.items = [{tag_id, title}]. */
    private static JsonObject tags(Call c) {
        JsonObject data = new JsonObject();
        data.add("items", c.store.tags.deepCopy());
        return Api.ok(data);
    }

    /** {content, tags_id, photo[]} → data {headline_id}. */
    private static JsonObject publish(Call c) {
        JsonObject m = c.member();
        String content = c.str("content");
        if (content.isEmpty()) {
            throw Api.refuse("发布内容不能为空");
        }
        String tagId = c.str("tags_id");
        if (Api.find(c.store.tags, "tag_id", tagId) == null) {
            throw Api.refuse("请选择头条信息标签");
        }
        JsonObject h = new JsonObject();
        h.addProperty("headline_id", c.store.nextId("headline", c.store.headlines, "headline_id"));
        h.addProperty("uid", Api.s(m, "uid"));
        h.addProperty("tag_id", tagId);
        h.addProperty("content", content);
        h.add("photo", Api.strings(c.strings("photo")));
        h.addProperty("dateline", String.valueOf(Api.now()));
        h.add("comments", new JsonArray());
        c.store.headlines.add(h);
        JsonObject data = new JsonObject();
        data.addProperty("headline_id", Api.s(h, "headline_id"));
        return Api.ok("发布成功", data);
    }

    /** All headlines newest first (the web page lists them too). */
    static List<JsonObject> newestFirst(Store store, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : Api.list(store.headlines)) {
            if (uid == null || Api.s(h, "uid").equals(uid)) {
                rows.add(h);
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject h) -> Api.d(h, "dateline")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject h) -> Api.i(h, "headline_id")).reversed()));
        return rows;
    }

    /** {page} → data.items of the member's headlines, 10 a page (HeadlineManageMode). */
    private static JsonObject manage(Call c) {
        JsonObject m = c.member();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : newestFirst(c.store, Api.s(m, "uid"))) {
            rows.add(row(c.store, h));
        }
        return Api.ok(Api.fill(Api.page(rows, c.integer("page", 1), HomeApi.PAGE_SIZE), c.base));
    }

    static JsonObject row(Store store, JsonObject h) {
        JsonObject owner = store.member(Api.s(h, "uid"));
        JsonObject tag = Api.find(store.tags, "tag_id", Api.s(h, "tag_id"));
        JsonObject row = new JsonObject();
        row.addProperty("headline_id", Api.s(h, "headline_id"));
        row.addProperty("tag_id", Api.s(h, "tag_id"));
        row.addProperty("tag_title", Api.s(tag, "title"));
        row.addProperty("content", Api.s(h, "content"));
        row.addProperty("dateline", Api.date(Api.s(h, "dateline")));
        row.add("photo", h.getAsJsonArray("photo").deepCopy());
        JsonObject user = new JsonObject();
        user.addProperty("uid", Api.s(owner, "uid"));
        user.addProperty("face", Api.s(owner, "face"));
        user.addProperty("title", Api.s(owner, "nickname"));
        row.add("user_info", user);
        JsonArray comments = new JsonArray();
        for (JsonObject cm : Api.list(h.getAsJsonArray("comments"))) {
            JsonObject author = store.member(Api.s(cm, "uid"));
            JsonObject top = new JsonObject();
            top.addProperty("comment_id", Api.s(cm, "comment_id"));
            top.addProperty("comment_user", Api.s(author, "nickname"));
            top.addProperty("comment_content", Api.s(cm, "content"));
            top.addProperty("reply", "0");
            top.addProperty("reply_user", "");
            comments.add(top);
            if (!Api.s(cm, "reply").isEmpty()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("comment_id", Api.s(cm, "comment_id"));
                answer.addProperty("comment_user", Api.s(owner, "nickname"));
                answer.addProperty("comment_content", Api.s(cm, "reply"));
                answer.addProperty("reply", "1");
                answer.addProperty("reply_user", Api.s(author, "nickname"));
                comments.add(answer);
            }
        }
        row.add("comment_info", comments);
        JsonObject share = new JsonObject();
        String content = Api.s(h, "content");
        share.addProperty("title", content.length() > 20 ? content.substring(0, 20) + "…" : content);
        share.addProperty("content", content);
        share.addProperty("link", "{BASE}headlines/detail?headline_id=" + Api.s(h, "headline_id"));
        List<String> photos = Api.stringList(h.get("photo"));
        share.addProperty("photo", photos.isEmpty() ? Api.s(owner, "face") : photos.get(0));
        row.add("share_info", share);
        return row;
    }

    private static JsonObject ownHeadline(Call c, JsonObject m, String id) {
        JsonObject h = Api.find(c.store.headlines, "headline_id", id);
        if (h == null || !Api.s(h, "uid").equals(Api.s(m, "uid"))) {
            throw Api.refuse("头条不存在或已删除");
        }
        return h;
    }

    /** {headline_id}: removes one of the member's headlines. */
    private static JsonObject delete(Call c) {
        JsonObject m = c.member();
        JsonObject h = ownHeadline(c, m, c.str("headline_id"));
        c.store.headlines.remove(h);
        return Api.ok("删除成功", new JsonObject());
    }

    /** {comment_id, reply}: the owner answers a comment on one of their headlines, once. */
    private static JsonObject reply(Call c) {
        JsonObject m = c.member();
        String text = c.str("reply");
        if (text.isEmpty()) {
            throw Api.refuse("请输入回复内容");
        }
        String commentId = c.str("comment_id");
        for (JsonObject h : Api.list(c.store.headlines)) {
            if (!Api.s(h, "uid").equals(Api.s(m, "uid"))) {
                continue;
            }
            JsonObject cm = Api.find(h.getAsJsonArray("comments"), "comment_id", commentId);
            if (cm != null) {
                if (!Api.s(cm, "reply").isEmpty()) {
                    throw Api.refuse("该评论已回复");
                }
                cm.addProperty("reply", text);
                JsonObject data = new JsonObject();
                data.add("items", new JsonArray());
                return Api.ok("回复成功", data);
            }
        }
        throw Api.refuse("评论不存在");
    }
}
