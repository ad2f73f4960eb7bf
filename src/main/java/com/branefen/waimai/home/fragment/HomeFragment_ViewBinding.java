/*
 * Binds the home screen fragment's widgets from an inflated layout into the fragment's fields, and
 * sends clicks on fifteen views to the fragment's single onClick method. The constructor does
 * every lookup at once: each id is found under the given root, cast to the field's type and
 * assigned. Views that also take clicks are kept in this class's own fields so unbind can detach
 * their listeners later. unbind must run once, after the view hierarchy is discarded; it nulls
 * every fragment field the constructor set and clears every listener, and a second call throws.
 */
package com.branefen.waimai.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Bound once for each inflated view. The instance holds the fragment until unbind, so it should
 * not outlive the fragment's view.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: it is non-null from construction until unbind. unbind
   * sets it to null, and that is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Raw handle to a clickable view, kept apart from the fragment's typed field. unbind nulls the
   * fragment fields before it clears listeners, and five clickable ids have no fragment field at
   * all, so these handles are the only way back to the views.
   */
  private View tvAddressView;

  private View tvLittleAddressView;

  private View rlFloatingSmallSearchView;

  private View rlSmallSearchBarView;

  private View rlSearchBarView;

  private View rlFloatingSearchView;

  private View llAllCategoriesView;

  /**
   * Like the other saved click views, it is non-null only between construction and unbind.
   */
  private View fbShopCarView;

  private View tvDeliveryView;

  private View tvZitiView;

  private View llSortView;

  private View llFilterView;

  private View llFloatingAllCategoriesView;

  private View llFloatingSortView;

  private View llFloatingFilterView;

  /**
   * source must be the root the fragment's layout was inflated into. Every id below is required:
   * if one is missing, or its view is not the expected class, Butter Knife throws an
   * IllegalStateException quoting the description string, such as "field 'nsvMain'". Construction
   * then stops part way, leaving earlier fields assigned and no binding to unbind.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view, because each click view needs its
    // untyped reference as well as its cast field.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call. It fits views that are only
    // read or changed by the fragment and take no click listener.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.nsvMain = Utils.findRequiredViewAsType(source, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // The layout id and the field name differ here, as they do for several floating views. The
    // description string names the field, not the id, so an error message points at the Java side.
    target.ivFloatingLocation = Utils.findRequiredViewAsType(source, R.id.iv_floating_little_location, "field 'ivFloatingLocation'", ImageView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.ivFloatingArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_floating_little_arrow, "field 'ivFloatingArrowDown'", ImageView.class);
    target.rlAppBar = Utils.findRequiredViewAsType(source, R.id.rl_appbar, "field 'rlAppBar'", RelativeLayout.class);
    target.rlAddressWeather = Utils.findRequiredViewAsType(source, R.id.rl_address_weather, "field 'rlAddressWeather'", RelativeLayout.class);
    // For a view that is both a field and a click target, the find and the cast are split. This
    // keeps the plain View for the listener and the saved handle. The description names both uses,
    // so a missing id is reported against the field and against the method.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener forwards to doClick only when no other debouncing click is already
    // in progress. Rapid double taps across any of these fifteen views therefore reach onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same target method, so the fragment's onClick must branch
        // on v.getId(). A new clickable id needs a matching case there, or the click does nothing.
        target.onClick(v);
      }
    });
    target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tvAirQuality'", TextView.class);
    // The field name and the id disagree (rlLittleSearch against rl_address_little_search).
    // Renaming either side means editing this line.
    target.rlLittleSearch = Utils.findRequiredViewAsType(source, R.id.rl_address_little_search, "field 'rlLittleSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_little_address, "field 'tvLittleAddress' and method 'onClick'");
    target.tvLittleAddress = Utils.castView(view, R.id.tv_little_address, "field 'tvLittleAddress'", TextView.class);
    tvLittleAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The floating header mirrors the in-page header. Each floating widget has its own id and
    // field, so both copies must be kept in step when the layout changes.
    target.rlFloatingLittleSearch = Utils.findRequiredViewAsType(source, R.id.rl_floating_address_little_search, "field 'rlFloatingLittleSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_floating_small_search, "field 'rlFloatingSmallSearch' and method 'onClick'");
    target.rlFloatingSmallSearch = Utils.castView(view, R.id.rl_floating_small_search, "field 'rlFloatingSmallSearch'", RelativeLayout.class);
    rlFloatingSmallSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFloatingLittleAddress = Utils.findRequiredViewAsType(source, R.id.tv_floating_little_address, "field 'tvFloatingLittleAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_small_search_bar, "field 'rlSmallSearchBar' and method 'onClick'");
    target.rlSmallSearchBar = Utils.castView(view, R.id.rl_small_search_bar, "field 'rlSmallSearchBar'", RelativeLayout.class);
    rlSmallSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search_bar, "field 'rlSearchBar' and method 'onClick'");
    target.rlSearchBar = Utils.castView(view, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    rlSearchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    target.llModule = Utils.findRequiredViewAsType(source, R.id.ll_module, "field 'llModule'", LinearLayout.class);
    target.rlFloatingHeader = Utils.findRequiredViewAsType(source, R.id.rl_floating_header, "field 'rlFloatingHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_floating_search_bar, "field 'rlFloatingSearch' and method 'onClick'");
    target.rlFloatingSearch = Utils.castView(view, R.id.rl_floating_search_bar, "field 'rlFloatingSearch'", RelativeLayout.class);
    rlFloatingSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id prefix is ly_, but the cast demands a RelativeLayout. If the layout changes this
    // element's class, binding fails at runtime, not at compile time.
    target.rlFloatingCategories = Utils.findRequiredViewAsType(source, R.id.ly_floating_categories, "field 'rlFloatingCategories'", RelativeLayout.class);
    target.llItemCategories = Utils.findRequiredViewAsType(source, R.id.ly_item_categories, "field 'llItemCategories'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all_categories, "field 'llAllCategories' and method 'onClick'");
    target.llAllCategories = Utils.castView(view, R.id.ll_all_categories, "field 'llAllCategories'", LinearLayout.class);
    llAllCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvNearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'rvNearby'", RecyclerView.class);
    target.rlPlaceholder = Utils.findRequiredViewAsType(source, R.id.rl_placeholder, "field 'rlPlaceholder'", RelativeLayout.class);
    // Typed as CardView, so the layout element must be that class or a subclass of it.
    target.cvIndexBarrage = Utils.findRequiredViewAsType(source, R.id.ly_index_barrage, "field 'cvIndexBarrage'", CardView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvBarrage = Utils.findRequiredViewAsType(source, R.id.tv_barrage, "field 'tvBarrage'", TextView.class);
    target.tvCommodityCount = Utils.findRequiredViewAsType(source, R.id.tv_commodity_count, "field 'tvCommodityCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fb_shop_car, "field 'fbShopCar' and method 'onClick'");
    // A view named like a floating button is bound as a RelativeLayout. The cast follows the
    // field's type, whatever the name suggests.
    target.fbShopCar = Utils.castView(view, R.id.fb_shop_car, "field 'fbShopCar'", RelativeLayout.class);
    fbShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAppbarBackground = Utils.findRequiredViewAsType(source, R.id.iv_appbar_background, "field 'ivAppbarBackground'", ImageView.class);
    target.ivScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'ivScale'", ImageView.class);
    target.mTvCallCategoriesCate = Utils.findRequiredViewAsType(source, R.id.tv_call_categories_cate, "field 'mTvCallCategoriesCate'", TextView.class);
    target.mTvFloatCallCategoriesCate = Utils.findRequiredViewAsType(source, R.id.tv_float_call_categories_cate, "field 'mTvFloatCallCategoriesCate'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    target.mTvFloatingSort = Utils.findRequiredViewAsType(source, R.id.tv_floating_sort, "field 'mTvFloatingSort'", TextView.class);
    target.mTvFloatingFilter = Utils.findRequiredViewAsType(source, R.id.tv_floating_filter, "field 'mTvFloatingFilter'", TextView.class);
    // tv_delivery and tv_ziti are bound the same way, as text fields that also take clicks. The
    // fragment tells them apart by id in onClick.
    view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery' and method 'onClick'");
    target.tvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    tvDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ziti, "field 'tvZiti' and method 'onClick'");
    target.tvZiti = Utils.castView(view, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
    tvZitiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHomeIndex = Utils.findRequiredViewAsType(source, R.id.ll_home_index, "field 'llHomeIndex'", LinearLayout.class);
    // This and the next four ids are bound only for clicks, with no fragment field. The
    // description therefore mentions just the method, and the saved handle is the only reference
    // this class keeps.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onClick'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These floating sort, filter and category rows repeat the non-floating ones above, and clicks
    // on either copy reach the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_floating_all_categories, "method 'onClick'");
    llFloatingAllCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floating_sort, "method 'onClick'");
    llFloatingSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floating_filter, "method 'onClick'");
    llFloatingFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared before the fragment's fields are nulled
    // through it.
    HomeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the marker before any other work means a call that runs into a problem part way
    // still counts as unbound.
    this.target = null;

    // After this block, fragment code that touches these fields, for example a late callback that
    // updates nsvMain, gets a NullPointerException. Such code has to check for null or stop before
    // unbind.
    target.mRefreshLayout = null;
    target.nsvMain = null;
    target.rlHeader = null;
    target.ivLocation = null;
    target.ivFloatingLocation = null;
    target.ivArrowDown = null;
    target.ivFloatingArrowDown = null;
    target.rlAppBar = null;
    target.rlAddressWeather = null;
    target.tvAddress = null;
    target.rlWeather = null;
    target.ivWeather = null;
    target.tvDegree = null;
    target.tvWeather = null;
    target.tvAirQuality = null;
    target.rlLittleSearch = null;
    target.tvLittleAddress = null;
    target.rlFloatingLittleSearch = null;
    target.rlFloatingSmallSearch = null;
    target.tvFloatingLittleAddress = null;
    target.rlSmallSearchBar = null;
    target.rlSearchBar = null;
    target.llHotSearch = null;
    target.llModule = null;
    target.rlFloatingHeader = null;
    target.rlFloatingSearch = null;
    target.rlFloatingCategories = null;
    target.llItemCategories = null;
    target.llAllCategories = null;
    target.rvNearby = null;
    target.rlPlaceholder = null;
    target.cvIndexBarrage = null;
    target.ivShopLogo = null;
    target.tvBarrage = null;
    target.tvCommodityCount = null;
    target.fbShopCar = null;
    target.ivAppbarBackground = null;
    target.ivScale = null;
    target.mTvCallCategoriesCate = null;
    target.mTvFloatCallCategoriesCate = null;
    target.mTvSort = null;
    target.mTvFilter = null;
    target.mTvFloatingSort = null;
    target.mTvFloatingFilter = null;
    target.tvDelivery = null;
    target.tvZiti = null;
    target.llHomeIndex = null;

    // Each anonymous listener captures the fragment. Detaching it means a view that outlives the
    // binding, for instance in a retained hierarchy, no longer keeps the fragment reachable or
    // sends clicks to it.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvLittleAddressView.setOnClickListener(null);
    tvLittleAddressView = null;
    rlFloatingSmallSearchView.setOnClickListener(null);
    rlFloatingSmallSearchView = null;
    rlSmallSearchBarView.setOnClickListener(null);
    rlSmallSearchBarView = null;
    rlSearchBarView.setOnClickListener(null);
    rlSearchBarView = null;
    rlFloatingSearchView.setOnClickListener(null);
    rlFloatingSearchView = null;
    llAllCategoriesView.setOnClickListener(null);
    llAllCategoriesView = null;
    fbShopCarView.setOnClickListener(null);
    fbShopCarView = null;
    tvDeliveryView.setOnClickListener(null);
    tvDeliveryView = null;
    tvZitiView.setOnClickListener(null);
    tvZitiView = null;
    // These handles have no fragment field, so this is the only place their listeners are removed.
    llSortView.setOnClickListener(null);
    llSortView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    llFloatingAllCategoriesView.setOnClickListener(null);
    llFloatingAllCategoriesView = null;
    llFloatingSortView.setOnClickListener(null);
    llFloatingSortView = null;
    // Every saved handle, all fifteen, gets the same two steps (listener cleared, then reference
    // dropped), so the binding holds no views once unbind returns.
    llFloatingFilterView.setOnClickListener(null);
    llFloatingFilterView = null;
  }
}
