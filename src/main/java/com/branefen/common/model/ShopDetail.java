package com.branefen.common.model;

import com.branefen.waimai.model.BuyDeliveryVipCardBean;
import com.branefen.waimai.model.HuangouBean;

import java.util.List;

/**
 * The shop of the shop page (client/v4/waimai/shop/detail "detail"); all values are text.
 * yy_status "1" = open; pei_time in minutes; min_amount is the minimum order, freight the delivery
 * fee; quota is how many member-price units one order may take ("0" or empty = no limit).
 */
public class ShopDetail {
    public String shop_id;
    public String title;
    public String logo;
    public String phone;
    public String kefu_phone;
    public String addr;
    public String notice;
    public String yy_status;
    public String pei_time;
    public String min_amount;
    public String freight;
    public String quota;
    public String score;
    public List<String> album;
    public List<Data_WaiMai_Info.DetailEntity.HuodongEntity> huodong;
    /**
     * 换购 goods offered at checkout.
     */
    public List<HuangouBean> huangou;
    public List<BuyDeliveryVipCardBean> vip_cards;
}
