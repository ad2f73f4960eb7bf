package com.branefen.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data of client/member/log: the member's gold and money, and one page of log rows.
 */
public class Data_Balancemodel implements Serializable {
    public String gold;
    public String money;
    public List<Item> items;

    /**
     * One log row; number is the signed change, dateline is in seconds.
     */
    public static class Item implements Serializable {
        public String intro;
        public String number;
        public String dateline;
    }
}
