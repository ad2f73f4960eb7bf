/*
 * Binds a GuiGeDialogAdapter row holder to its layout. The constructor finds the label and
 * tag-flow views by id inside the row view and stores them in the holder, and unbind clears those
 * fields. The binding object keeps the holder only until unbind.
 */
package com.branefen.waimai.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuiGeDialogAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GuiGeDialogAdapter.MyViewHolder target;

  public GuiGeDialogAdapter$MyViewHolder_ViewBinding(GuiGeDialogAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.tflAttr = Utils.findRequiredViewAsType(source, R.id.tfl_attr, "field 'tflAttr'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    GuiGeDialogAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttr = null;
    target.tflAttr = null;
  }
}
