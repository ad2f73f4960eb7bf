/*
 * Checks screens through their bindings. Each listed activity must build without finishing, and
 * each listed fragment must attach and inflate a view. Selected taps must then have their effect:
 * sign-up by picture captcha and SMS code, sign-in as the new member, clearing and leaving search,
 * a dial intent, Run home tab switching, and logout on three "mine" fragments. The login state in
 * Auth is global, so each step depends on the ones before it.
 */
package com.branefen.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.branefen.common.utils.Auth;
import com.branefen.mall.activity.MallSearchActivty;
import com.branefen.mall.fragment.MallMyOrderFragment;
import com.branefen.mall.fragment.MallShopDetailsFragment;
import com.branefen.mall.fragment.MineFragment;
import com.branefen.run.fragment.Run_HomeFragment;
import com.branefen.run.fragment.Run_MineFragment;
import com.branefen.run.fragment.Run_OrderFragment;
import com.branefen.shequ.activity.LoginActivity;
import com.branefen.tuangou.activity.SearchMerchantGoodsActivity;
import com.branefen.tuangou.activity.TuanSearchGoodsActivity;
import com.branefen.tuangou.activity.TuanShopAllGoodsActivity;
import com.branefen.tuangou.activity.TuanShopDetailActivity;
import com.branefen.tuangou.fragment.Group_MineFragment;
import com.branefen.tuangou.fragment.Group_OfferToPayFragment;
import com.branefen.tuangou.fragment.Group_OrderFragment;
import com.branefen.tuangou.fragment.MerchantAlbumFragment;
import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens known only from their bindings: each binds every view, and its clicks do what their ids say. */
@RunWith(RobolectricTestRunner.class)
public class BindingScreensTest extends AppTestSupport {

    /**
     * Each call builds a fresh FragmentActivity, so fragments never share a host.
     */
    private static View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment's view synchronously. requireView throws if no view was
        // inflated, so the call also checks that the fragment inflates a view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    private static PopupWindow popup() {
        // Before any popup has shown, this returns a new, never-shown window. That lets waitFor(()
        // -> popup().isShowing()) keep polling instead of failing on null.
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return latest != null ? latest : new PopupWindow();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // One looper idle lets the work posted by the click run before the caller asserts.
        waitFor(() -> true);
    }

    @Test
    public void everyBindingBindsAndItsClicksAct() {
        for (Class<? extends Activity> c : new Class[]{SearchMerchantGoodsActivity.class, TuanSearchGoodsActivity.class,
                TuanShopAllGoodsActivity.class}) {
            // isFinishing stays false only if nothing in create through resume called finish.
            assertFalse(Robolectric.buildActivity(c).setup().get().isFinishing());
        }
        for (Fragment f : new Fragment[]{new MallMyOrderFragment(), new MallShopDetailsFragment(), new Run_OrderFragment(),
                new Group_OfferToPayFragment(), new Group_OrderFragment(), new MerchantAlbumFragment()}) {
            host(f);
        }

        // JoinInActivity: 获取验证码 → picture code (a wrong one is refused) → SMS → 注册 → the new member signs in
        JoinInActivity join = Robolectric.buildActivity(JoinInActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.mobile_et)).setText("13712345678");
        // The first pass types the wrong code "0" and waits for the refusal toast. The second
        // types server.lastCaptcha() and waits for the success toast. Each pass taps verify_btn
        // again to open a new popup.
        for (boolean right : new boolean[]{false, true}) {
            click(join.getWindow().getDecorView(), R.id.verify_btn);
            waitFor(() -> popup().isShowing());
            View code = popup().getContentView();
            // The code is typed only after the captcha image has been set in the popup.
            waitFor(() -> ((ImageView) code.findViewById(R.id.imagecode)).getDrawable() != null);
            ((EditText) code.findViewById(R.id.ImagecodeEd)).setText(right ? server.lastCaptcha() : "0");
            code.findViewById(R.id.trueButton).performClick();
            waitFor(() -> (right ? "获取验证码成功" : "图形验证码错误").equals(ShadowToast.getTextOfLatestToast()));
        }
        // After a successful send the verify button stays disabled while the countdown runs.
        assertFalse(join.findViewById(R.id.verify_btn).isEnabled());
        ((EditText) join.findViewById(R.id.verify_et)).setText(server.lastSms("13712345678"));
        ((EditText) join.findViewById(R.id.password_et)).setText("abc123");
        ((EditText) join.findViewById(R.id.confirm_password_et)).setText("abc123");
        click(join.getWindow().getDecorView(), R.id.commit_btn);
        // The registration reply comes from another thread. The screen finishes only on success,
        // which the toast then confirms.
        waitFor(join::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13712345678");
        ((EditText) login.findViewById(R.id.et_passwd)).setText("abc123");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        // LoginActivity finishing with Auth.hasLogin() true shows the password saved at sign-up is
        // accepted.
        assertTrue(Auth.hasLogin());

        MallSearchActivty search = Robolectric.buildActivity(MallSearchActivty.class).setup().get();
        EditText et = search.findViewById(R.id.et_search);
        et.setText("奶");
        // The delete icon empties the search field.
        click(search.getWindow().getDecorView(), R.id.iv_delete);
        assertEquals("", et.getText().toString());
        // The back icon finishes the screen.
        click(search.getWindow().getDecorView(), R.id.iv_back);
        assertTrue(search.isFinishing());

        TuanShopDetailActivity shop = Robolectric.buildActivity(TuanShopDetailActivity.class).setup().get();
        click(shop.getWindow().getDecorView(), R.id.iv_shop_call);
        // The call icon starts an ACTION_DIAL intent rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(shop).getNextStartedActivity().getAction());

        View run = host(new Run_HomeFragment());
        // The delivery tab shows its scroll view and hides the buy view. The buy tab then shows
        // the buy view again.
        click(run, R.id.tv_delivery);
        assertEquals(View.VISIBLE, run.findViewById(R.id.nsc_delivery).getVisibility());
        assertEquals(View.GONE, run.findViewById(R.id.nsv_buy).getVisibility());
        click(run, R.id.tv_buy);
        assertEquals(View.VISIBLE, run.findViewById(R.id.nsv_buy).getVisibility());

        for (Fragment mine : new Fragment[]{new MineFragment(), new Run_MineFragment(), new Group_MineFragment()}) {
            // The previous pass logged out, so each fragment is hosted with a member signed in.
            Auth.signIn("token-of-a-member");
            View root = host(mine);
            // Group_MineFragment uses its own ids for logout and the user area. The other two
            // fragments share theirs.
            int logout = mine instanceof Group_MineFragment ? R.id.tv_login_out : R.id.tv_drop_out;
            click(root, logout);
            assertFalse(Auth.hasLogin());
            click(root, mine instanceof Group_MineFragment ? R.id.ll_user : R.id.ll_mine_info);
            // After logout, tapping the user area must open LoginActivity.
            Intent next = shadowOf(mine.requireActivity()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
