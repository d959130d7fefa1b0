package app.content.gen;

import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

/**
 * Ad and VIP state. A user is VIP only when a purchase was stored under "isVip"; nothing in the app
 * stores one, so every user sees the unpaid state.
 */
public class AdStateHelper {

    /**
     * Answers on the main looper, after the caller has set up its other callbacks.
     */
    public static void checkAdState(AdStateCallback callback) {
        // Posting defers the answer to a later turn of the main loop, so the callback never runs
        // inside checkAdState, even when it is called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(isVip()));
    }

    /**
     * False whenever nothing was stored under "isVip".
     */
    public static boolean isVip() {
        return PreferenceUtil.getBoolean("isVip", false);
    }

    /**
     * Ads run only for unpaid users when the remote config serves an ad setup.
     */
    public static boolean isAdEnabled() {
        return CommonUtil.isShowAd();
    }

    public interface AdStateCallback {
        void onResult(boolean isAdVip);
    }
}
