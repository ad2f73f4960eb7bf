/*
 * Looks up views in the fragment's inflated layout by id and stores each one in a field of the
 * fragment. It also routes clicks on five of those views to the fragment's single onClick handler,
 * and unbind undoes all of this. The constructor must run after the layout is inflated, because
 * every lookup is required and a missing view or a wrong type throws there. The five clicked views
 * are also kept in fields of this class, since unbind still needs them after it has nulled the
 * fragment's own fields.
 */
package com.branefen.tuangou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.common.widget.RoundImageView;
import com.branefen.waimai.R;

public class Group_MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here also marks the bindings as already cleared.
   */
  private Group_MineFragment target;

  /**
   * Each of these keeps a view whose listener was set, so unbind can detach it even though the
   * fragment's matching field is already null by then.
   */
  private View llUserClickable;
  private View llMineCollectionClickable;
  private View llMineBalanceClickable;
  private View llInviteMessageClickable;
  private View tvLoginOutClickable;

  public Group_MineFragment_ViewBinding(final Group_MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped once, then both cast into the fragment
    // field and given a listener.
    View view;
    // Each lookup throws IllegalStateException naming the field if source has no view with this
    // id, so a layout change fails here instead of later with a null.
    target.mMineHead = Utils.findRequiredViewAsType(source, R.id.mMineHead, "field 'mMineHead'", RoundImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onClick'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserClickable = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views pass the clicked view to the same handler, so the id of v is what tells
        // them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_collection, "field 'llMineCollection' and method 'onClick'");
    target.llMineCollection = Utils.castView(view, R.id.ll_mine_collection, "field 'llMineCollection'", LinearLayout.class);
    llMineCollectionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_balance, "field 'llMineBalance' and method 'onClick'");
    target.llMineBalance = Utils.castView(view, R.id.ll_mine_balance, "field 'llMineBalance'", LinearLayout.class);
    llMineBalanceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_message, "field 'llInviteMessage' and method 'onClick'");
    target.llInviteMessage = Utils.castView(view, R.id.ll_invite_message, "field 'llInviteMessage'", LinearLayout.class);
    llInviteMessageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.UserPhone = Utils.findRequiredViewAsType(source, R.id.UserPhone, "field 'UserPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    Group_MineFragment target = this.target;
    // After the first call target is null, so a second unbind stops here with an explicit error
    // instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be released even while the fragment object
    // itself lives on.
    target.mMineHead = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.llUser = null;
    target.llMineCollection = null;
    target.llMineBalance = null;
    target.llInviteMessage = null;
    target.tvLoginOut = null;
    target.usernameTv = null;
    target.UserPhone = null;

    // Removing each listener breaks the path from the view back to the fragment, which the
    // anonymous listener holds through target.
    llUserClickable.setOnClickListener(null);
    llUserClickable = null;
    llMineCollectionClickable.setOnClickListener(null);
    llMineCollectionClickable = null;
    llMineBalanceClickable.setOnClickListener(null);
    llMineBalanceClickable = null;
    llInviteMessageClickable.setOnClickListener(null);
    llInviteMessageClickable = null;
    tvLoginOutClickable.setOnClickListener(null);
    tvLoginOutClickable = null;
  }
}
