/*
 * Bottom tab bar: a horizontal LinearLayout that setItemList fills with four equal-width
 * icon-and-label items and a matching list of four fragments, where the fragment at index i
 * belongs to the child at index i. One shared click listener marks the tapped child selected,
 * clears the others and reports the child index to the listener from setListener. A second styling
 * path, reset and restoreStated, recolours items held in mItemViews from Module10Bean.ContentBean
 * data, loading icons with Glide and taking text colours from darkColor and brightColor.
 */
package com.branefen.waimai.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.branefen.common.utils.Api;
import com.branefen.waimai.R;
import com.branefen.waimai.fragment.ImageFragment;
import com.branefen.waimai.fragment.NewMineFragment;
import com.branefen.waimai.fragment.WaiMai_OrderFragment;
import com.branefen.waimai.fragment.WaiMai_ShopCarFragment;
import com.branefen.waimai.home.fragment.HomeFragment;
import com.branefen.waimai.home.fragment.WebFragment;
import com.branefen.waimai.model.Module10Bean;

import java.util.ArrayList;
import java.util.List;

public class AppBottomBar extends LinearLayout {
    private Context mContext;
    private SparseArrayCompat<View> mItemViews;
    private List<Fragment> mFragments;
    private HomeFragment mHomeFragment = new HomeFragment();
    private WaiMai_ShopCarFragment mMaiShopCarFragment = new WaiMai_ShopCarFragment();
    private WaiMai_OrderFragment mMaiOrderFragment = new WaiMai_OrderFragment();
    private NewMineFragment mMineFragment = new NewMineFragment();
    private WebFragment mWebFragment = new WebFragment();
    private OnItemClickListener mListener;
    private String darkColor;
    private String brightColor;
    /**
     * Per-item data for reset, read by the same index as the entries of mItemViews.
     */
    private List<Module10Bean.ContentBean> mResetState;
    /**
     * Set by reset to the bar's first child and its data; restoreStated reuses them.
     */
    private View mCurrentView;
    private Module10Bean.ContentBean mCurrentState;

    public AppBottomBar(Context context) {
        this(context, null);
    }

    public AppBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mFragments = new ArrayList<>();
        mItemViews = new SparseArrayCompat<>();
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 添加条目
     * 0 快消头条
     * 1 批发市场
     * 2 发现品牌
     * 3 我的
     */
    public void setItemList() {
        // Each call appends another four fragments and four child views and leaves earlier ones in
        // place.
        createItems(null);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }


    private void createItems(List<Module10Bean.ContentBean> beans) {
        Bundle bundle = new Bundle();
        // The web tab's address goes into the fragment's arguments before the fragment is added to
        // the list.
        bundle.putString("url", Api.ROUTE_URL + "headlines/index");
        mWebFragment.setArguments(bundle);
        mFragments.add(mWebFragment);
        mFragments.add(mHomeFragment);
        mFragments.add(new ImageFragment());
        mFragments.add(mMineFragment);
        // Compares the clicked view by identity against every child, so the index passed is the
        // child's position; the data argument is always null and the boolean result is ignored.
        // mListener is called without a null check, so setListener must run before the first tap.
        OnClickListener listener = view -> {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == view) {
                    child.setSelected(true);
                    mListener.onClick(view, i, null);
                } else {
                    child.setSelected(false);
                }
            }
        };

        for (int i = 0; i < 4; i++) {
            View child = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_bar, this, false);
            ImageView ivIcon = child.findViewById(R.id.iv_icon);
            TextView tvLabel = child.findViewById(R.id.tv_label);
            switch (i) {
                case 0:
                    ivIcon.setBackgroundResource(R.drawable.bg_tab1);
                    tvLabel.setText("快消头条");
                    break;
                case 1:
                    ivIcon.setBackgroundResource(R.drawable.bg_tab2);
                    tvLabel.setText("批发市场");

                    break;
                case 2:
                    ivIcon.setBackgroundResource(R.drawable.bg_tab3);
                    tvLabel.setText("发现品牌");
                    break;
                case 3:
                    ivIcon.setBackgroundResource(R.drawable.bg_tab4);
                    tvLabel.setText("我的");
                    break;
            }
            child.setOnClickListener(listener);
            // Zero width with weight 1 splits the bar's width equally among the four items.
            addView(child, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }

        // Starts with the second item, the HomeFragment slot, selected, without calling the
        // listener.
        getChildAt(1).setSelected(true);


    }

    public void restoreStated() {
        // Passes whatever reset last stored; before any reset both are null and bright throws when
        // it looks up views.
        bright(mCurrentView, mCurrentState);
    }


    private void dark(View view, Module10Bean.ContentBean bean) {
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvLabel = view.findViewById(R.id.tv_label);
        Glide.with(mContext).asBitmap().load(bean.getIcon_nochecked()).into(ivIcon);
        tvLabel.setText(bean.getTitle());
        // darkColor must be hex digits without the leading hash, e.g. "999999"; a null or
        // malformed value makes Color.parseColor throw.
        tvLabel.setTextColor(Color.parseColor("#" + darkColor));
    }


    private void bright(View view, Module10Bean.ContentBean bean) {
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvLabel = view.findViewById(R.id.tv_label);

        Glide.with(mContext).asBitmap().load(bean.getIcon_checked()).into(ivIcon);
        tvLabel.setText(bean.getTitle());
        tvLabel.setTextColor(Color.parseColor("#" + brightColor));
    }

    public void reset() {
        int itemCount = mItemViews.size();
        View firstView = getChildAt(0);

        for (int i = 0; i < itemCount; i++) {
            int key = mItemViews.keyAt(i);
            // mItemViews iterates in ascending key order, and mResetState is read at that same
            // index, so it needs at least as many entries as mItemViews.
            View view = mItemViews.get(key);
            Module10Bean.ContentBean bean = mResetState.get(i);

            // Only the bar's first child is drawn bright and recorded as current; every other item
            // is drawn dark.
            if (view == firstView) {
                bright(view, bean);
                mCurrentView = view;
                mCurrentState = bean;
            } else {
                dark(view, bean);
            }
        }
    }

    public interface OnItemClickListener {
        boolean onClick(View view, int position, Module10Bean.ContentBean bean);
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }
}
