package com.branefen.waimai.model;

import java.util.List;

/**
 * module12 of the home index: brand showcase slides.
 */
public class Module12Bean {
    public List<ContentBean> content;

    public static class ContentBean {
        public String photo;
        public String link;
    }
}
