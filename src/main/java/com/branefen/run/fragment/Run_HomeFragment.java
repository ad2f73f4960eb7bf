/*
 * Builds the errand home tab with two panels, buy and delivery, and switches between them when
 * their titles are tapped. onCreateView binds the views and opens on the buy tab. showTab keeps
 * the two titles, underlines and panels in step, so exactly one of each is active. Back finishes
 * the host activity. The other order-step taps reach the handler but match no case.
 */
package com.branefen.run.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.branefen.waimai.R;

/**
 * 跑腿首页 with two tabs: 帮我买 (nsv_buy) and 帮我送 (nsc_delivery). The order steps (bt_buy,
 * ll_weight, ll_price, bt_next) have no errand screens or paths in the project.
 */
public class Run_HomeFragment extends Fragment {
    @BindView(R.id.iv_title_back)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.v_buy_index)
    View vBuyIndex;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.v_delivery_index)
    View vDeliveryIndex;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.rv_buy)
    RecyclerView rvBuy;
    @BindView(R.id.nsv_buy)
    LinearLayout nsvBuy;
    @BindView(R.id.rv_delivery)
    RecyclerView rvDelivery;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.nsc_delivery)
    LinearLayout nscDelivery;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Sets the starting state in code, so the screen opens on the buy panel whatever
        // visibility the layout declares.
        showTab(true);
        return view;
    }

    /**
     * Selects the tab's title, shows its underline and its panel.
     */
    private void showTab(boolean buy) {
        tvBuy.setSelected(buy);
        tvDelivery.setSelected(!buy);
        // Underlines use INVISIBLE so the hidden one keeps its space and the tab row does not
        // shift; panels use GONE so the hidden one takes no space.
        vBuyIndex.setVisibility(buy ? View.VISIBLE : View.INVISIBLE);
        vDeliveryIndex.setVisibility(buy ? View.INVISIBLE : View.VISIBLE);
        nsvBuy.setVisibility(buy ? View.VISIBLE : View.GONE);
        nscDelivery.setVisibility(buy ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_buy, R.id.tv_delivery, R.id.bt_buy, R.id.ll_weight,
            R.id.ll_price, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                requireActivity().finish();
                break;
            case R.id.tv_buy:
                showTab(true);
                break;
            case R.id.tv_delivery:
                // Example: tapping 帮我送 calls showTab(false), which selects tv_delivery, shows
                // v_delivery_index and nsc_delivery, and hides the buy underline and panel.
                showTab(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are released, so showTab must not run again until
        // onCreateView rebinds.
        unbinder.unbind();
    }
}
