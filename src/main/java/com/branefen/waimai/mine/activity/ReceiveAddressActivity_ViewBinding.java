/*
 * Binds ReceiveAddressActivity's annotated view fields by id and routes clicks on the back, add
 * and quick-add views to its onClick through debouncing listeners. unbind undoes both and can run
 * only once. The clickable views are kept so that their listeners can be removed.
 */
package com.branefen.waimai.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class ReceiveAddressActivity_ViewBinding implements Unbinder {
  private ReceiveAddressActivity target;

  private View ivBackView;

  private View tvAddView;

  private View tvQuickAddView;

  public ReceiveAddressActivity_ViewBinding(ReceiveAddressActivity target) {
    // Looks views up in the window's decor view, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveAddressActivity_ViewBinding(final ReceiveAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_add, "field 'tvQuickAdd' and method 'onClick'");
    target.tvQuickAdd = Utils.castView(view, R.id.tv_quick_add, "field 'tvQuickAdd'", TextView.class);
    tvQuickAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views have no click handler, so no view reference is kept for unbinding.
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_receive_address, "field 'rvAddress'", RecyclerView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReceiveAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAdd = null;
    target.tvQuickAdd = null;
    target.rvAddress = null;
    target.rlEmptyContent = null;

    // Removing the listeners drops the reference to the activity that they hold through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvQuickAddView.setOnClickListener(null);
    tvQuickAddView = null;
  }
}
