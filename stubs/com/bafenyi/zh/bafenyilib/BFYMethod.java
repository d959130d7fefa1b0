/*
 * Stand-in for the maker's base library calls to its server (not reachable here): the tense-city
 * query answers on the main looper with no reward, reporting sends nothing, and the phone-state
 * flag goes nowhere.
 */
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BFYMethod {

    public static void getTenseCity(String appId, String appSecret, String channel,
                                    BFYMethodListener.ITenseCityCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onShowResult(false, false, "0", "no server"));
    }

    public static void report(Activity activity, String data) {
    }

    public static void setPhoneState(boolean state) {
    }
}
