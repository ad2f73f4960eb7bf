/*
 * Shared steps for the mine tests: starting MainActivity on its fourth bottom tab and signing in,
 * either from that tab or straight through LoginActivity. The view helpers accept either an
 * Activity or a View. A click that starts a screen returns the started intent, and tests chain
 * screens by passing it to start, which checks the target class. Server rows are read back as JSON
 * from the inherited server's table dump.
 */
package com.branefen.waimai.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.utils.Auth;
import com.branefen.shequ.activity.LoginActivity;
import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app started on its 我的 tab, and small steps the mine tests share. */
abstract class MineTestSupport extends AppTestSupport {
    /**
     * Controller of the main screen, set by openMine; signInFromMine and any use of main need
     * openMine to have run first.
     */
    ActivityController<MainActivity> main;

    void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.appbar_bottom)).getChildAt(3).performClick();
        waitFor(() -> main.get().findViewById(R.id.tvLogin) != null);
    }

    /** 登录 on the tab → LoginActivity → back on the tab with the member's info shown. */
    void signInFromMine(String mobile, String passwd) {
        // Login is reached through the tab's tvLogin; after it finishes, pause and resume make the
        // tab show the member until the phone number matches.
        Activity login = start(LoginActivity.class, click(main.get(), R.id.tvLogin));
        login(login, mobile, passwd);
        waitFor(login::isFinishing);
        main.pause().resume();
        waitFor(() -> mobile.equals(text(main.get(), R.id.tvPhoneNum)));
    }

    static void signIn(String mobile, String passwd) {
        // Builds a separate LoginActivity and waits on Auth, not on the screen finishing.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile, passwd);
        waitFor(Auth::hasLogin);
    }

    static void login(Activity login, String mobile, String passwd) {
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_passwd, passwd);
        login.findViewById(R.id.bt_login).performClick();
    }

    /** Clicks a view (in an Activity or a View) and returns the intent of the screen it started, or null. */
    static Intent click(Object in, int id) {
        // Drains the queue of started activities first, so the intent returned is the one this
        // click started and not an earlier one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop screens started before
        }
        find(in, id).performClick();
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Fails the test when the intent targets another screen; a null intent, which click can
        // return, throws here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static View find(Object in, int id) {
        // Anything that is neither an Activity nor a View throws ClassCastException.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    static boolean shown(Object in, int id) {
        return find(in, id).getVisibility() == View.VISIBLE;
    }

    static void type(Object in, int id, String s) {
        ((EditText) find(in, id)).setText(s);
    }

    static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int count(Activity a, int recyclerId) {
        return ((RecyclerView) a.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** Server rows of a table whose key holds the value. */
    static java.util.List<JsonObject> rows(String table, String key, String value) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        // Parses the whole dump as a JSON array and keeps the rows that have the key with a string
        // value equal to value; rows without the key are skipped.
        for (JsonElement e : JsonParser.parseString(server.dump(table)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) found.add(o);
        }
        return found;
    }

    static String member(String uid, String key) {
        // Uses the first matching row; no member with that uid throws IndexOutOfBoundsException.
        return rows("members", "uid", uid).get(0).get(key).getAsString();
    }
}
