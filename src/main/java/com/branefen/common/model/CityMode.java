/*
 * Serializable answer bean; the city id is stored as text in a nested data object reached through
 * getData.
 */
package com.branefen.common.model;

import java.io.Serializable;

/**
 * Answer of magic/getCity.
 */
public class CityMode implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String city_id;

        public String getCity_id() {
            return city_id;
        }
    }
}
