package com.branefen.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.branefen.common.model.Data_WaiMai_PayOrder;
import com.branefen.waimai.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands a server pay order to the Alipay ("alipay") or WeChat ("wxpay") SDK and reports the
 * outcome through OnPayListener on the main thread.
 */
public class WaiMaiPay {

    public interface OnPayListener {
        void onFinish(boolean success);
    }

    private final Context mContext;
    private final OnPayListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public WaiMaiPay(Context context, OnPayListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void pay(String code, Data_WaiMai_PayOrder data) {
        if ("alipay".equals(code)) {
            aliPay(data);
        } else if ("wxpay".equals(code)) {
            wxPay(data);
        } else {
            finish(false);
        }
    }

    /**
     * The signed order string is in signstr; status 9000 means paid.
     */
    private void aliPay(final Data_WaiMai_PayOrder data) {
        final PayTask task = new PayTask((Activity) mContext);
        new Thread(() -> {
            Map<String, String> result = task.payV2(data.signstr, true);
            finish("9000".equals(result.get("resultStatus")));
        }).start();
    }

    /**
     * A request WeChat does not take ends the payment as failed; a taken one is finished by the
     * "weixin_pay_success" RefreshEvent.
     */
    private void wxPay(Data_WaiMai_PayOrder data) {
        String appId = data.appid != null ? data.appid : MyApplication.WX_APP_ID;
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.packageValue = data.wxpackage;
        req.sign = data.sign;
        if (!api.sendReq(req)) {
            finish(false);
        }
    }

    private void finish(final boolean success) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onFinish(success);
            }
        });
    }
}
