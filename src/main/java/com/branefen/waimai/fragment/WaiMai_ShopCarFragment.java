/*
 * Fragment that inflates fragment_waimai_shop_car as its whole view, with no other logic.
 */
package com.branefen.waimai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.branefen.waimai.R;

/**
 * The cart tab in its plainest form: its title bar ("购物车").
 */
public class WaiMai_ShopCarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager itself adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_waimai_shop_car, container, false);
    }
}
