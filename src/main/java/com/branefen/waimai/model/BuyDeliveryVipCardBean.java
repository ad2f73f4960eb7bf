package com.branefen.waimai.model;

/**
 * A delivery VIP card on sale: valid days, price, number of orders it covers and the delivery fee
 * it takes off each order.
 */
public class BuyDeliveryVipCardBean {
    private String card_id;
    private String title;
    private String days;
    private String amount;
    private String limits;
    private String reduce;

    public String getCard_id() {
        return card_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDays() {
        return days;
    }

    public String getAmount() {
        return amount;
    }

    public String getLimits() {
        return limits;
    }

    public String getReduce() {
        return reduce;
    }
}
