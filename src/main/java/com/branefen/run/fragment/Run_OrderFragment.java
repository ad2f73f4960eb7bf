/*
 * Inflates the errand order layout and binds its toolbar, tab row and pager. No tabs or adapter
 * are set here, and the binding is released when the view is destroyed.
 */
package com.branefen.run.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branefen.waimai.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 跑腿订单. The project has no errand order pages, so the pager stays empty.
 */
public class Run_OrderFragment extends Fragment {
    @BindView(R.id.mine_toolbar)
    Toolbar mineToolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_order, container, false);
        // Binding after inflation is what fills the three fields; they are null before this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound references so the old view hierarchy is not held.
        unbinder.unbind();
    }
}
