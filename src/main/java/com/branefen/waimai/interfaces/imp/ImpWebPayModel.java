/*
 * Implements the payment model by posting a JSON body to the given URL through HttpUtils and
 * converting the reply into a BaseResponse of Data_WaiMai_PayOrder.
 */
package com.branefen.waimai.interfaces.imp;

import com.branefen.common.model.Data_WaiMai_PayOrder;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.waimai.interfaces.WebPayContact;
import com.branefen.waimai.utils.GsonConvertForRx;

import io.reactivex.Flowable;

public class ImpWebPayModel implements WebPayContact.WebPayModel {
    @Override
    public Flowable<BaseResponse<Data_WaiMai_PayOrder>> requestPaymentSetting(String reqUrl,String json) {
        // The trailing braces make an anonymous subclass, which keeps the full generic type
        // argument visible at runtime for the converter.
        return HttpUtils.postWithObserver(reqUrl, json).map(new GsonConvertForRx<BaseResponse<Data_WaiMai_PayOrder>>(){});
    }
}
