/*
 * Counts started activities to detect moves between foreground and background, and on a return to
 * the foreground may open SplashAdActivity as an ad screen. onCreate sets the static instance and
 * runs a first BFYConfig.init without an oaid. initOaidAndAds later runs the init again with a
 * cached or freshly fetched oaid and sets oaidReady, which gates the foreground ad. initAfterAgree
 * then hands the cached oaid to the ad library and starts it. lastAdTime is shared by the
 * background transition and checkAdThrottle, so a return shortly after leaving gets no ad.
 */
package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.SplashAdActivity;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.UrlActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import app.content.gen.CommonUtil;
import app.content.gen.OaidHelper;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    /**
     * Any nonzero value blocks the foreground ad.
     */
    public static int pendingAdCount = 0;
    public static boolean flag_check = false;
    public static App instance;// 全局单例
    /**
     * Incremented on each start and decremented on each stop, so it falls back to 0 only when no
     * activity is started.
     */
    public int activeActivityCount = 0;
    /**
     * Starts false, so the first launch never counts as a return from background and never shows
     * the foreground ad.
     */
    public boolean isBackground = false;
    public String oaid = "";
    public boolean oaidReady = false;
    public static boolean hasNewVersion = false;
    public boolean applyInitPermission = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files right after the base context is attached, before other
        // app classes are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, since initBfyConfig passes App.getInstance().
        instance = this;
        BFYConfig.setApp(this);
        initBfyConfig();
        registerActivityLifecycleCallbacks();
    }

    public final void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activeActivityCount++;
                // Only the 0-to-1 transition while isBackground is set counts as entering the
                // foreground; moving between activities keeps the count above 0.
                if (activeActivityCount == 1) {
                    if (isBackground) {
                        Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                        isBackground = false;

                        // Event type 2 is posted on entering the foreground; type 3 is posted on
                        // leaving it.
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).postEventBus(2, null);
                        }

                        // oaidReady stays false until initOaidAndAds has run BFYConfig.init with an
                        // oaid; until then no foreground ad is shown.
                        if (!oaidReady) {
                            return;
                        }
                        // Passing the throttle also stores the current time in lastAdTime, even
                        // when a later check below returns. Example: app went to background at
                        // 10000 ms; a return at 10500 gives 500 < 700 and is skipped, while a
                        // return at 11000 goes on.
                        if (checkAdThrottle(700)) {
                            return;
                        }

                        if (pendingAdCount != 0) {
                            return;
                        }

                        // banAd suppresses exactly one foreground ad: it is reset to false here,
                        // so the next return can show one again.
                        if (PreferenceUtil.getBoolean("banAd", false)) {
                            PreferenceUtil.put("banAd", false);
                            return;
                        }

                        // No ad is opened over the splash, url or ad screens themselves.
                        if (activity instanceof SplashActivity || activity instanceof UrlActivity || activity instanceof SplashAdActivity) {
                            return;
                        }

                        if (CommonUtil.isSplashAdBlocked()) {
                            return;
                        }
                        //开屏广告配置-全局
                        if (activity instanceof BFYBaseActivity) {
                            // The ad screen starts after 100 ms on the current thread's looper,
                            // and is skipped if the activity is finishing by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.isFinishing()) {
                                        activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                    }
                                }
                            }, 100);

                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activeActivityCount--;
                // The !isBackground check stops the background transition from firing again while
                // the count is already 0 or below.
                if (activeActivityCount <= 0 && !isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEventBus(3, null);
                    }
                    isBackground = true;
                    // Records the leaving time, so checkAdThrottle(700) rejects a return within
                    // 700 ms.
                    lastAdTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public final void initBfyConfig() {
        // First init, without an oaid; initOaidAndAds repeats it with one.
        BFYConfig.init(
                AppUtils.getAppName(),
                AppUtils.getAppPackageName(),
                "YOUR_APP_ID",
                "YOUR_APP_SECRET",
                AppUtils.getAppVersionName(),
                AppUtils.getAppVersionCode() + "",
                "huawei",
                App.getInstance());
    }

    public void initOaidAndAds() {
        // The oaid is cached under "oaid_". An empty value means no fetch has finished yet, so a
        // fetch is started.
        String key = SPStaticUtils.getString("oaid_", "");
        if (key.equals("")) {
            new OaidHelper(new OaidHelper.OaidCallback() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    // Cached before the posted init so that later launches take the else branch.
                    SPStaticUtils.put("oaid_", oaid);
                    App.this.oaid = oaid;

                    // The callback may come off the main thread, so init and the oaidReady flag are
                    // posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // 初始化BFYConfig
                        BFYConfig.init(
                                AppUtils.getAppName(),
                                AppUtils.getAppPackageName(),
                                "YOUR_APP_ID",
                                "YOUR_APP_SECRET",
                                AppUtils.getAppVersionName(),
                                AppUtils.getAppVersionCode() + "",
                                "huawei",
                                App.this.oaid,
                                App.getInstance()
                        );
                        oaidReady = true;
                    });
                }

                @Override
                public void onFailure(@NonNull String error) {
                    // The fixed marker "error" is stored so later launches skip the fetch; initAfterAgree
                    // treats this marker as no oaid.
                    App.this.oaid = "error";
                    SPStaticUtils.put("oaid_", App.this.oaid);

                    new Handler(Looper.getMainLooper()).post(() -> {
                        // 初始化BFYConfig
                        BFYConfig.init(
                                AppUtils.getAppName(),
                                AppUtils.getAppPackageName(),
                                "YOUR_APP_ID",
                                "YOUR_APP_SECRET",
                                AppUtils.getAppVersionName(),
                                AppUtils.getAppVersionCode() + "",
                                "huawei",
                                App.this.oaid,
                                App.getInstance()
                        );
                        oaidReady = true;
                    });
                }
            }).fetchOaid(this);
        } else {
            // 初始化BFYConfig
            BFYConfig.init(
                    AppUtils.getAppName(),
                    AppUtils.getAppPackageName(),
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET",
                    AppUtils.getAppVersionName(),
                    AppUtils.getAppVersionCode() + "",
                    "huawei",
                    key,
                    App.getInstance()
            );
            // Any cached value, the "error" marker included, skips the fetch, so init runs
            // synchronously above and the foreground ad is enabled at once.
            oaidReady = true;
        }
    }

    // 广告重复触发抖动记录
    public long lastAdTime = 0L;

    /**
     * 防抖校验：根据间隔毫秒判断是否允许展示广告
     *
     * @param intervalMs 允许的最小间隔
     * @return true 表示应节流拦截；false 表示可以继续
     */
    public final boolean checkAdThrottle(int intervalMs) {
        // A rejected call leaves lastAdTime unchanged, so the window counts from the last accepted
        // call. With intervalMs 700 and lastAdTime 5000: now 5699 gives true, and now 5700 gives
        // false and sets lastAdTime to 5700.
        long now = System.currentTimeMillis();
        if (now - lastAdTime < intervalMs) {
            return true;
        }
        // 记录时间
        lastAdTime = now;
        return false;
    }


    public void initAfterAgree() {
        String key = SPStaticUtils.getString("oaid_", "");
        // The oaid is passed only when the cache holds a real value. Both an empty value, meaning
        // the fetch has not finished, and the "error" marker are skipped.
        if (!TextUtils.isEmpty(key) && !key.equals("error")) {
            BFYAdMethod.setOAID(key);
        }
        // Android ID requests are on only when the remote parameter reportUserData is exactly
        // "true"; a missing key yields "" and turns them off.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));

        // Starts the ad library under the app name plus "_android", with the show-ads switch taken
        // from CommonUtil.isShowAd().
        BFYAdMethod.initAd(App.getInstance(),
                AppUtils.getAppName() + "_android",
                true,
                CommonUtil.isShowAd(),
                true);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * Reads the same field as getInstance, but under the class lock.
     */
    public synchronized static App getSyncInstance() {
        return instance;
    }

}
