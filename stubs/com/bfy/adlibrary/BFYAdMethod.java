/*
 * Stand-in for the maker's ad SDK (ad services are not rebuilt): it never finishes initialising an
 * ad network, and no ad ever fills.
 */
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

public class BFYAdMethod {

    public static void initAd(Context context, String appName, boolean isDebug, String adJson, boolean isShowAd) {
    }

    public static void initAd(Context context, String appName, boolean isDebug, boolean isShowAd, boolean isTest) {
    }

    public static void setOAID(String value) {
    }

    public static void setIsRequestAndroidId(boolean value) {
    }

    public static boolean isNotInitAd() {
        return true;
    }

    public static boolean isTTInit() {
        return false;
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        callback.error(false, "no ad", -1);
    }
}
