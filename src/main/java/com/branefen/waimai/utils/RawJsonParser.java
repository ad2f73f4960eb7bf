package com.branefen.waimai.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the module map out of a client/v4/waimai/index/index answer ({error, message, data}):
 * the data object, keys in the server's order. An answer without a data object gives an empty
 * map.
 */
public class RawJsonParser {

    public static JsonObject parser(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonElement data = root.get("data");
        if (data != null && data.isJsonObject()) {
            return data.getAsJsonObject();
        }
        return new JsonObject();
    }
}
