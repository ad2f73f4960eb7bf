/*
 * Groups the three contracts of a web payment flow. The presenter starts a payment from a
 * WebPaymentJson and can be detached. The model posts a JSON body to a URL and returns a Flowable
 * of the pay-order response. The view receives error messages and a pass-through result string,
 * and can toggle progress.
 */
package com.branefen.waimai.interfaces;

import com.branefen.common.model.Data_WaiMai_PayOrder;
import com.branefen.common.model.WebPaymentJson;
import com.branefen.common.utils.BaseResponse;

import io.reactivex.Flowable;

public interface WebPayContact {

    /**
     * 支付接口
     */
    interface WebPayPresenter {

        /**
         * 创建订单支付
         * @param paymentJson
         */
        void goToPay(WebPaymentJson paymentJson);

        void detache();
    }




    interface WebPayView {

        /**
         * 支付失败
         * @param message
         */
        void onPayError(String message);

        /**
         * 数据传透
         */
        void onReback(String result);

        /**
         * 加载中
         * @param show
         */
        void showProgress(boolean show);
    }



    interface WebPayModel {
        /**
         * 设置参数
         * @param json

         */
        Flowable<BaseResponse<Data_WaiMai_PayOrder>> requestPaymentSetting(String reqUrl,String json);



    }
}
