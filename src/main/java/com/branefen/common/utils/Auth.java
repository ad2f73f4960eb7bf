package com.branefen.common.utils;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

/**
 * Holds the login token: persisted in Hawk under "token" and mirrored in Api.TOKEN, which every
 * request sends.
 */
public class Auth {
    private static final String KEY_TOKEN = "token";

    public static boolean hasLogin() {
        return !TextUtils.isEmpty(Api.TOKEN);
    }

    public static String getToken() {
        return Hawk.get(KEY_TOKEN, "");
    }

    public static void signIn(String token) {
        Hawk.put(KEY_TOKEN, token);
        Api.TOKEN = token == null ? "" : token;
    }

    public static boolean signOut() {
        Api.TOKEN = "";
        return Hawk.delete(KEY_TOKEN);
    }
}
