/*
 * Binds a list, a pull-to-refresh container and a status view from the fragment's layout into its
 * fields, and clears them again in unbind; no click handling is set up.
 */
package com.branefen.tuangou.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.common.widget.ListViewForScrollView;
import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.liaoinstan.springview.widget.SpringView;

public class Group_OfferToPayFragment_ViewBinding implements Unbinder {
  private Group_OfferToPayFragment target;

  public Group_OfferToPayFragment_ViewBinding(Group_OfferToPayFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a ListViewForScrollView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.lsitview, "field 'listview'", ListViewForScrollView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'layout'", SpringView.class);
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    Group_OfferToPayFragment target = this.target;
    // After the first call target is null, so a repeat call stops here with an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.layout = null;
    target.statusview = null;
  }
}
