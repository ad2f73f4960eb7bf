/*
 * Shows the group-buy search results layout with its tab row, filter headers and pager, binds them
 * with ButterKnife, and makes the toolbar's navigation finish the screen. The layout id comes from
 * layoutId, so a subclass can supply another layout that keeps the same bound ids. The four filter
 * taps are routed to onClick, which does nothing with them.
 */
package com.branefen.tuangou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branefen.waimai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * 团购 merchant / goods search results. The project has no group-buy search, category, region or
 * sort source, so the filters have nothing to act on; the toolbar's back finishes.
 */
public class SearchMerchantGoodsActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    @BindView(R.id.iv_classification)
    ImageView ivClassification;
    @BindView(R.id.ll_classification)
    LinearLayout llClassification;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.iv_region)
    ImageView ivRegion;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.line_staff)
    View line;
    @BindView(R.id.search_viewPager)
    ViewPager searchViewPager;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutId is a virtual call, so a subclass override chooses the layout here; that layout
        // must hold every required @BindView id of this class and of the subclass.
        setContentView(layoutId());
        // Binding comes after setContentView and also fills fields declared in subclasses, which
        // is why toolbar can be used on the next line.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * The goods search shows the same filters in its own layout.
     */
    protected int layoutId() {
        return R.layout.activity_search_merchant_goods;
    }

    @OnClick({R.id.ll_classification, R.id.ll_region, R.id.ll_sort, R.id.ll_switch})
    public void onClick(View view) {
    }
}
