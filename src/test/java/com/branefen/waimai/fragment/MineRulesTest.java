/*
 * Robolectric tests of the rules behind the mine screens. They cover the gold withdrawal limits
 * and the server's refusal, how the promoter settlement sheet splits the amount between balance
 * and a pay channel, an unpaid promoter order reopened for payment, and the empty receive-address
 * list with the add-address form's checks. Each test signs a member in through the MineTestSupport
 * helpers and starts each next screen from the intent the last click produced. It then checks
 * views, toasts and server rows. The two private helpers open the promoter sheet and find the one
 * open unpaid promoter order of uid 3 in the server's orders table.
 */
package com.branefen.waimai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.branefen.waimai.R;
import com.branefen.waimai.activity.AddAddressActivity;
import com.branefen.waimai.activity.BePromoterActivity;
import com.branefen.waimai.activity.WithdrawActivity;
import com.branefen.waimai.activity.WithdrawResultActivity;
import com.branefen.waimai.mine.activity.ReceiveAddressActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules and branches the mine jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest extends MineTestSupport {
    /**
     * Application context used only to build the start intents for the withdraw and promoter
     * screens.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void goldWithdrawChecksCountsAndShowsServerRefusal() {
        // signIn waits for Auth.hasLogin, so the withdraw screen is opened only after the session
        // exists.
        signIn("13800000000", "123456");
        // The 200 passed here is the gold the screen believes is available; the tip line below is
        // built from it.
        WithdrawActivity w = start(WithdrawActivity.class, WithdrawActivity.Companion.buildIntent(app, 0.0, 200, false));
        View page = MineJobsTest.page(w, true);
        // no ratio stored yet: one gold counts as one yuan
        assertEquals("剩余200金币,可兑换200元", text(page, R.id.tv_tip));
        // Filling the account first leaves the amount as the field under test in the confirm
        // clicks that follow.
        type(page, R.id.etAccount, "acc");
        // tv_all copies the whole available gold, 200, into the amount field.
        page.findViewById(R.id.tv_all).performClick();
        assertEquals("200", text(page, R.id.et_amount));
        type(page, R.id.et_amount, "0");
        // An amount of 0 is refused on the screen itself: no screen starts, so click returns null,
        // and a toast asks for a correct amount.
        assertNull(click(page, R.id.bt_confirm));
        assertEquals("请输入正确金额", toast());
        // 201 is one above the 200 available: the over-limit tip shows, and confirm is refused
        // with the over-limit toast.
        type(page, R.id.et_amount, "201");
        assertTrue(shown(page, R.id.tv_over_tip));
        assertNull(click(page, R.id.bt_confirm));
        assertEquals("提现金额超出可提现额度", toast());

        // the screen was handed more gold than the server holds: the server refuses
        WithdrawActivity stale = start(WithdrawActivity.class, WithdrawActivity.Companion.buildIntent(app, 0.0, 99999, false));
        page = MineJobsTest.page(stale, true);
        type(page, R.id.etAccount, "acc");
        type(page, R.id.et_amount, "99999");
        // Here confirm reaches the server; the screen finishes once the reply arrives, so the test
        // waits for isFinishing before reading the toast.
        page.findViewById(R.id.bt_confirm).performClick();
        waitFor(stale::isFinishing);
        assertTrue(toast().startsWith("金币不足"));
        // The refusal still opens WithdrawResultActivity; its intent is taken from the stale
        // screen's started activities and run for real.
        WithdrawResultActivity result = start(WithdrawResultActivity.class, shadowOf(stale).getNextStartedActivity());
        // The result screen shows the submit-failed text and hides its tag view.
        assertEquals("提现申请提交失败，请稍后重试", text(result, R.id.tv_state));
        assertFalse(shown(result, R.id.tag));
    }

    @Test
    public void sheetSplitsPartBalanceAndKeepsOneChannel() {
        signIn("13700000002", "111111");
        // With 50.00 as the third argument, the sheet opens with both balance and the Alipay
        // channel selected, and 49.00 is left for the channel to pay.
        BePromoterActivity p = sheet(BePromoterActivity.Companion.buildIntent(app, "0", "50.00", null, null, null));
        View balance = p.findViewById(R.id.iv_balance_btn);
        View alipay = p.findViewById(R.id.iv_alipay_btn);
        View wxpay = p.findViewById(R.id.iv_wxpay_btn);
        assertTrue(balance.isSelected() && alipay.isSelected() && !wxpay.isSelected());
        assertEquals("还需支付:¥49.00", text(p, R.id.tv_balance_info));
        // Picking WeChat Pay moves the channel choice: only one channel is selected at a time.
        p.findViewById(R.id.ll_wxpay).performClick();
        assertTrue(wxpay.isSelected() && !alipay.isSelected());
        // Turning balance off hides the still-to-pay line and leaves the chosen channel as it was.
        p.findViewById(R.id.ll_balance).performClick();
        assertTrue(!balance.isSelected() && wxpay.isSelected() && !shown(p, R.id.tv_balance_info));
        // Turning balance back on brings the still-to-pay line back.
        p.findViewById(R.id.ll_balance).performClick();
        assertTrue(balance.isSelected() && shown(p, R.id.tv_balance_info));
    }

    @Test
    public void unpaidPromoterOrderIsPaidLaterThroughEdit() {
        // The promoter screen is reached from the mine tab, so main must be opened first.
        openMine();
        signInFromMine("13700000002", "111111");
        BePromoterActivity p = sheet(click(main.get(), R.id.vPopularize));
        // no balance: it cannot be chosen, the whole amount goes through a channel
        p.findViewById(R.id.ll_balance).performClick();
        assertFalse(p.findViewById(R.id.iv_balance_btn).isSelected());
        assertTrue(p.findViewById(R.id.iv_alipay_btn).isSelected());
        // After the sheet is closed, the server holds exactly one open unpaid promoter order for
        // uid 3; its id is kept for the checks below.
        p.findViewById(R.id.iv_close).performClick();
        String orderId = unpaidPromoterOrder();

        // Pausing and resuming the main screen lets the tab read the promoter state again; the
        // wait ends once vPopularize's tag is an Intent with promoterState "2".
        main.pause().resume();
        waitFor(() -> main.get().findViewById(R.id.vPopularize).getTag() instanceof Intent
                && "2".equals(((Intent) main.get().findViewById(R.id.vPopularize).getTag()).getStringExtra("promoterState")));
        // Clicking the entry now opens the promoter screen with its submit button reading 去支付.
        BePromoterActivity again = start(BePromoterActivity.class, click(main.get(), R.id.vPopularize));
        assertEquals("去支付", text(again, R.id.btSubmit));
        BottomSheetLayout sheet = again.findViewById(R.id.bottomsheet);
        // Submitting again reopens the sheet but reuses the same order: the id is unchanged and
        // unpaidPromoterOrder still finds only one.
        again.findViewById(R.id.btSubmit).performClick();
        waitFor(sheet::isSheetShowing);
        assertEquals(orderId, unpaidPromoterOrder());
        // ll_goPay sends the payment and the sheet closes; the reply is unpaid, so the order id
        // stays the same and the screen does not finish.
        again.findViewById(R.id.ll_goPay).performClick();
        waitFor(() -> !sheet.isSheetShowing());
        // the pay stand-in answers unpaid: the order waits, the screen stays
        assertEquals(orderId, unpaidPromoterOrder());
        assertFalse(again.isFinishing());
    }

    @Test
    public void emptyAddressListShowsPlaceholderAndFormShowsRefusal() {
        signIn("13700000002", "111111");
        // The list is built directly rather than through a click; its placeholder shows once the
        // member's empty address list has loaded.
        ActivityController<ReceiveAddressActivity> list = Robolectric.buildActivity(ReceiveAddressActivity.class).setup();
        waitFor(() -> shown(list.get(), R.id.rl_empty_content));
        assertFalse(shown(list.get(), R.id.rv_receive_address));

        // The quick-add link in the empty state opens AddAddressActivity; start checks that the
        // intent targets it.
        AddAddressActivity form = start(AddAddressActivity.class, click(list.get(), R.id.tv_quick_add));
        // With only the mobile filled, save is refused with the enter-contact toast and the form
        // stays open.
        type(form, R.id.et_mobile, "13700000002");
        form.findViewById(R.id.bt_save).performClick();
        waitFor(() -> "请输入联系人".equals(toast()));
        assertFalse(form.isFinishing());
        // With contact, address and house number filled, save succeeds and the form finishes.
        type(form, R.id.et_contact, "王阿姨");
        type(form, R.id.et_addr, "杭州市西湖区");
        type(form, R.id.et_house, "1号");
        form.findViewById(R.id.bt_save).performClick();
        waitFor(form::isFinishing);
        // Pause and resume let the list reload; the new address replaces the placeholder with the
        // list.
        list.pause().resume();
        waitFor(() -> shown(list.get(), R.id.rv_receive_address));
        assertFalse(shown(list.get(), R.id.rl_empty_content));
    }

    /** Opens the promoter screen, submits, and waits for the settlement sheet. */
    private static BePromoterActivity sheet(Intent intent) {
        BePromoterActivity p = start(BePromoterActivity.class, intent);
        p.findViewById(R.id.btSubmit).performClick();
        // The sheet appears only after the submit click has been handled, so callers get the
        // activity once it is showing.
        waitFor(((BottomSheetLayout) p.findViewById(R.id.bottomsheet))::isSheetShowing);
        return p;
    }

    /** Member 3's one open, unpaid promoter order. */
    private static String unpaidPromoterOrder() {
        String id = null;
        // Scans the rows of uid 3 and matches the concatenation "extend0", such as type extend
        // with pay_status 0; rows with order_status -1 are skipped.
        for (JsonObject o : rows("orders", "uid", "3")) {
            if ("extend0".equals(o.get("type").getAsString() + o.get("pay_status").getAsString())
                    && !"-1".equals(o.get("order_status").getAsString())) {
                // A second match fails this assert, so a duplicate open order fails the test.
                assertNull(id);
                id = o.get("order_id").getAsString();
            }
        }
        // No match fails as well, so callers always get a non-null id.
        assertTrue(id != null);
        return id;
    }
}
