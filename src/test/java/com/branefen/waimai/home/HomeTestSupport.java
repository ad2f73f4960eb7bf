package com.branefen.waimai.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.MainActivity;
import com.branefen.waimai.home.fragment.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app on the home tab and reads / taps its lists the way a user would. */
abstract class HomeTestSupport extends AppTestSupport {

    /** The app's start; returns once the located shop list has arrived. */
    static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> list(main, R.id.rv_nearby).getAdapter().getItemCount() > 0);
        settle();
        return main;
    }

    static HomeFragment home(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    static RecyclerView list(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    /** Lets pending replies arrive (the stand-in answers within milliseconds). */
    static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Advances the clock (timers, delayed posts) while replies keep arriving. */
    static void pass(int seconds) {
        for (int i = 0; i < seconds * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            settle();
        }
    }

    /** Text of view `id` in each row of the list. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    static List<String> shops(RecyclerView rv) {
        return texts(rv, R.id.tv_shop_name);
    }

    /** The list comes to show these shops and stays so. */
    static void assertShops(RecyclerView rv, String... names) {
        List<String> expected = Arrays.asList(names);
        try {
            waitFor(() -> expected.equals(shops(rv)));
        } catch (AssertionError e) {
            assertEquals(expected, shops(rv));
        }
        settle();
        assertEquals(expected, shops(rv));
    }

    /** Taps view `id` (0: the row itself) in the first row showing `text`. */
    static void tap(RecyclerView rv, String text, int id) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (hasText(row, text)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps `text` in list `listId` of the pop-up showing now. */
    static void pick(int listId, String text) {
        tap(popup().getContentView().findViewById(listId), text, 0);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
