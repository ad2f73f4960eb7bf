package com.branefen.waimai.activity;

import com.branefen.common.model.Data_WaiMai_PayOrder;
import com.branefen.common.utils.WaiMaiPay;

/**
 * BaseActivity that can pay a server pay order.
 */
public abstract class PayActivity extends BaseActivity {

    /**
     * code: "alipay" or "wxpay".
     */
    public void DealWithPayOrder(String code, Data_WaiMai_PayOrder data, WaiMaiPay.OnPayListener listener) {
        new WaiMaiPay(this, listener).pay(code, data);
    }
}
