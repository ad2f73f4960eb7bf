/*
 * Robolectric tests of the main screen, each building MainActivity through setup. They read the
 * four tab views of the bottom bar and find the current tab's fragment by scanning the support
 * fragment manager for one that is added and not hidden. The launch test also polls until Hawk and
 * MyApplication.WX_APP_ID have been filled by background work. The tab test clicks tabs in a fixed
 * order and checks the fragment class and selection state for each one.
 */
package com.branefen.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.MyApplication;
import com.branefen.waimai.R;
import com.branefen.waimai.fragment.ImageFragment;
import com.branefen.waimai.fragment.NewMineFragment;
import com.branefen.waimai.home.fragment.HomeFragment;
import com.branefen.waimai.home.fragment.WebFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * Returns the first fragment, in manager order, that is added and not hidden, or null if there
     * is none. It identifies the current tab only while the other tab fragments stay hidden rather
     * than merely covered.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void launchShowsTabsHomeAndFetchesKeysAndAdverts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.appbar_bottom);
        String[] labels = {"快消头条", "批发市场", "发现品牌", "我的"};
        assertEquals(4, bar.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) bar.getChildAt(i).findViewById(R.id.tv_label)).getText().toString());
        }
        // Index 1 is the second tab, so at launch the selected tab is the second one, and it goes
        // with HomeFragment being shown.
        assertTrue(bar.getChildAt(1).isSelected());
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_placeholder).getVisibility());

        // Both values arrive asynchronously, so the test polls instead of asserting at once. The
        // stored wx_app_id must then equal the static field.
        waitFor(() -> Hawk.get("advkey") != null && MyApplication.WX_APP_ID != null);
        assertEquals(MyApplication.WX_APP_ID, Hawk.get("wx_app_id"));
    }

    @Test
    public void tappingTabsSwitchesFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.appbar_bottom);
        // Indexed by tab position, not by click step.
        Class<?>[] expected = {WebFragment.class, HomeFragment.class, ImageFragment.class, NewMineFragment.class};
        // The order 0, 2, 3, 1 leaves the home tab for last, so each click switches away from a
        // different fragment and the loop ends back on home.
        for (int i : new int[]{0, 2, 3, 1}) {
            bar.getChildAt(i).performClick();
            waitFor(() -> true);
            assertTrue("tab " + i, expected[i].isInstance(shown(activity)));
            assertTrue(bar.getChildAt(i).isSelected());
        }
        // Leaves the mine tab selected, then calls selectHomePage directly. The public method must
        // bring back HomeFragment from another tab, with its fw_web view present.
        bar.getChildAt(3).performClick();
        activity.selectHomePage();
        waitFor(() -> true);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertNotNull(activity.findViewById(R.id.fw_web));
    }
}
