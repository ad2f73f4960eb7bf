/*
 * Fills the two RecyclerView fields and the root LinearLayout of AllCategoryPopWin from the
 * inflated popup layout, and sets them back to null on unbind.
 */
package com.branefen.waimai.home.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class AllCategoryPopWin_ViewBinding implements Unbinder {
  private AllCategoryPopWin target;

  public AllCategoryPopWin_ViewBinding(AllCategoryPopWin target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in its message.
    target.mRvPrimaryList = Utils.findRequiredViewAsType(source, R.id.rv_primary_list, "field 'mRvPrimaryList'", RecyclerView.class);
    target.mRvSecondaryList = Utils.findRequiredViewAsType(source, R.id.rv_secondary_list, "field 'mRvSecondaryList'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryPopWin target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPrimaryList = null;
    target.mRvSecondaryList = null;
    target.llRoot = null;
  }
}
