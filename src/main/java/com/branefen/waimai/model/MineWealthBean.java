package com.branefen.waimai.model;

/**
 * The member's profile and wallet from client/member/info; every value stays a string.
 */
public class MineWealthBean {
    public String money;
    public String jifen;
    public String jifen_url;
    public String gold;
    public String wx_unionid;
    public String change_jifen;
    public String face;
    public String nickname;
    public String mobile;
    public String hongbao_url;
    public String coupon_url;
    public String collect_url;
    public String about_url;
    public String kefu_phone;
    public String tgy_url;
    public String jfmall_url;
    public String income_url;
    /**
     * Gold to money ratio, kept in Hawk as "gold_ratio".
     */
    public String ratio;
    /**
     * "0" not a promoter, "1" promoter, "2" promoter order not paid.
     */
    public String is_promoter;
    public String extend_order_id;
    public String extend_amount;
    public String invite_url;
}
