/*
 * Fills the four view fields of ShopHomeListAdapter.NormalViewHolder from one shop-home product
 * row. ButterKnife.bind in that holder's constructor creates this object, and unbind clears the
 * fields and drops the holder.
 */
package com.branefen.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class ShopHomeListAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private ShopHomeListAdapter.NormalViewHolder target;

  @UiThread
  public ShopHomeListAdapter$NormalViewHolder_ViewBinding(ShopHomeListAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, with the quoted field name
    // in the message.
    target.ivProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'ivProductLogo'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeListAdapter.NormalViewHolder target = this.target;
    // Unbind works once; a later call sees target as null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductLogo = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvSaleNum = null;
  }
}
