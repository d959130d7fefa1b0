/*
 * Shows a splash ad over an already running app and closes itself when the ad signals skip.
 * initView calls finish unless App's oaidReady flag is set, which SplashActivity sets during
 * startup. It reuses the splash layout and passes true as the third showSplashAd argument, where
 * SplashActivity passes its computed isAdVip value.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.content.gen.SkipListener;
import app.content.gen.SplashAdHelper;

public class SplashAdActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    public FrameLayout container;

    public final void showSplashAd() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SplashAdHelper.showSplashAd(SplashAdActivity.this, container, true, new SkipListener() {
                        @Override
                        public void skipNextPager() {
                            // Finishing returns to whichever screen started this activity.
                            finish();
                        }
                    });
                }
            });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    /**
     * Back presses are ignored, so the ad's skip callback is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!App.getInstance().oaidReady) {
            finish();
            return;
        }
        showSplashAd();
    }
}
