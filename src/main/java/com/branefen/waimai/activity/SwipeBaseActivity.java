package com.branefen.waimai.activity;

/**
 * Base of the form screens (JoinInBizActivity): onCreate runs initView() and then initData().
 */
public abstract class SwipeBaseActivity extends BaseActivity {
}
