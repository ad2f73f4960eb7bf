/*
 * Holds the selection tiles module: open flag, layout type, a title picture with its own link, and
 * the tile entries, each with photo, title and link. The title picture's link is kept apart from
 * every tile's link.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * module7 of the home index: big selection tiles (type "1" six, "2" four) under a title picture.
 */
public class Module7Bean {
    private String open;
    private String type;
    private String photo;
    private String link;
    private List<ContentBean> content;

    public String getOpen() {
        return open;
    }

    public String getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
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
