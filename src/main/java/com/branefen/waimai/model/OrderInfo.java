package com.branefen.waimai.model;

/**
 * The order made by client/v4/extend/extend/create or edit.
 */
public class OrderInfo {
    public String order_id;
    public String amount;
}
