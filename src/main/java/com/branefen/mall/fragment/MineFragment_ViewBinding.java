package com.branefen.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.common.widget.GridViewForScrollView;
import com.branefen.common.widget.ListenerScrollView;
import com.branefen.common.widget.RoundImageView;
import com.branefen.waimai.R;

/**
 * Binds MineFragment's views and routes eight clickable views to the single onViewClicked(View),
 * which has to tell them apart by the clicked view's id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each clicked view is held here only so unbind can detach its listener.
   */
  private View view7f0903a9;

  private View view7f0903af;

  private View view7f0903b6;

  private View view7f0903ae;

  private View view7f0902df;

  private View view7f0906fd;

  private View view7f0903b0;

  private View view7f09045e;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mineToolbar = Utils.findRequiredViewAsType(source, R.id.mine_toolbar, "field 'mineToolbar'", Toolbar.class);
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", RoundImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.mMygridview = Utils.findRequiredViewAsType(source, R.id.my_gd, "field 'mMygridview'", GridViewForScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_mine_address, "field 'llMineAddress' and method 'onViewClicked'");
    target.llMineAddress = Utils.castView(view, R.id.ll_mine_address, "field 'llMineAddress'", LinearLayout.class);
    view7f0903a9 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so rapid repeat taps act once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_goods, "field 'llMineGoods' and method 'onViewClicked'");
    target.llMineGoods = Utils.castView(view, R.id.ll_mine_goods, "field 'llMineGoods'", LinearLayout.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_shop, "field 'llMineShop' and method 'onViewClicked'");
    target.llMineShop = Utils.castView(view, R.id.ll_mine_shop, "field 'llMineShop'", LinearLayout.class);
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_discount, "field 'llMineDiscount' and method 'onViewClicked'");
    target.llMineDiscount = Utils.castView(view, R.id.ll_mine_discount, "field 'llMineDiscount'", LinearLayout.class);
    view7f0903ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ListenerScrollView.class);
    target.ivMineBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'ivMineBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drop_out, "field 'tvDropOut' and method 'onViewClicked'");
    target.tvDropOut = Utils.castView(view, R.id.tv_drop_out, "field 'tvDropOut'", TextView.class);
    view7f0906fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_mine_info and myorder_lay get a listener but no field, so the fragment cannot reach these
    // views through this binding.
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "method 'onViewClicked'");
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myorder_lay, "method 'onViewClicked'");
    view7f09045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call throws on the check above.
    this.target = null;

    // Fields are nulled so the fragment holds no views after unbind; touching them later gives a
    // NullPointerException.
    target.mineToolbar = null;
    target.ivMineHead = null;
    target.tvMineName = null;
    target.mMygridview = null;
    target.llMineAddress = null;
    target.llMineGoods = null;
    target.llMineShop = null;
    target.llMineDiscount = null;
    target.scrollView = null;
    target.ivMineBg = null;
    target.ivMsg = null;
    target.tvDropOut = null;

    // Listeners are removed because each anonymous listener holds the fragment; views outliving it
    // would otherwise keep it reachable and still deliver clicks to it.
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f09045e.setOnClickListener(null);
    view7f09045e = null;
  }
}
