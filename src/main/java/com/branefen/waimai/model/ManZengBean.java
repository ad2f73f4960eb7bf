package com.branefen.waimai.model;

import java.util.List;

/**
 * 满赠: every full units of a product get give units of the gift.
 */
public class ManZengBean {
    public String huodong_id;
    public String stime;
    public String ltime;
    public List<ConfigBean> config;

    public static class ConfigBean {
        public String product_id;
        public String photo;
        public String zeng_photo;
        public String title;
        public String sales;
        public String full;
        public String give;
        public String price;
    }
}
