/*
 * Fills no view with shop data. Each bound field stays as the layout defines it. The only
 * behaviours wired up are closing the screen from the toolbar and dialling from the call icon. The
 * activity keeps no state of its own beyond the view references.
 */
package com.branefen.tuangou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branefen.common.widget.NestedScrollView;
import com.branefen.tuangou.CustomView.StarBar;
import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 团购 shop page. The project has no group-buy shop source: the phone icon opens the dialer with
 * no number and the toolbar's back finishes; pay, location, more deals, takeaway and review
 * entries have nothing to act on.
 */
public class TuanShopDetailActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills each field below from the id in its annotation. Until
     * then they are null, so no field may be read before bind has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tv_shop_score)
    TextView tvShopScore;
    @BindView(R.id.tv_per_capita)
    TextView tvPerCapita;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.tv_shop_locatioin)
    TextView tvShopLocatioin;
    @BindView(R.id.iv_shop_call)
    ImageView ivShopCall;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.rv_shop_group)
    RecyclerView rvShopGroup;
    @BindView(R.id.tv_more_num)
    TextView tvMoreNum;
    @BindView(R.id.loadmorelayout)
    LinearLayout loadmorelayout;
    @BindView(R.id.user_starBar)
    StarBar userStarBar;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.tv_business_hours)
    TextView tvBusinessHours;
    @BindView(R.id.ll_business_hours)
    LinearLayout llBusinessHours;
    @BindView(R.id.tv_free_parking)
    TextView tvFreeParking;
    @BindView(R.id.ll_free_parking)
    LinearLayout llFreeParking;
    @BindView(R.id.tv_wi_fi)
    TextView tvWiFi;
    @BindView(R.id.ll_wi_fi)
    LinearLayout llWiFi;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sv_root)
    NestedScrollView svRoot;
    @BindView(R.id.tv_float_price)
    TextView tvFloatPrice;
    @BindView(R.id.tv_float_pay)
    TextView tvFloatPay;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;
    /**
     * The field type must match the view that this layout holds under content_view, or binding
     * fails; other layouts in the app use the same id for different view kinds.
     */
    @BindView(R.id.content_view)
    CoordinatorLayout rootLayout;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView statusview;
    @BindView(R.id.tv_Name)
    TextView tvShopName;
    @BindView(R.id.stv_wai)
    SuperTextView stvWai;
    @BindView(R.id.stv_tuan)
    SuperTextView stvTuan;
    @BindView(R.id.ll_waimai)
    LinearLayout llWaimai;
    @BindView(R.id.tv_waimai)
    TextView tvWaimai;
    @BindView(R.id.tv_tuan)
    TextView tvTuan;
    @BindView(R.id.rl_tuan)
    RelativeLayout rlTuan;
    @BindView(R.id.tv_comments_num)
    TextView tvCommentsNum;
    @BindView(R.id.tv_press)
    TextView tv_press;
    @BindView(R.id.rv_tuijian)
    RecyclerView rvTuijian;
    @BindView(R.id.ll_more_info)
    LinearLayout llMoreInfo;
    @BindView(R.id.ll_tuijian)
    LinearLayout llTuiJian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first, because ButterKnife.bind looks the annotated ids up in
        // the inflated hierarchy; with the order reversed, binding would fail.
        setContentView(R.layout.activity_tuan_shop_detail);
        ButterKnife.bind(this);
        // The listener goes on the bound toolbar field, so this line depends on bind having run
        // just above it.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * One handler serves all eight ids. ll_user_comment has no field of its own and is bound only
     * for this click. Ids without a case in the switch reach the end of it and do nothing.
     */
    @OnClick({R.id.tv_pay, R.id.tv_shop_locatioin, R.id.iv_shop_call, R.id.loadmorelayout,
            R.id.tv_float_pay, R.id.ll_waimai, R.id.tv_press, R.id.ll_user_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_call:
                // ACTION_DIAL only opens the dialer for the user to place the call, so it needs no
                // call permission, unlike ACTION_CALL.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
                break;
        }
    }
}
