/*
 * Connects the bound views of NewBusinessListActivity by id within a source view, which defaults
 * to the window's decor view. It also attaches click handlers for the three floating bars, each
 * forwarding to the activity's onClick. It keeps its own references to those bars so unbind can
 * detach their listeners after it has nulled the activity's fields.
 */
package com.branefen.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewBusinessListActivity_ViewBinding implements Unbinder {
  private NewBusinessListActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View llSortView;
  private View llFilterView;
  private View llCategoriesView;

  public NewBusinessListActivity_ViewBinding(NewBusinessListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBusinessListActivity_ViewBinding(final NewBusinessListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvNearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'rvNearby'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Fails with the quoted description if the id is absent. castView then checks that the view is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_floating_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_floating_sort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. doClick forwards the clicked view
    // so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floating_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_floating_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floating_all_categories, "field 'llCategories' and method 'onClick'");
    target.llCategories = Utils.castView(view, R.id.ll_floating_all_categories, "field 'llCategories'", LinearLayout.class);
    llCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvFloatCallCategoriesCate = Utils.findRequiredViewAsType(source, R.id.tv_float_call_categories_cate, "field 'tvFloatCallCategoriesCate'", TextView.class);
  }

  @Override
  public void unbind() {
    NewBusinessListActivity target = this.target;
    // A second call throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvNearby = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llSort = null;
    target.llFilter = null;
    target.llCategories = null;
    target.tvFloatCallCategoriesCate = null;

    // Clearing each listener drops the anonymous class, and with it that class's reference to the
    // activity.
    llSortView.setOnClickListener(null);
    llSortView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    llCategoriesView.setOnClickListener(null);
    llCategoriesView = null;
  }
}
