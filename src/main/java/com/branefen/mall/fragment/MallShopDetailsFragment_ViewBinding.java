/*
 * Binds the one list view of the shop details layout into the fragment and releases it on unbind.
 */
package com.branefen.mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class MallShopDetailsFragment_ViewBinding implements Unbinder {
  private MallShopDetailsFragment target;

  public MallShopDetailsFragment_ViewBinding(MallShopDetailsFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallShopDetailsFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null here and throws
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
