/*
 * Shows a paged list of nearby shops that can be narrowed by category, sort order or filters.
 * onCreate reads the starting category from the Intent, sets up the three popup pickers and the
 * list, fills the pickers in initSort and starts the first load. Every load goes through
 * requestNearbyBiz, which posts the current state fields with the location from Api and hands the
 * reply to initNearbyBiz. Pull-to-refresh resets the page to 1 and load-more increments it. A pick
 * in any popup clears the other popups' state before reloading from page 1.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branefen.common.utils.Api;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccess;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.HomeShopAdapter;
import com.branefen.waimai.home.widget.AllCategoryPopWin;
import com.branefen.waimai.home.widget.FilterPopWin;
import com.branefen.waimai.home.widget.SortPopWin;
import com.branefen.waimai.model.HomeCategory;
import com.branefen.waimai.model.HomeShopItems2;
import com.branefen.waimai.utils.GsonConvertForRx;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class NewBusinessListActivity extends AppCompatActivity {

    /**
     * Intent extra key under which callers put the starting category id.
     */
    public static final String CATE_ID = "cate_id";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_nearby)
    RecyclerView rvNearby;
    @BindView(R.id.ll_floating_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_floating_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_floating_all_categories)
    LinearLayout llCategories;
    @BindView(R.id.tv_float_call_categories_cate)
    TextView tvFloatCallCategoriesCate;

    HomeShopAdapter mNearbyAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    AllCategoryPopWin mAllCategoryPopWin;
    SortPopWin mSortPopWin;
    FilterPopWin mFilterPopWin;

    /**
     * One-based page number sent to the server. initNearbyBiz replaces the list only when it is 1.
     */
    private int mPage = 1;
    /**
     * An empty string means no restriction. onCreate overwrites this from the Intent, so it
     * becomes null if the extra is absent.
     */
    private String mCateId = "";
    private String mSort = "";
    private String mDelivery = "";
    private String mCoupons = "";
    private String mFeatures = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_business_list);
        ButterKnife.bind(this);
        tvTitle.setText("商家列表");
        ivBack.setOnClickListener(v -> finish());

        mCateId = getIntent().getStringExtra(CATE_ID);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so that the request carries the next page.
            mPage++;
            requestNearbyBiz();

        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Back to page 1, so initNearbyBiz clears the old rows before adding the fresh ones.
            mPage = 1;
            requestNearbyBiz();
        });
        mAllCategoryPopWin = new AllCategoryPopWin(this);
        // Each pick resets the other groups and the paging, empties the list at once, and reloads.
        mAllCategoryPopWin.setListener((cateId, title) -> {
            clearSort();
            clearFilter();
            this.mCateId = cateId;
            mPage = 1;
            mNearbyAdapter.clearData();

            tvFloatCallCategoriesCate.setText(title);
            tvFloatCallCategoriesCate.setTextColor(getResources().getColor(R.color.themColor));
            requestNearbyBiz();
        });
        mSortPopWin = new SortPopWin(this);
        // Only the code goes into mSort; the title argument is not used by this listener.
        mSortPopWin.setListener((sort, title) -> {
            clearAllCategory();
            clearFilter();

            this.mSort = sort;
            mPage = 1;
            mNearbyAdapter.clearData();
            requestNearbyBiz();
        });

        mFilterPopWin = new FilterPopWin(this);
        // The three values are stored as given and sent as pei_filter, youhui_filter and
        // feature_filter.
        mFilterPopWin.setListener((delivery, coupons, features) -> {
            clearAllCategory();
            clearSort();

            this.mDelivery = delivery;
            this.mCoupons = coupons;
            this.mFeatures = features;
            mPage = 1;
            mNearbyAdapter.clearData();
            requestNearbyBiz();
        });

        // The popup listeners above use mNearbyAdapter, which is only assigned here. They run only
        // after a user pick, by which time it is set.
        mNearbyAdapter = new HomeShopAdapter(this);
        rvNearby.setHasFixedSize(true);
        rvNearby.setNestedScrollingEnabled(false);
        rvNearby.setLayoutManager(new LinearLayoutManager(this));
        rvNearby.setAdapter(mNearbyAdapter);

        // The pickers are filled before the first load. The category list arrives later,
        // asynchronously.
        initSort();

        requestNearbyBiz();

    }

    private void initSort() {
        // Fetches the categories with an empty body and hands the returned primary items to the
        // category popup.
        HttpUtils.postUrlWithBaseResponse(this, "client/v3/waimai/cate/index", "", false, new OnRequestSuccess<BaseResponse<HomeCategory>>() {
            @Override
            public void onSuccess(String url, BaseResponse<HomeCategory> result) {
                super.onSuccess(url, result);
                mAllCategoryPopWin.setPrimaryDataList(result.getData().getItems());

            }
        });

        // Titles and codes are parallel lists: the entry at index i of title sends data at index
        // i. For example, the third sort entry sends "score" as order.
        List<String> title = new ArrayList<>();
        List<String> data = new ArrayList<>();
        title.add(getString(R.string.智能排序));
        title.add(getString(R.string.距离最近));
        title.add(getString(R.string.评分最高));
        title.add(getString(R.string.销量最高));
        title.add(getString(R.string.最早送达));
        title.add(getString(R.string.起送最低价));
        data.add("default");
        data.add("juli");
        data.add("score");
        data.add("sales");
        data.add("ptime");
        data.add("price");

        mSortPopWin.setSortTitle(title);
        mSortPopWin.setSortDataList(data);

        title = new ArrayList<>();
        data = new ArrayList<>();
        title.add(getString(R.string.不限));
        title.add(getString(R.string.平台送));
        title.add(getString(R.string.商家送));
        // The empty code pairs with the "不限" entry, so choosing it sends an empty pei_filter, the
        // same as the default state.
        data.add("");
        data.add("roof_pei");
        data.add("shop_pei");

        mFilterPopWin.setFilterDeliveryTitle(title);
        mFilterPopWin.setFilterDelivery(data);

        title = new ArrayList<>();
        data = new ArrayList<>();
        title.add(getString(R.string.满减优惠));
        title.add(getString(R.string.满返优惠));
        title.add(getString(R.string.首单优惠));
        title.add(getString(R.string.进店领券));
        data.add("manjian");
        data.add("manfan");
        data.add("youhui_first");
        data.add("coupon");

        mFilterPopWin.setFilterCouponsTitle(title);
        mFilterPopWin.setFilterCoupons(data);

        title = new ArrayList<>();
        data = new ArrayList<>();
        title.add(getString(R.string.新店开业));
        title.add(getString(R.string.在线支付));
        title.add(getString(R.string.免费配送));
        title.add(getString(R.string.零元起送));
        data.add("is_new");
        data.add("online_pay");
        data.add("free_pei");
        data.add("zero_amount");

        mFilterPopWin.setFilterBizFeatureTitle(title);
        mFilterPopWin.setFilterBizFeature(data);
    }

    /**
     * Builds the request only from the state fields, so callers must set mPage and the filters
     * before calling. "index" is always "0".
     */
    private void requestNearbyBiz() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("index", "0");
            jsonObject.put("lng", Api.LON);
            jsonObject.put("lat", Api.LAT);
            jsonObject.put("cate_id", mCateId);
            jsonObject.put("page", mPage);
            jsonObject.put("order", mSort);
            jsonObject.put("pei_filter", mDelivery);
            jsonObject.put("youhui_filter", mCoupons);
            jsonObject.put("feature_filter", mFeatures);
            // The reply is parsed by GsonConvertForRx on the io scheduler and delivered on the
            // main thread, where the views are touched.
            HttpUtils.postWithObserver("client/v4/waimai/shop/shoplist", jsonObject.toString())
                    .map(new GsonConvertForRx<BaseResponse<HomeShopItems2>>() {
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<HomeShopItems2>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Requests every item up front, so no further demand has to be
                            // signalled.
                            s.request(Long.MAX_VALUE);
                        }
                        @Override
                        public void onNext(BaseResponse<HomeShopItems2> response) {
                            // Passes getData() on unchanged; initNearbyBiz reads its item list.
                            initNearbyBiz(response.getData());
                        }
                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            Log.e("initNearby", "onError");
                            // A failed load-more leaves its page to be asked for again.
                            if (mPage > 1) mPage--;
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.finishRefresh();
                        }
                        @Override
                        public void onComplete() {
                            Log.e("initNearby", "successful");
                            // Finishes both indicators whichever one started the request, as
                            // onError does.
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.finishRefresh();
                        }
                    });
        } catch (JSONException e) {
            // Only put can throw here. In that case the request is not sent and the error is only
            // logged.
            Log.e("initNearbyBiz", "" + e.getMessage());
        }
    }

    /**
     * Page 1 replaces the rows and later pages append. A refresh with 10 items leaves 10 rows, and
     * a following load-more (mPage 2) with 10 more gives 20.
     */
    private void initNearbyBiz(HomeShopItems2 items) {
        Log.e("size", "" + items.getItems().size());

        if (1 == mPage) {
            mNearbyAdapter.clearData();
        }
        mNearbyAdapter.addData(items.getItems());
        mNearbyAdapter.notifyDataSetChanged();
    }

    /**
     * These three helpers only reset state fields. They neither reload the list nor change the
     * popups' own selection.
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

    /**
     * Clicks on the three floating bars arrive here through the binding class. Each popup is
     * anchored on llCategories.
     */
    @OnClick({R.id.ll_floating_sort, R.id.ll_floating_filter, R.id.ll_floating_all_categories})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_floating_sort:
                mSortPopWin.show(llCategories);
                break;

            case R.id.ll_floating_filter:
                mFilterPopWin.show(llCategories);
                break;

            case R.id.ll_floating_all_categories:
                mAllCategoryPopWin.show(llCategories);
                break;

            default:
                break;
        }
    }

}
