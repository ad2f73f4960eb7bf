package com.branefen.tuangou.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.branefen.waimai.R;

/**
 * 团购 goods search: the merchant / goods search's filters under a search box. The project has no
 * group-buy search source, so the search box has nothing to act on either.
 */
public class TuanSearchGoodsActivity extends SearchMerchantGoodsActivity {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @Override
    protected int layoutId() {
        return R.layout.activity_tuan_search_goods;
    }
}
