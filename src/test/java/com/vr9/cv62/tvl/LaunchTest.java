/*
 * Drives the launch flow and the main screen under Robolectric. Each activity is built through an
 * ActivityController, and the main looper's clock is then advanced with idle so that posted and
 * delayed work runs. Every started controller goes into a shared list, and tearDown pauses, stops
 * and destroys each one after the test. setUp clears the static click-time guard so that the first
 * click of a test is not taken as a repeat of an earlier one. The tests cover the consent dialog
 * and its per-version storage, the new-user flag, one-time seeding of default texts, tab
 * switching, the two-press back exit, the notification guide, and the update dot and privacy tag.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.ImgTextBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Launch (SplashActivity, App) and the main screen (MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Holds every controller started by startSplash or startMain, in start order.
     * updateDotAndPrivacyTagFollowTheConfig relies on index 0 being the first MainActivity started
     * in that test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // lastClickTime is static, so it survives between tests in the same JVM. Zeroing it keeps
        // a click in this test from landing inside an earlier test's fast-click window.
        BaseActivity.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        // Winds each activity down in the order it was started, so nothing from this test is still
        // resumed when the next one begins.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private SplashActivity startSplash() {
        // setup() runs create, start, postCreate, resume and visible. idle(0) then runs the tasks
        // that are already due, without moving the clock.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controllers.add(controller);
        idle(0);
        return controller.get();
    }

    private MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        idle(0);
        return controller.get();
    }

    /**
     * idleFor moves the paused main looper's clock forward by millis and runs every task whose
     * time falls in that span. Zero runs only the tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog shownDialog() {
        // getLatestDialog can return a dialog that was already dismissed, so isShowing filters it
        // out and the method returns null when nothing is on screen. The cast expects the showing
        // dialog to be an AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void agreeingStoresConsentPerVersionAndOaidFailure() {
        SplashActivity splash = startSplash();
        // shownDialog is expected to be non-null here. A missing consent dialog makes this line
        // throw rather than fail an assertion.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 1100 ms of looper time lets the splash's delayed work, including the start of
        // MainActivity, run before the checks below.
        idle(1100);
        assertEquals(AppUtils.getAppVersionName(), PreferenceUtil.getString("app_version", ""));
        // No vendor OAID service: the failure marker is stored and launch goes ahead.
        assertEquals("error", SPStaticUtils.getString("oaid_", ""));
        assertTrue(App.getInstance().oaidReady);
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentForThisVersionSkipsTheDialogAndANewVersionAsksAgain() {
        // Storing the current version name as the consented version is what the test expects to
        // suppress the dialog on the next splash.
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        SplashActivity splash = startSplash();
        assertNull(shownDialog());
        idle(1100);
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        // A stored version that differs from the running one makes a fresh splash show the dialog
        // again.
        PreferenceUtil.put("app_version", "0.0.1");
        startSplash();
        assertNotNull(shownDialog());
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = startSplash();
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void privacyDialogOpensOnceWhicheverCallbackComesLast() {
        SplashActivity splash = startSplash();
        // isAdStateChecked is already set after startup, so a further showPrivacyDialog call must
        // not open a second dialog. getShownDialogs counts every dialog shown in the test, and it
        // must stay at one.
        assertTrue(splash.isAdStateChecked);
        splash.showPrivacyDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void userIsNewOnlyOnTheDayOfFirstLaunch() {
        SplashActivity splash = startSplash();
        // The first call falls on the first launch day, so newUser becomes true. Moving firstDay
        // to a past date makes the next call set it to false.
        splash.updateNewUserFlag();
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        PreferenceUtil.put("firstDay", "2000-01-01");
        splash.updateNewUserFlag();
        assertFalse(PreferenceUtil.getBoolean("newUser", true));
    }

    @Test
    public void defaultTextsAreSeededOnlyOnce() {
        startMain();
        // Counts the rows after the first MainActivity creation. A second creation must leave this
        // count unchanged.
        int seeded = LitePal.findAll(ImgTextBean.class).size();
        assertTrue(seeded > 0);
        startMain();
        assertEquals(seeded, LitePal.findAll(ImgTextBean.class).size());
    }

    @Test
    public void tabsSwitchFragmentsWithOneRadioChecked() {
        MainActivity main = startMain();
        // The click goes to the row container, not to the radio button. idle(0) lets the fragment
        // transaction run.
        main.findViewById(R.id.rl_main_two).performClick();
        idle(0);
        assertTrue(main.rbt_main_two.isChecked());
        assertFalse(main.rbt_main_home.isChecked());
        assertTrue(main.tabTwoFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());

        main.findViewById(R.id.rl_main_setting).performClick();
        idle(0);
        main.findViewById(R.id.rl_main_home).performClick();
        idle(0);
        assertTrue(main.rbt_main_home.isChecked());
        assertFalse(main.rbt_main_setting.isChecked());
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.settingFragment.isHidden());
        // After home, tab two and settings have each been visited, the manager holds exactly three
        // BaseFragment instances. Returning to home therefore reuses its fragment instead of
        // adding another.
        int tabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) tabs++;
        }
        assertEquals(3, tabs);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity main = startMain();
        Context context = ApplicationProvider.getApplicationContext();
        // onKeyDown is called directly, so only the activity's own key handling is exercised, not
        // dispatch.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertEquals(context.getString(R.string.press_exit_again), ShadowToast.getTextOfLatestToast());
        // The window is measured with the wall clock: a first press 2.1 s ago has expired.
        main.lastBackPressTime -= 2100;
        // With the first press pushed 2100 ms into the past, this press opens a new window and
        // does not finish. The immediate next press falls inside the window and finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationGuideShowsOnceWhenNotificationsAreOff() {
        Context context = ApplicationProvider.getApplicationContext();
        // Notifications are switched off in the shadow manager before MainActivity starts, so the
        // check made on creation sees them disabled.
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        startMain();
        // 400 ms of looper time gives the guide dialog time to appear.
        idle(400);
        assertNotNull(shownDialog());
        // Showing the guide also stores allowNotify as false.
        assertFalse(PreferenceUtil.getBoolean("allowNotify", true));
        shownDialog().dismiss();

        // A second MainActivity, with notifications still off, shows no guide. The first showing
        // is therefore remembered across activities.
        startMain();
        idle(400);
        assertNull(shownDialog());
    }

    @Test
    public void updateDotAndPrivacyTagFollowTheConfig() {
        MainActivity main = startMain();
        // Nothing configured: the update version is the app's own, and no policy differs.
        assertFalse(App.hasNewVersion);
        assertEquals(View.GONE, main.iv_new_update.getVisibility());
        assertEquals(View.GONE, main.viewTag.getVisibility());

        // bfy_config is the preferences file the test writes config keys into. The main screen is
        // expected to read PrivacyPolicy and updateVersion from it.
        SharedPreferences config = ApplicationProvider.getApplicationContext().getSharedPreferences("bfy_config", Context.MODE_PRIVATE);
        config.edit().putString("PrivacyPolicy", "2").apply();
        // Pausing and resuming the same first MainActivity makes its resume handling read the
        // changed config. The assertions stay on that instance.
        controllers.get(0).pause().resume();
        assertEquals("a new policy shows the tag", View.VISIBLE, main.viewTag.getVisibility());
        // Storing the same policy value through PreferenceUtil marks the policy as seen.
        PreferenceUtil.put("PrivacyPolicy", "2");
        controllers.get(0).pause().resume();
        assertEquals("a seen policy hides it", View.GONE, main.viewTag.getVisibility());

        // An update version one above the current version code should make the next MainActivity
        // set App.hasNewVersion and show the dot.
        config.edit().putString("updateVersion", String.valueOf(AppUtils.getAppVersionCode() + 1)).apply();
        MainActivity updated = startMain();
        assertTrue(App.hasNewVersion);
        assertEquals(View.VISIBLE, updated.iv_new_update.getVisibility());
        assertEquals("the update dot takes the tag's place", View.INVISIBLE, updated.viewTag.getVisibility());
    }
}
