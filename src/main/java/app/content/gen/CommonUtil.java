package app.content.gen;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class CommonUtil {

    /**
     * VIP users get no splash ad when the app comes back to the foreground.
     */
    public static boolean isSplashAdBlocked() {
        return AdStateHelper.isVip();
    }

    /**
     * True when the user is not VIP and the remote config serves an ad setup (adJson).
     */
    public static boolean isShowAd() {
        // A missing or empty adJson value turns ads off, even for users who are not VIP.
        return !AdStateHelper.isVip() && !BFYConfig.getOtherParamsForKey("adJson", "").equals("");
    }
}
