/*
 * Robolectric tests of three rules around the home screen. They cover the filter pop-up's clear
 * button, the heights of the all-category pop-up's two lists when the primary list is long, and
 * the red-packet dialog a signed-in member sees at launch. The last test logs in with a plain
 * HttpUtils request, signs in with the returned token and signs out in finally.
 */
package com.branefen.waimai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.utils.Auth;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.MainActivity;
import com.branefen.waimai.dialog.HongBaoDialog;
import com.branefen.waimai.home.widget.AllCategoryPopWin;
import com.branefen.waimai.model.HomeCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rules the home list rests on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest extends HomeTestSupport {

    @Test
    public void filterClearDropsEveryChoiceAndStaysOpen() {
        MainActivity main = launch();
        RecyclerView rv = list(main, R.id.rv_nearby);
        click(main, R.id.ll_filter);
        // The 满返优惠 coupon filter leaves one shop; clearing it in the reopened pop-up brings all
        // four back while the pop-up stays showing.
        pick(R.id.rv_coupons, "满返优惠");
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
        assertShops(rv, "粮油副食批发部");
        click(main, R.id.ll_filter);
        popup().getContentView().findViewById(R.id.tv_clear).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertTrue(popup().isShowing());
    }

    @Test
    public void longCategoryListCapsEachListWithItsOwnParams() {
        List<HomeCategory.CategoryBean> cates = new ArrayList<>();
        // Twenty empty categories make the primary list long.
        for (int i = 0; i < 20; i++) cates.add(new HomeCategory.CategoryBean());
        AllCategoryPopWin pop = new AllCategoryPopWin(RuntimeEnvironment.getApplication());
        pop.setPrimaryDataList(cates);
        View primary = pop.getContentView().findViewById(R.id.rv_primary_list);
        View secondary = pop.getContentView().findViewById(R.id.rv_secondary_list);
        // The two lists must hold separate LayoutParams objects with equal heights, so changing
        // one list's params cannot resize the other.
        assertNotSame(primary.getLayoutParams(), secondary.getLayoutParams());
        assertEquals(primary.getLayoutParams().height, secondary.getLayoutParams().height);
    }

    @Test
    public void signedInMemberIsOfferedRedPackets() throws Exception {
        // A one-slot array lets the anonymous callback hand the response body out.
        String[] body = new String[1];
        HttpUtils.postUrl(RuntimeEnvironment.getApplication(), "client/passport/login",
                "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}", false, new OnRequestSuccessCallback() {
                    public void onBeforeAnimate() {
                    }

                    public void onSuccess(String url, String content) {
                        body[0] = content;
                    }

                    public void onErrorAnimate() {
                    }
                });
        waitFor(() -> body[0] != null);
        // The token comes from data.token in the login reply.
        Auth.signIn(new JSONObject(body[0]).getJSONObject("data").getString("token"));
        try {
            launch();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // At launch the latest dialog must be a showing HongBaoDialog that reports two red
            // packets for this member.
            assertTrue(dialog instanceof HongBaoDialog && dialog.isShowing());
            assertEquals("您有2个红包可领取", ((TextView) dialog.findViewById(R.id.tv_hongbao_count)).getText().toString());
        } finally {
            // Signing out in finally keeps this session out of other tests.
            Auth.signOut();
        }
    }
}
