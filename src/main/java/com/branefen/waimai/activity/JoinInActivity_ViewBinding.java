/*
 * Binds the views of the join-in layout to fields of a JoinInActivity with ButterKnife helpers,
 * and sends clicks on four of them to its onViewClicked method. The constructor finds each view by
 * id and casts it where the field's type needs it. unbind undoes all of this. Each view that has a
 * listener is also kept in a field here, so unbind can still detach its listener after the
 * activity's fields are cleared.
 */
package com.branefen.waimai.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.branefen.waimai.widget.ClearEditText;

public class JoinInActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private JoinInActivity target;

  private View viewCommitBtn;

  private View viewIvBack;

  private View viewLookxieyi;

  private View viewVerifyBtn;

  /**
   * Searches from the window's decor view, so every id below must exist somewhere in the
   * activity's current content.
   */
  public JoinInActivity_ViewBinding(JoinInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinInActivity_ViewBinding(final JoinInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent. A layout missing any of these views therefore fails at bind time instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All four listeners call the same onViewClicked, so the activity must tell the clicks apart
    // by the view it receives. The debouncing listener ignores a repeat click that comes in before
    // the previous one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
    target.verifyBtn = Utils.castView(view, R.id.verify_btn, "field 'verifyBtn'", TextView.class);
    viewVerifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyEt'", ClearEditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", ClearEditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    viewCommitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookxieyi, "field 'lookxieyi' and method 'onViewClicked'");
    target.lookxieyi = Utils.castView(view, R.id.lookxieyi, "field 'lookxieyi'", TextView.class);
    viewLookxieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llJoinIn = Utils.findRequiredViewAsType(source, R.id.ll_join_in, "field 'llJoinIn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JoinInActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.mobileEt = null;
    target.verifyBtn = null;
    target.verifyEt = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.commitBtn = null;
    target.lookxieyi = null;
    target.llJoinIn = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listeners stops these views from keeping the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewVerifyBtn.setOnClickListener(null);
    viewVerifyBtn = null;
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
    viewLookxieyi.setOnClickListener(null);
    viewLookxieyi = null;
  }
}
