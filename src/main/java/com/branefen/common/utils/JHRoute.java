package com.branefen.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.branefen.waimai.MyApplication;
import com.branefen.waimai.activity.NewBusinessListActivity;
import com.branefen.waimai.activity.ShopActivity;
import com.branefen.waimai.activity.WebViewActivity;

/**
 * Opens in-app links: "tel:" dials, a link with a shop_id query opens the shop, one with a cate_id
 * query that category's shop list, and (unless openWeb is false) other http(s) links open in
 * WebViewActivity.
 */
public class JHRoute {

    public static boolean route(String link) {
        return route(link, true);
    }

    /**
     * Returns whether the link was handled; with openWeb false a plain web link is left to the
     * caller.
     */
    public static boolean route(String link, boolean openWeb) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Context context = MyApplication.getContext();
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        if ("tel".equals(scheme)) {
            start(context, new Intent(Intent.ACTION_DIAL, uri));
            return true;
        }
        boolean web = "http".equals(scheme) || "https".equals(scheme);
        if (web) {
            String shopId = uri.getQueryParameter("shop_id");
            if (!TextUtils.isEmpty(shopId)) {
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra(ShopActivity.SHOP_ID, shopId);
                start(context, intent);
                return true;
            }
            String cateId = uri.getQueryParameter(NewBusinessListActivity.CATE_ID);
            if (!TextUtils.isEmpty(cateId)) {
                Intent intent = new Intent(context, NewBusinessListActivity.class);
                intent.putExtra(NewBusinessListActivity.CATE_ID, cateId);
                start(context, intent);
                return true;
            }
            if (openWeb) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, link);
                start(context, intent);
                return true;
            }
        }
        return false;
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
