/*
 * Holds the advert carousel's open flag and its slides, each a photo url with a link; the getter
 * returns the list object itself.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * module8 of the home index: a single-row advert carousel.
 */
public class Module8Bean {
    private String open;
    private List<ContentBean> content;

    public String getOpen() {
        return open;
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
