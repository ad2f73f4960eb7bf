/*
 * Looks up the text view and the container of a goods-type row by id and stores them on the
 * holder, then clears them again on unbind. The constructor fails if either view is missing or is
 * of another type, and unbind may run only once.
 */
package com.branefen.waimai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class DialogGoodsTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogGoodsTypeAdapter.ViewHolder target;

  public DialogGoodsTypeAdapter$ViewHolder_ViewBinding(DialogGoodsTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvItemDialogGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_goods_type, "field 'mTvItemDialogGoodsType'", TextView.class);
    target.mLlItemDialogGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_item_dialog_goods_type, "field 'mLlItemDialogGoodsType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogGoodsTypeAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemDialogGoodsType = null;
    target.mLlItemDialogGoodsType = null;
  }
}
