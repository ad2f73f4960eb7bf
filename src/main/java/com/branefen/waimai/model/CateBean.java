package com.branefen.waimai.model;

import java.util.List;

/**
 * Reply of biz/dz/waimai/cate/items: first-level categories, each with its sub-categories.
 */
public class CateBean {
    private String error;
    private String message;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A category; sub-categories have the same shape and no children. */
    public static class DataBean {
        private String cate_id;
        private String title;
        private List<DataBean> children;

        public String getCate_id() {
            return cate_id;
        }

        public String getTitle() {
            return title;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
