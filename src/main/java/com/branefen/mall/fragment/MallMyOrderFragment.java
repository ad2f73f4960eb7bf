/*
 * Inflates the mall order-list layout and binds its list and status view. It keeps the binding so
 * it can be released when the view is destroyed.
 */
package com.branefen.mall.fragment;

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

import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 商城订单列表. The project has no mall order source, so the list stays empty.
 */
public class MallMyOrderFragment extends Fragment {
    @BindView(R.id.content_view)
    LRecyclerView contentView;
    @BindView(R.id.statusview)
    MultipleStatusView statusview;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_my_order, container, false);
        // The unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references into the destroyed view hierarchy, and the fields are not
        // valid again until onCreateView runs.
        unbinder.unbind();
    }
}
