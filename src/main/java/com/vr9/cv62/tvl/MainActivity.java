/*
 * Hosts the app's four main tabs and runs start-up work. initView goes in order: crash reporting,
 * a check of the remote update version, seeding the LitePal text table, showing the first tab,
 * acting on how the app was launched, and subscribing to the event bus. Tabs switch by hiding the
 * current fragment and showing or adding the chosen one, and currentIndex is shared between the
 * tab clicks and switchFragment. A self-repeating notification runnable is started and stopped
 * only through event-bus messages, and it is removed when the activity is destroyed.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;

import com.blankj.utilcode.util.AppUtils;
import com.vr9.cv62.tvl.copy.tab3fragment.FragmentC7;
import app.content.gen.AdStateHelper;
import app.content.gen.ContentFactory;
import app.content.gen.NotifyGuide;
import app.content.gen.NotifyUtils;
import app.content.gen.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.rbt_main_home)
    public RadioButton rbt_main_home;

    @BindView(R.id.rbt_main_two)
    public RadioButton rbt_main_two;

    @BindView(R.id.rbt_main_three)
    public RadioButton rbt_main_three;

    @BindView(R.id.rbt_main_setting)
    public RadioButton rbt_main_setting;

    @BindView(R.id.viewTag)
    public View viewTag;

    public FragmentManager fragmentManager;
    /**
     * The four tab fragments are created once with the activity and reused, so switching tabs
     * keeps each fragment's state instead of recreating it.
     */
    public final HomeFragment homeFragment = new HomeFragment();
    public final TabTwoFragment tabTwoFragment = new TabTwoFragment();
    public final FragmentC7 tabThreeFragment = new FragmentC7();
    public final SettingFragment settingFragment = new SettingFragment();

    public ArrayList<Fragment> fragments;
    /**
     * Index into fragments of the tab now shown; it starts at 0, the home tab.
     */
    public int currentIndex = 0;
    /**
     * Makes checkNotifyPermission act at most once per activity instance.
     */
    public boolean notifyChecked = false;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is 0 until the
     * first press.
     */
    public long lastBackPressTime;

    /**
     * Created with the activity, so it posts to the thread that builds the activity;
     * notifyRunnable uses it to reschedule itself.
     */
    public Handler notifyHandler = new Handler();
    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hhc", "发送通知");
            NotifyUtils.sendNotify(MainActivity.this);
            // Reschedules itself every 40 seconds until a type 2 or type 3 event, or onDestroy,
            // removes it.
            notifyHandler.postDelayed(notifyRunnable, 40 * 1000);
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        //异常收集
        CrashReport.initCrashReport(App.getSyncInstance(), "YOUR_BUGLY_APP_ID", false);

        //初始化更新版本标示
        App.hasNewVersion = Integer.parseInt(BFYConfig.getUpdateVersion()) > AppUtils.getAppVersionCode();
        initLitePalData();
        // hasNewVersion is set just above by comparing the remote update version with the
        // installed version code. When it is true, the update icon replaces the tag dot, and
        // onResume then leaves the dot alone.
        if (App.hasNewVersion) {
            showUpdateTag();
        }

        initFragmentTabs();
        handleLaunchMode();

        registerEventBus();
    }

    /**
     * Seeds the default texts only when the ImgTextBean table is empty, so this runs on a first
     * launch or after the table has been emptied.
     */
    public final void initLitePalData() {
        List<ImgTextBean> allTexts = LitePal.findAll(ImgTextBean.class);
        if (allTexts.size() == 0) {
            ContentFactory.saveDefaultTexts();
        }
    }

    /**
     * Shows fragments.get(currentIndex), the home tab at creation, with replace, so later
     * switchFragment calls find it already added and only hide it.
     */
    public final void initFragmentTabs() {
        fragments = createFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(currentIndex));
        transaction.commit();
        updateTabChecked(true, false, false, false);
    }

    /**
     * App.pendingAdCount picks the launch path: 0 is a normal start and shows the full-screen ad,
     * 1 means the app was opened from a notification and opens the stored notifyUrl, and any other
     * value does neither.
     */
    public final void handleLaunchMode() {
        int adCount = App.pendingAdCount;
        if (adCount == 0) {
            Log.e("hhc", "用户正常启动进入");
            showFullScreenAd();
        } else if (adCount == 1) {
            Log.e("hhc", "用户点击通知进入");
            String url = PreferenceUtil.getString("notifyUrl", "");
            openUrl(url);
        }
        // Reset after use, so a later creation of this activity takes the normal-start path unless
        // the value is set again.
        App.pendingAdCount = 0;
    }

    /**
     * Shows the notification guide at most once across launches. When the system reports
     * notifications disabled, allowNotify is first stored as false, so every later call returns at
     * the preference check. initAnylayerShow reaches this 300 ms after super.initAnylayerShow
     * runs.
     */
    public final void checkNotifyPermission() {
        if (notifyChecked) return;
        notifyChecked = true;
        if (!PreferenceUtil.getBoolean("allowNotify", true)) return;
        boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isEnabled) {
            PreferenceUtil.put("allowNotify", false);
            NotifyGuide.show(this);
        }
    }

    public final void showFullScreenAd() {
        // VIP users get no ad. The callbacks take no action, so closing the ad or a failed load
        // leaves the screen as it is.
        if (!AdStateHelper.isVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void OnClose() {

                }

                @Override
                public void error(boolean b, String s, int i) {

                }

                @Override
                public void onRewardSuccessShow() {

                }
            });
        }
    }

    public final void showUpdateTag() {
        // The update icon takes the place of the tag dot; INVISIBLE keeps the tag's space in the
        // layout.
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        new Handler().postDelayed(this::checkNotifyPermission, 300);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the 40-second loop from posting notifications with a
        // destroyed activity as context.
        if (notifyHandler != null) {
            notifyHandler.removeCallbacks(notifyRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit. With lastBackPressTime at 10000, a press at
            // 11500 (1500 ms later) finishes, while one at 12500 shows the toast again and
            // restarts the window. Returning true keeps the default back handling from running.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                String toastContent = getResources().getString(R.string.press_exit_again);
                Toast.makeText(this, toastContent, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no new version, the tag dot shows only while the stored PrivacyPolicy value differs
        // from the remote config value; with an update, the icon set by showUpdateTag stays.
        if (!App.hasNewVersion) {
            String config = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
            String prefValue = PreferenceUtil.getString("PrivacyPolicy", "");
            viewTag.setVisibility(config.equals(prefValue) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_main_home, R.id.rl_main_two, R.id.rl_main_three, R.id.rl_main_setting})
    public void onViewClicked(View view) {
        // Each branch switches the fragment first, because switchFragment hides the fragment at
        // the old currentIndex; it then sets the radio buttons so only the chosen tab is checked.
        switch (view.getId()) {
            case R.id.rl_main_home:
                switchFragment(0);
                updateTabChecked(true, false, false, false);
                currentIndex = 0;
                break;
            case R.id.rl_main_two:
                switchFragment(1);
                updateTabChecked(false, true, false, false);
                currentIndex = 1;
                break;
            case R.id.rl_main_three:
                switchFragment(2);
                updateTabChecked(false, false, true, false);
                currentIndex = 2;
                break;
            case R.id.rl_main_setting:
                switchFragment(3);
                updateTabChecked(false, false, false, true);
                currentIndex = 3;
                break;
        }
    }

    /**
     * Sets all four buttons at once; every caller passes exactly one true, so the bar shows a
     * single checked tab.
     */
    public final void updateTabChecked(boolean home, boolean two, boolean three, boolean setting) {
        rbt_main_home.setChecked(home);
        rbt_main_two.setChecked(two);
        rbt_main_three.setChecked(three);
        rbt_main_setting.setChecked(setting);
    }

    /**
     * List order sets the tab indices used by switchFragment and onViewClicked: 0 home, 1 tab two,
     * 2 FragmentC7, 3 settings.
     */
    public ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(tabTwoFragment);
        fragmentList.add(tabThreeFragment);
        fragmentList.add(settingFragment);
        return fragmentList;
    }

    public final void switchFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment target = fragments.get(index);
        // A fragment is added to the container only the first time its tab is chosen, and after
        // that it is only shown. The old one is hidden rather than removed, so both keep their
        // views.
        if (target.isAdded()) {
            transaction.hide(fragments.get(currentIndex)).show(target);
        } else {
            transaction.hide(fragments.get(currentIndex)).add(R.id.tb, target);
        }
        // commitAllowingStateLoss lets a tap that comes after the activity's state was saved still
        // commit, at the cost of that change not being restored.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    public final void openUrl(String url) {
        // The URL reaches UrlActivity through the myUrl preference rather than the Intent. An
        // empty string, the default when no notifyUrl was stored, opens nothing.
        if (isFinishing()) return;
        if (!url.equals("")) {
            PreferenceUtil.put("myUrl", url);
            Intent intent = new Intent(this, UrlActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Type 2 stops the notification loop. Type 3 removes any pending run and, for non-VIP users,
     * restarts the loop with a 5000 ms first delay, so two loops never run side by side.
     */
    public final void registerEventBus() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                if (event.getType() == 2) {  // 清理通知
                    if (notifyHandler != null) {
                        notifyHandler.removeCallbacks(notifyRunnable);
                    }
                } else if (event.getType() == 3) {  // 停止通知并延迟发送
                    if (notifyHandler != null) {
                        notifyHandler.removeCallbacks(notifyRunnable);
                        if (!AdStateHelper.isVip()) {
                            notifyHandler.postDelayed(notifyRunnable, 5000);
                        }
                    }
                }
            }
        });
    }
}
