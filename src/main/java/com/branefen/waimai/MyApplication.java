/*
 * Sets up process-wide state once at start. It keeps the application context in a static field for
 * code that has no Context, starts Hawk and LitePal storage, and fills the static Api settings:
 * base and route URLs, the app version and the saved token. It also loads the WeChat keys from
 * Hawk and picks the User-Agent.
 */
package com.branefen.waimai;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.branefen.common.utils.Api;
import com.branefen.common.utils.Auth;
import com.orhanobut.hawk.Hawk;

import org.litepal.LitePal;

public class MyApplication extends Application {
    /**
     * WeChat keys from client/data/get_wechat; MainActivity keeps them in Hawk as well.
     */
    public static String WX_APP_ID = "";
    public static String WX_APP_APPSECRET = "";
    /**
     * User-Agent header of the app's requests.
     */
    public static String useAgent = "Android";

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // Hawk.init and build come before the Hawk.get reads below, because Hawk must be built
        // before it can be read.
        Hawk.init(this).build();
        LitePal.initialize(this);

        Api.BASE_URL = getString(R.string.base_url);
        Api.ROUTE_URL = getString(R.string.route_url);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none. It then falls back to an empty
            // string, just as the catch does.
            Api.CLIENT_VER = versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Api.CLIENT_VER = "";
        }
        Api.TOKEN = Auth.getToken();
        WX_APP_ID = Hawk.get("wx_app_id", "");
        WX_APP_APPSECRET = Hawk.get("wx_app_secret", "");
        // The JVM's http.agent property replaces the default "Android" only when it is set and not
        // empty.
        String agent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(agent)) {
            useAgent = agent;
        }
    }
}
