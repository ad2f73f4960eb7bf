/*
 * Runs the home tab of a delivery app: it gets one AMap location fix, searches for points of
 * interest within 1000 m of it, and takes the first result as the current address. That address's
 * coordinates go into Api.LON and Api.LAT, and from there the fragment loads two things: the
 * server's home theme, whose modules are built into views inside llModule, and a paged list of
 * nearby shops. The shop query is kept in fields (category, sort, filters, delivery type, page).
 * The popup windows, the two delivery tabs, pull-to-refresh and load-more each reset or advance
 * those fields and then call requestNearbyBiz. A repeating 61-second countdown fetches recent
 * orders, and a static handler shows them one card at a time. Scroll position drives a floating
 * header, a floating category bar and a cart slide-in. EventBus events refresh the cart count, and
 * an update check can install a downloaded APK.
 */
package com.branefen.waimai.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.branefen.common.model.CityMode;
import com.branefen.common.utils.Api;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.DownUtils;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.JHRoute;
import com.branefen.common.utils.LogUtil;
import com.branefen.common.utils.OnRequestSuccess;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.JoinInBizActivity;
import com.branefen.waimai.activity.MainActivity;
import com.branefen.waimai.activity.NewSearchActivity;
import com.branefen.waimai.activity.ShopActivity;
import com.branefen.waimai.adapter.HomeCateVpAdapter;
import com.branefen.waimai.adapter.HomeShopAdapter;
import com.branefen.waimai.dialog.HongBaoDialog;
import com.branefen.waimai.holder.ModuleHolder;
import com.branefen.waimai.home.activity.ReceivingAddressActivity;
import com.branefen.waimai.home.adapter.RvCoupons2Adapter;
import com.branefen.waimai.home.adapter.RvCouponsAdapter;
import com.branefen.waimai.home.interfaces.CheckNearbyIsEmpty;
import com.branefen.waimai.home.widget.AllCategoryPopWin;
import com.branefen.waimai.home.widget.FilterPopWin;
import com.branefen.waimai.home.widget.SortPopWin;
import com.branefen.waimai.litepal.ShopCarOperator;
import com.branefen.waimai.model.AnnouncementModuleBean;
import com.branefen.waimai.model.HomeCategory;
import com.branefen.waimai.model.HomeShopData;
import com.branefen.waimai.model.IndexBarrageBean;
import com.branefen.waimai.model.MessageEvent;
import com.branefen.waimai.model.Module0Bean;
import com.branefen.waimai.model.Module12Bean;
import com.branefen.waimai.model.Module13Bean;
import com.branefen.waimai.model.Module15Bean;
import com.branefen.waimai.model.Module1Bean;
import com.branefen.waimai.model.Module2Bean;
import com.branefen.waimai.model.Module3Bean;
import com.branefen.waimai.model.Module4Bean;
import com.branefen.waimai.model.Module5Bean;
import com.branefen.waimai.model.Module6Bean;
import com.branefen.waimai.model.Module7Bean;
import com.branefen.waimai.model.Module8Bean;
import com.branefen.waimai.model.ModuleBean;
import com.branefen.waimai.utils.CommonUtilsKt;
import com.branefen.waimai.utils.GlideImageLoader;
import com.branefen.waimai.utils.GsonConvertForRx;
import com.branefen.waimai.utils.RawJsonParser;
import com.branefen.waimai.utils.ScreenUtils;
import com.branefen.waimai.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The fragment registers itself as the listener for several sources: scroll changes of nsvMain,
 * the empty-list callback, AMap location fixes, dismissal of all three popup windows, and POI
 * search results. Each of these callbacks therefore runs on this instance and reads or writes the
 * same query fields and views. The listeners are attached in onCreateView, in searchPoi and on the
 * popup windows.
 */
public class HomeFragment extends Fragment implements NestedScrollView.OnScrollChangeListener, CheckNearbyIsEmpty, AMapLocationListener, PopupWindow.OnDismissListener, PoiSearch.OnPoiSearchListener {
    /**
     * Message codes for BarrageHandler. SHOW_BARRAGE is sent from showBarrage's subscriber with
     * the item in msg.obj. HIDE_BARRAGE and NEXT_BARRAGE are sent by the handler itself, 4 s and
     * 10 s after a card is shown.
     */
    private static final int SHOW_BARRAGE = 1;
    private static final int HIDE_BARRAGE = 2;
    private static final int NEXT_BARRAGE = 3;
    /**
     * Created when the field is initialised, so it already exists before onCreateView. That lets
     * onDestroyView and showBarrage clear its queue at any point in the lifecycle.
     */
    private BarrageHandler mBarrageHandler = new BarrageHandler(this);
    /**
     * The subscription of the current barrage Flowable. showBarrage replaces it each time a new
     * list arrives, and the NEXT_BARRAGE step requests one item from it. It stays null until the
     * first order list has been shown.
     */
    private Subscription mSubscription;
    /**
     * The three popup windows share one anchor, rlFloatingCategories, and the fragment is the
     * dismiss listener of all of them. Each one's selection callback clears the criteria of the
     * other two, so the shop list is filtered by only one of category, sort or filter at a time.
     */
    private FilterPopWin mFilterPopWin;
    private SortPopWin mSortPopWin;
    private AllCategoryPopWin mAllCategoryPopWin;

    /**
     * A single-fix location client. onCreateView starts it, and onLocationChanged stops it at the
     * first callback, whether the fix succeeded or failed. onDestroyView releases it.
     */
    private AMapLocationClient mMapLocationClient;
    private AMapLocationClientOption mMapLocationClientOption;
    /**
     * Lasts 61 s and ticks every second. onTick calls requestBarrage only on the tick whose
     * remaining whole seconds equal 60, which falls at the start of each run; onFinish then
     * restarts the same timer. So the order list is fetched about once a minute for as long as the
     * timer is not cancelled.
     */
    private RequestBarrageCountDown mRequestBarrageCountDown = new RequestBarrageCountDown(61000, 1000);
    /**
     * The EventBus message text that onMessageEvent compares against. When a posted MessageEvent
     * carries this text, the cart count is reread and the shop rows are redrawn.
     */
    public static final String REFRESH_SHOPITEM = "REFRESH_SHOPITEM";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy, which runs after
     * onDestroyView has already torn down the rest of the view state.
     */
    private Unbinder mUnbinder;
    /**
     * Drives the order barrage card as a paced loop. SHOW_BARRAGE fills the card and shows it. 4 s
     * later HIDE_BARRAGE hides it, and 6 s after that NEXT_BARRAGE asks the subscription for one
     * more item. So each item takes about 10 s, and the next item arrives only when NEXT_BARRAGE
     * is handled. The class is static and reaches the fragment through a WeakReference, so queued
     * delayed messages do not keep the fragment reachable; a message that finds the fragment gone or
     * its view destroyed is dropped, which ends the loop.
     */
    private static class BarrageHandler extends Handler {
        /**
         * The only path from the handler to the fragment. get() returns null once the fragment is
         * no longer strongly reachable, and handleMessage then drops the message.
         */
        private WeakReference<HomeFragment> mWeakReference;

        BarrageHandler(HomeFragment homeFragment) {
            mWeakReference = new WeakReference<>(homeFragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            HomeFragment homeFragment = mWeakReference.get();
            // getView() is null between onDestroyView and any later onCreateView, so a delayed
            // step that arrives in that window touches no bound views.
            if (homeFragment == null || homeFragment.getView() == null) return;
            switch (msg.what) {
                case SHOW_BARRAGE:
                    // The item travels in msg.obj, placed there by showBarrage's subscriber,
                    // because a Message is the only thing the handler receives.
                    IndexBarrageBean.ItemsBean itemsBean = (IndexBarrageBean.ItemsBean) msg.obj;
                    homeFragment.cvIndexBarrage.setVisibility(View.VISIBLE);
                    // The shop logo URL comes from the item's shop. Glide loads it asynchronously
                    // into ivShopLogo, so the card can show before the picture does.
                    Glide.with(homeFragment.getContext()).asBitmap().load(itemsBean.getShop().getLogo()).into(homeFragment.ivShopLogo);
                    // Both calendars are turned into milliseconds below. The difference between
                    // the current time and the order's dateline gives the age shown on the card.
                    Calendar currentCal = TimeUtils.currentDate();
                    Calendar targetCal = TimeUtils.stampToDate(itemsBean.getDateline());
                    // Whole minutes and leftover seconds since the order. Example: now 12:05:10 and
                    // order 11:58:40 gives 390 s, minute 6 and the minutes text. Now 12:05:40 and
                    // order 12:05:10 gives minute 0 and 30 seconds.
                    long seconds = (currentCal.getTimeInMillis() - targetCal.getTimeInMillis()) / 1000;
                    int minute = (int) (seconds / 60);
                    int second = (int) (seconds % 60);
                    if (minute != 0) {
                        homeFragment.tvBarrage.setText(String.format("%s%s分钟前下了单 ›", itemsBean.getMember().getNickname(), minute));
                    } else {
                        homeFragment.tvBarrage.setText(String.format("%s%s秒前下了单 ›", itemsBean.getMember().getNickname(), second));
                    }
                    // Each card replaces the previous click listener. The lambda captures this
                    // item's shop id, so a tap opens ShopActivity for the order currently on
                    // screen, not for an earlier one.
                    homeFragment.cvIndexBarrage.setOnClickListener(view -> {
                        Intent intent = new Intent(homeFragment.getContext(), ShopActivity.class);
                        String shopId = itemsBean.getShop_id();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(ShopActivity.SHOP_ID, shopId);
                        homeFragment.startActivity(intent);
                    });
                    // These runnables are posted to this same handler.
                    // removeCallbacksAndMessages(null) in showBarrage or onDestroyView therefore
                    // drops both the pending hide and the pending next step. The inner post
                    // happens only if the outer one runs, so one removal is enough to stop the
                    // chain.
                    postDelayed(() -> {
                        sendEmptyMessage(HIDE_BARRAGE);
                        postDelayed(() -> sendEmptyMessage(NEXT_BARRAGE), 6000);
                    }, 4000);
                    break;
                case HIDE_BARRAGE:
                    // Only hides the card. The next item is not requested until the NEXT_BARRAGE
                    // that is posted 6 s later.
                    homeFragment.cvIndexBarrage.setVisibility(View.GONE);
                    break;
                case NEXT_BARRAGE:
                    // Pulls exactly one item from the barrage Flowable. The subscriber in
                    // showBarrage requested only the first item, so without this request the loop
                    // stops after one card. showBarrage drops the pending steps of the old list
                    // before it replaces mSubscription, so only one loop runs at a time.
                    homeFragment.mSubscription.request(1);
                    break;
            }


        }
    }

    /**
     * Holds the latest order list received by requestBarrage, including an empty or null one. The
     * list actually handed to showBarrage is read again from the response.
     */
    private List<IndexBarrageBean.ItemsBean> mBarrageItems;
    /**
     * Request codes. The install permission result is matched against
     * REQUEST_PERMISSION_CODE_INSTALL, and the return from the unknown-sources settings screen is
     * matched against REQUEST_UNKNOWN_SOURCE_CODE.
     */
    private static final int REQUEST_PERMISSION_CODE_INSTALL = 18;
    private static final int REQUEST_UNKNOWN_SOURCE_CODE = 19;

    /**
     * Its height is the scroll offset that the in-flow category, sort and filter buttons jump to
     * before opening their popups.
     */
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.rv_nearby)
    RecyclerView rvNearby;
    @BindView(R.id.tv_little_address)
    TextView tvLittleAddress;
    @BindView(R.id.rl_appbar)
    RelativeLayout rlAppBar;
    @BindView(R.id.rl_address_weather)
    RelativeLayout rlAddressWeather;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.rl_placeholder)
    RelativeLayout rlPlaceholder;
    @BindView(R.id.rl_small_search_bar)
    RelativeLayout rlSmallSearchBar;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    /**
     * A floating copy of the category, sort and filter bar. It anchors every popup. It is shown by
     * onScrollChange or by a button tap, and hidden by onScrollChange or onDismiss.
     */
    @BindView(R.id.ly_floating_categories)
    RelativeLayout rlFloatingCategories;
    @BindView(R.id.ll_all_categories)
    LinearLayout llAllCategories;
    @BindView(R.id.rl_floating_header)
    RelativeLayout rlFloatingHeader;
    @BindView(R.id.rl_floating_search_bar)
    RelativeLayout rlFloatingSearch;
    @BindView(R.id.rl_floating_small_search)
    RelativeLayout rlFloatingSmallSearch;
    /**
     * The in-flow category bar. Its top and bottom positions set the scroll offsets at which the
     * floating copy appears and disappears.
     */
    @BindView(R.id.ly_item_categories)
    LinearLayout llItemCategories;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.nsv_main)
    NestedScrollView nsvMain;
    @BindView(R.id.ll_home_index)
    LinearLayout llHomeIndex;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_ziti)
    TextView tvZiti;
    /**
     * The container for all theme modules. requestHomeTheme empties it before each rebuild, and
     * the init methods append one view per enabled module.
     */
    @BindView(R.id.ll_module)
    LinearLayout llModule;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_air_quality)
    TextView tvAirQuality;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    /**
     * The order card driven by BarrageHandler. requestBarrage hides it when a fetched list is
     * empty.
     */
    @BindView(R.id.ly_index_barrage)
    CardView cvIndexBarrage;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_barrage)
    TextView tvBarrage;
    @BindView(R.id.iv_appbar_background)
    ImageView ivAppbarBackground;
    @BindView(R.id.iv_scale)
    ImageView ivScale;
    @BindView(R.id.rl_weather)
    RelativeLayout rlWeather;
    @BindView(R.id.fb_shop_car)
    RelativeLayout fbShopCar;
    @BindView(R.id.tv_call_categories_cate)
    TextView mTvCallCategoriesCate;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.tv_float_call_categories_cate)
    TextView mTvFloatCallCategoriesCate;
    @BindView(R.id.tv_floating_filter)
    TextView mTvFloatingFilter;
    @BindView(R.id.tv_floating_sort)
    TextView mTvFloatingSort;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    /**
     * The smallest width the floating small search box may shrink to, in pixels. It is 112 dp
     * converted at the screen density, so 336 px at density 3.
     */
    private float minSearchWidth;

    @BindView(R.id.rl_address_little_search)
    RelativeLayout rlLittleSearch;
    @BindView(R.id.rl_floating_address_little_search)
    RelativeLayout rlFloatingLittleSearch;
    @BindView(R.id.tv_floating_little_address)
    TextView tvFloatingLittleAddress;
    @BindView(R.id.iv_floating_little_location)
    ImageView ivFloatingLocation;
    @BindView(R.id.iv_floating_little_arrow)
    ImageView ivFloatingArrowDown;
    @BindView(R.id.tv_commodity_count)
    TextView tvCommodityCount;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The dp value is converted here, in onCreateView, because getResources needs the fragment
        // to be attached.
        minSearchWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112f, getResources().getDisplayMetrics());
        // Binding must come before everything below, because the listeners, the adapter and
        // createPlaceholder all use bound views.
        mUnbinder = ButterKnife.bind(this, view);
        mMapLocationClient = new AMapLocationClient(getContext());
        mMapLocationClientOption = new AMapLocationClientOption();
        // The option object is handed to the client here and then given high-accuracy mode on the
        // next lines.
        mMapLocationClient.setLocationOption(mMapLocationClientOption);
        mMapLocationClient.setLocationListener(this);
        mMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mMapLocationClient.stopLocation();//首先停止定位
        mMapLocationClient.startLocation();

        // Sizes the empty-list placeholder before any shop data can arrive. onNearbyIsEmpty later
        // only toggles its visibility.
        createPlaceholder();

        // Load-more advances the page before asking for it. If the request fails, onError in
        // requestNearbyBiz steps mPage back, so the same page is asked for next time.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            requestNearbyBiz(Api.LON, Api.LAT);
        });
        // Refresh rebuilds the theme and restarts the list at page 1. The adapter is cleared
        // first, so page 1 does not get appended to the rows of the old list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新整个HomeFragment
            requestHomeTheme();
            mPage = 1;
            shopAdapter.clearData();
            requestNearbyBiz(Api.LON, Api.LAT);
        });
        nsvMain.setOnScrollChangeListener(this);
        mAllCategoryPopWin = new AllCategoryPopWin(getContext());
        mAllCategoryPopWin.setOnDismissListener(this);
        // Choosing a category clears sort and filter, then restarts the list at page 1 for the new
        // mCateId. The title and theme colour go on both the in-flow label and the floating label,
        // so the two bars match.
        mAllCategoryPopWin.setListener((cateId, title) -> {
            clearSort();
            clearFilter();

            mCateId = cateId;
            mPage = 1;
            shopAdapter.clearData();
            mTvCallCategoriesCate.setText(title);
            mTvCallCategoriesCate.setTextColor(getResources().getColor(R.color.themColor));
            mTvFloatCallCategoriesCate.setText(title);
            mTvFloatCallCategoriesCate.setTextColor(getResources().getColor(R.color.themColor));
            requestNearbyBiz(Api.LON, Api.LAT);
        });
        mSortPopWin = new SortPopWin(getContext());
        mSortPopWin.setOnDismissListener(this);
        // The sort callback works the same way. It clears category and filter, stores the sort key
        // that the popup maps from its titles, updates both sort labels, and reloads page 1.
        mSortPopWin.setListener((sort, title) -> {
            clearAllCategory();
            clearFilter();

            mSort = sort;
            mTvSort.setText(title);
            mTvSort.setTextColor(getResources().getColor(R.color.themColor));
            mTvFloatingSort.setText(title);
            mTvFloatingSort.setTextColor(getResources().getColor(R.color.themColor));
            mPage = 1;
            shopAdapter.clearData();
            requestNearbyBiz(Api.LON, Api.LAT);
        });
        mFilterPopWin = new FilterPopWin(getContext());
        mFilterPopWin.setOnDismissListener(this);
        // The filter callback clears category and sort and stores all three filter values. Unlike
        // the other two callbacks, it changes no label text.
        mFilterPopWin.setListener((delivery, coupons, features) -> {
            clearAllCategory();
            clearSort();

            mDelivery = delivery;
            mCoupons = coupons;
            mFeatures = features;
            mPage = 1;
            shopAdapter.clearData();
            requestNearbyBiz(Api.LON, Api.LAT);
        });
        // The selected tab matches the initial deliveryType of "1", so the first shop request and
        // the tab on screen agree.
        tvDelivery.setSelected(true);
        tvZiti.setSelected(false);

        shopAdapter = new HomeShopAdapter(getContext());
        rvNearby.setHasFixedSize(true);
        // Nested scrolling is turned off so that the outer NestedScrollView does all the
        // scrolling. The shop rows then move together with the modules above them.
        rvNearby.setNestedScrollingEnabled(false);
        rvNearby.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNearby.setAdapter(shopAdapter);
        // Fills the popups with their titles and keys and requests the category tree. This has to
        // happen after the popups are created above.
        initSort();

        // Registration is paired with the unregister call in onDestroyView, so events reach only a
        // fragment whose views exist.
        EventBus.getDefault().register(this);
        updateCommodityCount();
        //判断是否需要更新版本
        checkAppUpdate();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops the minute-by-minute order fetches. Without it,
        // requestBarrage would keep running after the views are gone.
        mRequestBarrageCountDown.cancel();
        // Drops the queued barrage steps (show / hide / next) with the view they draw on.
        mBarrageHandler.removeCallbacksAndMessages(null);
        // Releases the location client created in onCreateView. A recreated view builds a new one.
        mMapLocationClient.onDestroy();
        DownUtils.cancelOkGo(getActivity());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the REFRESH_SHOPITEM message is handled. Any other text is ignored.
        if (event.message.equals(REFRESH_SHOPITEM)) {
            updateCommodityCount();
            shopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The count is read on an io thread and shown on the main thread. If the read fails, the badge
     * shows 0.
     */
    private void updateCommodityCount() {
        ShopCarOperator.getInstance()
                .getShopcarCommodityCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> tvCommodityCount.setText(String.valueOf(integer)), throwable -> {
                    tvCommodityCount.setText(String.valueOf(0));
                    throwable.printStackTrace();
                });
    }

    /**
     * An empty string means "no criterion". requestNearbyBiz sends the empty value as it is in the
     * request body.
     */
    private void clearAllCategory() {
        mCateId = "";
    }

    private void clearSort() {
        mSort = "";
    }

    private void clearFilter() {
        mDelivery = "";
        mCoupons = "";
        mFeatures = "";
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The small floating address bar exists only in top-bar style 2. It is hidden at the very
        // top and shown, with dark text, as soon as the page scrolls.
        if (scrollY == 0 && isStyleTwo) {
            rlFloatingLittleSearch.setVisibility(View.GONE);
        } else if (scrollY > 0 && isStyleTwo) {
            rlFloatingLittleSearch.setVisibility(View.VISIBLE);
            tvFloatingLittleAddress.setTextColor(Color.parseColor("#333333"));
        }
        // The floating header appears once the scroll has covered the in-flow search bar's height.
        if (scrollY >= rlSearchBar.getHeight()) {
            rlFloatingHeader.setVisibility(View.VISIBLE);
        } else {
            rlFloatingHeader.setVisibility(View.GONE);
        }
        // Hysteresis on the floating category bar. It appears at top minus header height and
        // disappears only below bottom minus header height. Example: top 800, bottom 900, header
        // 120 gives show at 680 and hide below 780, and between those values the current state is
        // kept. isScrollToFlag records which way it went, for onDismiss.
        if (rlFloatingCategories.getVisibility() == View.GONE && scrollY >= llItemCategories.getTop() - rlFloatingHeader.getHeight()) {
            isScrollToFlag = true;
            rlFloatingCategories.setVisibility(View.VISIBLE);
        } else if (rlFloatingCategories.getVisibility() == View.VISIBLE && scrollY < llItemCategories.getBottom() - rlFloatingHeader.getHeight()) {
            isScrollToFlag = false;
            rlFloatingCategories.setVisibility(View.GONE);
        }
        // The scroll fraction of the app bar's height, clamped to 0..1, sets the small search box
        // width. Example: bar 300 px, scrollY 150, address bar 900 px gives 0.5 × 900 = 450 px,
        // above the 336 px minimum, so 450 is used.
        float alpha = scrollY * 1.0f / rlAppBar.getHeight();
        if (alpha <= 0) alpha = 0;
        if (alpha >= 1) alpha = 1;
        ViewGroup.LayoutParams layoutParams = rlFloatingSmallSearch.getLayoutParams();
        layoutParams.width = (int) Math.max(alpha * rlFloatingLittleSearch.getWidth(), minSearchWidth);
        rlFloatingSmallSearch.requestLayout();

        // Runs when the scroll passes 200 px, so the slide-in plays once per crossing.
        if (scrollY > 200 && oldScrollY <= 200) {
            //显示购物车
            showShopCar();
        }
    }

    @OnClick({R.id.ll_filter, R.id.rl_small_search_bar, R.id.rl_search_bar, R.id.rl_floating_search_bar, R.id.rl_floating_small_search,
            R.id.ll_sort, R.id.ll_all_categories, R.id.tv_address,R.id.tv_little_address, R.id.fb_shop_car,
            R.id.tv_delivery, R.id.tv_ziti, R.id.ll_floating_all_categories, R.id.ll_floating_filter, R.id.ll_floating_sort})
    public void onClick(View view) {
        // A single Intent is shared by the cases that only need a target class. The other cases
        // build their own.
        Intent intent = new Intent();
        switch (view.getId()) {
            // The fb_shop_car button opens JoinInBizActivity with roleType set to false.
            case R.id.fb_shop_car:
                Intent joinIntent = new Intent(getContext(), JoinInBizActivity.class);
                joinIntent.putExtra("roleType", false);
                startActivity(joinIntent);
                break;
            case R.id.rl_small_search_bar:
            case R.id.rl_search_bar:
            case R.id.rl_floating_search_bar:
            case R.id.rl_floating_small_search:
                intent.setClass(getContext(), NewSearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // The background and tab selection are updated on every tap. The list reloads from
            // page 1 only when the delivery type actually changes, so tapping the tab that is
            // already selected sends no request.
            case R.id.tv_delivery:
                llHomeIndex.setBackgroundResource(R.mipmap.icon_home_index_left);
                tvDelivery.setSelected(true);
                tvZiti.setSelected(false);
                if (!"1".equals(deliveryType)) {
                    deliveryType = "1";
                    mPage = 1;
                    shopAdapter.clearData();
                    requestNearbyBiz(Api.LON, Api.LAT);
                }
                break;
            case R.id.tv_ziti:
                llHomeIndex.setBackgroundResource(R.mipmap.icon_home_index_right);
                tvDelivery.setSelected(false);
                tvZiti.setSelected(true);
                if (!"2".equals(deliveryType)) {
                    deliveryType = "2";
                    mPage = 1;
                    shopAdapter.clearData();
                    requestNearbyBiz(Api.LON, Api.LAT);
                }
                break;
            // Both address labels open the address picker for a result. onActivityResult handles
            // REQUEST_ADDRESS when it returns.
            case R.id.tv_little_address:
            case R.id.tv_address:
                intent.setClass(getContext(), ReceivingAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            // Scrolling to the header height brings the in-flow bar to the top. The popup is then
            // anchored to the floating bar, which is made visible so the anchor can be seen.
            case R.id.ll_all_categories:
                nsvMain.scrollTo(0, rlHeader.getHeight());
                mAllCategoryPopWin.show(rlFloatingCategories);
                rlFloatingCategories.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sort:
                nsvMain.scrollTo(0, rlHeader.getHeight());
                mSortPopWin.show(rlFloatingCategories);
                rlFloatingCategories.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_filter:
                nsvMain.scrollTo(0, rlHeader.getHeight());
                mFilterPopWin.show(rlFloatingCategories);
                rlFloatingCategories.setVisibility(View.VISIBLE);
                break;
            // The floating buttons are already at the top, so they open their popups without
            // scrolling.
            case R.id.ll_floating_all_categories:
                mAllCategoryPopWin.show(rlFloatingCategories);
                break;
            case R.id.ll_floating_sort:
                mSortPopWin.show(rlFloatingCategories);
                break;
            case R.id.ll_floating_filter:
                mFilterPopWin.show(rlFloatingCategories);
                break;
        }
    }

    @Override
    public void onNearbyIsEmpty(boolean isEmpty) {
        if (isEmpty) {
            rlPlaceholder.setVisibility(View.VISIBLE);
        } else {
            rlPlaceholder.setVisibility(View.GONE);
        }
    }

    private void createPlaceholder() {
        // The placeholder is made one full screen tall so an empty list still fills the page. The
        // image is 242 × 150 dp, centred.
        ViewGroup.LayoutParams layoutParams = rlPlaceholder.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getScreenSize(Objects.requireNonNull(getActivity())).heightPixels;
        rlPlaceholder.setLayoutParams(layoutParams);
        rlPlaceholder.setVisibility(View.GONE);

        ImageView iv = new ImageView(getContext());
        iv.setImageResource(R.mipmap.ic_placeholder_empty);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp2px(242), dp2px(150));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlPlaceholder.addView(iv, lp);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stopping at the first callback keeps this a single fix. A non-zero error code ends the
        // flow here, so the address and coordinates stay as they were.
        mMapLocationClient.stopLocation();//首先停止定位
        if (aMapLocation.getErrorCode() == 0) {
            searchPoi(aMapLocation.getLongitude(), aMapLocation.getLatitude(), aMapLocation.getCityCode());
        }
    }

    /**
     * Searches with an empty keyword, three POI types joined by "|", the fix's city code, and a
     * 1000 m circle. LatLonPoint takes latitude first, hence the swapped argument order. Results
     * arrive in onPoiSearched.
     */
    private void searchPoi(double longitude, double latitude, String cityCode) {
        String poiTypes = "学校|商务住宅|门牌信息";
        PoiSearch.Query poiSearchQuery = new PoiSearch.Query("", poiTypes, cityCode);
        PoiSearch poiSearch = new PoiSearch(getContext(), poiSearchQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(this);
    }

    private HomeShopAdapter shopAdapter;                //门店Adapter
    /**
     * The 1-based page number of the shop list. Every new query sets it back to 1, and load-more
     * adds 1.
     */
    private int mPage = 1;
    private Subscription mShopSubscription;            //未返回的门店请求
    private String mCateId = "";                       //分类Id
    private String mSort = "";                       //排序标识
    private String mDelivery = "";                   //配送标识
    private String mCoupons = "";                    //优惠标识
    private String mFeatures = "";                   //特色标识

    /**
     * Builds the JSON body from the query fields and posts it. The caller passes the coordinates,
     * while the rest of the query comes from fields, so every criterion must be set before the
     * call.
     */
    private void requestNearbyBiz(double lng, double lat) {
        try {
            JSONObject params = new JSONObject();
            params.put("index", "1");
            params.put("lng", lng);
            params.put("lat", lat);
            params.put("cate_id", mCateId);
            params.put("page", mPage);
            params.put("order", mSort);
            params.put("type", deliveryType);
            params.put("pei_filter", mDelivery);
            params.put("youhui_filter", mCoupons);
            params.put("feature_filter", mFeatures);
            HttpUtils.postWithObserver("client/v4/waimai/shop/shoplist", params.toString())
                    .map(new GsonConvertForRx<BaseResponse<HomeShopData>>() {
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<HomeShopData>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // A single response is expected, so everything is requested up front.
                            // A new query cancels the one still pending, so its shops can't be
                            // appended to the new list.
                            if (mShopSubscription != null) mShopSubscription.cancel();
                            mShopSubscription = s;
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(BaseResponse<HomeShopData> homeShopDataBaseResponse) {
                            // The page's shops are appended by initNearbyBiz. Callers that start a
                            // new query clear the adapter first.
                            initNearbyBiz(homeShopDataBaseResponse.getData());
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            // A failed later page is asked for again by the next load more.
                            if (mPage > 1) mPage--;
                            // Both spinners are finished on error as well as on success, so
                            // neither load-more nor refresh stays stuck.
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.finishRefresh();
                            Log.e("initNearby", "onError");
                        }

                        @Override
                        public void onComplete() {
                            Log.e("initNearby", "success ful");
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.finishRefresh();
                        }
                    });
        } catch (JSONException e) {
            // The try only covers building the body, so a JSONException ends the call without
            // sending anything.
            Log.e("initNearbyBiz", "" + e.getMessage());
        }
    }

    private void initNearbyBiz(HomeShopData data) {
        // addData appends, so pages pile up in the order they arrive.
        shopAdapter.addData(data.getItems());
        shopAdapter.notifyDataSetChanged();
        // The red-packet dialog opens for any response whose hongbao list is not empty, whatever
        // the page.
        if (data.getHongbao() != null && data.getHongbao().items.size() > 0) {
            //显示领取红包的弹窗
            HongBaoDialog dialog = new HongBaoDialog(getContext(), data.getHongbao());
            dialog.show();
        }
    }

    /**
     * Views are appended to llModule in the order that ModuleHolder's entrySet yields them, so
     * that order is the order of the modules on screen.
     */
    private void initModule() {
        Log.e("moduleSize2", "" + ModuleHolder.size());
        for (Map.Entry<String, Object> entry : ModuleHolder.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Log.e("initModule", "key=" + key + ",value=" + value);
            dynamicCreateModuleByName(key, value);
        }
    }

    /**
     * Each raw JSON value is turned back into text with toString and parsed into the bean for its
     * key. Keys without a case add nothing. module14 and module15 share Module15Bean, and the
     * third argument is false only for module14.
     */
    private void dynamicCreateModuleByName(String key, Object value) {
        Gson gson = new Gson();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (key) {
            case "module0":
                Module0Bean module0Bean = gson.fromJson(value.toString(), Module0Bean.class);
                // IvScaleAdapter resizes ivScale to the loaded bitmap's aspect ratio at full
                // screen width.
                Glide.with(getContext()).asBitmap().load(module0Bean.getBackground()).into(new IvScaleAdapter(ivScale));
                // The server sends colours as hex without '#', so one is prefixed. An empty value
                // falls back to white.
                if (!TextUtils.isEmpty(module0Bean.getBackground_color())) {
                    rlHeader.setBackgroundColor(Color.parseColor("#" + module0Bean.getBackground_color()));
                } else {
                    rlHeader.setBackgroundColor(Color.WHITE);
                }
                break;
            case "module1":
                Module1Bean module1Bean = gson.fromJson(value.toString(), Module1Bean.class);
                initTopBar(module1Bean);
                break;
            case "module2":
                Module2Bean module2Bean = gson.fromJson(value.toString(), Module2Bean.class);
                initBanner(inflater, module2Bean);
                break;
            case "module3":
                Module3Bean module3Bean = gson.fromJson(value.toString(), Module3Bean.class);
                initCategories(inflater, module3Bean);
                break;
            case "module4":
                Module4Bean module4Bean = gson.fromJson(value.toString(), Module4Bean.class);
                initBarrage(module4Bean);
                break;
            case "module5":
                Module5Bean module5Bean = gson.fromJson(value.toString(), Module5Bean.class);
                llModule.addView(HomeComponentHelperKt.parseLocalWholesaleMarketComponent(llModule, module5Bean));
                break;
            case "module6":
                Module6Bean module6Bean = gson.fromJson(value.toString(), Module6Bean.class);
                initCouponArea2(inflater, module6Bean);
                break;
            case "module8":
                //单个轮播图广告模块
                Module8Bean module8Bean = gson.fromJson(value.toString(), Module8Bean.class);
                initSingleAd(inflater, module8Bean);
                break;
            case "module11":
                // announcement
                AnnouncementModuleBean announcementModuleBean = gson.fromJson(value.toString(), AnnouncementModuleBean.class);
                llModule.addView(HomeComponentHelperKt.parseAnnouncementComponent(llModule, announcementModuleBean));
                break;
            case "module12":
                // brand showcase
                Module12Bean module12Bean = gson.fromJson(value.toString(), Module12Bean.class);
                llModule.addView(HomeComponentHelperKt.parseBrandComponent(llModule, module12Bean));
                break;
            case "module13":
                Module13Bean module13Bean = gson.fromJson(value.toString(), Module13Bean.class);
                llModule.addView(HomeComponentHelperKt.parseTodayRushBuyComponent(llModule, module13Bean));
                break;
            case "module14":
            case "module15":
                Module15Bean module15Bean = gson.fromJson(value.toString(), Module15Bean.class);
                llModule.addView(HomeComponentHelperKt.parseHotComponent(llModule, module15Bean, !"module14".equals(key)));
                break;
        }
    }

    /**
     * Starts the order fetch cycle only when the module is on. This method does not fetch anything
     * itself; the timer's first tick does.
     */
    private void initBarrage(Module4Bean module4Bean) {
        if (isModuleOff(module4Bean.getOpen())) return;
        //获取抢单信息
        // A theme reload while the timer runs restarts it instead of adding a second tick chain.
        mRequestBarrageCountDown.cancel();
        mRequestBarrageCountDown.start();
    }

    /**
     * Nothing is added when the module is off or has no content. The banner is the screen width
     * minus 12 dp on each side, and its height is that width times a fixed ratio. Example: 1080 px
     * at density 3 gives 1080 − 72 = 1008, and 1008 × 0.18233… = 183 px after the int cast.
     */
    private void initSingleAd(LayoutInflater inflater, Module8Bean module8Bean) {
        String open = module8Bean.getOpen();
        if (isModuleOff(open)) return;
        if (module8Bean.getContent() == null) return;
        View view = inflater.inflate(R.layout.item_single_ad, llModule, false);
        Banner youthBanner = view.findViewById(R.id.youth_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels - CommonUtilsKt.dp2px(12, getContext()) * 2);
        ViewGroup.LayoutParams layoutParams = youthBanner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 0.18233618233618235);
        youthBanner.setLayoutParams(layoutParams);
        // The photo list and the content list share their indexes, so a tap at a banner position
        // routes to the link at that same position.
        int count = module8Bean.getContent().size();
        List<String> photoList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String photo = module8Bean.getContent().get(i).getPhoto();
            photoList.add(photo);
        }
        youthBanner.isAutoPlay(true);
        youthBanner.setDelayTime(1500);
        youthBanner.setImages(photoList);
        youthBanner.setImageLoader(new GlideImageLoader());
        youthBanner.setOnBannerListener(position -> {
            JHRoute.route(module8Bean.getContent().get(position).getLink());
        });
        //开始调用的方法，启动轮播图。
        youthBanner.start();
        llModule.addView(view);
    }

    /**
     * Type "1" fills six slots and type "2" fills four, by content index. Items past the last slot
     * are skipped by the switch. The title image routes to the module's own link.
     */
    private void initBigSelection(LayoutInflater inflater, Module7Bean module7Bean) {
        String open = module7Bean.getOpen();
        String type = module7Bean.getType();
        String titleLink = module7Bean.getLink();
        if (isModuleOff(open)) return;
        View view;
        switch (type) {
            case "1": {
                view = inflater.inflate(R.layout.item_big_selection1, llModule, false);
                ImageView ivTitle = view.findViewById(R.id.iv_title);
                ivTitle.setOnClickListener(view1 -> JHRoute.route(titleLink));
                RelativeLayout rlTopLeftContainer = view.findViewById(R.id.rl_top_left);
                ImageView ivTopLeft = view.findViewById(R.id.iv_top_left);
                TextView tvTopLeft = view.findViewById(R.id.tv_top_left);

                RelativeLayout rlMiddleContainer = view.findViewById(R.id.rl_top_middle);
                ImageView ivMiddle = view.findViewById(R.id.iv_top_middle);
                TextView tvMiddle = view.findViewById(R.id.tv_top_middle);

                RelativeLayout rlTopRightContainer = view.findViewById(R.id.rl_top_right);
                ImageView ivTopRight = view.findViewById(R.id.iv_top_right);
                TextView tvTopRight = view.findViewById(R.id.tv_top_right);

                RelativeLayout rlBottomLeftContainer = view.findViewById(R.id.rl_bottom_left);
                ImageView ivBottomLeft = view.findViewById(R.id.iv_bottom_left);
                TextView tvBottomLeft = view.findViewById(R.id.tv_bottom_left);
                RelativeLayout rlBottomRightContainer = view.findViewById(R.id.rl_bottom_right);
                ImageView ivBottomRight = view.findViewById(R.id.iv_bottom_right);
                TextView tvBottomRight = view.findViewById(R.id.tv_bottom_right);

                RelativeLayout rlBottomMiddleContainer = view.findViewById(R.id.rl_bottom_middle);
                ImageView ivBottomMiddle = view.findViewById(R.id.iv_bottom_middle);
                TextView tvBottomMiddle = view.findViewById(R.id.tv_bottom_middle);
                Glide.with(getContext()).asBitmap().load(module7Bean.getPhoto()).into(ivTitle);
                for (int i = 0; i < module7Bean.getContent().size(); i++) {
                    String photo = module7Bean.getContent().get(i).getPhoto();
                    String detailTitle = module7Bean.getContent().get(i).getTitle();
                    String link = module7Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivTopLeft);
                            tvTopLeft.setText(detailTitle);
                            rlTopLeftContainer.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivMiddle);
                            tvMiddle.setText(detailTitle);
                            rlMiddleContainer.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivTopRight);
                            tvTopRight.setText(detailTitle);
                            rlTopRightContainer.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivBottomLeft);
                            tvBottomLeft.setText(detailTitle);
                            rlBottomLeftContainer.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 4:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivBottomMiddle);
                            tvBottomMiddle.setText(detailTitle);
                            rlBottomMiddleContainer.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 5:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivBottomRight);
                            tvBottomRight.setText(detailTitle);
                            rlBottomRightContainer.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                    }
                }
                llModule.addView(view);
                break;
            }
            case "2": {
                view = inflater.inflate(R.layout.item_big_selection2, llModule, false);
                ImageView ivTitle2 = view.findViewById(R.id.iv_title);
                ivTitle2.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivTopLeft = view.findViewById(R.id.iv_top_left);
                ImageView ivTopRight = view.findViewById(R.id.iv_top_right);
                ImageView ivBottomLeft = view.findViewById(R.id.iv_bottom_left);
                ImageView ivBottomRight = view.findViewById(R.id.iv_bottom_right);
                Glide.with(getContext()).asBitmap().load(module7Bean.getPhoto()).into(ivTitle2);
                for (int i = 0; i < module7Bean.getContent().size(); i++) {
                    String photo = module7Bean.getContent().get(i).getPhoto();
                    String link = module7Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            //左上
                            Glide.with(getContext()).asBitmap().load(photo).into(ivTopLeft);
                            ivTopLeft.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 1:
                            //右上
                            Glide.with(getContext()).asBitmap().load(photo).into(ivTopRight);
                            ivTopRight.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 2:
                            //左下
                            Glide.with(getContext()).asBitmap().load(photo).into(ivBottomLeft);
                            ivBottomLeft.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 3:
                            //右下
                            Glide.with(getContext()).asBitmap().load(photo).into(ivBottomRight);
                            ivBottomRight.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                    }
                }

                llModule.addView(view);
                break;
            }
        }
    }

    /**
     * The module type picks one of seven layouts, and each content index fills a fixed slot in it.
     * Indexes with no slot are ignored. Type "1" instead lists every item in a horizontal
     * RecyclerView, and type "3" uses only item 0. In every layout the title routes to the module
     * link.
     */
    private void initCouponArea2(LayoutInflater inflater, Module6Bean module6Bean) {
        String open = module6Bean.getOpen();
        String type = module6Bean.getType();
        String titlePhoto = module6Bean.getPhoto();
        String titleLink = module6Bean.getLink();
        if (isModuleOff(open)) return;
        View view;
        switch (type) {
            case "1":
                view = inflater.inflate(R.layout.item_style_one, llModule, false);
                ImageView ivTitle = view.findViewById(R.id.iv_title);
                ivTitle.setOnClickListener(view1 -> JHRoute.route(titleLink));
                RecyclerView rvCoupons = view.findViewById(R.id.rv_coupons);
                RvCoupons2Adapter couponsAdapter = new RvCoupons2Adapter(getContext());
                couponsAdapter.setContentBeans(module6Bean.getContent());
                rvCoupons.setAdapter(couponsAdapter);
                rvCoupons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvCoupons.setNestedScrollingEnabled(false);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle);
                llModule.addView(view);
                break;
            case "2":
                view = inflater.inflate(R.layout.item_style_two, llModule, false);
                ImageView ivTitle2 = view.findViewById(R.id.iv_title);
                ivTitle2.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivLeft = view.findViewById(R.id.iv_left);
                ImageView ivRight = view.findViewById(R.id.iv_right);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle2);
                for (int i = 0; i < module6Bean.getContent().size(); i++) {
                    String photo = module6Bean.getContent().get(i).getPhoto();
                    String link = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivLeft);
                            ivLeft.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivRight);
                            ivRight.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                    }
                }

                llModule.addView(view);
                break;
            case "3":
                view = inflater.inflate(R.layout.item_style_three, llModule, false);
                ImageView ivTitle3 = view.findViewById(R.id.iv_title);
                ivTitle3.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivBigThumb = view.findViewById(R.id.iv_big_thumb);
                String photo = module6Bean.getContent().get(0).getPhoto();
                String link = module6Bean.getContent().get(0).getLink();
                ivBigThumb.setOnClickListener(view1 -> JHRoute.route(link));
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle3);
                Glide.with(getContext()).asBitmap().load(photo).into(ivBigThumb);
                llModule.addView(view);
                break;
            case "4":
                view = inflater.inflate(R.layout.item_style_four, llModule, false);
                ImageView ivTitle4 = view.findViewById(R.id.iv_title);
                ivTitle4.setOnClickListener(view1 -> JHRoute.route(titleLink));
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle4);
                ImageView ivLeft4 = view.findViewById(R.id.iv_left);
                ImageView ivTop = view.findViewById(R.id.iv_top);
                ImageView ivBottom = view.findViewById(R.id.iv_bottom);

                for (int i = 0; i < module6Bean.getContent().size(); i++) {
                    String photo1 = module6Bean.getContent().get(i).getPhoto();
                    String link1 = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            //左侧
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeft4);
                            ivLeft4.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 1:
                            //上
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivTop);
                            ivTop.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 2:
                            //下
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivBottom);
                            ivBottom.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "5":
                view = inflater.inflate(R.layout.item_style_five, llModule, false);
                ImageView ivTitle5 = view.findViewById(R.id.iv_title);
                ivTitle5.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivLeftTop = view.findViewById(R.id.iv_left_top);
                ImageView ivRightTop = view.findViewById(R.id.iv_right_top);
                ImageView ivLeftBottom = view.findViewById(R.id.iv_left_bottom);
                ImageView ivRightBottom = view.findViewById(R.id.iv_right_bottom);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle5);
                for (int i = 0; i < module6Bean.getContent().size(); i++) {
                    String photo1 = module6Bean.getContent().get(i).getPhoto();
                    String link1 = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeftTop);
                            ivLeftTop.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRightTop);
                            ivRightTop.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeftBottom);
                            ivLeftBottom.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRightBottom);
                            ivRightBottom.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "6":
                view = inflater.inflate(R.layout.item_style_six, llModule, false);
                ImageView ivTitle6 = view.findViewById(R.id.iv_title);
                ivTitle6.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivBigThumb6 = view.findViewById(R.id.iv_big_thumb);
                ImageView ivBigLeft = view.findViewById(R.id.iv_big_left);
                ImageView ivSmallLeft = view.findViewById(R.id.iv_small_left);
                ImageView ivSmallRight = view.findViewById(R.id.iv_small_right);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle6);
                for (int i = 0; i < module6Bean.getContent().size(); i++) {
                    String photo1 = module6Bean.getContent().get(i).getPhoto();
                    String link1 = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivBigThumb6);
                            ivBigThumb6.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivBigLeft);
                            ivBigLeft.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivSmallLeft);
                            ivSmallLeft.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivSmallRight);
                            ivSmallRight.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "7":
                view = inflater.inflate(R.layout.item_style_seven, llModule, false);
                ImageView ivTitle7 = view.findViewById(R.id.iv_title);
                ivTitle7.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivLeft7 = view.findViewById(R.id.iv_left);
                ImageView ivRight7 = view.findViewById(R.id.iv_right);
                ImageView ivLeftOne = view.findViewById(R.id.iv_left_one);
                ImageView ivLeftTwo = view.findViewById(R.id.iv_left_two);
                ImageView ivRightOne = view.findViewById(R.id.iv_right_one);
                ImageView ivRightTwo = view.findViewById(R.id.iv_right_two);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle7);
                for (int i = 0; i < module6Bean.getContent().size(); i++) {
                    String photo1 = module6Bean.getContent().get(i).getPhoto();
                    String link1 = module6Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeft7);
                            ivLeft7.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRight7);
                            ivRight7.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeftOne);
                            ivLeftOne.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeftTwo);
                            ivLeftTwo.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 4:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRightOne);
                            ivRightOne.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 5:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRightTwo);
                            ivRightTwo.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                    }
                }
                llModule.addView(view);
                break;
        }
    }

    /**
     * Same mapping of type to layout and of index to slot as initCouponArea2, but for Module5Bean,
     * and type "1" uses RvCouponsAdapter.
     */
    private void initCouponArea1(LayoutInflater inflater, Module5Bean module5Bean) {
        String open = module5Bean.getOpen();
        String type = module5Bean.getType();
        String titlePhoto = module5Bean.getPhoto();
        String titleLink = module5Bean.getLink();
        if (isModuleOff(open)) return;
        View view;
        switch (type) {
            case "1":
                view = inflater.inflate(R.layout.item_style_one, llModule, false);
                ImageView ivTitle = view.findViewById(R.id.iv_title);
                ivTitle.setOnClickListener(view1 -> JHRoute.route(titleLink));
                RecyclerView rvCoupons = view.findViewById(R.id.rv_coupons);
                RvCouponsAdapter couponsAdapter = new RvCouponsAdapter(getContext());
                couponsAdapter.setContentBeans(module5Bean.getContent());
                rvCoupons.setAdapter(couponsAdapter);
                rvCoupons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvCoupons.setNestedScrollingEnabled(false);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle);
                llModule.addView(view);
                break;
            case "2":
                view = inflater.inflate(R.layout.item_style_two, llModule, false);
                ImageView ivTitle2 = view.findViewById(R.id.iv_title);
                ivTitle2.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivLeft = view.findViewById(R.id.iv_left);
                ImageView ivRight = view.findViewById(R.id.iv_right);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle2);
                for (int i = 0; i < module5Bean.getContent().size(); i++) {
                    String photo = module5Bean.getContent().get(i).getPhoto();
                    String link = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivLeft);
                            ivLeft.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo).into(ivRight);
                            ivRight.setOnClickListener(view1 -> JHRoute.route(link));
                            break;
                    }
                }

                llModule.addView(view);
                break;
            case "3":
                view = inflater.inflate(R.layout.item_style_three, llModule, false);
                ImageView ivTitle3 = view.findViewById(R.id.iv_title);
                ivTitle3.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivBigThumb = view.findViewById(R.id.iv_big_thumb);
                String photo = module5Bean.getContent().get(0).getPhoto();
                String link = module5Bean.getContent().get(0).getLink();
                ivBigThumb.setOnClickListener(view1 -> JHRoute.route(link));
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle3);
                Glide.with(getContext()).asBitmap().load(photo).into(ivBigThumb);
                llModule.addView(view);
                break;
            case "4":
                view = inflater.inflate(R.layout.item_style_four, llModule, false);
                ImageView ivTitle4 = view.findViewById(R.id.iv_title);
                ivTitle4.setOnClickListener(view1 -> JHRoute.route(titleLink));
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle4);
                ImageView ivLeft4 = view.findViewById(R.id.iv_left);
                ImageView ivTop = view.findViewById(R.id.iv_top);
                ImageView ivBottom = view.findViewById(R.id.iv_bottom);

                for (int i = 0; i < module5Bean.getContent().size(); i++) {
                    String photo1 = module5Bean.getContent().get(i).getPhoto();
                    String link1 = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            //左侧
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeft4);
                            ivLeft4.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 1:
                            //上
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivTop);
                            ivTop.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 2:
                            //下
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivBottom);
                            ivBottom.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "5":
                view = inflater.inflate(R.layout.item_style_five, llModule, false);
                ImageView ivTitle5 = view.findViewById(R.id.iv_title);
                ivTitle5.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivLeftTop = view.findViewById(R.id.iv_left_top);
                ImageView ivRightTop = view.findViewById(R.id.iv_right_top);
                ImageView ivLeftBottom = view.findViewById(R.id.iv_left_bottom);
                ImageView ivRightBottom = view.findViewById(R.id.iv_right_bottom);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle5);
                for (int i = 0; i < module5Bean.getContent().size(); i++) {
                    String photo1 = module5Bean.getContent().get(i).getPhoto();
                    String link1 = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeftTop);
                            ivLeftTop.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRightTop);
                            ivRightTop.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeftBottom);
                            ivLeftBottom.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRightBottom);
                            ivRightBottom.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "6":
                view = inflater.inflate(R.layout.item_style_six, llModule, false);
                ImageView ivTitle6 = view.findViewById(R.id.iv_title);
                ivTitle6.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivBigThumb6 = view.findViewById(R.id.iv_big_thumb);
                ImageView ivBigLeft = view.findViewById(R.id.iv_big_left);
                ImageView ivSmallLeft = view.findViewById(R.id.iv_small_left);
                ImageView ivSmallRight = view.findViewById(R.id.iv_small_right);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle6);
                for (int i = 0; i < module5Bean.getContent().size(); i++) {
                    String photo1 = module5Bean.getContent().get(i).getPhoto();
                    String link1 = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivBigThumb6);
                            ivBigThumb6.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivBigLeft);
                            ivBigLeft.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivSmallLeft);
                            ivSmallLeft.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivSmallRight);
                            ivSmallRight.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                    }
                }
                llModule.addView(view);
                break;
            case "7":
                view = inflater.inflate(R.layout.item_style_seven, llModule, false);
                ImageView ivTitle7 = view.findViewById(R.id.iv_title);
                ivTitle7.setOnClickListener(view1 -> JHRoute.route(titleLink));
                ImageView ivLeft7 = view.findViewById(R.id.iv_left);
                ImageView ivRight7 = view.findViewById(R.id.iv_right);
                ImageView ivLeftOne = view.findViewById(R.id.iv_left_one);
                ImageView ivLeftTwo = view.findViewById(R.id.iv_left_two);
                ImageView ivRightOne = view.findViewById(R.id.iv_right_one);
                ImageView ivRightTwo = view.findViewById(R.id.iv_right_two);
                Glide.with(getContext()).asBitmap().load(titlePhoto).into(ivTitle7);
                for (int i = 0; i < module5Bean.getContent().size(); i++) {
                    String photo1 = module5Bean.getContent().get(i).getPhoto();
                    String link1 = module5Bean.getContent().get(i).getLink();
                    switch (i) {
                        case 0:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeft7);
                            ivLeft7.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 1:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRight7);
                            ivRight7.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 2:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeftOne);
                            ivLeftOne.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 3:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivLeftTwo);
                            ivLeftTwo.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 4:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRightOne);
                            ivRightOne.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                        case 5:
                            Glide.with(getContext()).asBitmap().load(photo1).into(ivRightTwo);
                            ivRightTwo.setOnClickListener(view1 -> JHRoute.route(link1));
                            break;
                    }
                }
                llModule.addView(view);
                break;
        }
    }

    /**
     * The background is loaded before the open check. A module that is off therefore still starts
     * that image load but adds no view. Type "1" builds the pager adapter with 5 and type "2" with
     * 4, and in both a tap routes to the tapped item's link.
     */
    private void initCategories(LayoutInflater inflater, Module3Bean module3Bean) {
        View view = inflater.inflate(R.layout.item_vp_category, llModule, false);
        ViewPager vpHomeCategory = view.findViewById(R.id.vp_category);
        ImageView ivVpBackground = view.findViewById(R.id.iv_vp_background);
        String open = module3Bean.getOpen();
        String type = module3Bean.getType();
        Glide.with(getContext()).asBitmap().load(module3Bean.getBackground()).into(ivVpBackground);
        if (isModuleOff(open)) return;
        switch (type) {
            case "1":
                HomeCateVpAdapter cateVpAdapter0 = new HomeCateVpAdapter(getContext(), 5);
                cateVpAdapter0.setData(module3Bean);
                cateVpAdapter0.setOnCateClickListener((pos, contentBean) -> JHRoute.route(contentBean.getLink()));
                vpHomeCategory.setAdapter(cateVpAdapter0);
                break;
            case "2":
                HomeCateVpAdapter cateVpAdapter = new HomeCateVpAdapter(getContext(), 4);
                cateVpAdapter.setData(module3Bean);
                cateVpAdapter.setOnCateClickListener((pos, contentBean) -> JHRoute.route(contentBean.getLink()));
                vpHomeCategory.setAdapter(cateVpAdapter);
                break;
        }
        llModule.addView(view);
    }

    /**
     * Type "1" builds an auto-playing banner that pages every 1500 ms over the content photos.
     * Type "2" shows the module's background as a single image that routes to the module link. A
     * module that is off adds nothing.
     */
    private void initBanner(LayoutInflater inflater, Module2Bean module2Bean) {
        String type = module2Bean.getType();
        String open = module2Bean.getOpen();
        if (isModuleOff(open)) return;
        View view;
        switch (type) {
            case "1":
                view = inflater.inflate(R.layout.item_looper_banner, llModule, false);
                Banner youthBanner = view.findViewById(R.id.youth_banner);
                int count = module2Bean.getContent().size();
                List<String> photoList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    String photo = module2Bean.getContent().get(i).getPhoto();
                    photoList.add(photo);
                }
                youthBanner.isAutoPlay(true);
                youthBanner.setDelayTime(1500);
                youthBanner.setImages(photoList);
                youthBanner.setImageLoader(new GlideImageLoader());
                youthBanner.setOnBannerListener(position -> {
                    JHRoute.route(module2Bean.getContent().get(position).getLink());
                });
                //开始调用的方法，启动轮播图。
                youthBanner.start();
                llModule.addView(view);
                break;
            case "2":
                view = inflater.inflate(R.layout.item_single_banner, llModule, false);
                ImageView ivSingleBanner = view.findViewById(R.id.iv_single_banner);
                ivSingleBanner.setOnClickListener(v -> JHRoute.route(module2Bean.getLink()));
                String photo = module2Bean.getBackground();
                Glide.with(getContext()).load(photo).into(ivSingleBanner);
                llModule.addView(view);
                break;
        }

    }

    /**
     * The text colour and icons are set for both the in-flow bar and the floating bar, so both
     * look the same. Type "2" sets isStyleTwo, which onScrollChange reads, and swaps the large
     * search bar for the small address bar. Type "3" also shows the weather. In every type a
     * background image wins over a background colour.
     */
    private void initTopBar(Module1Bean module1Bean) {
        String type = module1Bean.getType();
        String color = module1Bean.getColor();
        tvAddress.setTextColor(Color.parseColor("#" + color));
        tvLittleAddress.setTextColor(Color.parseColor("#" + color));
        tvFloatingLittleAddress.setTextColor(Color.parseColor("#" + color));
        String background = module1Bean.getBackground();
        String backgroundColor = module1Bean.getBackground_color();
        Glide.with(getContext()).asBitmap().load(module1Bean.getIcon_location()).into(ivLocation);
        Glide.with(getContext()).asBitmap().load(module1Bean.getIcon_location()).into(ivFloatingLocation);
        Glide.with(getContext()).asBitmap().load(module1Bean.getIcon_down()).into(ivArrowDown);
        Glide.with(getContext()).asBitmap().load(module1Bean.getIcon_down()).into(ivFloatingArrowDown);
        Module1Bean.SearchBoxBean searchbox = module1Bean.getSearchBox();
        initHotSearchKey(searchbox);
        switch (type) {
            case "1":
                rlFloatingSearch.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                    }
                } else {
                    Glide.with(getContext()).asBitmap().load(background).into(ivAppbarBackground);
                }
                break;
            case "2":
                isStyleTwo = true;
                rlSearchBar.setVisibility(View.GONE);
                rlAddressWeather.setVisibility(View.GONE);
                rlLittleSearch.setVisibility(View.VISIBLE);
                rlFloatingLittleSearch.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                        rlFloatingHeader.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                    }
                } else {
                    Glide.with(getContext()).asBitmap().load(background).into(ivAppbarBackground);
                }
                break;
            case "3":
                rlFloatingSearch.setVisibility(View.VISIBLE);
                rlWeather.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(background)) {
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        rlAppBar.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                    }
                } else {
                    Glide.with(getContext()).asBitmap().load(background).into(ivAppbarBackground);
                }
                // The weather text uses the same colour as the address text.
                initWeather(module1Bean.getWeather(), color);
                break;
        }
    }

    private void initWeather(Module1Bean.WeatherBean weatherBean, String color) {
        String icon = weatherBean.getIcon();
        Glide.with(getContext()).load(icon).into(ivWeather);
        tvDegree.setText(weatherBean.getTemperature());
        tvWeather.setText(weatherBean.getTitle());
        tvAirQuality.setText(weatherBean.getIndicator());

        tvDegree.setTextColor(Color.parseColor("#" + color));
        tvWeather.setTextColor(Color.parseColor("#" + color));
        tvAirQuality.setTextColor(Color.parseColor("#" + color));
    }

    private void initHotSearchKey(Module1Bean.SearchBoxBean searchBox) {
        // Old keywords are removed first, so a theme reload replaces them instead of adding more.
        llHotSearch.removeAllViews();
        String open = searchBox.getOpen();
        if (isModuleOff(open)) {
            llHotSearch.setVisibility(View.GONE);
        } else {
            llHotSearch.setVisibility(View.VISIBLE);
        }
        // Visibility is decided before this check, so a null keyword list leaves the row empty but
        // still visible when the search box is on.
        if (searchBox.getKeywords() == null) return;
        List<String> keywords = searchBox.getKeywords();
        int count = keywords.size();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each keyword has 8 dp on both sides, except the outer edges of the row. Example: 3
            // keywords give start/end margins of 0/8, 8/8 and 8/0. A single keyword gets 0/0.
            lp.setMarginStart(dp2px(8));
            lp.setMarginEnd(dp2px(8));
            if (i == 0) {
                lp.setMarginStart(0);
            }
            if (i == count - 1) {
                lp.setMarginEnd(0);
            }

            String name = keywords.get(i);

            TextView tv = new TextView(getContext());
            tv.setText(name);
            tv.setTextColor(Color.parseColor("#" + searchBox.getColor()));
            tv.setLayoutParams(lp);
            // The keyword goes to the search screen as the "keyword" extra.
            tv.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), NewSearchActivity.class);
                intent.putExtra("keyword", name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            llHotSearch.addView(tv);
        }
    }

    private void initSort() {
        // Loads the category tree for the category popup. Its success callback fills the popup
        // whenever the response arrives.
        HttpUtils.postUrlWithBaseResponse(getContext(), "client/v3/waimai/cate/index", "", false, new OnRequestSuccess<BaseResponse<HomeCategory>>() {
            @Override
            public void onSuccess(String tag, BaseResponse<HomeCategory> response) {
                super.onSuccess(tag, response);
                mAllCategoryPopWin.setPrimaryDataList(response.getData().getItems());
            }
        });

        // The titles and the keys are parallel lists: the title at index i stands for the key at
        // index i. Example: picking the third sort title gives "score". The same pairing holds for
        // the delivery, coupon and feature lists below.
        List<String> sortData = new ArrayList<>();
        List<String> sortTitle = new ArrayList<>();

        sortTitle.add(getString(R.string.智能排序));
        sortTitle.add(getString(R.string.距离最近));
        sortTitle.add(getString(R.string.评分最高));
        sortTitle.add(getString(R.string.销量最高));
        sortTitle.add(getString(R.string.最早送达));
        sortTitle.add(getString(R.string.起送最低价));

        sortData.add("default");
        sortData.add("juli");
        sortData.add("score");
        sortData.add("sales");
        sortData.add("ptime");
        sortData.add("price");

        mSortPopWin.setSortTitle(sortTitle);
        mSortPopWin.setSortDataList(sortData);

        List<String> deliveryTitle = new ArrayList<>();
        List<String> deliveryData = new ArrayList<>();

        deliveryTitle.add(getString(R.string.不限));
        deliveryTitle.add(getString(R.string.商家送));

        // The empty key pairs with the first delivery title, which sends no delivery filter.
        deliveryData.add("");
        deliveryData.add("shop_pei");

        mFilterPopWin.setFilterDeliveryTitle(deliveryTitle);
        mFilterPopWin.setFilterDelivery(deliveryData);

        List<String> couponsData = new ArrayList<>();
        List<String> couponsTitle = new ArrayList<>();

        couponsTitle.add(getString(R.string.满减优惠));
        couponsTitle.add(getString(R.string.满返优惠));
        couponsTitle.add(getString(R.string.首单优惠));
        couponsTitle.add(getString(R.string.进店领券));

        couponsData.add("manjian");
        couponsData.add("manfan");
        couponsData.add("youhui_first");
        couponsData.add("coupon");

        mFilterPopWin.setFilterCouponsTitle(couponsTitle);
        mFilterPopWin.setFilterCoupons(couponsData);

        List<String> filterTitles = new ArrayList<>();
        List<String> filterData = new ArrayList<>();

        filterTitles.add(getString(R.string.新店开业));
        filterTitles.add(getString(R.string.免费配送));
        filterTitles.add(getString(R.string.零元起送));

        filterData.add("is_new");
        filterData.add("free_pei");
        filterData.add("zero_amount");

        mFilterPopWin.setFilterBizFeatureTitle(filterTitles);
        mFilterPopWin.setFilterBizFeature(filterData);

    }

    private boolean isStyleTwo = false;
    private boolean isScrollToFlag = false;

    /**
     * Only the exact string "1" counts as on. Any other value, "0" included, turns the module off.
     */
    private boolean isModuleOff(String open) {
        return !open.equals("1");
    }

    /**
     * Fetches the latest orders. An empty or null item list hides the card; any other list
     * restarts the barrage loop through showBarrage.
     */
    private void requestBarrage() {
        HttpUtils.postWithObserver("client/v4/waimai/index/getorders", "")
                .map(new GsonConvertForRx<BaseResponse<IndexBarrageBean>>() {
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<IndexBarrageBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(BaseResponse<IndexBarrageBean> indexBarrageBeanBaseResponse) {
                        mBarrageItems = indexBarrageBeanBaseResponse.getData().getItems();
                        if (mBarrageItems == null || mBarrageItems.isEmpty()) {
                            cvIndexBarrage.setVisibility(View.GONE);
                        } else {
                            showBarrage(indexBarrageBeanBaseResponse.getData().getItems());
                        }


                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("onError", "" + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("onComplete", "requestBarrage successful");
                    }
                });
    }

    /**
     * The Flowable emits every item at once and BUFFER keeps the ones not yet requested. The
     * subscriber asks for one at subscribe time and one more per NEXT_BARRAGE, so the items play
     * about 10 s apart. Example: 3 items play for about 30 s and then the card stays idle until
     * the next fetch; with 8 items, the fetch about 60 s later drops the last two.
     */
    private void showBarrage(List<IndexBarrageBean.ItemsBean> items) {
        Log.e("mBarrageSize", "" + items.size());
        // Ends the previous list's loop so the cards of two lists do not overlap.
        mBarrageHandler.removeCallbacksAndMessages(null);
        Flowable.create((FlowableEmitter<IndexBarrageBean.ItemsBean> emitter) -> {
            int count = items.size();
            for (int i = 0; i < count; i++) {
                emitter.onNext(items.get(i));
                // Completion follows the last item. Since no one reacts to it, the loop simply
                // stops after the final card.
                if (i == count - 1) {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribe(new Subscriber<IndexBarrageBean.ItemsBean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // The subscription is stored before the first request so that NEXT_BARRAGE
                        // can reach it.
                        mSubscription = s;
                        mSubscription.request(1);
                    }

                    @Override
                    public void onNext(IndexBarrageBean.ItemsBean itemsBean) {
                        Message message = new Message();
                        message.what = SHOW_BARRAGE;
                        message.obj = itemsBean;
                        mBarrageHandler.sendMessage(message);

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showShopCar() {
        // Fades from half opacity to full over 300 ms while sliding in from the right.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        //右对齐
        int centerX = fbShopCar.getRight() - fbShopCar.getWidth() / 2;
        // The start offset is the distance from the button's centre to the screen's right edge.
        // Example: screen 1080, button right 1040 and width 120 give centre 980, so it starts 100
        // px to the right.
        int x = ScreenUtils.getScreenSize(getContext()).widthPixels - centerX;
        TranslateAnimation translateAnimation = new TranslateAnimation(x, 0, 0, 0);
        translateAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true); //设置为true，动画转化结束后被应用
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        fbShopCar.startAnimation(animationSet);
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel. Example: 8 dp at density 3 gives 24.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here, after onDestroyView, so the teardown calls there can still reach
        // the bound views.
        mUnbinder.unbind();
    }

    @Override
    public void onDismiss() {
        // After a popup closes, the floating bar stays only if the scroll has actually reached the
        // in-flow bar. Otherwise it was shown just for the popup and is hidden again.
        if (!isScrollToFlag) {
            rlFloatingCategories.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // A failed search delivers no result and changes nothing.
        if (poiResult == null) return;
        // Only the first POI is used. Its title goes on all three address labels, and its
        // coordinates become Api.LON and Api.LAT for every later request.
        ArrayList<PoiItem> pois = poiResult.getPois();
        if (pois.size() > 0) {
            PoiItem poiItem = pois.get(0);
            String title = poiItem.getTitle();
            tvAddress.setText(title);
            tvLittleAddress.setText(title);
            tvFloatingLittleAddress.setText(title);
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            Api.LON = latLonPoint.getLongitude();
            Api.LAT = latLonPoint.getLatitude();
            // The theme and the shop list are both requested with the new coordinates. The shop
            // list asks for whatever page mPage currently holds.
            requestHomeTheme();
            requestNearbyBiz(Api.LON, Api.LAT);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    private void requestHomeTheme() {
        // The response is read as a raw string so that each top-level key can be kept as a module
        // entry.
        HttpUtils.postWithObserver("client/v4/waimai/index/index", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        JsonObject jsonObject = RawJsonParser.parser(s);
                        Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();
                        // The old module views and entries are cleared only when a new response
                        // arrives. A failed request keeps the last theme on screen, and onComplete
                        // does not run after onError.
                        llModule.removeAllViews();
                        ModuleHolder.entrySet().clear();
                        for (Map.Entry<String, JsonElement> entry : entries) {
                            ModuleHolder.put(entry.getKey(), entry.getValue());
                        }
                        ModuleBean bean = new Gson().fromJson(jsonObject, ModuleBean.class);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("onError", "" + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The views are built only after the stream completes, once ModuleHolder
                        // holds the full new set.
                        initModule();
                    }
                });
    }

    /**
     * An inner class, so onFinish can restart the fragment's own timer field. That restart is what
     * turns a single 61 s run into a repeating cycle.
     */
    class RequestBarrageCountDown extends CountDownTimer {


        public RequestBarrageCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds become whole seconds. Example: 60 500 ms gives 60 and
            // triggers a fetch, while 59 500 ms gives 59 and does nothing.
            long seconds = millisUntilFinished / 1000;
            Log.e("onTick", "" + seconds);
            if (seconds == 60) {
                requestBarrage();
            }
        }

        @Override
        public void onFinish() {
            mRequestBarrageCountDown.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // The activity is told that the home tab is ready only when it is a MainActivity.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).initialSuccessful();
        }
    }

    //检测更新
    private File apkFile;

    public void checkAppUpdate() {
        // The callback receives the downloaded APK. From Android O on, an install needs permission
        // to install unknown sources. Without it, the settings screen opens and the file is kept,
        // and onActivityResult installs it on return. Before O, it installs at once.
        DownUtils.getAppver(getActivity(), false, apkfile -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = getContext().getPackageManager().canRequestPackageInstalls();
                if (canInstall) {
                    DownUtils.installApk(getContext(), apkfile);
                } else {
                    //请求安装未知应用来源的权限
                    Toast.makeText(getContext(), "请设置允许安装未知来源软件！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, REQUEST_UNKNOWN_SOURCE_CODE);
                    this.apkFile = apkfile;
                }
            } else {
                DownUtils.installApk(getContext(), apkfile);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the install permission request is handled. A single denied permission stops the
        // install.
        if (requestCode == REQUEST_PERMISSION_CODE_INSTALL) {
            for (int grantResult : grantResults) {
                // A single denied permission stops the install.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            if (apkFile != null) DownUtils.installApk(getContext(), apkFile);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_UNKNOWN_SOURCE_CODE:
                //从未知来源设置页返回后安装已下载的apk
                if (apkFile != null) DownUtils.installApk(getContext(), apkFile);
                break;
            // On RESULT_OK the picked address replaces the current one. lng and lat fall back to
            // 0.0 when the extras are absent. The Api.CITY_ID taken from the extra may be
            // overwritten again when requestCityId gets the server's answer.
            case REQUEST_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    String address = data.getStringExtra("address");
                    tvAddress.setText(address);
                    tvLittleAddress.setText(address);
                    tvFloatingLittleAddress.setText(address);
                    double lng = data.getDoubleExtra("lng", 0.0);
                    double lat = data.getDoubleExtra("lat", 0.0);
                    Api.CITY_ID = data.getStringExtra("city_id");
                    Api.LON = lng;
                    Api.LAT = lat;
                    requestHomeTheme();
                    requestCityId(Api.LON, Api.LAT);
                    mPage = 1;
                    shopAdapter.clearData();
                    requestNearbyBiz(lng, lat);
                }
                break;
        }
    }

    /**
     * The request code for the address picker, matched in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 291;

    /**
     * Posts the coordinates and stores the returned city id in Api.CITY_ID. If the response cannot
     * be parsed, the error is logged and the previous value stays.
     */
    private void requestCityId(double longitude, double latitude) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lng", longitude);
            jsonObject.put("lat", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(getContext(), "magic/getCity", jsonObject.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onSuccess(String tag, String json) {
                LogUtil.d(json);
                try {
                    CityMode cityMode = new Gson().fromJson(json, CityMode.class);
                    Api.CITY_ID = cityMode.getData().getCity_id();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    LogUtil.e("city_id 解析异常 homefragment-1782");
                }
            }

            @Override
            public void onErrorAnimate() {

            }
        });


    }

    /**
     * The delivery mode sent as "type" in the shop request: "1" for the tv_delivery tab and "2"
     * for the tv_ziti tab.
     */
    private String deliveryType = "1";

    /**
     * A Glide target that fits the image to the full screen width and keeps its aspect ratio.
     * Example: a 750 × 300 bitmap has ratio 2.5, so on a 1080 px screen it is 1080 × 432.
     */
    public static class IvScaleAdapter extends SimpleTarget<Bitmap> {
        private ImageView mTarget;

        public IvScaleAdapter(ImageView imageView) {
            mTarget = imageView;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            float widthToHeightScale = resource.getWidth() * 1.0f / resource.getHeight();
            int newWidth = mTarget.getContext().getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = mTarget.getLayoutParams();
            layoutParams.width = newWidth;
            layoutParams.height = (int) (newWidth / widthToHeightScale);
            mTarget.requestLayout();
            mTarget.setImageBitmap(resource);
        }
    }
}
