// Stands in for the platform server's app-wide paths: WeChat keys, start adverts, app info, city lookup.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

final class AppApi {

    private AppApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("client/data/get_wechat", AppApi::wechat);
        m.put("client/adv/start", AppApi::advStart);
        m.put("client/app/info", AppApi::appInfo);
        m.put("magic/getCity", AppApi::getCity);
    }

    /** data.data = {app_appid, app_appsecret}. */
    private static JsonObject wechat(Call c) {
        JsonObject data = new JsonObject();
        data.add("data", c.fill(c.store.wechat));
        return Api.ok(data);
    }

    /** data.items = adverts. */
    private static JsonObject advStart(Call c) {
        JsonObject data = new JsonObject();
        data.add("items", Api.fill(c.store.advs, c.base));
        return Api.ok(data);
    }

    /** Site settings, cfg (mine tab), customModule, protocol links and the current app version. */
    private static JsonObject appInfo(Call c) {
        return Api.ok(c.fill(c.store.app));
    }

    /** Nearest opened city to {lng, lat}. */
    static JsonObject nearestCity(Store store, double lng, double lat) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject city : Api.list(store.cities)) {
            double dist = Api.distance(lng, lat, Api.d(city, "lng"), Api.d(city, "lat"));
            if (dist < bestDistance) {
                bestDistance = dist;
                best = city;
            }
        }
        return best;
    }

    private static JsonObject getCity(Call c) {
        JsonObject city = c.has("lng") && c.has("lat")
                ? nearestCity(c.store, c.number("lng", 0), c.number("lat", 0))
                : Api.find(c.store.cities, "city_id", Api.s(c.store.app, "city_id"));
        if (city == null) {
            throw Api.refuse("当前城市未开通");
        }
        return Api.ok(city.deepCopy());
    }
}
