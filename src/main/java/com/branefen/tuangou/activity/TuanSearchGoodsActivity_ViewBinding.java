/*
 * Binds the search screen's views from the layout into fields of TuanSearchGoodsActivity and wires
 * five clickable rows to its single onClick handler. The constructor must run once the activity's
 * content view is in place. Each lookup fails at once with an exception naming the field if its id
 * is missing or has the wrong widget type. unbind reverses the work: it nulls every field,
 * detaches the five listeners and then refuses to run again.
 */
package com.branefen.tuangou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Ties the activity to its views for as long as the binding lives; unbind ends that tie.
 */
public class TuanSearchGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being populated; becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private TuanSearchGoodsActivity target;

    /**
     * Views that received a click listener, kept here so unbind can detach the listeners after the
     * activity's own fields have been nulled.
     */
    private View llClassificationView;
    private View llRegionView;
    private View llSortView;
    private View llSearchView;
    private View llSwitchView;

    /**
     * Uses the window's decor view as the lookup root, so every id in the whole window is
     * searchable; calling this before the content view is set makes the required lookups throw.
     */
    public TuanSearchGoodsActivity_ViewBinding(TuanSearchGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener below captures it and calls back into
     * it.
     */
    public TuanSearchGoodsActivity_ViewBinding(final TuanSearchGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if R.id.tv_search is absent or not a TextView; the quoted
        // text only feeds that error message.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
        target.ivClassification = Utils.findRequiredViewAsType(source, R.id.iv_classification, "field 'ivClassification'", ImageView.class);
        // Found as a plain View first so the same reference can be both cast into the field and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ll_classification, "field 'llClassification' and method 'onClick'");
        target.llClassification = Utils.castView(view, R.id.ll_classification, "field 'llClassification'", LinearLayout.class);
        llClassificationView = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been released on the main thread, so a fast double tap opens only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five rows call the same onClick, so the activity must tell them apart by the
                // clicked view's id.
                target.onClick(p0);
            }
        });
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
        target.ivRegion = Utils.findRequiredViewAsType(source, R.id.iv_region, "field 'ivRegion'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_region, "field 'llRegion' and method 'onClick'");
        target.llRegion = Utils.castView(view, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
        llRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
        target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        llSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stored as a plain View with no type check, and the field name does not match the id
        // line_staff.
        target.line = Utils.findRequiredView(source, R.id.line_staff, "field 'line'");
        target.searchViewPager = Utils.findRequiredViewAsType(source, R.id.search_viewPager, "field 'searchViewPager'", ViewPager.class);
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_switch, "field 'llSwitch' and method 'onClick'");
        target.llSwitch = Utils.castView(view, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
        llSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * May be called only once; a second call throws.
     */
    @Override
    public void unbind() {
        TuanSearchGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call hit the exception above.
        this.target = null;

        target.tvSearch = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.tvClassification = null;
        target.ivClassification = null;
        target.llClassification = null;
        target.tvRegion = null;
        target.ivRegion = null;
        target.llRegion = null;
        target.tvSort = null;
        target.ivSort = null;
        target.llSort = null;
        target.llSearch = null;
        target.line = null;
        target.searchViewPager = null;
        target.ivSwitch = null;
        target.appBarLayout = null;
        target.llSwitch = null;

        // Each listener holds the activity, so leaving it attached would keep the activity
        // reachable through its views after unbind.
        llClassificationView.setOnClickListener(null);
        llClassificationView = null;
        llRegionView.setOnClickListener(null);
        llRegionView = null;
        llSortView.setOnClickListener(null);
        llSortView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        llSwitchView.setOnClickListener(null);
        llSwitchView = null;
    }
}
