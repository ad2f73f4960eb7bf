/*
 * Shows one goods item passed in as JSON and keeps its cart count on screen current. start
 * serialises the Goods with Gson into the GOODS extra, and onCreate parses it back into the goods
 * field, which showCount later reads for shop_id and productId. The count is reread on every
 * onResume and again whenever a MessageEvent carrying REFRESH_COMMODITY arrives on the main
 * thread, between the EventBus register in onCreate and the unregister in onDestroy.
 */
package com.branefen.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branefen.common.utils.NumberFormatUtils;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.model.Goods;
import com.branefen.waimai.model.MessageEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Goods detail: photo, name, price, intro and how many are in the cart. Extra GOODS: the goods
 * as JSON.
 */
public class ShopDetailActivity extends AppCompatActivity {

    public static final String GOODS = "goods";
    /**
     * EventBus message: the cart changed, refresh the count.
     */
    public static final String REFRESH_COMMODITY = "ShopDetailActivity.REFRESH_COMMODITY";

    private Goods goods;

    /**
     * Opens the detail screen from any Context, passing the whole Goods as a JSON string rather
     * than as a Parcelable.
     */
    public static void start(Context context, Goods goods) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra(GOODS, new Gson().toJson(goods));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Rebuilds the goods from the extra written by start; every later read of goods depends on
        // this step.
        goods = new Gson().fromJson(getIntent().getStringExtra(GOODS), Goods.class);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText("商品详情");
        // The empty-string prefix makes the argument a String whatever type logo has.
        Utils.LoadStrPicture(this, "" + goods.logo, findViewById(R.id.iv_goods_photo));
        ((TextView) findViewById(R.id.tv_goods_title)).setText(goods.name);
        ((TextView) findViewById(R.id.tv_goods_price)).setText(
                NumberFormatUtils.getInstance().format(Utils.parseDouble(goods.price)));
        // A missing productsEntity is treated like a missing intro, so either case shows the
        // fallback text on the next line.
        String intro = goods.productsEntity == null ? null : goods.productsEntity.intro;
        ((TextView) findViewById(R.id.tv_goods_intro)).setText(TextUtils.isEmpty(intro) ? "暂无介绍" : intro);
        // Paired with the unregister in onDestroy, so the subscriber receives events only while
        // this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCount();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showCount() {
        // The count is read fresh from the saved cart on every call and is not kept in a field.
        int count = SaveCommodityUtils.getTotalGoodNum(goods.shop_id, goods.productId, "-1");
        ((TextView) findViewById(R.id.tv_goods_cart_count)).setText("购物车中已有" + count + "件");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other messages on the same bus are ignored here.
        if (REFRESH_COMMODITY.equals(event.message)) {
            showCount();
        }
    }
}
