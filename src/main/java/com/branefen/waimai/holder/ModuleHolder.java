package com.branefen.waimai.holder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the home modules by key (module0..module15). Iteration follows insertion order, which is
 * the order the modules appear on screen.
 */
public class ModuleHolder {
    private static final Map<String, Object> MODULES = new LinkedHashMap<>();

    public static int size() {
        return MODULES.size();
    }

    /**
     * The live entry set: clearing it empties the holder.
     */
    public static Set<Map.Entry<String, Object>> entrySet() {
        return MODULES.entrySet();
    }

    public static void put(String key, Object value) {
        MODULES.put(key, value);
    }
}
