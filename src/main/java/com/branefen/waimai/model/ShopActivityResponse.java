package com.branefen.waimai.model;

/**
 * The shop's activities: limit-buy, combo and buy-N-get-M. Each is present, with huodong_id "0"
 * when the shop runs none.
 */
public class ShopActivityResponse {
    public LimitBuyBean limit;
    public CombineBean combo;
    public ManZengBean zeng;
}
