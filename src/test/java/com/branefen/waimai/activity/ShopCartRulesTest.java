/*
 * Checks the shop page's local cart rules: member quotas, limit-price goods, stock caps and
 * sold-out specs through the UI, and SaveCommodityUtils.caculateDiscountedPrice on hand-built
 * Commodity lines. The UI tests open ShopActivity through ShopTestSupport, tap list rows by their
 * visible text, and read toasts through ShadowToast. Removing the last unit leaves
 * SaveCommodityUtils.getShopList empty. The combo test places an order over HttpUtils outside the
 * page to lower combo stock, then reopens the shop and expects its cart to be cut back to what is
 * left.
 */
package com.branefen.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.SaveCommodityUtils;
import com.branefen.waimai.R;
import com.branefen.waimai.litepal.Commodity;
import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 25: the local cart rules (SaveCommodityUtils / ShopCarOperator on LitePal) as the shop page uses them. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartRulesTest extends ShopTestSupport {

    /**
     * Rows are found by exact visible text, so these names must match the goods of shop "1" as
     * served.
     */
    private static final String DURIAN = "泰国金枕榴莲";
    private static final String BANANA = "海南香蕉 10斤";
    private static final String MIX = "西瓜+榴莲尝鲜组合";

    /** The last toast shown while `tap` runs, or null. */
    private static String toastOf(Runnable tap) {
        // Reset first so a toast left from an earlier tap cannot be taken for this one. A null
        // result then means the tap showed no toast.
        ShadowToast.reset();
        tap.run();
        return toast();
    }

    @Test
    public void quotaLimitAndStockMessagesThenMinusToZeroEmptiesTheShop() {
        ShopActivity shop = open("1");
        RecyclerView goods = shop.findViewById(R.id.rv_goods);
        // Member price for the shop quota (2) of units; the third warns but is added at the old price.
        assertNull(toastOf(() -> tap(goods, DURIAN, R.id.tv_goods_add)));
        assertNull(toastOf(() -> tap(goods, DURIAN, R.id.tv_goods_add)));
        assertEquals("超出限购的部分按照原价计算", toastOf(() -> tap(goods, DURIAN, R.id.tv_goods_add)));
        // This total covers two units at the member price and one at the original price. It fixes
        // only their sum, not the unit prices.
        assertEquals("¥400.00", text(shop, R.id.tvCost));
        // Limit goods: 2 at the limit price, then a warning; stock 5, then refused.
        tap(goods, BANANA, R.id.tv_goods_add);
        tap(goods, BANANA, R.id.tv_goods_add);
        assertEquals("超出按原价购买！", toastOf(() -> tap(goods, BANANA, R.id.tv_goods_add)));
        tap(goods, BANANA, R.id.tv_goods_add);
        tap(goods, BANANA, R.id.tv_goods_add);
        assertEquals("库存不足", toastOf(() -> tap(goods, BANANA, R.id.tv_goods_add)));
        // The count is in units: 3 durians plus 5 bananas make 8. The refused sixth banana adds
        // nothing.
        assertEquals("8", text(shop, R.id.tvCount));
        // A sold-out spec is refused and the sheet stays.
        tap(goods, "红富士苹果", R.id.tv_goods_spec);
        BottomSheetLayout format = shop.findViewById(R.id.bottomFormatSheetLayout);
        // The sold-out spec on the apple sheet.
        click(find(format, "10斤装"));
        assertEquals("库存不足", toastOf(() -> click(format.findViewById(R.id.tv_format_add))));
        assertTrue(format.isSheetShowing());
        format.dismissSheet();

        // Clicking the bottom bar opens the cart sheet that holds rv_cart.
        click(shop.findViewById(R.id.ll_bottom));
        RecyclerView cart = shop.findViewById(R.id.rv_cart);
        // The trailing "*" makes find match by prefix, so the cart row whose text starts with the
        // banana name is found whatever follows it. With 5 already in the cart, adding here hits
        // the same stock cap.
        assertEquals("库存不足", toastOf(() -> tap(cart, BANANA + "*", R.id.tv_add)));
        // Three minus taps take the durian line to zero and remove it, leaving only the banana
        // line.
        for (int i = 0; i < 3; i++) tap(cart, DURIAN, R.id.tv_minus);
        assertEquals(1, cart.getAdapter().getItemCount());
        // Five taps take the banana from 5 to 0. An empty cart must close the sheet, hide the
        // count badge and show the empty-cart text.
        for (int i = 0; i < 5; i++) tap(cart, BANANA + "*", R.id.tv_minus);
        assertFalse(((BottomSheetLayout) shop.findViewById(R.id.bottomShopCartSheetLayout)).isSheetShowing());
        assertEquals(View.GONE, shop.findViewById(R.id.tvCount).getVisibility());
        assertEquals("购物车是空的", text(shop, R.id.tvCost));
        assertTrue(SaveCommodityUtils.getShopList().isEmpty());
    }

    /**
     * Builds a cart line whose diffprice is the saving per unit (oldprice minus price), with
     * limit_num fixed at 2. The flags are the strings "1" and "0", as stored on Commodity.
     */
    private static Commodity line(int count, String price, double oldprice, String discount, String limit, String zeng) {
        Commodity c = new Commodity();
        c.setCount(count);
        c.setPrice(price);
        c.setOldprice(oldprice);
        c.setDiffprice(oldprice - Double.parseDouble(price));
        c.setIs_discount(discount);
        c.setIs_limit(limit);
        c.setLimit_num("2");
        c.setIs_zeng(zeng);
        return c;
    }

    @Test
    public void memberQuotaGoesToTheBiggestSavingFirstAndOtherKindsKeepTheirPrices() {
        Commodity small = line(2, "8", 10, "1", "0", "0");
        Commodity big = line(2, "5", 9, "1", "0", "0");
        Commodity limit = line(3, "19.9", 29.9, "1", "1", "0");
        Commodity gift = line(2, "39.9", 39.9, "1", "0", "1");
        Commodity plain = line(1, "3", 4, "0", "0", "0");
        List<Commodity> cart = new ArrayList<>(Arrays.asList(small, big, limit, gift, plain));
        // Quota 3 goes to the biggest saving first. big saves 4 per unit, so both its units take
        // the member price (2 × 5 = 10). The one unit left goes to small (8 + 10 = 18, old total
        // 20). The limit line follows its own limit_num (2 × 19.9 + 29.9), the gift line stays at
        // 2 × 39.9, and the non-discount line pays its old price of 4.
        SaveCommodityUtils.caculateDiscountedPrice(cart, 3);
        assertEquals(2 * 5, big.getTotalPrice(), 1e-6);
        assertEquals(8 + 10, small.getTotalPrice(), 1e-6);
        assertEquals(20, small.getOldTotalPrice(), 1e-6);
        assertEquals(2 * 19.9 + 29.9, limit.getTotalPrice(), 1e-6);
        assertEquals(2 * 39.9, gift.getTotalPrice(), 1e-6);
        assertEquals(4, plain.getTotalPrice(), 1e-6);
        // A quota of 0 does not withhold the member price here: small then gets it on both units,
        // 2 × 8 = 16.
        SaveCommodityUtils.caculateDiscountedPrice(cart, 0);
        assertEquals(2 * 8, small.getTotalPrice(), 1e-6);
    }

    @Test
    public void combosFromTheActivityTabStayWithinStockAndFollowTheServer() {
        signIn();
        ShopActivity shop = open("1");
        // Switches to the activity tab by its label in the indicator.
        click(find(shop.findViewById(R.id.mi_indicator), "活动"));
        RecyclerView combos = shop.findViewById(R.id.rvCombine);
        tap(combos, MIX, R.id.tvAdd);
        tap(combos, MIX, R.id.tvAdd);
        // Combo stock is 2: the third add is refused and the row count stays at 2.
        assertEquals("库存不足", toastOf(() -> tap(combos, MIX, R.id.tvAdd)));
        assertEquals("2", text(rowWith(combos, MIX).findViewById(R.id.tvCount)));
        tap(shop.findViewById(R.id.rvFlash), BANANA, R.id.tvAdd);
        // Count 3 is two combos plus one flash-sale banana. The combo line is ¥316.00, so the
        // remaining 19.90 of the total comes from the banana line.
        assertEquals("3", text(shop, R.id.tvCount));
        assertEquals("¥335.90", text(shop, R.id.tvCost));
        click(shop.findViewById(R.id.ll_bottom));
        RecyclerView cart = shop.findViewById(R.id.rv_cart);
        assertEquals(2, cart.getAdapter().getItemCount());
        assertTrue(find(row(cart, 0), MIX) != null && find(row(cart, 0), "¥316.00") != null);
        click(shop.findViewById(R.id.ll_bottom));

        // Someone else orders one of the two left; the shop page, opened again, cuts the cart to 1.
        boolean[] done = {false};
        // Posts an order straight to the server, outside the page, for one unit of combo c1202 of
        // activity 12. This leaves one of the two units the cart holds.
        HttpUtils.postUrl(shop, "client/payment/order", "{\"order_id\":\"\",\"shop_id\":\"1\",\"code\":\"alipay\","
                + "\"combos\":[{\"huodong_id\":\"12\",\"product_id\":\"c1202\",\"num\":1}]}", false, new OnRequestSuccessCallback() {
            public void onBeforeAnimate() {
            }

            public void onSuccess(String url, String content) {
                // Success only when the reply contains "error":"0"; any other reply leaves done
                // false.
                done[0] = content.contains("\"error\":\"0\"");
            }

            public void onErrorAnimate() {
            }
        });
        waitFor(() -> done[0]);
        // Reset before reopening so the toast checked is the one raised by the new page's cart
        // check.
        ShadowToast.reset();
        ShopActivity again = open("1");
        assertEquals("购物车活动商品发生变化", toast());
        // Count 2 is the banana plus the one combo still in stock after the cut.
        assertEquals("2", text(again, R.id.tvCount));
        click(again.findViewById(R.id.ll_bottom));
        // Removing the remaining combo leaves just the banana line in the cart.
        tap(again.findViewById(R.id.rv_cart), MIX, R.id.tv_minus);
        assertEquals("1", text(again, R.id.tvCount));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_cart)).getAdapter().getItemCount());
    }
}
