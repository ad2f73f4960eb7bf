/*
 * Connects the views of the shop screen's layout to the fields of a ShopActivity, and routes
 * clicks on eleven of them to that activity's onBindClick method. The constructor looks up every
 * view by id under one root view, stores it in the activity, and for clickable views also keeps
 * its own reference and installs a debouncing listener. unbind reverses this: it clears the
 * activity's fields, then uses the kept references to detach each listener. unbind may be called
 * only once per binding.
 */
package com.branefen.waimai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private ShopActivity target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can detach it after the
   * activity's own fields are already null.
   */
  private View tvTipsView;

  private View tvSubmitView;

  private View ivCoucouView;

  private View llBottomView;

  private View ivMoreView;

  private View tvSelectedView;

  private View tvGoZiTiView;

  private View flActivityView;

  private View ivArrowView;

  private View tvGroupView;

  private View tvSearchView;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, which is looked up once as a plain View and then cast for
    // the field.
    View view;
    // The required lookups throw IllegalStateException when the id is absent under source or the
    // view has another type; the quoted text names the field in that message.
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlShopCart = Utils.findRequiredViewAsType(source, R.id.rl_shopCart, "field 'rlShopCart'", RelativeLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    // One lookup serves both the field and the click handler, so both refer to the same view; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onBindClick'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    // Passes the clicked view through so onBindClick can tell the sources apart, since every
    // clickable view here shares that single handler. The debouncing listener drops a further
    // click that arrives before its re-enable has run on the main thread, so a fast double tap
    // normally calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onBindClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coucou, "field 'ivCoucou' and method 'onBindClick'");
    target.ivCoucou = Utils.castView(view, R.id.iv_coucou, "field 'ivCoucou'", ImageView.class);
    ivCoucouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onBindClick'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The field name and the id differ here, and the view is typed as LinearLayout; a change to
    // the layout's element type would make this lookup throw.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_bottom, "field 'rlBottom'", LinearLayout.class);
    // Typed only as ViewGroup, so any container can carry the content_view id.
    target.anim_mask_layout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'anim_mask_layout'", ViewGroup.class);
    target.shopCartLayout = Utils.findRequiredViewAsType(source, R.id.bottomShopCartSheetLayout, "field 'shopCartLayout'", BottomSheetLayout.class);
    // Three separate bottom sheet layouts are bound; the view with each id must be a
    // BottomSheetLayout.
    target.minatoLayout = Utils.findRequiredViewAsType(source, R.id.minatoLayout, "field 'minatoLayout'", BottomSheetLayout.class);
    target.formatLayout = Utils.findRequiredViewAsType(source, R.id.bottomFormatSheetLayout, "field 'formatLayout'", BottomSheetLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'statusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onBindClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onBindClick'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    tvSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.llGoZiTi = Utils.findRequiredViewAsType(source, R.id.ll_go_ziti, "field 'llGoZiTi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_ziti, "field 'tvGoZiTi' and method 'onBindClick'");
    target.tvGoZiTi = Utils.castView(view, R.id.tv_go_ziti, "field 'tvGoZiTi'", TextView.class);
    tvGoZiTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.miIndicator = Utils.findRequiredViewAsType(source, R.id.mi_indicator, "field 'miIndicator'", MagicIndicator.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_activity, "field 'flActivity' and method 'onBindClick'");
    target.flActivity = Utils.castView(view, R.id.fl_activity, "field 'flActivity'", FlowLayout.class);
    flActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivShopPhone = Utils.findRequiredViewAsType(source, R.id.iv_shop_phone, "field 'ivShopPhone'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onBindClick'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'onBindClick'");
    target.tvGroup = Utils.castView(view, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // This view gets a click handler but no activity field, so tvSearchView is its only reference
    // and the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onBindClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    ShopActivity target = this.target;
    // A second call, or a call after the first succeeded, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, so code running after unbind sees null rather
    // than views from a torn-down layout.
    target.ivShopLogo = null;
    target.headLayout = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.rootLayout = null;
    target.imgCart = null;
    target.tvCount = null;
    target.rlShopCart = null;
    target.tvCost = null;
    target.tvTips = null;
    target.tvSubmit = null;
    target.ivCoucou = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.anim_mask_layout = null;
    target.shopCartLayout = null;
    target.minatoLayout = null;
    target.formatLayout = null;
    target.contentLayout = null;
    target.statusView = null;
    target.ivMore = null;
    target.tvSelected = null;
    target.llGoZiTi = null;
    target.tvGoZiTi = null;
    target.miIndicator = null;
    target.tvDeliveryTime = null;
    target.tvAnnouncement = null;
    target.flActivity = null;
    target.tvStatus = null;
    target.ivShopPhone = null;
    target.banner = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvGroup = null;

    // Listeners are removed through the kept references because the activity's fields are null by
    // now and the search view never had a field; each anonymous listener holds the activity, so
    // detaching it frees that link.
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivCoucouView.setOnClickListener(null);
    ivCoucouView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvSelectedView.setOnClickListener(null);
    tvSelectedView = null;
    tvGoZiTiView.setOnClickListener(null);
    tvGoZiTiView = null;
    flActivityView.setOnClickListener(null);
    flActivityView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
