/*
 * Runs the mall "mine" tab. It inflates and binds the layout, and on each resume it redraws the
 * name and logout views from the login state. Taps on personal info, orders and addresses hand the
 * target intent to Utils.startOrLogin. Logout refreshes the same views when Auth.signOut reports
 * true. Taps on the goods, shop, discount and message entries reach the handler but match no case.
 */
package com.branefen.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.branefen.common.utils.Auth;
import com.branefen.common.utils.Utils;
import com.branefen.common.widget.GridViewForScrollView;
import com.branefen.common.widget.ListenerScrollView;
import com.branefen.common.widget.RoundImageView;
import com.branefen.shequ.activity.PersonalActivity;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.MyOrderActivity;
import com.branefen.waimai.mine.activity.ReceiveAddressActivity;

/**
 * 商城 "我的": login / personal info, orders, addresses, logout. Goods, shop, discount and message
 * entries have no screen in the project.
 */
public class MineFragment extends Fragment {
    @BindView(R.id.mine_toolbar)
    Toolbar mineToolbar;
    @BindView(R.id.iv_mine_head)
    RoundImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.my_gd)
    GridViewForScrollView mMygridview;
    @BindView(R.id.ll_mine_address)
    LinearLayout llMineAddress;
    @BindView(R.id.ll_mine_goods)
    LinearLayout llMineGoods;
    @BindView(R.id.ll_mine_shop)
    LinearLayout llMineShop;
    @BindView(R.id.ll_mine_discount)
    LinearLayout llMineDiscount;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;
    @BindView(R.id.iv_mine_bg)
    ImageView ivMineBg;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_drop_out)
    TextView tvDropOut;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login or personal screens shows the current
        // state without recreating the view.
        showLoginState();
    }

    private void showLoginState() {
        // The errand "mine" tab makes the same call with its own name and logout views.
        Utils.showLoginState(tvMineName, tvDropOut);
    }

    /**
     * ll_mine_info and myorder_lay have no bound field but are still wired here by their ids.
     */
    @OnClick({R.id.ll_mine_address, R.id.ll_mine_goods, R.id.ll_mine_shop, R.id.ll_mine_discount,
            R.id.iv_msg, R.id.tv_drop_out, R.id.ll_mine_info, R.id.myorder_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_info:
                Utils.startOrLogin(getContext(), new Intent(getContext(), PersonalActivity.class));
                break;
            case R.id.myorder_lay:
                Utils.startOrLogin(getContext(), new Intent(getContext(), MyOrderActivity.class));
                break;
            case R.id.ll_mine_address:
                // is_mine is set to true for the address screen, the same extra the errand tab
                // sends.
                Utils.startOrLogin(getContext(), new Intent(getContext(), ReceiveAddressActivity.class)
                        .putExtra("is_mine", true));
                break;
            case R.id.tv_drop_out:
                // The views are refreshed only when signOut returns true; on false the name and
                // logout views are left as they were.
                if (Auth.signOut()) {
                    showLoginState();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the fields must not be touched again until onCreateView
        // rebinds them.
        unbinder.unbind();
    }
}
