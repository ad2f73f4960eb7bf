/*
 * Fills the five view fields of ProductSingleAdapter.NormalViewHolder from one product row, and
 * unbind clears them again. ButterKnife.bind in that holder's constructor creates this object,
 * which keeps the holder only until unbind runs.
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

public class ProductSingleAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private ProductSingleAdapter.NormalViewHolder target;

  @UiThread
  public ProductSingleAdapter$NormalViewHolder_ViewBinding(ProductSingleAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, and the quoted
    // field name appears in the message.
    target.ivProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'ivProductLogo'", ImageView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSingleAdapter.NormalViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductLogo = null;
    target.tvProductDesc = null;
    target.tvProductPrice = null;
    target.tvSaleNum = null;
    target.tvIndex = null;
  }
}
