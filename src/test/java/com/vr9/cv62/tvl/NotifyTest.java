/*
 * Tests background notifications, the path from a tapped notification through the splash to the
 * URL screen, and the splash ad shown on a return to the foreground. Every activity is started
 * through start, which records its controller. tearDown winds each controller down only through
 * the lifecycle steps it has not yet passed, because some tests have already stopped or destroyed
 * theirs. Static state in App and NotifyContentDataBean is reset before and after each test, since
 * it outlives any one activity. launchWithNotifyConfig is the shared entry point: it seeds the
 * notification JSON, consents in the splash and returns a running MainActivity.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ApplicationProvider;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Local notifications while the app is in the background, the URL screen they open, and the
 * splash ad shown when the app comes back to the foreground (App, MainActivity, SplashActivity,
 * UrlActivity, SplashAdActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    /**
     * The address placed in the notification JSON. backgroundNotificationTapOpensUrlScreen expects
     * the WebView to load exactly this string.
     */
    private static final String URL = "https://example.org/a";

    /**
     * The controllers are typed as AppCompatActivity so that tearDown can read each activity's
     * Lifecycle.
     */
    private final List<ActivityController<? extends AppCompatActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        BaseActivity.lastClickTime = 0;
        // pendingAdCount is static. A value left over from another test would shift the counts
        // asserted below.
        App.pendingAdCount = 0;
        // The parsed notification is static: clear what an earlier test left.
        NotifyContentDataBean.setInstance(null);
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends AppCompatActivity> controller : controllers) {
            // The state is read once, before any step runs. For example, a RESUMED controller gets
            // pause, stop and destroy, a CREATED one gets only destroy, and a DESTROYED one, such
            // as the splash closed in launchWithNotifyConfig, is skipped.
            Lifecycle.State state = controller.get().getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop();
            if (state != Lifecycle.State.DESTROYED) controller.destroy();
        }
        App.pendingAdCount = 0;
        NotifyContentDataBean.setInstance(null);
    }

    @Test
    public void backgroundNotificationTapOpensUrlScreen() {
        ActivityController<MainActivity> main = launchWithNotifyConfig();
        // Moving the main screen to the background starts the notification timer, and 5000 ms of
        // looper time covers the first send.
        main.pause().stop();
        idle(5000);

        List<Notification> posted = notifications().getAllNotifications();
        assertEquals(1, posted.size());
        // getSavedIntent exposes the Intent wrapped in the PendingIntent, which must target
        // SplashActivity.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        SplashActivity splash = start(SplashActivity.class, tap).get();
        // Opening the splash from the tap raises pendingAdCount to one and stores notifyTitle. The
        // expected value is the first five characters of the configured title.
        assertEquals(1, App.pendingAdCount);
        assertEquals("Morni", PreferenceUtil.getString("notifyTitle", ""));
        // 2000 ms covers the splash's delay before it starts MainActivity.
        idle(2000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The MainActivity started from the splash's intent is expected to open UrlActivity and to
        // bring pendingAdCount back to zero.
        MainActivity fromNotify = start(MainActivity.class, next).get();
        Intent url = shadowOf(fromNotify).getNextStartedActivity();
        assertNotNull("the notification launch opens the URL screen", url);
        assertEquals(UrlActivity.class.getName(), url.getComponent().getClassName());
        assertEquals(0, App.pendingAdCount);

        UrlActivity page = start(UrlActivity.class, url).get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Sent 5 s after going to the background, then every 40 s; coming back stops it, and a VIP
     * user gets none.
     */
    @Test
    public void notificationsRepeatUntilForegroundAndNeverForVip() {
        ActivityController<MainActivity> main = launchWithNotifyConfig();
        main.pause().stop();
        // 4999 ms is one short of the first send, so nothing is posted yet. The next 1 ms reaches
        // 5000.
        idle(4999);
        assertEquals(0, notifications().size());
        idle(1);
        assertEquals(1, notifications().size());
        // cancelAll empties the posted list, so the next count shows only new sends.
        manager().cancelAll();
        // The same boundary check for the repeat: 39999 ms after the first send posts nothing, and
        // 40000 ms posts one.
        idle(39999);
        assertEquals(0, notifications().size());
        idle(1);
        assertEquals(1, notifications().size());
        manager().cancelAll();

        // restart and resume bring the activity back to the foreground. 100 s of looper time would
        // cover two repeats, yet none are expected.
        main.restart().resume();
        idle(100_000);
        assertEquals("coming back stops the notifications", 0, notifications().size());

        // With isVip stored, a fresh trip to the background must post nothing for 100 s.
        PreferenceUtil.put("isVip", true);
        main.pause().stop();
        idle(100_000);
        assertEquals("no notifications for a VIP user", 0, notifications().size());
    }

    /**
     * The splash ad opens 100 ms after a return from at least 700 ms in the background, and the
     * ad stand-in closes it at once. App times the background with System.currentTimeMillis(),
     * which Robolectric leaves on the real clock in app code, so the test moves the moment the
     * app left the foreground back instead.
     */
    @Test
    public void splashAdOnlyAfter700msInBackground() {
        readyOaid();
        ActivityController<MainActivity> main = start(MainActivity.class, null);
        MainActivity activity = main.get();
        assertNull("a normal launch opens nothing", shadowOf(activity).getNextStartedActivity());

        // A stop followed by an immediate restart counts as a short trip. The looper clock moves
        // 1000 ms, but the background time is measured on the wall clock, so no ad opens.
        main.pause().stop();
        main.restart().resume();
        idle(1000);
        assertNull("a short trip to the background shows no ad", shadowOf(activity).getNextStartedActivity());

        main.pause().stop();
        // Moving lastAdTime back 750 ms makes the measured background time exceed the 700 ms
        // threshold.
        App.getInstance().lastAdTime -= 750;
        main.restart().resume();
        // Nothing has started after 99 ms. One more millisecond reaches the 100 ms delay and
        // starts the ad screen.
        idle(99);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(1);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertNotNull("700 ms in the background shows the ad", ad);
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());

        // SplashAdActivity is expected to be finishing as soon as setup completes.
        SplashAdActivity adScreen = start(SplashAdActivity.class, ad).get();
        assertTrue("the ad skips and its screen closes", adScreen.isFinishing());
    }

    @Test
    public void banAdSkipsOneSplashAd() {
        readyOaid();
        // banAd is read on the next qualifying return from the background.
        PreferenceUtil.put("banAd", true);
        ActivityController<MainActivity> main = start(MainActivity.class, null);
        MainActivity activity = main.get();

        main.pause().stop();
        // The same 750 ms shift as in splashAdOnlyAfter700msInBackground, so this return qualifies
        // for an ad.
        App.getInstance().lastAdTime -= 750;
        main.restart().resume();
        idle(1000);
        // The first qualifying return is skipped and banAd is reset to false. Because of that
        // reset, the second qualifying return shows the ad.
        assertNull("banAd skips the ad", shadowOf(activity).getNextStartedActivity());
        assertFalse("banAd is cleared", PreferenceUtil.getBoolean("banAd", true));

        main.pause().stop();
        App.getInstance().lastAdTime -= 750;
        main.restart().resume();
        idle(1000);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the next return shows the ad", ad);
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
    }

    /**
     * The config stand-in answers notifyLocalJson from bfy_config; the launcher reads it when it
     * asks for consent, then opens the main screen.
     */
    private ActivityController<MainActivity> launchWithNotifyConfig() {
        Context context = ApplicationProvider.getApplicationContext();
        // The JSON carries title, content and url. apply writes it before the splash is built, so
        // the splash reads this value.
        context.getSharedPreferences("bfy_config", Context.MODE_PRIVATE).edit()
                .putString("notifyLocalJson", "{\"title\":\"Morning news\",\"content\":\"Today\",\"url\":\"" + URL + "\"}")
                .apply();
        ActivityController<SplashActivity> splash = start(SplashActivity.class, null);
        // A fresh launch is expected to show the consent dialog, and its positive button starts
        // the consent path.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 2000 ms covers the splash's delay and its start of MainActivity.
        idle(2000);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = start(MainActivity.class, next);
        assertTrue(splash.get().isFinishing());
        // The splash is finishing but not destroyed, so it is destroyed here. tearDown then finds
        // it DESTROYED and skips it.
        splash.pause().stop().destroy();
        return main;
    }

    private <T extends AppCompatActivity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // A null intent lets Robolectric build a default intent for cls.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle(0);
        return controller;
    }

    /** As the splash does after consent: the OAID fetch marks the app ready for foreground ads. */
    private static void readyOaid() {
        // Run directly, as the splash does after consent. idle(0) then runs whatever it posted.
        App.getInstance().initOaidAndAds();
        idle(0);
        assertTrue(App.getInstance().oaidReady);
    }

    private static NotificationManager manager() {
        Context context = ApplicationProvider.getApplicationContext();
        return context.getSystemService(NotificationManager.class);
    }

    private static ShadowNotificationManager notifications() {
        // The shadow's size and getAllNotifications report what has been posted and not yet
        // cancelled.
        return shadowOf(manager());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
