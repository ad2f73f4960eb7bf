/*
 * Binds module6 content beans to the shared coupon row: photo and link just read the bean's own
 * fields, so loading, counting and routing stay in CouponPicturesAdapter.
 */
package com.branefen.waimai.home.adapter;

import android.content.Context;

import com.branefen.waimai.model.Module6Bean;

/**
 * Horizontal coupon pictures of module6.
 */
public class RvCoupons2Adapter extends CouponPicturesAdapter<Module6Bean.ContentBean> {

    public RvCoupons2Adapter(Context context) {
        super(context);
    }

    @Override
    String photo(Module6Bean.ContentBean bean) {
        return bean.getPhoto();
    }

    @Override
    String link(Module6Bean.ContentBean bean) {
        return bean.getLink();
    }
}
