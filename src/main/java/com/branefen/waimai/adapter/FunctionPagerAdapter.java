/*
 * Pages through a fixed list of prebuilt views, adding the view for a page to the container when
 * the pager asks for it and removing it when the page is dropped. Each page's key object is the
 * view itself, which is why isViewFromObject compares by identity.
 */
package com.branefen.waimai.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FunctionPagerAdapter extends PagerAdapter {

    private List<View> viewLists;

    public FunctionPagerAdapter(List<View> viewLists){
        this.viewLists = viewLists;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public int getCount() {
        return viewLists != null ? viewLists.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewLists.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
