package com.branefen.waimai.model;

import java.util.List;

/**
 * module6 of the home index: a coupon area in one of seven styles (type "1".."7"), with a title
 * picture (photo, link) and its tiles.
 */
public class Module6Bean {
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
        private String link;

        public String getPhoto() {
            return photo;
        }

        public String getLink() {
            return link;
        }
    }
}
