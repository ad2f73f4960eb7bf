/*
 * Holds the category pager: an open flag, the column layout type, background and text colour, and
 * the entries, each with a photo, a title and a link. All values are server text read through
 * getters.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * module3 of the home index: category pager (type "1" five columns, "2" four columns).
 */
public class Module3Bean {
    private String open;
    private String type;
    private String background;
    private String color;
    private List<ContentBean> content;

    public String getOpen() {
        return open;
    }

    public String getType() {
        return type;
    }

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String photo;
        private String title;
        private String link;

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
