/*
 * Parsed category tree whose items feed RvPrimaryListAdapter, which shows each item and hands its
 * children to RvSecondaryListAdapter.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * Shop categories of client/v3/waimai/cate/index: top level items, each with its children.
 */
public class HomeCategory {
    private List<CategoryBean> items;

    public List<CategoryBean> getItems() {
        return items;
    }

    public static class CategoryBean {
        private String cate_id;
        private String title;
        /**
         * Null or empty children make RvPrimaryListAdapter report this category directly on a tap.
         */
        private List<CategoryBean> children;

        public String getCate_id() {
            return cate_id;
        }

        public String getTitle() {
            return title;
        }

        public List<CategoryBean> getChildren() {
            return children;
        }
    }
}
