/*
 * Robolectric tests for two bottom-bar tabs of the main screen, driven through the real
 * activities. The first test signs in through the login screen, opens the first tab, and checks
 * three things: the web view's loaded URL and token cookie, how its WebViewClient routes inside
 * and outside links, and what each method of the page's JHAPP bridge object starts, shows or
 * reloads. The second test opens the third tab and checks that the ad image is sized to screen
 * width at a 360:200 shape under the expected title. Started activities are taken one at a time
 * from Robolectric's queue, so each check must follow the call that caused it.
 */
package com.branefen.waimai.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.branefen.common.utils.Api;
import com.branefen.shequ.activity.LoginActivity;
import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.MainActivity;
import com.branefen.waimai.activity.ShopActivity;
import com.branefen.waimai.activity.ToPayNewActivity;
import com.branefen.waimai.activity.WebViewActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebAndBrandTabTest extends AppTestSupport {

    private static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_mobile)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_passwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // Sign-in counts as done once the login screen is finishing; as assertShops in
        // HomeTestSupport shows, waitFor ends with an AssertionError if that never happens.
        waitFor(login::isFinishing);
    }

    private static void call(Object bridge, String method, String arg) throws Exception {
        // getMethod finds only public methods taking exactly one String, so a renamed bridge
        // method fails here with NoSuchMethodException, and an exception thrown inside it comes
        // out of invoke wrapped in InvocationTargetException.
        Method m = bridge.getClass().getMethod(method, String.class);
        m.invoke(bridge, arg);
        // The always-true condition ends waitFor at its first check, so nothing the bridge call
        // causes is awaited here; callers that need a later result, as the card payment does, wait
        // for it themselves.
        waitFor(() -> true);
    }

    @Test
    public void webTabLoadsItsUrlWithTokenCookieAndBridgeCallsReachHandlers() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.appbar_bottom);
        bar.getChildAt(0).performClick();
        // The web view is not in the layout until the first tab is shown, so it is awaited before
        // being looked up.
        waitFor(() -> activity.findViewById(R.id.fw_web) != null);
        WebView web = activity.findViewById(R.id.fw_web);
        String url = Api.ROUTE_URL + "headlines/index";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // contains is used because the cookie string for the URL may carry other cookies besides
        // TOKEN.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("TOKEN=" + Api.TOKEN));
        // a link of the app's own site stays in the bridged page; an outside one opens without the bridge
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, url + "?tab=2");
        assertEquals(url + "?tab=2", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://example.com/page");
        assertEquals(url + "?tab=2", shadowOf(web).getLastLoadedUrl());
        // getNextStartedActivity removes the intent it returns, so the shop and payment checks
        // below each read the next start in order.
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), outside.getComponent().getClassName());
        assertEquals("https://example.com/page", outside.getStringExtra(WebViewActivity.URL));

        // Returns the object the app registered on this web view under the name JHAPP, the name
        // the page calls.
        Object bridge = shadowOf(web).getJavascriptInterface("JHAPP");
        call(bridge, "setShowBackBtn", "0");
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());

        // The link is built on the test server's base URL, and shop_id 2 should come out as the
        // ShopActivity extra.
        call(bridge, "goJumpByLink", server.baseUrl() + "waimai/shop/detail?shop_id=2");
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra(ShopActivity.SHOP_ID));

        call(bridge, "onShare", "{\"title\":\"头条\",\"link\":\"" + url + "\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        call(bridge, "onPayment", "{\"amount\":9.5,\"order_id\":\"7\",\"code\":\"\",\"rebackurl\":\"" + url + "\"}");
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ToPayNewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("7", pay.getStringExtra(ToPayNewActivity.ORDER_ID));

        String back = url + "?paid=1";
        call(bridge, "onPaymentByCode", "{\"from\":\"card\",\"code\":\"money\",\"card_id\":\"1\",\"rebackurl\":\"" + back + "\"}");
        // The reload to the rebackurl is awaited rather than asserted at once, since it need not
        // happen within the bridge call.
        waitFor(() -> back.equals(shadowOf(web).getLastLoadedUrl()));
        // Here the payment comes from vip and carries no card_id, and the test expects only the
        // toast text, with no reload checked.
        call(bridge, "onPaymentByCode", "{\"from\":\"vip\",\"code\":\"money\",\"rebackurl\":\"" + url + "\"}");
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brandTabShowsImageAtScreenWidthKeepingAspect() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.appbar_bottom)).getChildAt(2).performClick();
        waitFor(() -> activity.findViewById(R.id.iv_ad) != null);
        ImageView ad = activity.findViewById(R.id.iv_ad);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, ad.getLayoutParams().width);
        // Integer math truncates: a width of 480 gives 480 * 200 / 360 = 266, not 266.67.
        assertEquals(width * 200 / 360, ad.getLayoutParams().height);
        assertEquals("发现品牌", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }
}
