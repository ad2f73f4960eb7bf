/*
 * Serializable page of delivery addresses, read through getItems. Each item holds its id, contact
 * name, mobile number, address and house detail as text.
 */
package com.branefen.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data of client/member/addr/index and client/wmclient/addr/index: one page of addresses.
 */
public class Data_AddAddress implements Serializable {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item implements Serializable {
        public String addr_id;
        public String contact;
        public String mobile;
        public String addr;
        public String house;
    }
}
