/*
 * Shows the activity_shop_cart layout in a title-less window; initView and initData do nothing.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;
import android.view.Window;

import com.branefen.waimai.R;

public class ShopCartActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
    }
}
