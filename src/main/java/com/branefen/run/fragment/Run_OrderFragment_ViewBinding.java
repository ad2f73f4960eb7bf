/*
 * Binds the order fragment's toolbar, tab strip and pager from the root view and clears them on
 * unbind, with no click handling. Each lookup throws if its id is missing from source.
 */
package com.branefen.run.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.google.android.material.tabs.TabLayout;

public class Run_OrderFragment_ViewBinding implements Unbinder {
  private Run_OrderFragment target;

  public Run_OrderFragment_ViewBinding(Run_OrderFragment target, View source) {
    this.target = target;

    target.mineToolbar = Utils.findRequiredViewAsType(source, R.id.mine_toolbar, "field 'mineToolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Run_OrderFragment target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so any repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineToolbar = null;
    target.tabLayout = null;
    target.vpOrder = null;
  }
}
