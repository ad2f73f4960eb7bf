/*
 * Filters the in-memory goods list Api.GOOD_LIST by the typed keyword and shows the matches with
 * the shop page's goods adapter, so the cart can be edited from the results. The shop passed as
 * JSON is registered with SaveCommodityUtils and handed to a ShopCartHelper that drives the cart
 * bar and bottom sheets. The adapter reports quantity changes to that helper. When the helper
 * signals a change, this page refreshes and posts REFRESH_COMMODITY for the shop page.
 * REFRESH_GOODS events refresh this page, through an EventBus registration held from onCreate to
 * onDestroy.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branefen.common.model.ShopDetail;
import com.branefen.common.utils.Api;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.widget.ClearEditText;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.ShopGoodsAdapter;
import com.branefen.waimai.model.Goods;
import com.branefen.waimai.model.MessageEvent;
import com.branefen.waimai.model.OrderingPersonBean;
import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the goods of the shop on show (Api.GOOD_LIST) by name, with the same cart bar and
 * sheets as the shop page. Extra SHOP_DETAIL: the shop as JSON.
 */
public class InStoreSearchActivity extends AppCompatActivity {

    public static final String SHOP_DETAIL = "shop_detail";
    /**
     * EventBus message: the cart changed elsewhere, refresh this page.
     */
    public static final String REFRESH_GOODS = "InStoreSearchActivity.REFRESH_GOODS";

    ClearEditText etContent;
    LinearLayout llSearch;
    Toolbar toolbar;
    RecyclerView rvSearch;
    ImageView ivCoucou;
    TextView tvCost;
    TextView tvTips;
    TextView tvSubmit;
    LinearLayout llBottom;
    ImageView imgCart;
    TextView tvCount;
    RelativeLayout rlShopCart;
    RelativeLayout rlRoot;
    BottomSheetLayout minatoSheetLayout;
    BottomSheetLayout shopCartLayout;
    BottomSheetLayout formatLayout;
    MultipleStatusView statusView;
    LinearLayout llGoZiTi;
    TextView tvGoZiTi;
    TextView tvSelected;
    TextView tvGroup;

    private Unbinder unbinder;
    /**
     * The same object is passed to both the adapter and the cart helper, so both work on one
     * order.
     */
    private final OrderingPersonBean orderingPersonBean = new OrderingPersonBean();
    private ShopGoodsAdapter adapter;
    private ShopCartHelper cartHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_store_search);
        unbinder = ButterKnife.bind(this);
        // The extra is required. Without it, Gson returns null for the missing JSON and the
        // shop_id read below cannot succeed.
        ShopDetail shopDetail = new Gson().fromJson(getIntent().getStringExtra(SHOP_DETAIL), ShopDetail.class);
        SaveCommodityUtils.addShopInfo(shopDetail);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The status view is hidden from the start. Search reads a local list, and nothing here
        // ever shows it again.
        statusView.setVisibility(View.GONE);

        // This lambda is the helper's change callback. It redraws this page and asks the shop page
        // to refresh, keeping both in step with the cart.
        cartHelper = new ShopCartHelper(this, shopDetail, orderingPersonBean, tvCount, tvCost, tvTips, tvSubmit,
                ivCoucou, shopCartLayout, formatLayout, minatoSheetLayout, () -> {
            refresh();
            EventBus.getDefault().post(new MessageEvent(ShopActivity.REFRESH_COMMODITY));
        });
        adapter = new ShopGoodsAdapter(this, shopDetail.shop_id, orderingPersonBean);
        adapter.setChangeListener(cartHelper);
        // Tapping a result opens ShopDetailActivity for that goods item.
        adapter.setOnItemClickListener((position, goods) -> ShopDetailActivity.start(this, goods));
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Events only trigger refresh, which uses both the adapter and the helper, so both are
        // created before registering.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before unbind so that no event reaches refresh once the views are
        // released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    private void search() {
        // getText is checked for null before use. A blank or whitespace-only entry trims to empty
        // and stops at the toast.
        String keyword = etContent.getText() == null ? "" : etContent.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入商品名称");
            return;
        }
        List<Goods> result = new ArrayList<>();
        for (Goods goods : Api.GOOD_LIST) {
            // contains matches anywhere in the name and is case-sensitive; for example, the
            // keyword 奶 finds both 牛奶 and 奶茶. Goods with a null name are skipped.
            if (goods.name != null && goods.name.contains(keyword)) {
                result.add(goods);
            }
        }
        // Old results are cleared before the new ones are added, so a search with no match leaves
        // an empty list rather than the previous matches.
        adapter.clearData();
        adapter.addData(result);
        if (result.isEmpty()) {
            ToastUtil.show("没有找到相关商品");
        }
    }

    private void refresh() {
        // The cart bar is updated through the helper, then every row is redrawn, so the quantities
        // in the list follow the shared order.
        cartHelper.refresh();
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other messages are ignored, so the REFRESH_COMMODITY that this page posts for the shop
        // page does not loop back here.
        if (REFRESH_GOODS.equals(event.message)) {
            refresh();
        }
    }

    /**
     * Several ids share a case so that the bottom bar and its parts act as one target. Ids that
     * are not listed fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                search();
                break;
            case R.id.ll_bottom:
            case R.id.rl_shopCart:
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
            default:
                break;
        }
    }
}
