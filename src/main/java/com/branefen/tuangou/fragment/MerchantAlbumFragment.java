/*
 * Inflates an album page holding a RecyclerView and a status view, and binds them with
 * ButterKnife. No layout manager or adapter is set, so the RecyclerView shows nothing. The binding
 * made in onCreateView is undone in onDestroyView, so the fields do not outlive the view.
 */
package com.branefen.tuangou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;

/**
 * 商家相册. The project has no group-buy album source, so the grid stays empty.
 */
public class MerchantAlbumFragment extends Fragment {
    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView statusview;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_album, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
