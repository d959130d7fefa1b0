/*
 * Stand-in for the maker's remote configuration (its server is not reachable here): every remote
 * parameter answers its default, the update version is the app's own version code, and the
 * tense-city reward is never granted.
 */
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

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
        return defValue;
    }

    public static String getUpdateVersion() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    public static boolean getTenseCity() {
        return false;
    }

    public static String getAdServer() {
        return "";
    }
}
