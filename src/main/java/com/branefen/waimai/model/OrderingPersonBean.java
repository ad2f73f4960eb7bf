package com.branefen.waimai.model;

import com.branefen.waimai.litepal.Commodity;

import java.util.List;

/**
 * Who the cart rows belong to. The default person "-1" is the single-person cart.
 */
public class OrderingPersonBean {
    private String orderingPersonId = "-1";
    private boolean mutiPersonOrdering;
    private List<Commodity> commodities;

    public String getOrderingPersonId() {
        return orderingPersonId;
    }

    public boolean isMutiPersonOrdering() {
        return mutiPersonOrdering;
    }

    public void setCommodities(List<Commodity> commodities) {
        this.commodities = commodities;
    }
}
