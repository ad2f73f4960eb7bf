/*
 * Holds the banner module's open flag, its layout type and both possible payloads: the single
 * banner's link and background, and the list of photo and link slides. type decides which of the
 * two is read.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * module2 of the home index: type "1" carousel of content, type "2" one banner (background, link).
 */
public class Module2Bean {
    private String open;
    private String type;
    private String link;
    private String background;
    private List<ContentBean> content;

    public String getOpen() {
        return open;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getBackground() {
        return background;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One slide: a picture url with its own link.
     */
    public static class ContentBean {
        private String photo;
        private String link;

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }
    }
}
