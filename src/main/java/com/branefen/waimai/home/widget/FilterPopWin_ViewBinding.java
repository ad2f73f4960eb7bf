/*
 * Binds FilterPopWin's three RecyclerViews, two buttons and root layout from the inflated layout.
 * It routes taps on tv_clear and tv_sure to target.onClick through ButterKnife's debouncing click
 * listener. The two button views are kept in fields so unbind can detach their listeners as well
 * as null the target's fields.
 */
package com.branefen.waimai.home.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class FilterPopWin_ViewBinding implements Unbinder {
  private FilterPopWin target;

  private View tvClearView;
  private View tvSureView;

  public FilterPopWin_ViewBinding(final FilterPopWin target, View source) {
    this.target = target;

    View view;
    target.rvDelivery = Utils.findRequiredViewAsType(source, R.id.rv_delivery, "field 'rvDelivery'", RecyclerView.class);
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.rvBizFeature = Utils.findRequiredViewAsType(source, R.id.rv_biz_feature, "field 'rvBizFeature'", RecyclerView.class);
    // The view is looked up once as a plain View, cast for the field, and kept uncast for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPopWin target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDelivery = null;
    target.rvCoupons = null;
    target.rvBizFeature = null;
    target.tvClear = null;
    target.tvSure = null;
    target.rlRoot = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
