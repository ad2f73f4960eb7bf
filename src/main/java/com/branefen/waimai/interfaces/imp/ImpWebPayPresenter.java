/*
 * Runs a card payment. goToPay builds the request body and posts it on an io thread through
 * ImpWebPayModel. Back on the main thread, it either hands the returned order to WaiMaiPay or
 * reports the result to the view. The reback URL saved by goToPay goes to the view in three cases:
 * the server returns no order data, WaiMaiPay calls onFinish, or an EventBus RefreshEvent carrying
 * weixin_pay_success arrives. The constructor registers on the default EventBus, and detache
 * unregisters, cancels the pending request and clears the view, model and pay helper. goToPay uses
 * the model, so it must not be called after detache.
 */
package com.branefen.waimai.interfaces.imp;

import android.content.Context;

import com.branefen.common.model.Data_WaiMai_PayOrder;
import com.branefen.common.model.RefreshEvent;
import com.branefen.common.model.WebPaymentJson;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.WaiMaiPay;
import com.branefen.waimai.interfaces.WebPayContact;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpWebPayPresenter implements WebPayContact.WebPayPresenter,WaiMaiPay.OnPayListener {
    private WebPayContact.WebPayView webPayView;
    private WebPayContact.WebPayModel webPayModel;
    private WaiMaiPay waiMaiPay;
    /**
     * Subscription of the latest payment request, disposed before a new one starts and again in
     * detache.
     */
    private Disposable payRequest;
    /**
     * Overwritten on every goToPay and read later by the asynchronous finishing paths, so it
     * always holds the URL of the most recent payment.
     */
    private String rebackurl;
    public ImpWebPayPresenter(WebPayContact.WebPayView view,Context context){
        this.webPayView = view;
        waiMaiPay = new WaiMaiPay(context,this);
        webPayModel = new ImpWebPayModel();
        EventBus.getDefault().register(this);
    }


    /**
     * go to pay
     */
    @Override
    public void goToPay(WebPaymentJson paymentJson) {
        rebackurl = paymentJson.getRebackurl();
        // Cancels a request still in flight so that only the newest request can reach the view.
        if (payRequest != null && !payRequest.isDisposed()) {
            payRequest.dispose();
        }

        try {
            payRequest = getRequest(paymentJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<Data_WaiMai_PayOrder>>() {
                        @Override
                        public void accept(BaseResponse<Data_WaiMai_PayOrder> response) throws Exception {
                            int error = response.getError();
                            Data_WaiMai_PayOrder data = response.getData();
                            String message = response.getMessage();
                            // On error 0 with order data, the pay step starts with the request's
                            // code. On error 0 without data, the payment is treated as finished
                            // and the view gets the reback URL directly.
                            if (error == 0) {
                                if(data!=null){
                                    waiMaiPay.pay(paymentJson.getCode(),data);
                                }else{
                                    webPayView.onReback(rebackurl);
                                }

                            } else {
                                // A non-zero error sends the server's message to the view.
                                webPayView.onPayError(message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Network failures and conversion failures end here and reach the view
                            // as their exception message.
                            webPayView.onPayError(throwable.getMessage());
                        }
                    });
        } catch (JSONException | IllegalArgumentException e) {
            // Raised while building the body in getRequest (or for an unknown type), before any request is sent.
            e.printStackTrace();
            webPayView.onPayError(e.getMessage());
        }
    }

    @Subscribe
    public void onMessageEvent(RefreshEvent event)
    {
        // Only this message is handled and other RefreshEvents are ignored. The view may be null
        // once detache has run.
        if(event.getmMsg().equals("weixin_pay_success") ){
            if(webPayView!=null)  webPayView.onReback(rebackurl);
        }
    }


    @Override
    public void detache() {
        // Disposing stops a late response from calling into the view after it has been cleared.
        if(payRequest!=null&&!payRequest.isDisposed()) payRequest.dispose();
        webPayView = null;
        webPayModel = null;
        waiMaiPay = null;
        EventBus.getDefault().unregister(this);
    }

    private Flowable<BaseResponse<Data_WaiMai_PayOrder>> getRequest(WebPaymentJson webJson) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        String url= "";
        String type = webJson.getFrom();
        // Only "card" is supported: it targets client/payment/peicard with code and card_id. Any
        // other from value throws IllegalArgumentException, which goToPay catches and passes to
        // the view.
        switch (type) {
            case "card":
                url="client/payment/peicard";
                jsonObject.put("code", webJson.getCode());
                jsonObject.put("card_id", webJson.getCard_id());

                break;
            default:
                throw new IllegalArgumentException("参数错误！");
        }

        return webPayModel.requestPaymentSetting(url,jsonObject.toString());
    }


    @Override
    public void onFinish(boolean issuccess) {
        // Called by WaiMaiPay when payment ends. The flag is not read, so success and failure both
        // send the view to the reback URL.
        if(webPayView!=null)  webPayView.onReback(rebackurl);
    }
}
