/*
 * Shared helpers for the shop tests. They start activities from recorded Intents, sign in through
 * LoginActivity, and find RecyclerView rows by the text they bind before clicking them. Rows are
 * bound into fresh view holders rather than read from the laid-out list, so rows that are off
 * screen can still be found, and clicks reach the listeners set when binding. Each tap and click
 * ends with settle, a fixed wait of about 250 ms, so replies and cart reads land before the next
 * assertion.
 */
package com.branefen.waimai.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.shequ.activity.LoginActivity;
import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Opens the shop page and taps its lists and sheets the way a user would. */
abstract class ShopTestSupport extends AppTestSupport {

    static Intent next() {
        // Takes and removes the oldest recorded started-activity Intent, or returns null. Calls
        // must follow the starts in the same order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets replies and cart reads (ShopCarThread) arrive. */
    static void settle() {
        // The end time is fixed once, so the wait lasts about 250 ms of wall clock however often
        // waitFor polls.
        long end = System.currentTimeMillis() + 250;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static ShopActivity open(Intent intent) {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // Waits until rv_goods has an adapter, then settles so follow-up replies such as cart
        // reads can arrive.
        waitFor(() -> ((RecyclerView) shop.findViewById(R.id.rv_goods)).getAdapter() != null);
        settle();
        return shop;
    }

    /** The shop page as HomeShopAdapter starts it. */
    static ShopActivity open(String shopId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra(ShopActivity.SHOP_ID, shopId));
    }

    static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_mobile)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_passwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // The login screen finishes only on a successful login, so the wait ends once the session
        // exists.
        waitFor(login::isFinishing);
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row `position`, bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // createViewHolder plus bindViewHolder builds a detached row. It is never attached to rv,
        // laid out or recycled.
        RecyclerView.ViewHolder holder = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            // The first matching row wins, so a later row with the same text is never reached.
            if (find(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps view `id` (0: the row) of the first row showing `text`, then settles. */
    static void tap(RecyclerView rv, String text, int id) {
        View row = rowWith(rv, text);
        (id == 0 ? row : row.findViewById(id)).performClick();
        settle();
    }

    /** The first visible-or-not view showing exactly `text` (or starting with it when it ends in '*'). */
    static View find(View v, String text) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            // Matches exactly unless text ends with '*'; then the part before the star is a
            // prefix, so "abc*" matches "abcdef". The search is depth-first, parent before
            // children.
            if (text.endsWith("*") ? t.startsWith(text.substring(0, text.length() - 1)) : t.equals(text)) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View v) {
        v.performClick();
        settle();
    }
}
