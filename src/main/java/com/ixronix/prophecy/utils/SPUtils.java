/*
 * Key-value settings kept in SharedPreferences files of the app context: a default file, or a
 * named one (getInstance("wechat")). Also keeps the access token and the action ids already shown.
 */
package com.ixronix.prophecy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixronix.prophecy.base.MyApp;

public class SPUtils {

    private static final String DEFAULT_NAME = "prophecy";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = MyApp.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static void setAccessToken(String accessToken) {
        getInstance().put(KEY_ACCESS_TOKEN, accessToken);
    }

    public static String getAccessToken() {
        return getInstance().getString(KEY_ACCESS_TOKEN, "");
    }

    /**
     * Remembers that the action with this id has been shown.
     */
    public static void setActionId(int actionId) {
        getInstance().put("action_id_" + actionId, true);
    }

    public static boolean hasActionId(int actionId) {
        return getInstance().getBoolean("action_id_" + actionId, false);
    }
}
