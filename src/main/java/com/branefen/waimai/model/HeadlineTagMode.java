package com.branefen.waimai.model;

import java.util.List;

/**
 * Reply of client/headline/headline/gettags: the tags a headline can carry.
 */
public class HeadlineTagMode {
    public String error;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public String tag_id;
            public String title;
        }
    }
}
