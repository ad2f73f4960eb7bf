/*
 * Tests the mine tab flows, each starting from the main screen through MineTestSupport. They cover
 * the logged-out and logged-in header and the screens its entries open, the login token kept in
 * Api.TOKEN and Hawk, and withdrawing balance and gold. They also cover becoming a promoter paid
 * by balance and adding and picking addresses. Expected values come from the test server's member
 * fields and rows, read before and after each action. Clicks that open screens return the recorded
 * Intent, which is passed to start along with the expected activity class.
 */
package com.branefen.waimai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branefen.common.utils.Api;
import com.branefen.common.utils.Auth;
import com.branefen.shequ.activity.LoginActivity;
import com.branefen.shequ.activity.PersonalActivity;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.*;
import com.branefen.waimai.mine.activity.ReceiveAddressActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** One test per job of the 我的 tab (jobs 14-19), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends MineTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void mineTabShowsConfigLoginStateWalletEntriesAndLogout() {
        openMine();
        MainActivity m = main.get();
        // The banner comes from a reply, so its appearance marks the tab as loaded.
        waitFor(() -> shown(m, R.id.banner));
        assertTrue(shown(m, R.id.tvLogin) && !shown(m, R.id.tvLoginOut) && !shown(m, R.id.groupLogged));
        assertEquals("0.00", text(m, R.id.tvAmount));
        // While logged out, the order entry starts nothing and only asks the user to log in.
        assertNull(click(m, R.id.vMyOrder));
        assertEquals("请先登录", toast());

        signInFromMine("13800000000", "123456");
        assertEquals("测试用户", text(m, R.id.tvName));
        // Header amounts are compared with member 1's fields as the server stores them.
        assertEquals(member("1", "money"), text(m, R.id.tvAmount));
        assertEquals(member("1", "gold"), text(m, R.id.tvGoldCoin));
        assertTrue(shown(m, R.id.tvLoginOut) && shown(m, R.id.groupLogged) && !shown(m, R.id.tvLogin));
        // Each pair is a view id and the activity its click must open. The cast inside the loop is
        // why unchecked warnings are suppressed.
        Object[][] entries = {{R.id.tvAmount, WaimaiBalanceActivity.class}, {R.id.tvGoldCoin, MyGoldCoinActivity.class},
                {R.id.tvWithdraw, WithdrawActivity.class}, {R.id.vMyOrder, MyOrderActivity.class},
                {R.id.clMine, PersonalActivity.class}, {R.id.vAddress, ReceiveAddressActivity.class},
                {R.id.vPublish, ReleaseHeadlinesActivity.class}, {R.id.vPopularize, BePromoterActivity.class},
                {R.id.vCoupons, WebViewActivity.class}};
        for (Object[] e : entries) {
            start((Class<? extends Activity>) e[1], click(m, (Integer) e[0]));
        }

        // Logging out brings back the logged-out header with a 0.00 balance.
        m.findViewById(R.id.tvLoginOut).performClick();
        assertFalse(Auth.hasLogin());
        assertTrue(shown(m, R.id.tvLogin) && !shown(m, R.id.groupLogged));
        assertEquals("0.00", text(m, R.id.tvAmount));
    }

    @Test
    public void loginHoldsTokenThatRequestsSendAndSignOutClearsIt() {
        openMine();
        Activity login = start(LoginActivity.class, click(main.get(), R.id.tvLogin));
        login(login, "13800000000", "000000");
        waitFor(() -> "手机号或密码错误".equals(toast()));
        // A wrong password keeps the login screen open and leaves no session.
        assertFalse(login.isFinishing() || Auth.hasLogin());

        login(login, "13800000000", "123456");
        waitFor(login::isFinishing);
        assertTrue(Auth.hasLogin());
        // The token is held in memory as Api.TOKEN and in Hawk, and both must match.
        assertEquals(Api.TOKEN, Hawk.get("token"));
        Activity personal = start(PersonalActivity.class, click(main.get(), R.id.clMine));
        // The personal page fills the nickname from a request made with the token.
        waitFor(() -> "测试用户".equals(text(personal, R.id.tv_nickname)));

        // signOut returns true and clears both copies: Api.TOKEN becomes "" and the Hawk key is
        // removed.
        assertTrue(Auth.signOut());
        assertEquals("", Api.TOKEN);
        assertNull(Hawk.get("token"));
    }

    @Test
    public void withdrawBalanceRefusesBadInputThenSubmits() {
        openMine();
        signInFromMine("13800000000", "123456");
        double before = Double.parseDouble(member("1", "money"));
        WithdrawActivity w = start(WithdrawActivity.class, click(main.get(), R.id.tvWithdraw));
        // The balance page is the one without tv_tip.
        View page = page(w, false);
        View confirm = page.findViewById(R.id.bt_confirm);
        // The button stays disabled until both fields are filled. A click still runs the check and
        // names the first missing field.
        assertFalse(confirm.isEnabled());
        confirm.performClick();
        assertEquals("请输入账号", toast());
        type(page, R.id.etAccount, "alipay@example.com");
        assertFalse(confirm.isEnabled());
        confirm.performClick();
        assertEquals("请输入金额", toast());
        // An amount 1 above the balance enables the button but shows the over-limit tip. The click
        // is refused with a toast and starts nothing.
        type(page, R.id.et_amount, String.valueOf(before + 1));
        assertTrue(confirm.isEnabled() && shown(page, R.id.tv_over_tip));
        assertNull(click(page, R.id.bt_confirm));
        assertEquals("提现金额超出可提现额度", toast());

        type(page, R.id.et_amount, "100");
        confirm.performClick();
        // A valid 100 finishes the page and opens the result screen. The server balance then drops
        // by exactly 100.
        waitFor(w::isFinishing);
        WithdrawResultActivity done = start(WithdrawResultActivity.class, shadowOf(w).getNextStartedActivity());
        assertEquals("提现申请已提交", text(done, R.id.tv_state));
        assertEquals(before - 100, Double.parseDouble(member("1", "money")), 0.001);
    }

    @Test
    public void goldLogPagesAndWithdrawsGold() {
        openMine();
        signInFromMine("13800000000", "123456");
        int all = 0;
        for (com.google.gson.JsonObject o : rows("logs", "uid", "1")) {
            if ("gold".equals(o.get("type").getAsString())) all++;
        }
        // Copies the count into an effectively final variable so the lambda below can use it.
        int rows = all;
        int gold = Integer.parseInt(member("1", "gold"));
        MyGoldCoinActivity log = start(MyGoldCoinActivity.class, click(main.get(), R.id.tvGoldCoin));
        // The first page holds 10 rows; loading more fetches the rest up to every gold log entry.
        waitFor(() -> count(log, R.id.rvList) == 10);
        assertEquals(String.valueOf(gold), text(log, R.id.tvGoldCoin));
        ((SmartRefreshLayout) log.findViewById(R.id.srlRefresh)).autoLoadMore();
        waitFor(() -> count(log, R.id.rvList) == rows);

        WithdrawActivity w = start(WithdrawActivity.class, click(log, R.id.tvWithdraw));
        // Opened from the gold screen, the pager starts on page 1, the gold page.
        assertEquals(1, ((ViewPager) w.findViewById(R.id.vpPager)).getCurrentItem());
        View page = page(w, true);
        // Gold converts at 0.01 each, formatted with at most two decimals and no trailing zeros:
        // 1234 gold shows 12.34, and 1500 shows 15.
        assertEquals("剩余" + gold + "金币,可兑换" + new java.text.DecimalFormat("#.##").format(gold * 0.01) + "元",
                text(page, R.id.tv_tip));
        type(page, R.id.etAccount, "wx-123");
        type(page, R.id.et_amount, "500");
        page.findViewById(R.id.bt_confirm).performClick();
        waitFor(w::isFinishing);
        // The 500 withdrawn are taken off member 1's gold.
        assertEquals(String.valueOf(gold - 500), member("1", "gold"));
    }

    @Test
    public void becomePromoterPaysByBalanceInTheSheet() {
        openMine();
        signInFromMine("13800000000", "123456");
        double before = Double.parseDouble(member("1", "money"));
        BePromoterActivity p = start(BePromoterActivity.class, click(main.get(), R.id.vPopularize));
        assertEquals("立即开通", text(p, R.id.btSubmit));
        p.findViewById(R.id.btSubmit).performClick();
        waitFor(((BottomSheetLayout) p.findViewById(R.id.bottomsheet))::isSheetShowing);
        assertEquals("¥99.00", text(p, R.id.tv_price));
        // At a 99.00 fee the balance covers the price. Balance payment is preselected, there is no
        // shortfall notice, and the ll_alipay row has no click listener.
        assertTrue(p.findViewById(R.id.iv_balance_btn).isSelected() && !shown(p, R.id.tv_balance_info));
        assertFalse(p.findViewById(R.id.ll_alipay).hasOnClickListeners());
        // sent again after closing, at a fee the balance no longer covers: the sheet follows the new order
        p.findViewById(R.id.iv_close).performClick();
        // Closing and sending again creates a new order at the changed fee. The sheet must then
        // show 300.00, the shortfall notice and a clickable ll_alipay row.
        server.setPromoterFee("300.00");
        p.findViewById(R.id.btSubmit).performClick();
        waitFor(((BottomSheetLayout) p.findViewById(R.id.bottomsheet))::isSheetShowing);
        assertEquals("¥300.00", text(p, R.id.tv_price));
        assertTrue(shown(p, R.id.tv_balance_info) && p.findViewById(R.id.ll_alipay).hasOnClickListeners());
        p.findViewById(R.id.iv_close).performClick();
        // The fee goes back to 99.00 so the final payment can be made by balance.
        server.setPromoterFee("99.00");
        p.findViewById(R.id.btSubmit).performClick();
        waitFor(((BottomSheetLayout) p.findViewById(R.id.bottomsheet))::isSheetShowing);

        p.findViewById(R.id.ll_goPay).performClick();
        waitFor(p::isFinishing);
        // Paying marks member 1 as a promoter and takes 99 from the balance.
        assertEquals("1", member("1", "is_promoter"));
        assertEquals(before - 99, Double.parseDouble(member("1", "money")), 0.001);
        // Pausing and resuming the main screen reloads the mine tab. A String tag on vInvitation
        // shows the reload has arrived, and the promote group is then hidden for a promoter.
        main.pause().resume();
        waitFor(() -> main.get().findViewById(R.id.vInvitation).getTag() instanceof String);
        assertFalse(shown(main.get(), R.id.groupPopularize));
    }

    @Test
    public void addressesListAddAndPick() {
        openMine();
        signInFromMine("13800000000", "123456");
        int had = rows("addresses", "uid", "1").size();
        ActivityController<ReceiveAddressActivity> list =
                Robolectric.buildActivity(ReceiveAddressActivity.class, click(main.get(), R.id.vAddress)).setup();
        waitFor(() -> count(list.get(), R.id.rv_receive_address) == had);

        Intent add = click(list.get(), R.id.tv_add);
        // The add button opens the form in ADD mode through the "type" extra.
        assertEquals(AddAddressActivity.ADD, add.getIntExtra("type", 0));
        AddAddressActivity form = start(AddAddressActivity.class, add);
        type(form, R.id.et_contact, "赵六");
        type(form, R.id.et_mobile, "13611112222");
        type(form, R.id.et_addr, "杭州市上城区解放路1号");
        type(form, R.id.et_house, "5楼");
        form.findViewById(R.id.bt_save).performClick();
        waitFor(form::isFinishing);
        // Pausing and resuming makes the list reload, so the saved address appears.
        list.pause().resume();
        waitFor(() -> count(list.get(), R.id.rv_receive_address) == had + 1);

        // picker form (for a shop's order): a tap hands the address back
        ReceiveAddressActivity pick = Robolectric.buildActivity(ReceiveAddressActivity.class,
                new Intent().putExtra("is_mine", false).putExtra("shop_id", "1")).setup().get();
        waitFor(() -> count(pick, R.id.rv_receive_address) == had + 1);
        RecyclerView rv = pick.findViewById(R.id.rv_receive_address);
        // A fixed 1080 × 1920 measure and layout makes the RecyclerView create holders;
        // findViewHolderForAdapterPosition finds none in a list never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // In picker mode a row tap sets RESULT_OK with the address and finishes at once.
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent data = shadowOf(pick).getResultIntent();
        // Position 0 is the server's address 1, not the one just added.
        assertEquals("1", data.getStringExtra("addr_id"));
        assertEquals("杭州市西湖区文三路90号 3幢201室", data.getStringExtra("address") + " " + data.getStringExtra("house"));
    }

    /** The balance (gold false) or gold page of the withdraw pager. */
    static View page(WithdrawActivity w, boolean gold) {
        ViewGroup pager = w.findViewById(R.id.vpPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the gold page has tv_tip, so its presence or absence picks the page.
            if ((pager.getChildAt(i).findViewById(R.id.tv_tip) != null) == gold) return pager.getChildAt(i);
        }
        throw new AssertionError("no page");
    }
}
