/*
 * Connects the title bar views, the tab strip and the pager in the order screen's layout to the
 * fragment's fields. It fails at construction if any of them is missing, and nulls them all in
 * unbind.
 */
package com.branefen.tuangou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.google.android.material.tabs.TabLayout;

public class Group_OrderFragment_ViewBinding implements Unbinder {
  private Group_OrderFragment target;

  /**
   * source must be the inflated root that contains all four ids; otherwise the matching lookup
   * throws IllegalStateException.
   */
  public Group_OrderFragment_ViewBinding(Group_OrderFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of unbind clear the views
    // while the binding already reads as cleared.
    Group_OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tlOrder = null;
    target.vpOrder = null;
  }
}
