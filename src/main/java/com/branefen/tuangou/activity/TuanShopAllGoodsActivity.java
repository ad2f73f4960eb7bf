/*
 * Shows one shop's deal-list layout and binds its title, back icon, list, refresh container and
 * status view; the back icon is the only view given behaviour.
 */
package com.branefen.tuangou.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * 团购: all deals of one shop. The project has no group-buy goods source, so the list stays empty;
 * back finishes.
 */
public class TuanShopAllGoodsActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.content_view)
    RecyclerView rvAllgoods;
    @BindView(R.id.refreshlayout)
    SpringView mRefreshLayout;
    @BindView(R.id.statusview)
    MultipleStatusView statusview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuan_shop_all_goods);
        // Binding must come before the listener below, because ivBack is null until this runs.
        ButterKnife.bind(this);
        // Finishing returns to whichever screen started this one.
        ivBack.setOnClickListener(v -> finish());
    }
}
