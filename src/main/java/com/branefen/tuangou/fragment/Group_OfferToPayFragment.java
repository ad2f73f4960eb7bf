/*
 * Inflates a page with a list, a pull-to-refresh container and a status view, and binds them with
 * ButterKnife. It attaches no adapter or listener, so nothing is loaded into them. The binding
 * made in onCreateView is released in onDestroyView.
 */
package com.branefen.tuangou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branefen.common.widget.ListViewForScrollView;
import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.liaoinstan.springview.widget.SpringView;

/**
 * 优惠买单 orders (a tab of Group_OrderFragment). The project has no group-buy order source, so
 * the list stays empty.
 */
public class Group_OfferToPayFragment extends Fragment {
    @BindView(R.id.lsitview)
    ListViewForScrollView listview;
    @BindView(R.id.content_view)
    SpringView layout;
    @BindView(R.id.statusview)
    MultipleStatusView statusview;

    /**
     * A recreated view gets a fresh binding in onCreateView, and each one is undone in
     * onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_offer_to_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
