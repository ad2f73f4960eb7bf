package com.branefen.waimai.model;

import java.util.List;

/**
 * The "mine" page switches from client/app/info; "1" shows a section.
 */
public class PersonalCenterConfigBean {
    public String show_swiper;
    public String show_wallet;
    public String show_extend;
    public List<ContentBean> content;

    /**
     * One banner slide.
     */
    public static class ContentBean {
        public String photo;
        public String link;
    }
}
