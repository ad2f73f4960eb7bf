/*
 * Shows a shop's notice page from the shop passed as JSON: name, open state, service score as
 * stars, one text row per promotion, and the announcement. Everything is filled once in onCreate.
 * onDestroy releases the ButterKnife binding, and onClick closes the page.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branefen.common.model.Data_WaiMai_Info;
import com.branefen.common.model.ShopDetail;
import com.branefen.common.utils.Utils;
import com.branefen.common.widget.RatingBar;
import com.branefen.waimai.R;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;

/**
 * The shop's notice: name, open state, service rating, promotions and announcement. Extra
 * SHOP_DETAIL: the shop as JSON.
 */
public class ShopAnnouncementActivity extends AppCompatActivity {

    public static final String SHOP_DETAIL = "shop_detail";

    TextView tvShopName;
    SuperTextView tvShopStatus;
    RatingBar rbService;
    LinearLayout allYouhui;
    TextView tvAnnouncment;
    ImageView ivClose;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_announcement);
        unbinder = ButterKnife.bind(this);
        // Parsed as ShopDetail, the same declared type ShopActivity uses when it writes this
        // extra.
        ShopDetail detail = new Gson().fromJson(getIntent().getStringExtra(SHOP_DETAIL), ShopDetail.class);
        tvShopName.setText(detail.title);
        // Only yy_status "1" reads as open. Any other value shows the closed text.
        tvShopStatus.setText("1".equals(detail.yy_status) ? "营业中" : "休息中");
        // The score arrives as a string and is converted to a float before it sets the stars.
        rbService.setRating(Utils.parseFloat(detail.score));
        if (detail.huodong != null) {
            for (Data_WaiMai_Info.DetailEntity.HuodongEntity huodong : detail.huodong) {
                TextView row = new TextView(this);
                // Each row is the title, two spaces, then the description. A null description
                // leaves just the title and the spaces.
                row.setText(huodong.title + "  " + (huodong.word == null ? "" : huodong.word));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                row.setTextColor(getResources().getColor(R.color.shop_text_dark));
                // 4dp of padding above and below each row, converted to pixels for the screen's
                // density.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                        getResources().getDisplayMetrics());
                row.setPadding(0, padding, 0, padding);
                allYouhui.addView(row);
            }
        }
        // A null or empty notice shows the placeholder text instead.
        tvAnnouncment.setText(TextUtils.isEmpty(detail.notice) ? "暂无公告" : detail.notice);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    public void onClick() {
        finish();
    }
}
