package com.branefen.waimai.model;

/**
 * module10: bottom bar styling per tab (title and checked / unchecked icon urls).
 */
public class Module10Bean {

    public static class ContentBean {
        private String title;
        private String icon_checked;
        private String icon_nochecked;

        public String getTitle() {
            return title;
        }

        public String getIcon_checked() {
            return icon_checked;
        }

        public String getIcon_nochecked() {
            return icon_nochecked;
        }
    }
}
