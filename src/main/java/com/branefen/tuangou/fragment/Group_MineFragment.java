/*
 * Shows the current user's name and a logout entry, redrawing them on each resume, so a sign-in
 * change made while another screen was on top shows up on return. The user and balance rows pass
 * their target intent to Utils.startOrLogin. Logout calls Auth.signOut and redraws only when that
 * call reports success. The ButterKnife binding made in onCreateView is released in onDestroyView,
 * which ties the fields to the view lifecycle.
 */
package com.branefen.tuangou.fragment;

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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.branefen.common.utils.Auth;
import com.branefen.common.utils.Utils;
import com.branefen.common.widget.RoundImageView;
import com.branefen.shequ.activity.PersonalActivity;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.WaimaiBalanceActivity;

/**
 * 团购 "我的": login / personal info, balance, logout. Favourites and invitations have no screen in
 * the project.
 */
public class Group_MineFragment extends Fragment {
    @BindView(R.id.mMineHead)
    RoundImageView mMineHead;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_mine_collection)
    LinearLayout llMineCollection;
    @BindView(R.id.ll_mine_balance)
    LinearLayout llMineBalance;
    @BindView(R.id.ll_invite_message)
    LinearLayout llInviteMessage;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.UserPhone)
    TextView UserPhone;

    /**
     * This holds the binding from onCreateView. onDestroyView unbinds it so the fields do not keep
     * views of a destroyed hierarchy.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The back icon closes the hosting activity, not just this fragment.
        ivBack.setOnClickListener(v -> requireActivity().finish());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume rather than once in onCreateView, so the name and logout views
        // follow the sign-in state at the moment the page comes back.
        showLoginState();
    }

    private void showLoginState() {
        Utils.showLoginState(usernameTv, tvLoginOut);
    }

    /**
     * ll_mine_collection and ll_invite_message are listed but have no case in the switch, so
     * tapping them does nothing.
     */
    @OnClick({R.id.ll_user, R.id.ll_mine_collection, R.id.ll_mine_balance, R.id.ll_invite_message,
            R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                Utils.startOrLogin(getContext(), new Intent(getContext(), PersonalActivity.class));
                break;
            case R.id.ll_mine_balance:
                Utils.startOrLogin(getContext(), new Intent(getContext(), WaimaiBalanceActivity.class));
                break;
            case R.id.tv_login_out:
                // The views are redrawn only when signOut returns true. On false, the previous
                // sign-in state stays on screen.
                if (Auth.signOut()) {
                    showLoginState();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
