/*
 * Fixes the setup order for subclasses: after super.onCreate, initView runs first and initData
 * second, so data code can rely on the views already being set up.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * onCreate runs initView() and then initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();
}
