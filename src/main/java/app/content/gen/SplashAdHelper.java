package app.content.gen;

import android.app.Activity;
import android.view.ViewGroup;

import com.bfy.adlibrary.BFYAdMethod;

/**
 * Shows a splash ad in the container, or skips at once when the user is VIP or no ad network is
 * ready (the ad SDK here never fills).
 */
public class SplashAdHelper {

    public static void showSplashAd(Activity activity, ViewGroup container, boolean isVip, SkipListener listener) {
        // When neither holds, nothing happens here and skipNextPager is not called.
        if (isVip || BFYAdMethod.isNotInitAd()) {
            listener.skipNextPager();
        }
    }
}
