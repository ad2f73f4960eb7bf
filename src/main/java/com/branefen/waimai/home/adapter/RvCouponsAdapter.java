/*
 * Binds module5 content beans to the shared coupon row; photo and link return the bean's fields,
 * and CouponPicturesAdapter does the loading, counting and tap routing.
 */
package com.branefen.waimai.home.adapter;

import android.content.Context;

import com.branefen.waimai.model.Module5Bean;

/**
 * Horizontal coupon pictures of module5.
 */
public class RvCouponsAdapter extends CouponPicturesAdapter<Module5Bean.ContentBean> {

    public RvCouponsAdapter(Context context) {
        super(context);
    }

    @Override
    String photo(Module5Bean.ContentBean bean) {
        return bean.getPhoto();
    }

    @Override
    String link(Module5Bean.ContentBean bean) {
        return bean.getLink();
    }
}
