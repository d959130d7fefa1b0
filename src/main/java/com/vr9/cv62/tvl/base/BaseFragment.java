/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, and the base library's
 * initBaseView hands over to finishCreateView for subclass setup. Unlike BaseActivity, it holds a
 * single EventBus listener, set only on the first registration, and it unregisters in onDestroy.
 * It also offers its own static 500 ms click throttle, two press-scale effects, a white status bar
 * with a dark font, and the same cached status bar height as BaseActivity under the shared
 * "screenTopH" key.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import f.i.a.b;
import app.content.gen.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends BFYBaseFragment {

    /**
     * Set only by the createEventBus call that registers this fragment.
     */
    public OnEventBusListener onEventBusListener;

    // 子类需要实现的抽象方法，在初始化操作之后被调用，用于完成初始化
    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so that the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Separate from BaseActivity.lastClickTime, so an activity click and a fragment click do not
     * throttle each other.
     */
    public static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        // A rejected click keeps lastClickTime unchanged. With last 2000, a click at 2499 returns
        // true, and one at 2500 returns false and sets last to 2500.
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
            // Looks the ids up in the host activity's view tree, not in this fragment's view;
            // requireActivity throws IllegalStateException when the fragment is not attached.
            requireActivity().findViewById(resId).setOnClickListener(listener::onClick);
        }
    }

    //给View添加缩放点击效果
    public void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Shrinks to 98% on press, a little less than the 97% in BaseActivity.
                    view.animate().scaleX(0.98f).scaleY(0.98f).setDuration(50).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                    break;
                default:
                    break;
            }
            // Returning false leaves the click handling to the view.
            return false;
        });
    }

    public void addScaleTouch2(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.99f).scaleY(0.99f).setDuration(50).start();
                        // The restore is also posted 500 ms after each press. This brings the view
                        // back even on ACTION_CANCEL, which this listener does not handle.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    public void createEventBus(OnEventBusListener eventBusListener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            // The listener is stored only when this call registers the fragment; later calls while
            // registered keep the first listener.
            this.onEventBusListener = eventBusListener;
        }
    }

    //eventBus 订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread for each MessageEvent while the fragment is registered.
        onEventBusListener.onMessageEvent(event);
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    /**
     * Static, so it can be called without a fragment instance; every subscriber to MessageEvent
     * receives the event.
     */
    public static void postEventBus(int event, Object data) {
        EventBus.getDefault().post(new MessageEvent(event, data));
    }

    public void setBarForBlack() {
        // Gives a white status bar with dark icons; fitsSystemWindows keeps the content below the
        // bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_ffffff_100)
                .fitsSystemWindows(true)
                .init();
    }

    //获取状态栏高度
    public void setStatusHeight(View headerView) {
        //优先使用缓存的高度
        int height = PreferenceUtil.getInt("screenTopH", 0);
        // Uses the same cache and 10 dp fallback as BaseActivity.setStatusHeight: 0 means not yet
        // measured, and once a result is stored later calls read the cache.
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            layoutParams.height = PreferenceUtil.getInt("screenTopH", 0);
            headerView.setLayoutParams(layoutParams);
        } else {
            b.b().a(requireActivity());
            b.b().a(requireActivity(), result -> {
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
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

    public interface ClickListener {
        void onClick(View v);
    }

}
