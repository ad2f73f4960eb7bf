/*
 * Looks up the order list view and the status view under a layout root and assigns them to the
 * fragment's fields. It clears those fields again when unbind is called.
 */
package com.branefen.mall.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MallMyOrderFragment_ViewBinding implements Unbinder {
  private MallMyOrderFragment target;

  public MallMyOrderFragment_ViewBinding(MallMyOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LRecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    MallMyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.statusview = null;
  }
}
