/*
 * Robolectric tests that walk the home screen jobs from a fresh launch. They cover locating and
 * module building, the nearby-shop list with its tabs, paging and refresh, the category, filter
 * and sort pop-ups, search, address picking, the recent-order barrage and the update download.
 * They also cover the floating join-in button with the cart badge, module links, and the shop list
 * a category cell opens. Results are read both from the visible views and from the requests the
 * server recorded. Tests that set a system property or the server's app version clear or reset it
 * in finally blocks.
 */
package com.branefen.waimai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branefen.common.utils.Api;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.JoinInBizActivity;
import com.branefen.waimai.activity.MainActivity;
import com.branefen.waimai.activity.NewBusinessListActivity;
import com.branefen.waimai.activity.NewSearchActivity;
import com.branefen.waimai.activity.ShopActivity;
import com.branefen.waimai.activity.WebViewActivity;
import com.branefen.waimai.home.activity.ReceivingAddressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One test per home job (SCOPE jobs 3-11, 23), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends HomeTestSupport {
    /**
     * The four shop names the tests expect; the unfiltered list shows all four as S1 to S4.
     */
    private static final String S1 = "鲜丰水果批发", S2 = "粮油副食批发部", S3 = "酒水饮料批发", S4 = "日化百货仓";

    @Test
    public void locateFillsAddressAndBuildsModules() {
        // The launch locates at a point whose nearest place is 文华园小区 and stores its coordinates in
        // Api.LON and Api.LAT.
        MainActivity main = launch();
        assertEquals("文华园小区", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(120.1564, Api.LON, 1e-9);
        assertEquals(30.2749, Api.LAT, 1e-9);
        // module2, 3, 5, 6, 8, 11-15 add a view each; module0, 1, 4 style the header / start the barrage
        ViewGroup modules = main.findViewById(R.id.ll_module);
        assertEquals(10, modules.getChildCount());
        assertTrue(hasText(modules, "今日抢购"));
        // The hot-search row holds three keywords.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ll_hot_search)).getChildCount());
    }

    @Test
    public void shopListTabsPagingAndRefresh() {
        MainActivity main = launch();
        RecyclerView rv = list(main, R.id.rv_nearby);
        assertShops(rv, S1, S2, S3, S4);
        // The ziti tab narrows the list to three shops, leaving out S2, and marks itself selected;
        // the delivery tab brings all four back.
        click(main, R.id.tv_ziti);
        assertShops(rv, S1, S3, S4);
        assertTrue(main.findViewById(R.id.tv_ziti).isSelected());
        click(main, R.id.tv_delivery);
        assertShops(rv, S1, S2, S3, S4);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        String api = Api.BASE_URL;
        Api.BASE_URL = "http://127.0.0.1:1/";   // no network: this load more fails
        refresh.autoLoadMore();
        // settle lets the failed request end before BASE_URL is put back.
        settle();
        Api.BASE_URL = api;
        refresh.autoLoadMore();          // page 2 is empty: the list keeps page 1
        settle();
        assertEquals(4, rv.getAdapter().getItemCount());
        // The last shoplist request asks for page 2, so the failed load-more did not use up a
        // page; otherwise this one would ask for page 3.
        List<String> sent = server.sent("client/v4/waimai/shop/shoplist");
        assertTrue(sent.get(sent.size() - 1).contains("\"page\":2"));
        refresh.autoRefresh();           // page 1 again replaces the list
        assertShops(rv, S1, S2, S3, S4);
    }

    @Test
    public void popUpsRequeryTheList() {
        MainActivity main = launch();
        RecyclerView rv = list(main, R.id.rv_nearby);
        // Picking a primary and then a secondary category requeries the list to the one matching
        // shop, labels the bar and closes the pop-up.
        click(main, R.id.ll_all_categories);
        pick(R.id.rv_primary_list, "粮油调味");
        pick(R.id.rv_secondary_list, "米面");
        assertShops(rv, S2);
        assertEquals("米面", ((TextView) main.findViewById(R.id.tv_call_categories_cate)).getText().toString());
        assertFalse(popup().isShowing());
        // a filter drops the category
        click(main, R.id.ll_filter);
        pick(R.id.rv_biz_feature, "新店开业");
        // tv_sure applies the chosen filter and requeries; only S3 is left.
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
        assertShops(rv, S3);
        // a sort drops the filter
        click(main, R.id.ll_sort);
        pick(R.id.rv_sort, "评分最高");
        // Sorted by score the order is S1, S2, S4, S3, with all four back because the filter no
        // longer applies.
        assertShops(rv, S1, S2, S4, S3);
        assertEquals("评分最高", ((TextView) main.findViewById(R.id.tv_sort)).getText().toString());
        // a category with no shop near here: an empty page
        click(main, R.id.ll_floating_all_categories);
        pick(R.id.rv_primary_list, "水果生鲜");
        pick(R.id.rv_secondary_list, "蔬菜");
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void searchBarsAndHotKeywordsOpenSearch() {
        MainActivity main = launch();
        // The search bar's intent targets NewSearchActivity.
        click(main, R.id.rl_search_bar);
        assertEquals(NewSearchActivity.class.getName(), next().getComponent().getClassName());
        ViewGroup hot = main.findViewById(R.id.ll_hot_search);
        // The third hot keyword carries 可乐 as its keyword extra, and the search screen started
        // with it finds only S3.
        hot.getChildAt(2).performClick();
        Intent intent = next();
        assertEquals("可乐", intent.getStringExtra("keyword"));
        Activity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        assertShops(list(search, R.id.rv_shops), S3);
    }

    @Test
    public void addressPickFromALocationWithNoPlaceNearIt() {
        // The location property places the device far from every place the server knows; CITY_ID
        // is set to "0" so the later wait on "1" passes only once the picked address is applied.
        System.setProperty("standin.location", "116.3975,39.9087,010");
        Api.CITY_ID = "0";
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            TextView address = main.findViewById(R.id.tv_address);
            home(main).onPoiSearched(null, 1804);   // a failed search: nothing changes
            // The address keeps the locating text and no shop loads while no place has been found.
            assertEquals(main.getString(R.string.home_locating), address.getText().toString());
            assertEquals(0, list(main, R.id.rv_nearby).getAdapter().getItemCount());

            // The address view starts the picker for a result; the same request intent is used
            // both to build the picker and to deliver its result back.
            click(main, R.id.tv_address);
            Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
            Activity picker = Robolectric.buildActivity(ReceivingAddressActivity.class, request).setup().get();
            settle();
            // With no place nearby the picker shows its empty view; a keyword search then lists
            // 文华园小区, and tapping its row finishes the picker.
            assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_empty).getVisibility());
            ((EditText) picker.findViewById(R.id.et_keyword)).setText("文华");
            click(picker, R.id.tv_search);
            tap(list(picker, R.id.rv_places), "文华园小区", 0);
            assertTrue(picker.isFinishing());

            // Hands the picker's result to main as the reply to the same request; once it is
            // applied, CITY_ID becomes "1" and the address, coordinates, shop list and modules
            // match a normal launch.
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            waitFor(() -> "1".equals(Api.CITY_ID));
            settle();
            assertEquals("文华园小区", address.getText().toString());
            assertEquals(120.1564, Api.LON, 1e-9);
            assertShops(list(main, R.id.rv_nearby), S1, S2, S3, S4);
            assertEquals(10, ((ViewGroup) main.findViewById(R.id.ll_module)).getChildCount());
        } finally {
            System.clearProperty("standin.location");
        }
    }

    @Test
    public void recentOrderBarrageOpensTheShop() {
        MainActivity main = launch();
        String orders = "client/v4/waimai/index/getorders";
        // Counts the getorders requests made so far, so the check below proves exactly one new
        // poll.
        int polls = server.sent(orders).size();
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();   // restarts the poll
        settle();
        View card = main.findViewById(R.id.ly_index_barrage);
        pass(2);                         // the poll runs at the timer's first whole second
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(polls + 1, server.sent(orders).size());
        String text = ((TextView) main.findViewById(R.id.tv_barrage)).getText().toString();
        // The barrage line starts with the buyer's name and ends with the ordered suffix; the text
        // itself is the failure message.
        assertTrue(text, text.startsWith("王阿姨") && text.endsWith("下了单 ›"));
        // Tapping the card opens ShopActivity for shop 4.
        card.performClick();
        Intent intent = next();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra(ShopActivity.SHOP_ID));
        // the home view goes away while the card's hide and next steps are queued
        main.getSupportFragmentManager().beginTransaction().remove(home(main)).commitNow();
        // Ten more seconds pass with the fragment removed; the test passes only if the queued
        // steps run without throwing.
        pass(10);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        // The server reports a newer version so the update flow starts; the finally block sets it
        // back to 1.1.0 for other tests.
        server.setAppVersion("9.9.9");
        try {
            MainActivity main = launch();
            // The app first opens the unknown-sources settings screen for a result.
            waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
            Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            // Even a cancelled answer leads on to the install intent for the apk, which is saved
            // as update.apk in the cache dir and is non-empty.
            shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
            Intent install = next();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(main.getCacheDir(), "update.apk").length() > 0);
        } finally {
            server.setAppVersion("1.1.0");
        }
    }

    @Test
    public void floatingButtonJoinsInAndBadgeCountsTheCart() {
        MainActivity main = launch();
        TextView badge = main.findViewById(R.id.tv_commodity_count);
        // The badge reads 0 while the cart is empty.
        assertEquals("0", badge.getText().toString());
        click(main, R.id.fb_shop_car);
        Intent join = next();
        assertEquals(JoinInBizActivity.class.getName(), join.getComponent().getClassName());
        // The default of true makes a missing roleType extra fail this check.
        assertFalse(join.getBooleanExtra("roleType", true));

        // Enters S3 through its row's come-in view; the home badge counts the item added on the
        // shop screen.
        tap(list(main, R.id.rv_nearby), S3, R.id.tv_come_in);
        Activity shop = Robolectric.buildActivity(ShopActivity.class, next()).setup().get();
        waitFor(() -> list(shop, R.id.rv_goods).getAdapter() != null);
        tap(list(shop, R.id.rv_goods), "天然矿泉水 550ml×24", R.id.tv_goods_add);
        // The home badge changes to 1 while the shop screen is still open, so the test waits on
        // the badge text.
        waitFor(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void moduleLinksGoThroughTheRoute() {
        MainActivity main = launch();
        ViewGroup modules = main.findViewById(R.id.ll_module);
        // The banner's first page opens shop 1; module 5's detail link opens WebViewActivity on
        // the notice page under the server's base URL.
        ViewPager banner = (ViewPager) ((ViewGroup) modules.getChildAt(0).findViewById(R.id.youth_banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals("1", next().getStringExtra(ShopActivity.SHOP_ID));
        modules.getChildAt(5).findViewById(R.id.tv_detail).performClick();
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/notice", web.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void categoryCellOpensShopListWithPopUpsAndPaging() {
        MainActivity main = launch();
        // The category cells live in module 1's pager; the 粮油调味 cell on its first page opens
        // NewBusinessListActivity with category id 2.
        ViewPager cells = ((ViewGroup) main.findViewById(R.id.ll_module)).getChildAt(1).findViewById(R.id.vp_category);
        tap((RecyclerView) cells.getChildAt(0), "粮油调味", 0);
        Intent intent = next();
        assertEquals("2", intent.getStringExtra(NewBusinessListActivity.CATE_ID));
        Activity page = Robolectric.buildActivity(NewBusinessListActivity.class, intent).setup().get();
        RecyclerView rv = list(page, R.id.rv_nearby);
        assertShops(rv, S2);

        click(page, R.id.ll_floating_sort);
        // Sorting by sales lists all four shops again, so on this screen the sort does not keep
        // the cell's category.
        pick(R.id.rv_sort, "销量最高");
        assertShops(rv, S1, S2, S4, S3);
        click(page, R.id.ll_floating_filter);
        // The platform-delivery filter leaves S1 and S3.
        pick(R.id.rv_delivery, "平台送");
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
        assertShops(rv, S1, S3);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        // A ClassicsFooter is set so the test can watch load-more end: it turns GONE after the
        // failed request.
        View footer = new ClassicsFooter(page);
        refresh.setRefreshFooter(footer);
        Api.BASE_URL = "http://127.0.0.1:1/api";                        // a failed load-more ends too
        refresh.autoLoadMore();
        waitFor(() -> footer.getVisibility() == View.GONE);
        // The next load-more goes to the server and adds nothing, leaving S1 and S3.
        pointAppAtServer();
        refresh.autoLoadMore();
        settle();
        assertShops(rv, S1, S3);
        // A refresh keeps the sort and filter, so the list is still S1 and S3.
        refresh.autoRefresh();
        assertShops(rv, S1, S3);
        click(page, R.id.ll_floating_all_categories);
        // The floating category bar then narrows the list to S4 under 纸品.
        pick(R.id.rv_primary_list, "日用百货");
        pick(R.id.rv_secondary_list, "纸品");
        assertShops(rv, S4);
    }
}
