/*
 * Read-only bean for a payment request from a web page: the amount is a double, and the order id,
 * code, return url, source and card id are text. No code in the class assigns them, so they keep
 * their defaults (0 and null) unless filled from outside.
 */
package com.branefen.common.model;

/**
 * Payment request a web page sends through the JS bridge.
 */
public class WebPaymentJson {
    private double amount;
    private String order_id;
    private String code;
    private String rebackurl;
    private String from;
    private String card_id;

    public double getAmount() {
        return amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCode() {
        return code;
    }

    public String getRebackurl() {
        return rebackurl;
    }

    public String getFrom() {
        return from;
    }

    public String getCard_id() {
        return card_id;
    }
}
