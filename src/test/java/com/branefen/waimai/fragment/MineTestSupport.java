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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app started on its 我的 tab, and small steps the mine tests share. */
abstract class MineTestSupport extends AppTestSupport {
    ActivityController<MainActivity> main;

    /** MainActivity with the 我的 tab shown. */
    void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup bar = main.get().findViewById(R.id.appbar_bottom);
        bar.getChildAt(3).performClick();
        waitFor(() -> main.get().findViewById(R.id.tvLogin) != null);
        drainStarted();
    }

    /** 登录 on the tab → LoginActivity → back on the tab with the member's info shown. */
    void signInFromMine(String mobile, String passwd) {
        Activity login = start(LoginActivity.class, click(main.get(), R.id.tvLogin));
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_passwd, passwd);
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        main.pause().resume();
        waitFor(() -> mobile.equals(text(main.get(), R.id.tvPhoneNum)));
    }

    /** Signs in through LoginActivity alone. */
    static void signIn(String mobile, String passwd) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_passwd, passwd);
        login.findViewById(R.id.bt_login).performClick();
        waitFor(Auth::hasLogin);
    }

    /** Clicks a view and returns the intent of the screen it started (null if none). */
    static Intent click(Activity in, int id) {
        drainStarted();
        in.findViewById(id).performClick();
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop screens started before
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int count(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return rv.getAdapter().getItemCount();
    }

    /** A row of a server table, by key. */
    static JsonObject row(String table, String key, String value) {
        for (JsonElement e : rows(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonArray rows(String table) {
        return JsonParser.parseString(server.dump(table)).getAsJsonArray();
    }

    static double money(String uid) {
        return Double.parseDouble(row("members", "uid", uid).get("money").getAsString());
    }
}
