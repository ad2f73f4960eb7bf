/*
 * Binds the mine-screen fragment's widgets to its fields and sends clicks on seven views to its
 * single onViewClicked handler, then undoes all of it on unbind. The constructor finds each view
 * by id in the given root, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps the view in a private field, so unbind can detach the listener
 * later. unbind may run only once per binding.
 */
package com.branefen.run.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.common.widget.ListenerScrollView;
import com.branefen.common.widget.RoundImageView;
import com.branefen.waimai.R;

public class Run_MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private Run_MineFragment target;

  /**
   * The seven View fields hold the clickable views so unbind can remove their listeners after the
   * target's fields are already nulled.
   */
  private View mineInfoClick;

  private View mineMsgClick;

  private View mineRedbagClick;

  private View mineLocationClick;

  private View mineKefuClick;

  private View dropOutClick;

  /**
   * Only reference to the balance row, which is bound for its click alone and has no field on the
   * fragment.
   */
  private View balanceClick;

  public Run_MineFragment_ViewBinding(final Run_MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from source, so a layout
    // without any of these ids fails the whole bind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mine_toolbar, "field 'toolbar'", Toolbar.class);
    target.ivMineBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'ivMineBg'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", RoundImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    // Each clickable view is looked up once, then cast for the field and reused for the listener;
    // the description covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "field 'llMineInfo' and method 'onViewClicked'");
    target.llMineInfo = Utils.castView(view, R.id.ll_mine_info, "field 'llMineInfo'", LinearLayout.class);
    mineInfoClick = view;
    // Every listener calls the same onViewClicked, so the fragment must tell views apart by v's
    // id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_msg, "field 'llMineMsg' and method 'onViewClicked'");
    target.llMineMsg = Utils.castView(view, R.id.ll_mine_msg, "field 'llMineMsg'", LinearLayout.class);
    mineMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_redbag, "field 'llMineRedbag' and method 'onViewClicked'");
    target.llMineRedbag = Utils.castView(view, R.id.ll_mine_redbag, "field 'llMineRedbag'", LinearLayout.class);
    mineRedbagClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_location, "field 'llMineLocation' and method 'onViewClicked'");
    target.llMineLocation = Utils.castView(view, R.id.ll_mine_location, "field 'llMineLocation'", LinearLayout.class);
    mineLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_kefu, "field 'llMineKefu' and method 'onViewClicked'");
    target.llMineKefu = Utils.castView(view, R.id.ll_mine_kefu, "field 'llMineKefu'", LinearLayout.class);
    mineKefuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drop_out, "field 'tvDropOut' and method 'onViewClicked'");
    target.tvDropOut = Utils.castView(view, R.id.tv_drop_out, "field 'tvDropOut'", TextView.class);
    dropOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ListenerScrollView.class);
    // Only a listener is attached here, yet a missing ll_balance still fails the bind.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");
    balanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Run_MineFragment target = this.target;
    // target is cleared before anything else, so a repeat call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivMineBg = null;
    target.ivMsg = null;
    target.ivMineHead = null;
    target.tvMineName = null;
    target.llMineInfo = null;
    target.llMineMsg = null;
    target.llMineRedbag = null;
    target.llMineLocation = null;
    target.llMineKefu = null;
    target.tvDropOut = null;
    target.scrollView = null;

    // Listeners are removed through the saved views because the target's fields were cleared above
    // and the balance row never had one.
    mineInfoClick.setOnClickListener(null);
    mineInfoClick = null;
    mineMsgClick.setOnClickListener(null);
    mineMsgClick = null;
    mineRedbagClick.setOnClickListener(null);
    mineRedbagClick = null;
    mineLocationClick.setOnClickListener(null);
    mineLocationClick = null;
    mineKefuClick.setOnClickListener(null);
    mineKefuClick = null;
    dropOutClick.setOnClickListener(null);
    dropOutClick = null;
    balanceClick.setOnClickListener(null);
    balanceClick = null;
  }
}
