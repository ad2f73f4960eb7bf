/*
 * Pages through a fixed list of ImageViews supplied by the caller, treating each view as its own
 * page key. instantiateItem attaches the view at that position to the pager and returns it,
 * isViewFromObject compares by identity, and destroyItem detaches the view again. A null list
 * yields zero pages.
 */
package com.branefen.waimai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GuideAdapter extends PagerAdapter {
    private ArrayList< ImageView > mImageViewList;

    public GuideAdapter(ArrayList< ImageView > imageViewList) {
        mImageViewList = imageViewList;
    }

    @Override
    public int getCount() {
        return mImageViewList == null ? 0 : mImageViewList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        container.addView(mImageViewList.get(position));
        return mImageViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        container.removeView((View) object);
    }
}
