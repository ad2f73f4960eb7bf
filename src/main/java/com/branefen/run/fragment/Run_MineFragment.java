/*
 * Runs the errand "mine" tab. It binds its views, redraws the name and logout views from the login
 * state on each resume, and routes taps. Personal info, balance and addresses open through
 * Utils.startOrLogin. The customer-service entry posts to client/app/info and opens the dialer if
 * a phone number comes back. Logout refreshes the views when Auth.signOut reports true. Taps on
 * messages and red packets match no case.
 */
package com.branefen.run.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccess;
import com.branefen.common.utils.Utils;
import com.branefen.common.widget.ListenerScrollView;
import com.branefen.common.widget.RoundImageView;
import com.branefen.shequ.activity.PersonalActivity;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.WaimaiBalanceActivity;
import com.branefen.waimai.mine.activity.ReceiveAddressActivity;
import com.branefen.waimai.model.MineFunctionsBean;

/**
 * 跑腿 "我的": login / personal info, balance, addresses, customer-service call, logout. Messages
 * and red packets have no screen in the project.
 */
public class Run_MineFragment extends Fragment {
    @BindView(R.id.mine_toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_mine_bg)
    ImageView ivMineBg;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_mine_head)
    RoundImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.ll_mine_info)
    LinearLayout llMineInfo;
    @BindView(R.id.ll_mine_msg)
    LinearLayout llMineMsg;
    @BindView(R.id.ll_mine_redbag)
    LinearLayout llMineRedbag;
    @BindView(R.id.ll_mine_location)
    LinearLayout llMineLocation;
    @BindView(R.id.ll_mine_kefu)
    LinearLayout llMineKefu;
    @BindView(R.id.tv_drop_out)
    TextView tvDropOut;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-reads the login state, so coming back from the login screen shows the
        // new name and logout state.
        showLoginState();
    }

    private void showLoginState() {
        Utils.showLoginState(tvMineName, tvDropOut);
    }

    /**
     * ll_balance has no bound field and is wired here by id only.
     */
    @OnClick({R.id.ll_mine_info, R.id.ll_mine_msg, R.id.ll_mine_redbag, R.id.ll_mine_location,
            R.id.ll_mine_kefu, R.id.tv_drop_out, R.id.ll_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_info:
                Utils.startOrLogin(getContext(), new Intent(getContext(), PersonalActivity.class));
                break;
            case R.id.ll_balance:
                // Balance, like the other account screens, goes through startOrLogin with the
                // target intent.
                Utils.startOrLogin(getContext(), new Intent(getContext(), WaimaiBalanceActivity.class));
                break;
            case R.id.ll_mine_location:
                Utils.startOrLogin(getContext(), new Intent(getContext(), ReceiveAddressActivity.class)
                        .putExtra("is_mine", true));
                break;
            case R.id.ll_mine_kefu:
                // No login step comes before this lookup; it runs for any user.
                callService();
                break;
            case R.id.tv_drop_out:
                // The views are refreshed only when signOut returns true; otherwise they keep
                // their current state.
                if (Auth.signOut()) {
                    showLoginState();
                }
                break;
        }
    }

    /**
     * Dials the platform phone that client/app/info hands back.
     */
    private void callService() {
        // Sends an empty body with the same true flag used by the other requests in these screens;
        // the reply is parsed as a BaseResponse that wraps MineFunctionsBean.
        HttpUtils.postUrlWithBaseResponse(getContext(), "client/app/info", "", true,
                new OnRequestSuccess<BaseResponse<MineFunctionsBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<MineFunctionsBean> response) {
                        // Lets the base callback run first, before the data is read.
                        super.onSuccess(url, response);
                        String phone = response.getData().getPhone();
                        // TextUtils.isEmpty treats null and "" alike, so in either case the dialer
                        // is not opened.
                        if (!TextUtils.isEmpty(phone)) {
                            // ACTION_DIAL only puts the tel: number into the dialer and the user
                            // still presses call, so no call permission is needed.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound references to the destroyed view hierarchy.
        unbinder.unbind();
    }
}
