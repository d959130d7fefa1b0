/*
 * Runs the launch screen. It waits for two independent startup callbacks, shows the privacy
 * agreement, optionally asks for storage and phone-state permissions, then waits for App's
 * oaidReady flag and ad initialization before opening MainActivity. Control passes from initView
 * to showPrivacyDialog, through requestPhonePermissions and onRequestPermissionsResult when
 * needed, then to startInitFlow, initAdsAndLaunch and navigateToMain. Boolean guards make repeated
 * callbacks harmless. Two CountDownTimers bound the waits to 8 and 10 seconds. onDestroy cancels
 * both timers and clears the shared Handler, which also drives a repeating local notification
 * switched by event-bus codes.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import app.content.gen.SkipListener;
import app.content.gen.SplashAdHelper;
import app.content.gen.AdStateHelper;
import app.content.gen.PrivacyDialogListener;
import app.content.gen.NotifyUtils;
import app.content.gen.PrivacyUtils;
import app.content.gen.event.MessageEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    public ViewGroup container;

    // 是否跳转过主界面标记位，防止重复跳转
    public boolean isJump = false;
    // 是否已进入隐私协议流程，防止重复弹出
    public boolean isPrivacyShown = false;

    /**
     * Requested together under request code 1315. Only READ_PHONE_STATE is checked again when the
     * result comes back.
     */
    public final String[] readPhonePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Created during field initialization on the activity's main thread, so posted runnables and
     * the delayed navigation run on the UI thread.
     */
    public Handler handler = new Handler();

    //显示通知
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hhc", "发送通知");
            NotifyUtils.sendNotify(SplashActivity.this);
            // Reposts itself, so once started the notification is sent every 40 seconds until
            // removeCallbacks or onDestroy clears the handler.
            handler.postDelayed(runnable, 40 * 1000);
        }
    };

    /**
     * Set only by the getTenseCity callback when it finishes before the ad-state check. The
     * ad-state callback reads it to decide whether it should show the dialog.
     */
    public boolean isTenseCityChecked = false;
    public boolean isAdStateChecked = false;
    /**
     * timer bounds the wait for oaidReady in startInitFlow, and timerAd bounds the wait for ad SDK
     * initialization in initAdsAndLaunch. Each is nulled after its first successful tick.
     */
    public CountDownTimer timer;
    public CountDownTimer timerAd;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    /**
     * Back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With swipe-back off as well, the splash is left only through navigateToMain or by
        // refusing the privacy dialog.
        getSwipeBackLayout().setEnableGesture(false);
        handleNotifyIntent();

        AdStateHelper.checkAdState(new AdStateHelper.AdStateCallback() {
            @Override
            public void onResult(boolean isAdVip) {
                isAdStateChecked = true;
                // The ad state arrived second, so the other callback already set
                // isTenseCityChecked and the dialog is shown from here.
                if (isTenseCityChecked) {
                    runOnUiThread(() -> showPrivacyDialog());
                }
            }
        });
        // Whichever of the two callbacks finishes last shows the dialog. If the ad state is
        // already known, this one shows it now; otherwise it sets isTenseCityChecked for the
        // ad-state callback. runOnUiThread moves the dialog onto the main thread whichever thread
        // delivers the callback.
        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "huawei", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isSuccess, boolean isAward, String rewardAmount, String errMsg) {
                if (isAdStateChecked) {
                    runOnUiThread(() -> showPrivacyDialog());
                } else {
                    isTenseCityChecked = true;
                }
            }
        });
        registerEventListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every callback stops the repeating notification runnable and any pending
        // delayed navigateToMain. Cancelling the timers keeps onTick and onFinish from starting
        // ads or MainActivity after the activity is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (timer != null)
            timer.cancel();
        if (timerAd != null)
            timerAd.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns early when container is null, the same check showPrivacyDialog makes.
        if (container == null) return;
        // Android delivers an empty permissions array when the request is interrupted; this
        // returns without continuing the init flow.
        if (permissions.length == 0) return;

        // 1315 matches the code used in requestPhonePermissions. The flow continues whether or not
        // permission was granted; only the stored PhoneState flag differs.
        if (requestCode == 1315) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            startInitFlow();
        }
    }

    /**
     * 本地缓存通知json
     */
    public final void cacheLocalNotifyJson() {
        // Parses only when the remote parameter is non-empty and NotifyContentDataBean has no
        // instance yet, so repeat calls do not parse again.
        String notifyLocalJson = BFYConfig.getOtherParamsForKey("notifyLocalJson", "");
        if (!notifyLocalJson.equals("") && NotifyContentDataBean.getInstance() == null) {
            NotifyUtils.parseNotifyJson(notifyLocalJson);
        }

    }
    /**
     * 用户新老判定
     */
    public final void updateNewUserFlag() {
        // Dates are compared as yyyy-MM-dd strings in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // firstInto defaults to true, so the very first run records today's date as firstDay and
        // flips the flag. Later runs leave firstDay untouched.
        if (PreferenceUtil.getBoolean("firstInto", true)) {
            PreferenceUtil.put("firstInto", false);
            PreferenceUtil.put("firstDay", sdf.format(new Date()));
        }
        // newUser is true only on the calendar day of the first run. Another launch later that day
        // stays new; a launch on any following day stores false.
        if (sdf.format(new Date()).equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
        } else {
            PreferenceUtil.put("newUser", false);
        }
    }

    /**
     * 显示隐私协议弹窗
     */
    public final void showPrivacyDialog() {
        // Both startup callbacks can reach here, and isPrivacyShown turns the second call into a
        // no-op.
        if (container == null || isPrivacyShown) return;
        isPrivacyShown = true;
        //是否申请电话权限
        App.getInstance().applyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        //解析本地通知
        cacheLocalNotifyJson();

        //判断是否同意过
        String userAgree = PreferenceUtil.getString("app_version", "");
        // Agreement is stored as the version name at the time of agreeing. An empty value, or any
        // change of version name after an update, shows the dialog again.
        if (TextUtils.isEmpty(userAgree) || !userAgree.equals(AppUtils.getAppVersionName())) {
            //未同意过最新版本
            PrivacyUtils.showPrivacyDialog(this, new PrivacyDialogListener() {
                @Override
                public void onAgree() {//同意
                    App.getInstance().initAfterAgree();
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());

                    // When the remote flag turns the permission request off, PhoneState is stored
                    // as false and init starts at once. Otherwise init waits for
                    // requestPhonePermissions.
                    if (!App.getInstance().applyInitPermission) {
                        PreferenceUtil.put("PhoneState", false);
                        startInitFlow();
                    } else {
                        requestPhonePermissions();
                    }
                }

                @Override
                public void onRefuse() {//拒绝
                    // Refusing closes the splash without ever reaching startInitFlow.
                    finish();
                }

            });
        } else {
            //同意过最新版本协议
            App.getInstance().initAfterAgree();
            startInitFlow();
        }


    }

    /**
     * 请求phone权限
     */
    public final void requestPhonePermissions() {
        //是否用户允许全部权限
        if (!PrivacyUtils.hasPermissions(this, readPhonePermissions)) {
            //请求权限
            ActivityCompat.requestPermissions(this, readPhonePermissions, 1315);

        } else {
            // All three permissions are already held, so PhoneState is recorded as granted and no
            // system prompt is shown.
            PreferenceUtil.put("PhoneState", true);
            startInitFlow();
        }
    }

    /**
     * 开始初始化流程
     */
    public final void startInitFlow() {
        //用户新老判定
        updateNewUserFlag();
        // If oaidReady is already true right after initOaidAndAds, launch proceeds at once;
        // otherwise the timer polls it.
        App.getInstance().initOaidAndAds();
        if (App.getInstance().oaidReady) {
            initAdsAndLaunch();
        } else {
            //oaid没拿到时长最多8秒
            timer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Polls every 500 ms, about 16 times over 8000 ms. On the first tick that sees
                    // oaidReady, timer is still non-null, so ads start and the timer is cancelled.
                    // Nulling timer stops any later tick from launching twice.
                    if (App.getInstance().oaidReady) {
                        if (timer != null) {
                            initAdsAndLaunch();
                            timer.cancel();
                        }
                        timer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // After 8 seconds without an oaid, 'error' is stored in its place and
                    // oaidReady is forced true so launch goes ahead. SplashAdActivity checks the
                    // same flag.
                    SPStaticUtils.put("oaid_", "error");
                    App.getInstance().oaidReady = true;
                    initAdsAndLaunch();
                }
            };
            timer.start();
        }
    }

    /**
     * 初始化广告sdk，显示开屏广告或等待后跳转主页
     */
    public final void initAdsAndLaunch() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        postEventBus(1, null);

        // Passes the PhoneState choice recorded during the privacy flow, or false if it was never
        // stored.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        //上报
        BFYMethod.report(this, "");
        //初始化广告
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);

        // With ads enabled, timerAd polls every 500 ms for up to 10 seconds until both BFYAdMethod
        // checks report initialization, then shows the splash ad on one tick. If they never do,
        // onFinish goes straight to MainActivity.
        if (AdStateHelper.isAdEnabled()) {
            //有广告时最多等待10秒广告初始化
            timerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (BFYAdMethod.isNotInitAd() || !BFYAdMethod.isTTInit()) {
                        return;
                    }
                    if (timerAd != null) {
                        // isAdVip is true if either AdStateHelper.isVip or BFYConfig.getTenseCity
                        // returns true.
                        boolean isAdVip = AdStateHelper.isVip() || BFYConfig.getTenseCity();

                        //显示广告
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Navigation after the ad goes through skipNextPager, and the
                                // isJump guard in navigateToMain means repeated skip calls start
                                // MainActivity only once.
                                SplashAdHelper.showSplashAd(SplashActivity.this, container, isAdVip, new SkipListener() {
                                    @Override
                                    public void skipNextPager() {
                                        navigateToMain();
                                    }
                                });
                            }
                        });
                        timerAd.cancel();
                    }
                    // Reached only after the readiness checks pass, so nulling here ends the
                    // polling once the ad has been requested.
                    timerAd = null;
                }

                @Override
                public void onFinish() {
                    navigateToMain();
                }
            };
            timerAd.start();
        } else {
            // Without ads, the splash stays for one second before opening MainActivity.
            handler.postDelayed(() -> navigateToMain(), 1000);
        }

    }

    /**
     * 跳转主页面
     */
    public final void navigateToMain() {
        // Several paths lead here: the skip listener, timerAd's onFinish and the delayed post.
        // isJump lets only the first one start MainActivity, and finish removes the splash from
        // the back stack.
        if (isJump) return;
        isJump = true;
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 开启事件监听
     */
    public final void registerEventListener() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                //隐藏通知
                if (event.getCode() == 2) {
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                } else if (event.getCode() == 3) {
                    // Code 3 restarts the notification cycle. Any pending post is removed first so
                    // only one chain runs; then the first send comes after 5 seconds and every 40
                    // seconds after that, unless the user is VIP.
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                        if (!AdStateHelper.isVip()) {
                            handler.postDelayed(runnable, 5 * 1000);
                        }
                    }
                }
            }
        });
    }

    public final void handleNotifyIntent() {
        // Only launches carrying a url extra count as coming from a local notification. They set
        // App.pendingAdCount to 1 and store the url.
        if (getIntent() != null && getIntent().getStringExtra("url") != null) {
            Log.e("hhc", "本地通知进入");
            App.pendingAdCount = 1;
            PreferenceUtil.put("notifyUrl", getIntent().getStringExtra("url"));
            if (getIntent().getStringExtra("title") != null) {
                String title = getIntent().getStringExtra("title");
                String titleStr;
                // Keeps at most five characters: length > 4 takes substring(0, 5). A
                // seven-character title is cut to five, while titles of five or fewer are stored
                // whole.
                if (title != null && title.length() > 4) {
                    titleStr = title.substring(0, 5);
                } else {
                    titleStr = title;
                }
                PreferenceUtil.put("notifyTitle", titleStr);
            }
        }
    }
}
