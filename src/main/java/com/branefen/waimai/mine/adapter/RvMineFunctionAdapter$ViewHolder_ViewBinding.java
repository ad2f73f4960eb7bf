/*
 * Binds the icon, label and container views of an RvMineFunctionAdapter row holder and forwards
 * debounced clicks on the container to the holder's onClick. unbind clears them once and throws if
 * it is called again.
 */
package com.branefen.waimai.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class RvMineFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvMineFunctionAdapter.ViewHolder target;

  private View rlItemView;

  public RvMineFunctionAdapter$ViewHolder_ViewBinding(final RvMineFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_item, "field 'rlItem' and method 'onClick'");
    target.rlItem = Utils.castView(view, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    // Kept only so that unbind can detach the click listener.
    rlItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the view is missing or is not of the given class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    RvMineFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.ivIcon = null;
    target.tvLabel = null;

    // Detaching the listener releases its hold on the holder.
    rlItemView.setOnClickListener(null);
    rlItemView = null;
  }
}
