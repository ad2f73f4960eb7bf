// Stands in for one request to the platform server: API path, client fields, "data" JSON, files, member.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

final class Call {

    final String path;
    final Form form;
    final JsonObject data;
    /** Base URL as the client reached it, ending with "/". */
    final String base;
    final Store store;
    /** The Cookie header, "" if none. */
    final String cookie;

    /** A binary answer (magic/verify) instead of JSON, and a cookie to set with it. */
    byte[] binary;
    String binaryType;
    String setCookie;

    Call(String path, Form form, String base, Store store, String cookie) {
        this.path = path;
        this.form = form;
        this.base = base;
        this.store = store;
        this.cookie = cookie == null ? "" : cookie;
        this.data = parseData(form.get("data"));
    }

    /** A cookie value by name; values joined with '&' (as the web tab writes them) are split too. */
    String cookieValue(String name) {
        return cookieValue(cookie, name);
    }

    static String cookieValue(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split("[;&]")) {
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equals(name)) {
                return piece.substring(eq + 1).trim();
            }
        }
        return null;
    }

    private static JsonObject parseData(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    String str(String key) {
        return Api.s(data, key).trim();
    }

    boolean has(String key) {
        return data.has(key) && !data.get(key).isJsonNull();
    }

    int integer(String key, int def) {
        String v = str(key);
        return Api.isNumber(v) ? (int) Math.round(Api.parseDouble(v)) : def;
    }

    double number(String key, double def) {
        String v = str(key);
        return Api.isNumber(v) ? Api.parseDouble(v) : def;
    }

    List<String> strings(String key) {
        return Api.stringList(data.get(key));
    }

    JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The member whose TOKEN came with the call, or null. */
    JsonObject memberOrNull() {
        return store.memberByToken(form.get("TOKEN"));
    }

    /** The signed-in member; refuses with 403 otherwise. */
    JsonObject member() {
        JsonObject m = memberOrNull();
        if (m == null) {
            throw new Api.Refused("403", "请先登录");
        }
        return m;
    }

    JsonObject fill(JsonObject o) {
        return Api.fill(o, base);
    }
}
