package com.branefen.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Red packets offered with the shop list.
 */
public class ShopHongBao implements Serializable {
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        public String title;
        public String amount;
        public String min_amount;
    }
}
