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
import com.branefen.waimai.activity.AddAddressActivity;
import com.branefen.waimai.activity.BePromoterActivity;
import com.branefen.waimai.activity.MyGoldCoinActivity;
import com.branefen.waimai.activity.MyOrderActivity;
import com.branefen.waimai.activity.ReleaseHeadlinesActivity;
import com.branefen.waimai.activity.WaimaiBalanceActivity;
import com.branefen.waimai.activity.WebViewActivity;
import com.branefen.waimai.activity.WithdrawActivity;
import com.branefen.waimai.activity.WithdrawResultActivity;
import com.branefen.waimai.mine.activity.ReceiveAddressActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One test per job of the 我的 tab (jobs 14-19), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends MineTestSupport {

    @Test
    public void mineTabShowsConfigLoginStateWalletEntriesAndLogout() {
        openMine();
        MainActivityView m = new MainActivityView();
        waitFor(() -> m.visible(R.id.banner));
        assertTrue(m.visible(R.id.tvLogin) && !m.visible(R.id.tvLoginOut) && !m.visible(R.id.groupLogged));
        assertEquals("0.00", text(main.get(), R.id.tvAmount));
        assertNull(click(main.get(), R.id.vMyOrder));
        assertEquals("请先登录", toast());

        signInFromMine("13800000000", "123456");
        assertEquals("测试用户", text(main.get(), R.id.tvName));
        assertEquals(row("members", "uid", "1").get("money").getAsString(), text(main.get(), R.id.tvAmount));
        assertEquals(row("members", "uid", "1").get("gold").getAsString(), text(main.get(), R.id.tvGoldCoin));
        assertEquals("0.01", Hawk.get("gold_ratio"));
        assertTrue(m.visible(R.id.tvLoginOut) && m.visible(R.id.groupLogged) && !m.visible(R.id.tvLogin));

        Object[][] entries = {{R.id.tvAmount, WaimaiBalanceActivity.class}, {R.id.tvGoldCoin, MyGoldCoinActivity.class},
                {R.id.tvWithdraw, WithdrawActivity.class}, {R.id.vMyOrder, MyOrderActivity.class},
                {R.id.clMine, PersonalActivity.class}, {R.id.vAddress, ReceiveAddressActivity.class},
                {R.id.vPublish, ReleaseHeadlinesActivity.class}, {R.id.vPopularize, BePromoterActivity.class},
                {R.id.vCoupons, WebViewActivity.class}};
        for (Object[] e : entries) {
            Intent started = click(main.get(), (Integer) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
        }

        main.get().findViewById(R.id.tvLoginOut).performClick();
        waitFor(() -> true);
        assertFalse(Auth.hasLogin());
        assertTrue(m.visible(R.id.tvLogin) && !m.visible(R.id.groupLogged));
        assertEquals("0.00", text(main.get(), R.id.tvAmount));
    }

    @Test
    public void loginHoldsTokenThatRequestsSendAndSignOutClearsIt() {
        openMine();
        Activity login = start(LoginActivity.class, click(main.get(), R.id.tvLogin));
        type(login, R.id.et_mobile, "13800000000");
        type(login, R.id.et_passwd, "000000");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing() || Auth.hasLogin());

        type(login, R.id.et_passwd, "123456");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(Auth.hasLogin());
        assertEquals(Api.TOKEN, Hawk.get("token"));
        Activity personal = start(PersonalActivity.class, click(main.get(), R.id.clMine));
        waitFor(() -> "测试用户".equals(text(personal, R.id.tv_nickname)));

        assertTrue(Auth.signOut());
        assertEquals("", Api.TOKEN);
        assertNull(Hawk.get("token"));
    }

    @Test
    public void withdrawBalanceRefusesBadInputThenSubmits() {
        openMine();
        signInFromMine("13800000000", "123456");
        double before = money("1");
        WithdrawActivity w = start(WithdrawActivity.class, click(main.get(), R.id.tvWithdraw));
        View page = page(w, false);
        View confirm = page.findViewById(R.id.bt_confirm);
        assertFalse(confirm.isEnabled());
        confirm.performClick();
        assertEquals("请输入账号", toast());
        type(page, R.id.etAccount, "alipay@example.com");
        assertFalse(confirm.isEnabled());
        confirm.performClick();
        assertEquals("请输入金额", toast());
        type(page, R.id.et_amount, String.valueOf(before + 1));
        assertTrue(confirm.isEnabled() && page.findViewById(R.id.tv_over_tip).getVisibility() == View.VISIBLE);
        assertNull(clickView(confirm));
        assertEquals("提现金额超出可提现额度", toast());

        type(page, R.id.et_amount, "100");
        Intent result = clickView(confirm);
        waitFor(w::isFinishing);
        if (result == null) result = shadowOf(w).getNextStartedActivity();
        WithdrawResultActivity done = start(WithdrawResultActivity.class, result);
        assertEquals("提现申请已提交", text(done, R.id.tv_state));
        assertEquals(before - 100, money("1"), 0.001);
    }

    @Test
    public void goldLogPagesAndWithdrawsGold() {
        openMine();
        signInFromMine("13800000000", "123456");
        int goldRows = 0;
        for (com.google.gson.JsonElement e : rows("logs")) {
            if ("1".equals(e.getAsJsonObject().get("uid").getAsString())
                    && "gold".equals(e.getAsJsonObject().get("type").getAsString())) goldRows++;
        }
        int all = goldRows;
        String gold = row("members", "uid", "1").get("gold").getAsString();
        MyGoldCoinActivity log = start(MyGoldCoinActivity.class, click(main.get(), R.id.tvGoldCoin));
        waitFor(() -> count(log, R.id.rvList) == 10);
        assertEquals(gold, text(log, R.id.tvGoldCoin));
        ((SmartRefreshLayout) log.findViewById(R.id.srlRefresh)).autoLoadMore();
        waitFor(() -> count(log, R.id.rvList) == all);

        WithdrawActivity w = start(WithdrawActivity.class, click(log, R.id.tvWithdraw));
        assertEquals(1, ((ViewPager) w.findViewById(R.id.vpPager)).getCurrentItem());
        View page = page(w, true);
        int g = Integer.parseInt(gold);
        assertEquals("剩余" + g + "金币,可兑换" + new java.text.DecimalFormat("#.##").format(g * 0.01) + "元",
                text(page, R.id.tv_tip));
        type(page, R.id.etAccount, "wx-123");
        type(page, R.id.et_amount, "500");
        page.findViewById(R.id.bt_confirm).performClick();
        waitFor(w::isFinishing);
        assertEquals(String.valueOf(g - 500), row("members", "uid", "1").get("gold").getAsString());
    }

    @Test
    public void becomePromoterPaysByBalanceInTheSheet() {
        openMine();
        signInFromMine("13800000000", "123456");
        double before = money("1");
        BePromoterActivity p = start(BePromoterActivity.class, click(main.get(), R.id.vPopularize));
        assertEquals("立即开通", text(p, R.id.btSubmit));
        p.findViewById(R.id.btSubmit).performClick();
        BottomSheetLayout sheet = p.findViewById(R.id.bottomsheet);
        waitFor(sheet::isSheetShowing);
        assertEquals("¥99.00", text(p, R.id.tv_price));
        assertTrue(p.findViewById(R.id.iv_balance_btn).isSelected());
        assertFalse(p.findViewById(R.id.ll_alipay).hasOnClickListeners());
        assertEquals(View.GONE, p.findViewById(R.id.tv_balance_info).getVisibility());

        p.findViewById(R.id.ll_goPay).performClick();
        waitFor(p::isFinishing);
        assertEquals("1", row("members", "uid", "1").get("is_promoter").getAsString());
        assertEquals(before - 99, money("1"), 0.001);
        main.pause().resume();
        waitFor(() -> main.get().findViewById(R.id.vInvitation).getTag() instanceof String);
        assertFalse(new MainActivityView().visible(R.id.groupPopularize));
    }

    @Test
    public void addressesListAddAndPick() {
        openMine();
        signInFromMine("13800000000", "123456");
        int mine = 0;
        for (com.google.gson.JsonElement e : rows("addresses")) {
            if ("1".equals(e.getAsJsonObject().get("uid").getAsString())) mine++;
        }
        int had = mine;
        Intent open = click(main.get(), R.id.vAddress);
        org.robolectric.android.controller.ActivityController<ReceiveAddressActivity> list =
                Robolectric.buildActivity(ReceiveAddressActivity.class, open).setup();
        waitFor(() -> count(list.get(), R.id.rv_receive_address) == had);

        Intent add = click(list.get(), R.id.tv_add);
        assertEquals(AddAddressActivity.ADD, add.getIntExtra("type", 0));
        AddAddressActivity form = start(AddAddressActivity.class, add);
        type(form, R.id.et_contact, "赵六");
        type(form, R.id.et_mobile, "13611112222");
        type(form, R.id.et_addr, "杭州市上城区解放路1号");
        type(form, R.id.et_house, "5楼");
        form.findViewById(R.id.bt_save).performClick();
        waitFor(form::isFinishing);
        list.pause().resume();
        waitFor(() -> count(list.get(), R.id.rv_receive_address) == had + 1);

        Intent pickIntent = new Intent(main.get(), ReceiveAddressActivity.class)
                .putExtra("is_mine", false).putExtra("shop_id", "1");
        ReceiveAddressActivity pick = Robolectric.buildActivity(ReceiveAddressActivity.class, pickIntent).setup().get();
        waitFor(() -> count(pick, R.id.rv_receive_address) == had + 1);
        RecyclerView rv = pick.findViewById(R.id.rv_receive_address);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent data = shadowOf(pick).getResultIntent();
        assertEquals("1", data.getStringExtra("addr_id"));
        assertEquals("杭州市西湖区文三路90号", data.getStringExtra("address"));
        assertEquals("3幢201室", data.getStringExtra("house"));
    }

    /** The balance (gold false) or gold page of the withdraw pager. */
    static View page(WithdrawActivity w, boolean gold) {
        ViewGroup pager = w.findViewById(R.id.vpPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ((child.findViewById(R.id.tv_tip) != null) == gold) return child;
        }
        throw new AssertionError("no page");
    }

    static Intent clickView(View v) {
        drainStarted();
        v.performClick();
        waitFor(() -> true);
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private class MainActivityView {
        boolean visible(int id) {
            View v = main.get().findViewById(id);
            return v.getVisibility() == View.VISIBLE;
        }
    }
}
