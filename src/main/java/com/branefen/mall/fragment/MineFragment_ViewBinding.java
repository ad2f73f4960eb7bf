/*
 * Connects the profile screen's layout to the fragment by assigning twelve view fields and routing
 * clicks from eight views to the one onViewClicked handler. That handler is passed the clicked
 * view in each case. The click views are also kept on this binding so unbind can detach their
 * listeners. Construction must come before unbind, and unbind may run only once; after it, the
 * fragment's view fields are null.
 */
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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These fields hold the clicked views only so unbind can remove their listeners; two of them
   * have no matching fragment field and exist only here.
   */
  private View llMineAddressClick;

  private View llMineGoodsClick;

  private View llMineShopClick;

  private View llMineDiscountClick;

  private View ivMsgClick;

  private View tvDropOutClick;

  private View llMineInfoClick;

  private View myorderLayClick;

  /**
   * target is final because each anonymous listener below captures it and calls back into the
   * fragment.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Every id is resolved against source, so it must be the inflated layout holding all of them,
    // or construction fails at the first one missing.
    target.mineToolbar = Utils.findRequiredViewAsType(source, R.id.mine_toolbar, "field 'mineToolbar'", Toolbar.class);
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", RoundImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.mMygridview = Utils.findRequiredViewAsType(source, R.id.my_gd, "field 'mMygridview'", GridViewForScrollView.class);
    // view is reused for each clickable lookup: it is found untyped, cast into the fragment field,
    // saved for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_mine_address, "field 'llMineAddress' and method 'onViewClicked'");
    target.llMineAddress = Utils.castView(view, R.id.ll_mine_address, "field 'llMineAddress'", LinearLayout.class);
    llMineAddressClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the clicked view to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_goods, "field 'llMineGoods' and method 'onViewClicked'");
    target.llMineGoods = Utils.castView(view, R.id.ll_mine_goods, "field 'llMineGoods'", LinearLayout.class);
    llMineGoodsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_shop, "field 'llMineShop' and method 'onViewClicked'");
    target.llMineShop = Utils.castView(view, R.id.ll_mine_shop, "field 'llMineShop'", LinearLayout.class);
    llMineShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_discount, "field 'llMineDiscount' and method 'onViewClicked'");
    target.llMineDiscount = Utils.castView(view, R.id.ll_mine_discount, "field 'llMineDiscount'", LinearLayout.class);
    llMineDiscountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are plain lookups with no click handler, so nothing is stored for them on this
    // binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ListenerScrollView.class);
    target.ivMineBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'ivMineBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drop_out, "field 'tvDropOut' and method 'onViewClicked'");
    target.tvDropOut = Utils.castView(view, R.id.tv_drop_out, "field 'tvDropOut'", TextView.class);
    tvDropOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The info and order layouts only get a click handler; the fragment has no field for them, so
    // only the saved view reaches unbind.
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "method 'onViewClicked'");
    llMineInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myorder_lay, "method 'onViewClicked'");
    myorderLayClick = view;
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
    // Nulling target before the cleanup makes a second unbind throw here rather than dereference
    // the click fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment holding no views from this layout.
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

    // Each listener is removed before its view is forgotten, because the anonymous listener keeps
    // a reference to the fragment through target.
    llMineAddressClick.setOnClickListener(null);
    llMineAddressClick = null;
    llMineGoodsClick.setOnClickListener(null);
    llMineGoodsClick = null;
    llMineShopClick.setOnClickListener(null);
    llMineShopClick = null;
    llMineDiscountClick.setOnClickListener(null);
    llMineDiscountClick = null;
    ivMsgClick.setOnClickListener(null);
    ivMsgClick = null;
    tvDropOutClick.setOnClickListener(null);
    tvDropOutClick = null;
    llMineInfoClick.setOnClickListener(null);
    llMineInfoClick = null;
    myorderLayClick.setOnClickListener(null);
    myorderLayClick = null;
  }
}
