/*
 * Splits a Module3Bean's category list into pages of two rows of columnCount cells each, and shows
 * each page in a ViewPager as a grid RecyclerView backed by a new HomeCateAdapter. setData
 * replaces the pages and the text colour. Neither setData nor clearData notifies the pager, so the
 * caller has to do that afterwards. Category taps go to the listener set by
 * setOnCateClickListener.
 */
package com.branefen.waimai.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.branefen.common.listener.BaseListener;
import com.branefen.waimai.R;
import com.branefen.waimai.model.Module3Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类查看器adapter
 */

public class HomeCateVpAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final int columnCount;
    private final List<List<Module3Bean.ContentBean>> pageData;
    private BaseListener<Module3Bean.ContentBean> listener;
    /**
     * The screen width is split evenly, for example 1080 px over 4 columns gives 270.0. It is
     * truncated to int when handed to each cell adapter.
     */
    private final float columnWidth;
    private String mTextColor;

    public HomeCateVpAdapter(Context context, int columnCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.columnCount = columnCount;
        this.pageData = new ArrayList<>();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // columnCount must be positive. With zero, the integer division in buildPageData throws
        // ArithmeticException.
        this.columnWidth = ((float) displayMetrics.widthPixels) / columnCount;
    }

    public void clearData() {
        this.pageData.clear();
    }

    public void setData(Module3Bean module3Bean) {
        pageData.clear();
        // The local variable shadows the field. The field was cleared above, and the new pages are
        // appended to it below.
        List<List<Module3Bean.ContentBean>> pageData = buildPageData(module3Bean.getContent());
        // The colour is captured here and applied only to pages instantiated after this call.
        mTextColor = module3Bean.getColor();
        this.pageData.addAll(pageData);
    }

    private List<List<Module3Bean.ContentBean>> buildPageData(List<Module3Bean.ContentBean> content) {
        List<List<Module3Bean.ContentBean>> pageData = new ArrayList<>();
        if (content == null || content.size() == 0) {
            return pageData;
        }
        // Ceiling division by the page size. With columnCount 4 each page holds 8, so 19 items
        // give 19/8 = 2 plus a remainder of 3, which makes 3 pages.
        int pageCount = content.size() / (columnCount * 2);
        if (content.size() % (columnCount * 2) > 0) {
            pageCount += 1;
        }
        for (int page = 0; page < pageCount; page++) {
            if (page < pageCount - 1) {
                // Pages are subList views backed by the original content list. A structural change
                // to that list afterwards invalidates them. Continuing the example, the pages are
                // [0,8), [8,16) and the last one [16,19).
                pageData.add(content.subList(columnCount * 2 * page, (page + 1) * (columnCount * 2)));
            } else {
                pageData.add(content.subList(columnCount * 2 * page, content.size()));
            }
        }
        return pageData;
    }

    @Override
    public int getCount() {
        return pageData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.vp_item_cate_layout, container, false);
        RecyclerView recyclerView = (RecyclerView) view;
        // The span count matches columnCount, so a full page of 2*columnCount items fills exactly
        // two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        // Disabling nested scrolling stops the inner grid from taking part in the pager's or any
        // parent's scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        HomeCateAdapter cateAdapter = new HomeCateAdapter(context, (int)columnWidth,mTextColor);
        cateAdapter.setOnItemClickListener((clickPosition, item) -> {
            if (listener != null) {
                // The listener always receives 0 as the position, so receivers must identify the
                // category from the item.
                listener.onItemClick(0, item);
            }
        });
        cateAdapter.addData(pageData.get(position));
        recyclerView.setAdapter(cateAdapter);
        // The container must hold the view. The returned view is also the key that
        // isViewFromObject compares against.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnCateClickListener(BaseListener<Module3Bean.ContentBean> listener) {
        this.listener = listener;
    }
}
