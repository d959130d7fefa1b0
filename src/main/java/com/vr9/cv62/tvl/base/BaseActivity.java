/*
 * Base for the app's activities: subclasses supply a layout and an initView, and initBaseView runs
 * the shared setup around that call. It keeps the screen on, styles the status bar, and subscribes
 * the activity to EventBus with a listener that finishes every non-splash activity on event type
 * 1. More listeners added through createEventBus go into a list, and each MessageEvent reaches all
 * of them on the main thread until onDestroy unregisters. It also offers a 500 ms click throttle
 * shared by all activities, click and press-scale helpers, and a status bar height that is
 * measured once and then cached.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.SplashActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import f.i.a.b;
import app.content.gen.event.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {

    //获取子类的布局资源ID
    @LayoutRes
    public abstract int getLayout();

    //初始化View
    public abstract void initView(Bundle savedInstanceState);

    /**
     * Listeners run in the order they were added, and nothing removes them.
     */
    public ArrayList<OnEventBusListener> onEventBusListeners = new ArrayList<>();

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Subclass setup runs after swipe-back is turned off and the keep-screen-on flag is set,
        // but before the status bar is styled.
        initView(savedInstanceState);
        getSwipeBackLayout();
        if (this instanceof SplashActivity) {
            ImmersionBar.hideStatusBar(getWindow());
        } else {
            setBarForBlack();
        }
        createEventBus(event -> {
            // Type 1 closes every open BaseActivity except the splash screen.
            if (event.getType() == 1) {
                if (!(this instanceof SplashActivity)) {
                    finish();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if createEventBus registered this activity; the listeners stay in the
        // list but get no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Static, so one throttle window is shared across all activities.
     */
    public static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the window counts from the last
        // accepted click. With last 1000, a click at 1300 returns true and one at 1600 returns
        // false and sets last to 1600. Math.abs also counts a clock set back by under 500 ms as a
        // fast click.
        if (Math.abs(nowTime - lastClickTime) < 500) {
            return true;
        } else {
            lastClickTime = nowTime;
            return false;
        }
    }

    //给控件设置点击事件
    public void addClick(@IdRes int[] resIds, ClickListener listener) {
        for (int resId : resIds) {
            // Each id must exist in this activity's layout, or setOnClickListener is called on
            // null and throws.
            findViewById(resId).setOnClickListener(listener::onClick);
        }
    }

    //给View添加缩放点击效果
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.97f).scaleY(0.97f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                    default:
                        break;
                }
                // Returning false lets the view's own click handling still receive the touch.
                return false;
            }
        });
    }

    //获取状态栏高度
    public void setStatusHeight(View headerView) {
        //优先使用缓存的高度
        int height = PreferenceUtil.getInt("screenTopH", 0);
        // A cached "screenTopH" above 0 is used directly; 0 means the height has not been measured
        // yet.
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            headerView.setLayoutParams(layoutParams);
        } else {
            b.b().a(this);
            b.b().a(this, result -> {
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                // If the result reports success and has at least one entry, the first entry's
                // bottom becomes the height and is cached. Otherwise 10 dp is cached and used, so
                // once a result arrives later calls read the cache.
                if (result.a && result.b.size() > 0) {
                    layoutParams.height = result.b.get(0).bottom;
                    PreferenceUtil.put("screenTopH", result.b.get(0).bottom);
                } else {
                    PreferenceUtil.put("screenTopH", SizeUtils.dp2px(10.0F));
                    layoutParams.height = SizeUtils.dp2px(10.0F);
                }
                headerView.setLayoutParams(layoutParams);
            });
        }

    }

    public void createEventBus(OnEventBusListener eventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Adds on every call, so registering the same listener twice runs it twice per event.
        onEventBusListeners.add(eventBusListener);
    }

    //eventBus 订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        for (int i = 0; i < onEventBusListeners.size(); i++) {
            onEventBusListeners.get(i).onMessageEvent(event);
        }
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    /**
     * Posts to the default bus, so every subscriber to MessageEvent receives it, this activity
     * included.
     */
    public void postEventBus(int event, Object data) {
        EventBus.getDefault().post(new MessageEvent(event, data));
    }

    public interface ClickListener {
        void onClick(View v);
    }

}
