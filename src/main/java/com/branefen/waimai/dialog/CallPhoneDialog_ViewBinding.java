/*
 * Binds CallPhoneDialog's three call options and a divider view by id, and sends a click on any of
 * the three options to its onClick with the clicked view. The one-argument constructor searches
 * the dialog window's decor view, so the content must already be set. unbind nulls the fields,
 * detaches the three listeners and may run only once.
 */
package com.branefen.waimai.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
  private CallPhoneDialog target;

  /**
   * Kept so unbind can detach each option's listener after the fields are nulled.
   */
  private View shopView;
  private View staffView;
  private View csdView;

  public CallPhoneDialog_ViewBinding(CallPhoneDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallPhoneDialog_ViewBinding(final CallPhoneDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_call_shop, "field 'tvCallShop' and method 'onClick'");
    target.tvCallShop = Utils.castView(view, R.id.tv_call_shop, "field 'tvCallShop'", TextView.class);
    shopView = view;
    // Debounced, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_staff, "field 'tvCallStaff' and method 'onClick'");
    target.tvCallStaff = Utils.castView(view, R.id.tv_call_staff, "field 'tvCallStaff'", TextView.class);
    staffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_csd, "field 'tvCallCsd' and method 'onClick'");
    target.tvCallCsd = Utils.castView(view, R.id.tv_call_csd, "field 'tvCallCsd'", TextView.class);
    csdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    CallPhoneDialog target = this.target;
    // Throws on a second unbind, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallShop = null;
    target.tvCallStaff = null;
    target.tvCallCsd = null;
    target.line = null;

    // Removing listeners stops the views from calling back into the released dialog.
    shopView.setOnClickListener(null);
    shopView = null;
    staffView.setOnClickListener(null);
    staffView = null;
    csdView.setOnClickListener(null);
    csdView = null;
  }
}
