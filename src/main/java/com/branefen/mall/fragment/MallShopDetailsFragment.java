/*
 * Inflates the shop home layout and binds its list. It gives the list a vertical layout manager
 * and a ShopHomeListAdapter over an empty product list, and releases the binding with the view.
 */
package com.branefen.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branefen.mall.adapter.ShopHomeListAdapter;
import com.branefen.mall.model.ProductItemModel;
import com.branefen.waimai.R;

import java.util.ArrayList;

/**
 * 店铺首页: the shop's product list (ShopHomeListAdapter, empty header row). The project has no
 * mall product source, so only the header row is there.
 */
public class MallShopDetailsFragment extends Fragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_shop_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getContext is used because the fragment is attached while onCreateView runs, and both
        // the layout manager and the adapter need a context.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header passed in is a new blank View built here with no content, so the header row
        // draws nothing.
        rvList.setAdapter(new ShopHomeListAdapter(getContext(), new ArrayList<ProductItemModel>(), new View(getContext())));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list field so the fragment holds no reference to the old view.
        unbinder.unbind();
    }
}
