/*
 * End-to-end shop flows against the test server. They cover entering a shop from the home list,
 * filling the cart through goods rows and the spec sheet, and checking totals on the shop bar, the
 * category list and the main screen's badge before paying on ToPayNewActivity. Other flows page
 * and tag-filter the credit tab, and check the favourite toggle, the full cart screen, the pay
 * page's product list, trade-in goods and delivery card. Robolectric only records the Intents of
 * activities started by clicks, so each test takes the next recorded Intent and builds that
 * activity itself. Both pay tests end by checking the amount in the server's stored orders.
 */
package com.branefen.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.waimai.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends ShopTestSupport {

    private static final String MELON = "麒麟西瓜 整箱约20斤";
    private static final String APPLE = "红富士苹果";

    /** Job 24: home row → shop page → goods by category, add / minus, spec, bar, sheet, home badge → pay by balance. */
    @Test
    public void shopFromHomeRowFillsCartAndPaysByBalance() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shops = main.findViewById(R.id.rv_nearby);
        // The nearby list fills from a network reply, so the test waits for rows and settles
        // before tapping one.
        waitFor(() -> shops.getAdapter().getItemCount() > 0);
        settle();
        tap(shops, "鲜丰水果批发", 0);
        // The row's tap started ShopActivity; its recorded Intent carries the shop id.
        ShopActivity shop = open(next());
        assertEquals("鲜丰水果批发", text(shop, R.id.tv_title));
        RecyclerView types = shop.findViewById(R.id.rv_type);
        RecyclerView goods = shop.findViewById(R.id.rv_goods);
        // Three categories, with goods from all of them (2 + 3 + 2) in one list.
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("进口水果", text(row(types, 2).findViewById(R.id.tv_type_name)));
        assertEquals(2 + 3 + 2, goods.getAdapter().getItemCount());

        tap(goods, MELON, R.id.tv_goods_add);
        tap(goods, MELON, R.id.tv_goods_add);
        assertEquals("2", text(shop, R.id.tvCount));
        tap(goods, MELON, R.id.tv_goods_minus);
        assertEquals("1", text(shop, R.id.tvCount));
        // After the minus tap, the goods row's own count agrees with the bar's count.
        assertEquals("1", text(rowWith(goods, MELON).findViewById(R.id.tv_goods_count)));

        tap(goods, APPLE, R.id.tv_goods_spec);
        BottomSheetLayout format = shop.findViewById(R.id.bottomFormatSheetLayout);
        assertTrue(format.isSheetShowing());
        click(find(format, "网袋"));
        click(format.findViewById(R.id.tv_format_add));
        // Adding from the spec sheet closes it.
        assertFalse(format.isSheetShowing());
        // 39.90 + 25.00 and a package fee of 1 each.
        assertEquals("2", text(shop, R.id.tvCount));
        assertEquals("¥66.90", text(shop, R.id.tvCost));
        // Delivery is shown apart from tvCost and added on the pay page: 66.90 + 3.00 = 69.90.
        assertEquals("另需配送费¥3.00", text(shop, R.id.tv_tips));
        // Both goods sit in one category, so its badge shows 2. The main screen, still alive
        // behind the shop, shows the same cart count.
        assertEquals("2", text(rowWith(types, "时令水果").findViewById(R.id.tv_type_count)));
        assertEquals("2", text(main, R.id.tv_commodity_count));

        click(shop.findViewById(R.id.ll_bottom));
        RecyclerView cart = shop.findViewById(R.id.rv_cart);
        assertEquals(2, cart.getAdapter().getItemCount());
        // rowWith matches the cart row's label exactly, and ¥25.00 is that spec's line price.
        assertNotNull(find(rowWith(cart, APPLE + "(5斤装)"), "¥25.00"));
        click(shop.findViewById(R.id.ll_bottom));

        click(shop.findViewById(R.id.tv_submit));
        // The submit click only recorded the pay Intent, so the pay page is built from it here.
        ToPayNewActivity pay = Robolectric.buildActivity(ToPayNewActivity.class, next()).setup().get();
        settle();
        assertEquals("¥69.90", text(pay, R.id.tv_pay_amount));
        pay.findViewById(R.id.tv_pay_submit).performClick();
        // Paying by balance finishes the pay page. The shop's cart is then empty, so the shop bar
        // count hides and the main badge reads 0.
        waitFor(pay::isFinishing);
        settle();
        assertEquals("支付成功", toast());
        // The stored orders come back as JSON text and are checked by substring.
        assertTrue(server.dump("orders").contains("\"amount\":\"69.90\""));
        assertEquals(View.GONE, shop.findViewById(R.id.tvCount).getVisibility());
        assertEquals("0", text(main, R.id.tv_commodity_count));
    }

    /** Job 26: the 信用 tab reads client/v4/waimai/shop/credit, pages, and a tag filter starts again at page 1. */
    @Test
    public void creditTabPagesAndFiltersByTag() {
        ShopActivity shop = open("1");
        click(find(shop.findViewById(R.id.mi_indicator), "信用"));
        // The credit tab's views load after the indicator click, so the null check guards the read
        // until they exist.
        waitFor(() -> shop.findViewById(R.id.tv_comment_count) != null
                && "12人已评价".equals(text(shop, R.id.tv_comment_count)));
        RecyclerView list = shop.findViewById(R.id.rvList);
        SmartRefreshLayout refresh = shop.findViewById(R.id.srlRefresh);
        // One header row plus the first page of 10 reviews.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        settle();
        // The second page adds the last 2 of 12. A third load finds no more and changes nothing.
        assertEquals(1 + 12, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        settle();
        assertEquals(1 + 12, list.getAdapter().getItemCount());

        click(find(shop.findViewById(R.id.tfl_credit), "不守信(2)"));
        // The tag filter reloads from page 1 with only the 2 matching reviews. The header count
        // stays the shop-wide 12, and loading more adds none.
        assertEquals(1 + 2, list.getAdapter().getItemCount());
        assertTrue(find(shop.findViewById(R.id.tfl_credit), "不守信(2)").isSelected());
        assertEquals("12人已评价", text(shop, R.id.tv_comment_count));
        refresh.autoLoadMore();
        settle();
        assertEquals(1 + 2, list.getAdapter().getItemCount());
    }

    /** Job 28: 收藏 tip, cart sheet 查看全部 → ShopCartActivity, pay page product list, 换购 and delivery card in the paid amount. */
    @Test
    public void collectTipCartScreenAndPayPageParts() {
        signIn();
        ShopActivity shop = open("1");
        // Each tap toggles the favourite and shows a dialog naming the new state, so the second
        // tap reverses the first.
        click(shop.findViewById(R.id.iv_more));
        assertEquals("收藏成功", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)));
        click(shop.findViewById(R.id.iv_more));
        assertEquals("取消收藏", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)));

        RecyclerView goods = shop.findViewById(R.id.rv_goods);
        BottomSheetLayout format = shop.findViewById(R.id.bottomFormatSheetLayout);
        tap(goods, MELON, R.id.tv_goods_add);
        tap(goods, "海南香蕉 10斤", R.id.tv_goods_add);
        tap(goods, APPLE, R.id.tv_goods_spec);
        // The first apple goes in with the sheet's default spec and the second with the net bag,
        // giving two separate cart lines and 4 units in all.
        click(format.findViewById(R.id.tv_format_add));
        tap(goods, APPLE, R.id.tv_goods_spec);
        click(find(format, "网袋"));
        click(format.findViewById(R.id.tv_format_add));
        assertEquals("4", text(shop, R.id.tvCount));

        click(shop.findViewById(R.id.ll_bottom));
        click(shop.findViewById(R.id.tv_cart_all));
        // Only checks that the recorded Intent builds ShopCartActivity.
        assertNotNull(Robolectric.buildActivity(ShopCartActivity.class, next()).setup().get());
        // Clicking the bar again closes the cart sheet before submitting.
        click(shop.findViewById(R.id.ll_bottom));

        click(shop.findViewById(R.id.tv_submit));
        ToPayNewActivity pay = Robolectric.buildActivity(ToPayNewActivity.class, next()).setup().get();
        settle();
        RecyclerView products = pay.findViewById(R.id.rv_order_goods);
        // Four products are ordered but three are listed, plus a row that folds the rest. Clicking
        // that row unfolds the list to 5 rows.
        assertEquals(3 + 1, products.getAdapter().getItemCount());
        View more = row(products, 3);
        assertEquals("展开更多商品1个", text(more.findViewById(R.id.tv_name)));
        click(more);
        assertEquals(4 + 1, products.getAdapter().getItemCount());
        assertNotNull(rowWith(products, APPLE + "(5斤装,网袋)"));
        // 39.90 + 19.90 + 25 + 25, package fees 3, freight 3.
        assertEquals("¥115.80", text(pay, R.id.tv_pay_amount));

        RecyclerView huangou = pay.findViewById(R.id.rv_huangou);
        View glove = rowWith(huangou, "一次性手套 100只");
        click(glove.findViewById(R.id.tv_huangou));
        click(glove.findViewById(R.id.tv_add));
        // Selecting the glove and then adding once reaches its cap, so the add button disables;
        // the order later records h101:2.
        assertFalse(glove.findViewById(R.id.tv_add).isEnabled());
        // Out of stock: the trade-in button adds nothing.
        click(rowWith(huangou, "抽纸 1提").findViewById(R.id.tv_huangou));
        // The two gloves raise the total by 2.00, from 115.80 to 117.80. The out-of-stock trade-in
        // added nothing.
        assertEquals("¥117.80", text(pay, R.id.tv_pay_amount));
        tap(pay.findViewById(R.id.rv_vip_card), "配送月卡", 0);
        assertEquals("¥0.00", text(pay, R.id.tv_order_freight));
        // The monthly delivery card removes the 3.00 freight but adds its own price: 117.80 − 3.00
        // + 15.00 = 129.80.
        assertEquals("¥129.80", text(pay, R.id.tv_pay_amount));

        pay.findViewById(R.id.tv_pay_submit).performClick();
        waitFor(pay::isFinishing);
        String orders = server.dump("orders");
        // The message argument prints the whole order dump when the check fails.
        assertTrue(orders, orders.contains("\"amount\":\"129.80\"") && orders.contains("\"huangou\":\"h101:2\""));
    }
}
