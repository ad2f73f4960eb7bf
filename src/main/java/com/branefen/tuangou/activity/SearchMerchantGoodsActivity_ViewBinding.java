/*
 * Wires the search activity's layout into its view fields and sends taps on four row containers to
 * the activity's single onClick handler, then undoes all of it on unbind. The constructor looks up
 * each view by id inside a source view and fails at once if any is absent or of the wrong type. It
 * also keeps its own references to the four clickable rows. unbind is valid once, after binding;
 * it nulls every bound field on the activity and detaches the click listeners it attached.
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

public class SearchMerchantGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null marks that the bindings are already
   * cleared.
   */
  private SearchMerchantGoodsActivity target;

  /**
   * Kept apart from the activity's own field because unbind nulls those fields first and still
   * needs these views to detach their listeners.
   */
  private View llClassificationView;

  private View llRegionView;

  private View llSortView;

  private View llSwitchView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set on the
   * activity for the required ids to be found.
   */
  public SearchMerchantGoodsActivity_ViewBinding(SearchMerchantGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchMerchantGoodsActivity_ViewBinding(final SearchMerchantGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    target.ivClassification = Utils.findRequiredViewAsType(source, R.id.iv_classification, "field 'ivClassification'", ImageView.class);
    // The row is looked up once as a plain View so that the same instance can be cast into the
    // field and given the listener; the description names both uses in the error raised if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.ll_classification, "field 'llClassification' and method 'onClick'");
    target.llClassification = Utils.castView(view, R.id.ll_classification, "field 'llClassification'", LinearLayout.class);
    llClassificationView = view;
    // DebouncingOnClickListener drops a click that arrives while one is still being handled, so a
    // quick double tap reaches onClick once; all four rows share that handler, which must tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // No type check here because the field is a plain View; the id line_staff is bound into the
    // field named line.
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

  @Override
  public void unbind() {
    SearchMerchantGoodsActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.line = null;
    target.searchViewPager = null;
    target.ivSwitch = null;
    target.appBarLayout = null;
    target.llSwitch = null;

    // The anonymous listeners capture the activity, so removing them from the held views stops
    // those views from keeping a reference to it.
    llClassificationView.setOnClickListener(null);
    llClassificationView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
  }
}
