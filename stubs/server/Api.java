// Stands in for the platform server's answer envelope {"error","message","data"} and its JSON helpers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Api {

    private Api() {
    }

    /** One API path. */
    interface Handler {
        JsonObject handle(Call call);
    }

    /** A refused call: its code and the message the app shows. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refused refuse(String message) {
        return new Refused("101", message);
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "0");
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return ok("success", data);
    }

    static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("message", message);
        return o;
    }

    /** {"items": [...]} plus paging counts. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonObject data = new JsonObject();
        JsonArray items = new JsonArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            items.add(all.get(i));
        }
        data.add("items", items);
        data.addProperty("total_count", String.valueOf(all.size()));
        data.addProperty("page", String.valueOf(Math.max(page, 1)));
        return data;
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    static double d(JsonObject o, String key) {
        return parseDouble(s(o, key));
    }

    static int i(JsonObject o, String key) {
        return (int) Math.round(parseDouble(s(o, key)));
    }

    static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isNumber(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    static JsonArray strings(List<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) {
            a.add(s);
        }
        return a;
    }

    static List<String> stringList(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            }
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            out.add(e.getAsString());
        }
        return out;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : list(array)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Copy with each "{BASE}" in strings replaced by the base URL. */
    static JsonElement fill(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), fill(entry.getValue(), base));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(fill(x, base));
            }
            return out;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isString() && p.getAsString().contains("{BASE}")) {
            return new JsonPrimitive(p.getAsString().replace("{BASE}", base));
        }
        return p;
    }

    static JsonObject fill(JsonObject o, String base) {
        return fill((JsonElement) o, base).getAsJsonObject();
    }

    static String fill(String text, String base) {
        return text == null ? "" : text.replace("{BASE}", base);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(String dateline) {
        long t = (long) parseDouble(dateline);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(t * 1000));
    }

    /** Distance in metres. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static String distanceLabel(double metres) {
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.trim().matches("1\\d{10}");
    }
}
