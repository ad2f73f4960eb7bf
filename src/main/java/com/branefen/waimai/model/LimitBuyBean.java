/*
 * Holds one limit-buy event: its id, the window from stime to ltime, and per-product rows whose
 * price, oldprice and number stay text.
 */
package com.branefen.waimai.model;

import java.util.List;

/**
 * 限时购: times are epoch seconds as text.
 */
public class LimitBuyBean {
    public String huodong_id;
    public String stime;
    public String ltime;
    public String share_added;
    public List<ConfigBean> config;

    public static class ConfigBean {
        public String product_id;
        public String photo;
        public String title;
        public String price;
        public String oldprice;
        public String number;
    }
}
