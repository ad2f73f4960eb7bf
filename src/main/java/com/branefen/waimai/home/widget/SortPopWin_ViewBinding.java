/*
 * Fills SortPopWin's list and root layout fields from the inflated layout and clears them on
 * unbind.
 */
package com.branefen.waimai.home.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class SortPopWin_ViewBinding implements Unbinder {
  private SortPopWin target;

  public SortPopWin_ViewBinding(SortPopWin target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has another type.
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortPopWin target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSort = null;
    target.rlRoot = null;
  }
}
