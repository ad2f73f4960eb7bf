/*
 * Serializable bag of payment request parameters as public strings: signatures, identifiers,
 * amounts and a callback URL. Nothing sets, checks or formats them here, so every format rule
 * lives in the code that fills or reads them.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Data_WaiMai_PayOrder implements Serializable{

    public String partnerid;
    public String noncestr;
    public String timestamp;
    public String prepayid;
    public String sign;
    public String sign_type;
    public String packageX;
    public String notify_url;
    public String service;
    public String partner;
    public String _input_charset;
    public String out_trade_no;
    public String subject;
    public String payment_type;
    public String seller_id;
    public String total_fee;
    public String body;
    public String signstr;
    public String sign_string;
    public String wxpackage;
    public String appid;

    public String go_order_detail;
}
