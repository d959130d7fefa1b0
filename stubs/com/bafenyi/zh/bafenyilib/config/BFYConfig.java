/*
 * Stand-in for the maker's remote configuration (its server is not reachable here). The server's
 * last answer is a local setting: the SharedPreferences file "bfy_config", which nothing in the app
 * writes; a run or a test writes it before the launch, e.g.
 * getSharedPreferences("bfy_config", MODE_PRIVATE).edit().putString("notifyLocalJson", json).apply().
 * A parameter not stored there answers its default, the update version the app's own version
 * code; the tense-city reward is never granted and there is no ad server.
 */
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

public class BFYConfig {

    private static Application app;

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        app = application;
    }

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, String oaid,
                            Application application) {
        app = application;
    }

    public static String getOtherParamsForKey(String key, String defValue) {
        return app.getSharedPreferences("bfy_config", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", String.valueOf(AppUtils.getAppVersionCode()));
    }

    public static boolean getTenseCity() {
        return false;
    }

    public static String getAdServer() {
        return "";
    }
}
