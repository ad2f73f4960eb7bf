/*
 * Loads one shop by id from the server and builds its page: header, banner, promotion tags, a
 * category list beside a goods list, four tabs and the cart bar. onCreate binds views, registers
 * for EventBus and requests the detail. On success, bindShop fills the header and initGoods
 * rebuilds the shared Api.GOOD_LIST, hotComm and activityGoods; then ShopCartHelper is created and
 * the tabs are set up. Every cart change, whether from the adapters, the cart helper or a
 * REFRESH_COMMODITY message, ends in updateCommodity. Until the detail arrives, detail and
 * cartHelper are null, and the click handler and updateCommodity return early.
 */
package com.branefen.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branefen.common.adapter.BaseRvAdapter;
import com.branefen.common.adapter.BaseViewHolder;
import com.branefen.common.model.Data_WaiMai_Info;
import com.branefen.common.model.Data_WaiMai_ShopDetail;
import com.branefen.common.model.ShopDetail;
import com.branefen.common.utils.Api;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccess;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.ShopGoodsAdapter;
import com.branefen.waimai.adapter.ShopNavigatorAdapter;
import com.branefen.waimai.dialog.CallPhoneDialog;
import com.branefen.waimai.dialog.CollectTipDialog;
import com.branefen.waimai.fragment.CreditFragment;
import com.branefen.waimai.fragment.ShopActivityFragment;
import com.branefen.waimai.home.fragment.HomeFragment;
import com.branefen.waimai.litepal.ShopCarOperator;
import com.branefen.waimai.model.Goods;
import com.branefen.waimai.model.MessageEvent;
import com.branefen.waimai.model.OrderingPersonBean;
import com.branefen.waimai.model.ShopActivityResponse;
import com.branefen.waimai.model.Type;
import com.branefen.waimai.utils.GlideImageLoader;
import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Shop page: the shop from client/v4/waimai/shop/detail, tabs 商品 / 活动 / 信用 / 商家, and the
 * local cart bar. Extra SHOP_ID (String).
 */
public class ShopActivity extends AppCompatActivity {

    /**
     * Intent extra key; its value is read as a String and sent to the server as shop_id.
     */
    public static final String SHOP_ID = "shop_id";
    /**
     * EventBus message: the cart changed elsewhere (cart sheet, search page), refresh the page.
     */
    public static final String REFRESH_COMMODITY = "ShopActivity.REFRESH_COMMODITY";

    /**
     * Product ids listed in the shop's "热销" category; their cart rows take the category of their
     * Api.GOOD_LIST entry.
     */
    private static final List<String> hotComm = new ArrayList<>();

    ImageView ivShopLogo;
    ConstraintLayout headLayout;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBar;
    CoordinatorLayout rootLayout;
    ImageView imgCart;
    TextView tvCount;
    RelativeLayout rlShopCart;
    TextView tvCost;
    TextView tvTips;
    TextView tvSubmit;
    ImageView ivCoucou;
    LinearLayout llBottom;
    LinearLayout rlBottom;
    ViewGroup anim_mask_layout;
    BottomSheetLayout shopCartLayout;
    BottomSheetLayout minatoLayout;
    BottomSheetLayout formatLayout;
    FrameLayout contentLayout;
    MultipleStatusView statusView;
    ImageView ivMore;
    TextView tvSelected;
    LinearLayout llGoZiTi;
    TextView tvGoZiTi;
    MagicIndicator miIndicator;
    TextView tvDeliveryTime;
    TextView tvAnnouncement;
    FlowLayout flActivity;
    TextView tvStatus;
    ImageView ivShopPhone;
    Banner banner;
    TextView tvTitle;
    ImageView ivArrow;
    TextView tvGroup;

    /**
     * Non-spec goods in a limit-buy or buy-N-get-M activity, by product id (ShopActivityFragment).
     */
    public Map<String, Goods> activityGoods = new HashMap<>();
    /**
     * Shared with the goods adapter, the category adapter, the cart helper and ShopCarOperator.
     * Its ordering-person id goes into every cart read and write on this page.
     */
    public OrderingPersonBean orderingPersonBean = new OrderingPersonBean();

    private Unbinder unbinder;
    private String shopId;
    private Data_WaiMai_ShopDetail.DetailEntity detail;
    private ShopCartHelper cartHelper;
    private ShopGoodsAdapter goodsAdapter;
    private TypeAdapter typeAdapter;
    /**
     * Index in the goods list where each category's rows begin, one entry per category in list
     * order. Example: categories with 3, 0 and 2 products give 0, 3, 3. Tapping the second
     * category therefore jumps to the same row as the third.
     */
    private final List<Integer> typeStarts = new ArrayList<>();
    private ShopActivityFragment activityFragment;
    private CreditFragment creditFragment;

    /**
     * Returns the live static list, not a copy, so callers see it change whenever initGoods
     * reloads a shop.
     */
    public static List<String> getHotComm() {
        return hotComm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Binding must come before any view field below is touched.
        unbinder = ButterKnife.bind(this);
        shopId = getIntent().getStringExtra(SHOP_ID);
        toolbar.setNavigationOnClickListener(v -> finish());
        ivShopPhone.setOnClickListener(v -> {
            // Taps before the detail has loaded are ignored.
            if (detail != null) {
                new CallPhoneDialog(this, detail.phone, null, detail.kefu_phone).show();
            }
        });
        // Registered here and unregistered in onDestroy, so cart-change messages only reach this
        // page while it exists.
        EventBus.getDefault().register(this);
        requestShopDetail();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    private void requestShopDetail() {
        JSONObject params = new JSONObject();
        try {
            // Android's JSONObject drops a key whose value is null, so a missing SHOP_ID extra
            // sends no shop_id at all.
            params.put("shop_id", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/v4/waimai/shop/detail", params.toString(), true,
                new OnRequestSuccess<BaseResponse<Data_WaiMai_ShopDetail>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_WaiMai_ShopDetail> response) {
                        super.onSuccess(url, response);
                        // The response can arrive after the user has left. Nothing is bound into a
                        // finishing page.
                        if (isFinishing()) {
                            return;
                        }
                        // A server error code only hides the loading view. A response with no data
                        // or no detail also shows a toast.
                        if (response == null || response.getError() != 0) {
                            statusView.setVisibility(View.GONE);
                            return;
                        }
                        if (response.getData() == null || response.getData().detail == null) {
                            statusView.setVisibility(View.GONE);
                            ToastUtil.show("店铺加载失败");
                            return;
                        }
                        bindShop(response.getData());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        if (!isFinishing()) {
                            statusView.setVisibility(View.GONE);
                            ToastUtil.show("店铺加载失败");
                        }
                    }
                });
    }

    /**
     * Called only from the detail response, and requestShopDetail only runs in onCreate, so this
     * binds the page once.
     */
    private void bindShop(Data_WaiMai_ShopDetail data) {
        detail = data.detail;
        // Falls back to the id from the Intent, so cart keys, products and fragments below always
        // get a shop id.
        if (TextUtils.isEmpty(detail.shop_id)) {
            detail.shop_id = shopId;
        }
        SaveCommodityUtils.addShopInfo(detail);
        statusView.setVisibility(View.GONE);

        tvTitle.setText(detail.title);
        Utils.LoadStrPicture(this, "" + detail.logo, ivShopLogo);
        // Only yy_status "1" counts as open. Any other value, including null, shows the closed
        // text.
        tvStatus.setText("1".equals(detail.yy_status) ? "营业中" : "休息中");
        // A missing delivery time shows as 0 minutes rather than an empty gap.
        tvDeliveryTime.setText("约" + (TextUtils.isEmpty(detail.pei_time) ? "0" : detail.pei_time) + "分钟送达");
        tvAnnouncement.setText(TextUtils.isEmpty(detail.notice) ? "暂无公告" : "公告：" + detail.notice);
        flActivity.removeAllViews();
        if (detail.huodong != null) {
            for (Data_WaiMai_Info.DetailEntity.HuodongEntity huodong : detail.huodong) {
                TextView tag = new TextView(this);
                tag.setText(huodong.title);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tag.setTextColor(getResources().getColor(R.color.shop_activity_tag));
                tag.setBackgroundResource(R.drawable.shop_activity_tag_bg);
                tag.setGravity(Gravity.CENTER);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 6dp gap between tags, converted to pixels for the screen's density.
                params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                        getResources().getDisplayMetrics());
                flActivity.addView(tag, params);
            }
        }
        // The banner only runs when the album has images, rotating every 3000 ms. Otherwise it is
        // hidden.
        if (detail.album != null && !detail.album.isEmpty()) {
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setImages(detail.album);
            banner.setImageLoader(new GlideImageLoader());
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_info_addr)).setText("地址：" + (detail.addr == null ? "" : detail.addr));
        ((TextView) findViewById(R.id.tv_info_phone)).setText("电话：" + (detail.phone == null ? "" : detail.phone));
        ((TextView) findViewById(R.id.tv_info_time)).setText(tvStatus.getText() + "，" + tvDeliveryTime.getText());
        ((TextView) findViewById(R.id.tv_info_notice)).setText(tvAnnouncement.getText());

        // Order matters here. initGoods creates goodsAdapter and typeAdapter, which the next lines
        // and updateCommodity use. cartHelper must exist before updateCommodity, or that call
        // returns without drawing anything.
        initGoods(detail.items);
        cartHelper = new ShopCartHelper(this, detail, orderingPersonBean, tvCount, tvCost, tvTips, tvSubmit,
                ivCoucou, shopCartLayout, formatLayout, minatoLayout, () -> updateCommodity(true));
        goodsAdapter.setChangeListener(cartHelper);
        initTabs(data.activity);
        // The first draw skips the activity tab. Its fragment was only just committed in initTabs.
        updateCommodity(false);
        // Cart rows keep the prices of the time they were added; bring activity fields up to date.
        ShopCarOperator.getInstance().updateActivityGoods(detail.shop_id, orderingPersonBean.getOrderingPersonId(),
                new ArrayList<>(Api.GOOD_LIST), updateNum -> {
                    // Redraws only when rows were really updated and the page is still open. true
                    // also refreshes the activity tab.
                    if (updateNum > 0 && !isFinishing()) {
                        updateCommodity(true);
                    }
                });
    }

    /**
     * Fills the category and goods lists, Api.GOOD_LIST (one entry per product, typeId = its
     * categories), hotComm and activityGoods.
     */
    private void initGoods(List<Data_WaiMai_ShopDetail.DetailEntity.ItemsEntity> items) {
        // Api.GOOD_LIST and hotComm are static, so loading this shop replaces whatever a
        // previously opened shop page left in them.
        Api.GOOD_LIST.clear();
        hotComm.clear();
        activityGoods.clear();
        typeStarts.clear();
        // A shop without categories gives empty lists instead of a crash.
        if (items == null) {
            items = new ArrayList<>();
        }
        // The shop id is copied onto every category and product, so Goods built from them carry it
        // into cart calls.
        for (Data_WaiMai_ShopDetail.DetailEntity.ItemsEntity cate : items) {
            cate.shop_id = detail.shop_id;
            if (cate.products != null) {
                for (Data_WaiMai_ShopDetail.DetailEntity.ProductsEntity product : cate.products) {
                    product.shop_id = detail.shop_id;
                }
            }
        }
        // Category ids per product: its own categories, or the hot one when it is listed only there.
        Map<String, String> typeIds = new LinkedHashMap<>();
        // Only the first entry seen for each product id is kept. A product listed in two
        // categories uses the data from the first one.
        Map<String, Data_WaiMai_ShopDetail.DetailEntity.ProductsEntity> products = new HashMap<>();
        // First pass covers normal categories only and joins their ids in list order. Example: a
        // product in categories 5 and 8 gets "5,8".
        for (Data_WaiMai_ShopDetail.DetailEntity.ItemsEntity cate : items) {
            if ("1".equals(cate.is_hot) || cate.products == null) {
                continue;
            }
            for (Data_WaiMai_ShopDetail.DetailEntity.ProductsEntity product : cate.products) {
                String ids = typeIds.get(product.product_id);
                typeIds.put(product.product_id, ids == null ? cate.cate_id : ids + "," + cate.cate_id);
                if (!products.containsKey(product.product_id)) {
                    products.put(product.product_id, product);
                }
            }
        }
        // Second pass covers hot categories. A product found in no normal category gets the hot
        // category's id alone. LinkedHashMap keeps first-seen order, so such products come after
        // all the others.
        for (Data_WaiMai_ShopDetail.DetailEntity.ItemsEntity cate : items) {
            if (!"1".equals(cate.is_hot) || cate.products == null) {
                continue;
            }
            for (Data_WaiMai_ShopDetail.DetailEntity.ProductsEntity product : cate.products) {
                if (!typeIds.containsKey(product.product_id)) {
                    typeIds.put(product.product_id, cate.cate_id);
                    products.put(product.product_id, product);
                }
            }
        }
        // GOOD_LIST holds exactly one Goods per distinct product id, in the order the ids were
        // first met.
        for (Map.Entry<String, String> entry : typeIds.entrySet()) {
            Goods goods = new Goods(products.get(entry.getKey()), entry.getValue(), detail.title);
            Api.GOOD_LIST.add(goods);
            // Only goods that need no spec choice and are flagged "1" as limit-buy or gift go into
            // activityGoods.
            if (!ShopGoodsAdapter.needChoose(goods) && ("1".equals(goods.is_limit) || "1".equals(goods.is_zeng))) {
                activityGoods.put(goods.productId, goods);
            }
        }

        // The displayed list, unlike GOOD_LIST, has one row per listing. A product in two
        // categories appears twice, once under each.
        List<Type> types = new ArrayList<>();
        List<Goods> shown = new ArrayList<>();
        for (Data_WaiMai_ShopDetail.DetailEntity.ItemsEntity cate : items) {
            types.add(new Type(cate));
            // The start index is recorded before the category's products are added, including for
            // a category with null products.
            typeStarts.add(shown.size());
            if (cate.products == null) {
                continue;
            }
            boolean hot = "1".equals(cate.is_hot);
            for (Data_WaiMai_ShopDetail.DetailEntity.ProductsEntity product : cate.products) {
                if (hot) {
                    hotComm.add(product.product_id);
                }
                // Rows in a hot category carry only the hot id. Other rows carry all of the
                // product's normal category ids.
                shown.add(new Goods(product, hot ? cate.cate_id : typeIds.get(product.product_id), detail.title));
            }
        }

        RecyclerView rvType = findViewById(R.id.rv_type);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        LinearLayoutManager goodsManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(goodsManager);
        goodsAdapter = new ShopGoodsAdapter(this, detail.shop_id, orderingPersonBean);
        goodsAdapter.addData(shown);
        goodsAdapter.setOnItemClickListener((position, goods) -> goGoodsDetail(goods.productId));
        rvGoods.setAdapter(goodsAdapter);

        rvType.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new TypeAdapter(this, orderingPersonBean);
        typeAdapter.addData(types);
        // Tapping a category marks that row selected and scrolls the goods list so the category's
        // first row is at the top.
        typeAdapter.setOnItemClickListener((position, type) -> {
            typeAdapter.selected = position;
            typeAdapter.notifyDataSetChanged();
            goodsManager.scrollToPositionWithOffset(typeStarts.get(position), 0);
        });
        rvType.setAdapter(typeAdapter);
    }

    /**
     * Tab index 0 shows the goods panel, 1 the activity fragment, 2 the credit fragment and 3 the
     * shop-info scroll view, as showTab maps them.
     */
    private void initTabs(ShopActivityResponse shopActivityResponse) {
        CommonNavigator navigator = new CommonNavigator(this);
        ShopNavigatorAdapter navigatorAdapter = new ShopNavigatorAdapter();
        // The indicator does not follow taps on its own. The tap moves it and switches content,
        // then returns Unit.INSTANCE because the listener is a Kotlin function type.
        navigatorAdapter.setOnPageSelectListener((index, title) -> {
            navigator.onPageSelected(index);
            showTab(index);
            return Unit.INSTANCE;
        });
        navigator.setAdjustMode(true);
        navigator.setAdapter(navigatorAdapter);
        miIndicator.setNavigator(navigator);

        // Added at once (hidden) so the stored combos are checked against the shop's activity.
        activityFragment = ShopActivityFragment.Companion.getInstance(detail.shop_id);
        activityFragment.setShopActivityResponse(shopActivityResponse);
        // Added hidden in its own transaction before showTab(0), which hides it again as part of
        // the normal tab switch.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.contentLayout, activityFragment)
                .hide(activityFragment)
                .commitAllowingStateLoss();
        showTab(0);
    }

    /**
     * The goods panel and shop info are plain views toggled directly. Fragments are shown or
     * hidden in one transaction. The credit fragment is created on the first visit to tab 2 and
     * then kept, only hidden, afterwards.
     */
    private void showTab(int index) {
        findViewById(R.id.ll_goods_panel).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.sv_shop_info).setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 2 && creditFragment == null) {
            creditFragment = CreditFragment.Companion.getInstance(detail.shop_id);
            transaction.add(R.id.contentLayout, creditFragment);
        }
        // Null only before initTabs has run.
        if (activityFragment != null) {
            if (index == 1) {
                transaction.show(activityFragment);
            } else {
                transaction.hide(activityFragment);
            }
        }
        if (creditFragment != null) {
            if (index == 2) {
                transaction.show(creditFragment);
            } else {
                transaction.hide(creditFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Refreshes the cart bar, the goods and category counts and, when asked, the activity tab.
     * The home page is told the cart changed.
     */
    public void updateCommodity(boolean refreshActivity) {
        // cartHelper is null until bindShop finishes. Events or callbacks that come earlier do
        // nothing.
        if (cartHelper == null) {
            return;
        }
        // The cart bar's totals come through refresh's callback. The category badges re-read their
        // counts from storage when the lists redraw below.
        cartHelper.refresh();
        goodsAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
        // A null getView means the fragment's view does not exist yet, so its refresh is skipped.
        if (refreshActivity && activityFragment != null && activityFragment.getView() != null) {
            activityFragment.updateCommodity();
        }
        // The home page is always notified, even when the activity tab is not refreshed.
        EventBus.getDefault().post(new MessageEvent(HomeFragment.REFRESH_SHOPITEM));
    }

    public void goGoodsDetail(String productId) {
        // Linear search for the first match in GOOD_LIST. An unknown id opens nothing.
        for (Goods goods : Api.GOOD_LIST) {
            if (TextUtils.equals(productId, goods.productId)) {
                ShopDetailActivity.start(this, goods);
                return;
            }
        }
    }

    /**
     * Delivered on the main thread so views can be touched. Messages other than REFRESH_COMMODITY
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (REFRESH_COMMODITY.equals(event.message)) {
            updateCommodity(true);
        }
    }

    public void onBindClick(View view) {
        // Every action below needs the loaded shop, so clicks before the detail arrives are
        // ignored.
        if (detail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_bottom:
                cartHelper.toggleCart();
                break;
            case R.id.tv_submit:
            case R.id.tv_selected:
                cartHelper.submit();
                break;
            case R.id.tv_tips:
            case R.id.iv_coucou:
                cartHelper.showMinato();
                break;
            case R.id.tv_search:
                Intent search = new Intent(this, InStoreSearchActivity.class);
                // Serialised with ShopDetail as the declared type, so Gson writes the fields
                // ShopDetail declares. The receiving page reads the extra back as a ShopDetail.
                search.putExtra(InStoreSearchActivity.SHOP_DETAIL, new Gson().toJson(detail, ShopDetail.class));
                startActivity(search);
                break;
            case R.id.iv_more:
                // 收藏 is kept on this device.
                String key = "collect_" + detail.shop_id;
                // A key that was never stored reads as false, so the first tap stores true. The
                // key is per shop, such as "collect_12".
                boolean collect = !Hawk.get(key, false);
                Hawk.put(key, collect);
                new CollectTipDialog(this, collect).show();
                break;
            case R.id.fl_activity:
            case R.id.iv_arrow:
                Intent notice = new Intent(this, ShopAnnouncementActivity.class);
                notice.putExtra(ShopAnnouncementActivity.SHOP_DETAIL, new Gson().toJson(detail, ShopDetail.class));
                startActivity(notice);
                break;
            default:
                break;
        }
    }

    /**
     * Category list; the badge counts the category's units in the cart.
     */
    static class TypeAdapter extends BaseRvAdapter<Type> {
        private final OrderingPersonBean orderingPersonBean;
        /**
         * Row drawn as selected. An int field starts at 0, so the first category is selected until
         * a tap changes it.
         */
        int selected;

        TypeAdapter(Context context, OrderingPersonBean orderingPersonBean) {
            super(context);
            this.orderingPersonBean = orderingPersonBean;
        }

        @Override
        public int getLayoutResourceId(int viewType) {
            return R.layout.list_item_shop_type_layout;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            Type type = data.get(position);
            holder.setText(type.itemsEntity.title, R.id.tv_type_name);
            // The count is recomputed on every bind. The notifyDataSetChanged in updateCommodity
            // is what keeps the badges current.
            int count = SaveCommodityUtils.getTypeCommodityCount(type, orderingPersonBean.getOrderingPersonId());
            holder.setText(String.valueOf(count), R.id.tv_type_count);
            holder.setVisibility(count > 0 ? View.VISIBLE : View.GONE, R.id.tv_type_count);
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, type);
                }
            });
        }
    }
}
