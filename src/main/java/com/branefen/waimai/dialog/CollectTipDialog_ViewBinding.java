/*
 * Finds CollectTipDialog's image and text views by id and assigns them to its fields. With no
 * click handlers, unbind only nulls the two fields.
 */
package com.branefen.waimai.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class CollectTipDialog_ViewBinding implements Unbinder {
  private CollectTipDialog target;

  public CollectTipDialog_ViewBinding(CollectTipDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectTipDialog_ViewBinding(CollectTipDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectTipDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvText = null;
  }
}
