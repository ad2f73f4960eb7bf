/*
 * Carries the home top bar's settings, read only through getters, with two nested beans for the
 * search box and the weather block. Every value, colours and flags included, is text the caller
 * must parse or compare.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * module1 of the home index: top bar style ("1".."3"), colours, icons, search box and weather.
 */
public class Module1Bean {
    private String type;
    private String color;
    private String background;
    private String background_color;
    private String icon_location;
    private String icon_down;
    private SearchBoxBean searchBox;
    private WeatherBean weather;

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public String getBackground() {
        return background;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getIcon_location() {
        return icon_location;
    }

    public String getIcon_down() {
        return icon_down;
    }

    public SearchBoxBean getSearchBox() {
        return searchBox;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public static class SearchBoxBean {
        private String open;
        /**
         * The getter returns this list object itself, not a copy, so a caller that changes it
         * changes the bean.
         */
        private List<String> keywords;
        private String color;

        public String getOpen() {
            return open;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Each weather value stays text as sent, including the temperature, so any number in it must
     * be parsed by the caller.
     */
    public static class WeatherBean {
        private String icon;
        private String temperature;
        private String title;
        private String indicator;

        public String getIcon() {
            return icon;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getTitle() {
            return title;
        }

        public String getIndicator() {
            return indicator;
        }
    }
}
