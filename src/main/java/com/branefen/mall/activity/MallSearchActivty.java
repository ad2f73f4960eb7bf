/*
 * Builds the mall search screen. It binds the views with ButterKnife, gives the result list a
 * vertical layout manager and an adapter over an empty product list, and routes taps on the header
 * controls. Back closes the screen and the delete icon clears the search text. Taps on the sort
 * and search-frame views reach the handler but match no case.
 */
package com.branefen.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branefen.mall.adapter.ProductSingleAdapter;
import com.branefen.mall.model.ProductItemModel;
import com.branefen.waimai.R;

import java.util.ArrayList;

/**
 * 商城搜索. The project has no mall product source, so the result list starts empty and shows the
 * adapter's no-content row; sort and search have nothing to act on.
 */
public class MallSearchActivty extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.fm_search)
    FrameLayout fmSearch;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        // Must follow setContentView, because binding looks up the annotated ids in the inflated
        // layout.
        ButterKnife.bind(this);
        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        // A fresh empty list, so the adapter starts with zero products.
        rvSearchList.setAdapter(new ProductSingleAdapter(this, new ArrayList<ProductItemModel>()));
    }

    @OnClick({R.id.iv_back, R.id.tv_sort, R.id.iv_delete, R.id.fm_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Clears only the typed text and leaves the result list as it is.
                etSearch.setText("");
                break;
        }
    }
}
