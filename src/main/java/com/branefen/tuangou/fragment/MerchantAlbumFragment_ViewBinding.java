/*
 * Binds the album fragment's RecyclerView and its status view into the fragment, throwing if
 * either is missing, and clears both on unbind.
 */
package com.branefen.tuangou.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;

public class MerchantAlbumFragment_ViewBinding implements Unbinder {
  private MerchantAlbumFragment target;

  public MerchantAlbumFragment_ViewBinding(MerchantAlbumFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    // Here the statusview field is looked up by main_multiplestatusview, not by the statusview id
    // used in the offer-to-pay binding.
    target.statusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'statusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    MerchantAlbumFragment target = this.target;
    // A repeat unbind throws here rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.statusview = null;
  }
}
