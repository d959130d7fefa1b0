/*
 * Robolectric tests that store a widget style by opening PreviewActivity with a style bean and
 * tapping its apply button, then check the style by reading views of widgets created through the
 * shadow AppWidgetManager. Each check reads a text colour or text, or the resource id a background
 * or logo drawable was loaded from, and compares it with an id looked up by name. Widgets created
 * before apply keep the same View objects afterwards, so their later values can only come from a
 * redraw triggered by the ACTION_SUCCESS broadcasts. Every activity built by apply is tracked so
 * tearDown can end its lifecycle, and Glide is reset after each test.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.ClockBean;
import com.vr9.cv62.tvl.bean.EventBean;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.vr9.cv62.tvl.bean.TimeBean;
import com.vr9.cv62.tvl.widget.DigitalClockProvider;
import com.vr9.cv62.tvl.widget.EventProvider;
import com.vr9.cv62.tvl.widget.ImgTextProvider;
import com.vr9.cv62.tvl.widget.RoundClockProvider;
import com.vr9.cv62.tvl.widget.WidgetProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The four home-screen widgets draw the style PreviewActivity stored, and redraw on the pin callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

    /**
     * The Robolectric application context. The widgets, the resource lookups and PreferenceUtil's
     * stored values all use it.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * createWidget runs the provider's update for a new widget id and inflates the layout. Later
     * updateAppWidget calls reapply their RemoteViews to that same View, so views held by a test
     * show each redraw.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    /**
     * Filled by apply, one entry per PreviewActivity built in the current test, and emptied only
     * by JUnit creating a new instance for the next test.
     */
    private final List<ActivityController<PreviewActivity>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<PreviewActivity> controller : controllers) {
            // setup() took each activity to resumed, so it is walked back through pause, stop and
            // destroy in that order.
            controller.pause().stop().destroy();
        }
        // Glide keeps a process-wide singleton. Tearing it down stops one test's Glide state from
        // reaching the next.
        Glide.tearDown();
    }

    @Test
    public void appliedTimeStyleShowsOnNewTimeWidget() {
        // TimeBean(RED, 3, 5) should give red text, background bg_digital_clock_3 and logo
        // ic_logo_5, as the asserts below check.
        apply("时间组件", "timeBean", new TimeBean(Color.RED, 3, 5));
        // This widget is created after the style is stored, so its first draw must already use it.
        View view = widgets.getViewFor(widgets.createWidget(DigitalClockProvider.class, R.layout.widget_digital_clock));
        assertEquals(Color.RED, text(view, R.id.widget_time).getCurrentTextColor());
        assertEquals(Color.RED, text(view, R.id.widget_date).getCurrentTextColor());
        assertEquals(res("drawable", "bg_digital_clock_3"), background(view));
        assertEquals(res("mipmap", "ic_logo_5"), logo(view));
    }

    @Test
    public void pinCallbackRedrawsEachProvidersWidgetsWithNewestStyle() {
        // Placed before any style is stored: drawn with the defaults.
        View time = widgets.getViewFor(widgets.createWidget(DigitalClockProvider.class, R.layout.widget_digital_clock));
        // Defaults expected here: white time text, ic_logo_0, ic_clock_0, black event title and
        // icon_widget_0.
        View clock = widgets.getViewFor(widgets.createWidget(RoundClockProvider.class, R.layout.widget_round_clock));
        View event = widgets.getViewFor(widgets.createWidget(EventProvider.class, R.layout.widget_event));
        View imgText = widgets.getViewFor(widgets.createWidget(ImgTextProvider.class, R.layout.widget_img_text));
        assertEquals(Color.WHITE, text(time, R.id.widget_time).getCurrentTextColor());
        assertEquals(res("mipmap", "ic_logo_0"), logo(time));
        assertEquals(res("mipmap", "ic_clock_0"), background(clock));
        assertEquals(Color.BLACK, text(event, R.id.widget_title).getCurrentTextColor());
        assertEquals(res("mipmap", "icon_widget_0"), background(imgText));

        // The launcher accepts the pin and sends PreviewActivity's ACTION_SUCCESS PendingIntent.
        widgets.setRequestPinAppWidgetSupported(true);
        apply("时间组件", "timeBean", new TimeBean(Color.BLUE, 2, 4));
        apply("钟表组件", "clockBean", new ClockBean(Color.GREEN, 6, 7));
        apply("事件组件", "eventBean", new EventBean("3天", Color.RED, 8, 9));
        ImgTextBean bean = new ImgTextBean();
        bean.setNameId("n1");
        bean.setSrc("11");
        bean.setText("早安");
        apply("图文组件", "imgTextBean", bean);

        // Robolectric hands an explicit broadcast to every receiver whose filter matches, so check
        // that each callback names the provider that was pinned.
        List<String> callbacks = new ArrayList<>();
        // getBroadcastIntents lists, in send order, every intent sent through the application, so
        // the list is filtered by action.
        for (Intent sent : shadowOf((Application) context).getBroadcastIntents()) {
            if (WidgetProvider.ACTION_SUCCESS.equals(sent.getAction())) {
                // The component class name tells which provider each callback was addressed to.
                callbacks.add(sent.getComponent().getClassName());
            }
        }
        // Exactly one callback per apply call, in the same order as the four calls above.
        assertEquals(Arrays.asList(DigitalClockProvider.class.getName(), RoundClockProvider.class.getName(),
                EventProvider.class.getName(), ImgTextProvider.class.getName()), callbacks);

        // The time view was captured before any style existed, so blue here proves the callback
        // redrew an existing widget.
        assertEquals(Color.BLUE, text(time, R.id.widget_week).getCurrentTextColor());
        assertEquals(res("drawable", "bg_digital_clock_2"), background(time));
        assertEquals(res("mipmap", "ic_logo_4"), logo(time));
        // ClockBean(GREEN, 6, 7) maps to background ic_clock_6 and logo ic_logo_7.
        assertEquals(Color.GREEN, text(clock, R.id.widget_9).getCurrentTextColor());
        assertEquals(res("mipmap", "ic_clock_6"), background(clock));
        assertEquals(res("mipmap", "ic_logo_7"), logo(clock));
        // EventBean("3天", RED, 8, 9): the title gets the prefix 持续, the text colour is red, the
        // background is bg_digital_clock_8 and the logo is ic_logo_9.
        assertEquals("持续3天", text(event, R.id.widget_title).getText().toString());
        assertEquals(Color.RED, text(event, R.id.widget_right).getCurrentTextColor());
        // The day count is 0 because the apply time was stored moments ago.
        assertEquals("applied today", "0", text(event, R.id.widget_days).getText().toString());
        assertEquals(Color.RED, text(event, R.id.widget_days).getCurrentTextColor());
        assertEquals(res("drawable", "bg_digital_clock_8"), background(event));
        assertEquals(res("mipmap", "ic_logo_9"), logo(event));
        // ImgTextBean src "11" selects icon_widget_11. The nameId is not checked.
        assertEquals("早安", text(imgText, R.id.widget_text).getText().toString());
        assertEquals(res("mipmap", "icon_widget_11"), background(imgText));

        // The event widget counts the whole days since the stored apply time.
        PreferenceUtil.put("EventProviderTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        // The stored time is moved back 3 × 86,400,000 = 259,200,000 ms, so a whole-day count
        // gives 3. The explicit broadcast makes EventProvider redraw.
        context.sendBroadcast(new Intent(WidgetProvider.ACTION_SUCCESS).setClass(context, EventProvider.class));
        // Delivers the queued broadcast before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(event, R.id.widget_days).getText().toString());
    }

    /** Opens PreviewActivity the way PreviewActivity.startActivity does and taps 应用. */
    private void apply(String widgetName, String beanKey, Serializable bean) {
        Intent intent = new Intent(context, PreviewActivity.class)
                .putExtra("widgetName", widgetName).putExtra(beanKey, bean);
        // setup() runs create, start, postCreate, resume and visible, so tv_apply exists before
        // the click.
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        controllers.add(controller);
        // Runs work the activity posted during setup before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // lastClickTime is static, so its value carries over between apply calls and tests. It is
        // zeroed before each tap.
        BaseActivity.lastClickTime = 0;
        controller.get().tv_apply.performClick();
        // Finishes the provider updates and any pin broadcasts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int res(String type, String name) {
        // getIdentifier returns 0 for an unknown name.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static TextView text(View widget, int id) {
        return widget.findViewById(id);
    }

    private static int background(View widget) {
        // Compares the id the background drawable was created from, not its pixels.
        return shadowOf(widget.findViewById(R.id.widget_bg).getBackground()).getCreatedFromResId();
    }

    private static int logo(View widget) {
        // The logo is read from the ImageView's image drawable, not from its background as the bg
        // view is.
        return shadowOf(((ImageView) widget.findViewById(R.id.widget_logo)).getDrawable()).getCreatedFromResId();
    }
}
