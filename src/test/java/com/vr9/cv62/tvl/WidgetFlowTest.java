/*
 * Tests the widget gallery, preview, apply and edit flow across WidgetActivity, PreviewActivity
 * and EditActivity. Every activity starts through start with a parceled copy of its intent,
 * matching how intents reach activities on a device. openEditor stores the editor's intent in
 * editIntent. returnResult feeds the editor's result code and parceled data back to the preview
 * under that intent, so openEditor must run before returnResult. Applying is expected to write a
 * LitePal row and provider keys in PreferenceUtil, and to pin a widget when the shadow
 * AppWidgetManager reports pin support, which setUp turns on.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.ClockBean;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.vr9.cv62.tvl.bean.TimeBean;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.widget.DigitalClockProvider;
import com.vr9.cv62.tvl.widget.ImgTextProvider;
import com.vr9.cv62.tvl.widget.WidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.content.gen.ContentFactory;

/**
 * Widget gallery, preview, apply and edit (WidgetActivity, PreviewActivity, EditActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetFlowTest {

    /**
     * Holds every started controller in start order for tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The intent that opened the current EditActivity. returnResult passes it back as the request
     * intent, so openEditor must set it first.
     */
    private Intent editIntent;

    @Before
    public void setUp() {
        // Pin support is on by default, and pinUnsupportedAddsToWidgetLibrary switches it off.
        pinSupported(true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // Clears Glide's singleton after the activities are destroyed, so the next test builds its
        // own.
        Glide.tearDown();
    }

    @Test
    public void homeCardOpensGalleryAndApplyStoresHistory() {
        MainActivity main = start(MainActivity.class, null);
        HomeFragment home = main.homeFragment;
        // No widget has been applied yet, so the history count starts at zero.
        assertEquals("0 个", home.tv_histories_count.getText().toString());
        View[] cards = {home.cl_img_text_module, home.cl_event_module, home.cl_clock_module, home.cl_time_module};
        String[] names = {"图文组件", "事件组件", "钟表组件", "时间组件"};
        WidgetActivity gallery = null;
        for (int i = 0; i < cards.length; i++) {
            click(cards[i]);
            gallery = start(WidgetActivity.class, shadowOf(main).getNextStartedActivity());
            assertEquals(names[i], gallery.tv_title.getText().toString());
            // The image-text gallery lists every stored ImgTextBean, and each other gallery lists
            // 35 items.
            assertEquals(i == 0 ? LitePal.findAll(ImgTextBean.class).size() : 35,
                    gallery.rv_content.getAdapter().getItemCount());
        }

        // gallery is the last one opened, the time gallery, so position 2 opens a time widget.
        PreviewActivity preview = openItem(gallery, 2);
        TimeBean bean = preview.timeBean;
        // Background keys are expected to stay below 8.
        assertTrue(bean.getBgKey() < 8);
        assertEquals(View.VISIBLE, preview.cl_time_bg.getVisibility());
        assertEquals(View.GONE, preview.cl_clock_bg.getVisibility());
        assertEquals(View.GONE, preview.cl_img_text_bg.getVisibility());
        assertEquals(View.VISIBLE, preview.tv_edit.getVisibility());
        // res looks a resource up by name; for example, logo key 5 gives ic_logo_5 in mipmap.
        // shown reads the id the drawable was loaded from, so the two ids must match.
        assertEquals(res("ic_logo_" + bean.getLogoKey(), "mipmap"), shown(preview.iv_time_logo.getDrawable()));
        assertEquals(res("bg_digital_clock_" + bean.getBgKey(), "drawable"), shown(preview.cl_time_bg.getBackground()));
        assertEquals(bean.getTextColor(), preview.tv_time.getCurrentTextColor());

        // Applying must save one TimeBean marked applied, with a positive apply time. It must also
        // copy the background, logo and colour keys into the DigitalClockProvider preferences and
        // raise the home history count to one.
        click(preview.tv_apply);
        List<TimeBean> rows = LitePal.findAll(TimeBean.class);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getApply());
        assertTrue(rows.get(0).getApplyTime() > 0);
        assertEquals(bean.getLogoKey(), rows.get(0).getLogoKey());
        assertEquals(bean.getBgKey(), PreferenceUtil.getInt("DigitalClockProviderBg", -1));
        assertEquals(bean.getLogoKey(), PreferenceUtil.getInt("DigitalClockProviderLogo", -1));
        assertEquals(bean.getTextColor(), PreferenceUtil.getInt("DigitalClockProviderColor", 0));
        assertEquals("1 个", home.tv_histories_count.getText().toString());

        // The pin request names the time provider and its success callback reaches that provider.
        ComponentName provider = new ComponentName(context, DigitalClockProvider.class);
        // With pin support on, exactly one widget id exists for DigitalClockProvider after the
        // apply.
        assertEquals(1, AppWidgetManager.getInstance(context).getAppWidgetIds(provider).length);
        List<Intent> broadcasts = shadowOf((Application) context).getBroadcastIntents();
        // The last broadcast is expected to be the success callback, addressed to
        // DigitalClockProvider.
        Intent callback = broadcasts.get(broadcasts.size() - 1);
        assertEquals(WidgetProvider.ACTION_SUCCESS, callback.getAction());
        assertEquals(provider, callback.getComponent());
    }

    @Test
    public void changedStyleReturns16AndIsSavedAgain() {
        // The bean is applied first, so the later style change has an apply flag to clear.
        PreviewActivity preview = openFromGallery("时间组件", 0);
        click(preview.tv_apply);
        TimeBean before = preview.timeBean;
        EditActivity edit = openEditor(preview);
        assertEquals(View.VISIBLE, edit.cl_time_bg.getVisibility());

        // Picks a logo key next to the current one, so it always differs: 10 gives 11, and 34
        // gives 33.
        int logo = before.getLogoKey() == 34 ? 33 : before.getLogoKey() + 1;
        // The stroke view marks the selected item, and the editor opens with the bean's logo
        // marked.
        assertTrue(marked(edit.rv_img, before.getLogoKey(), R.id.iv_stroke));
        click(item(edit.rv_img, logo));
        assertEquals(res("ic_logo_" + logo, "mipmap"), shown(edit.iv_time_logo.getDrawable()));
        assertTrue(marked(edit.rv_img, logo, R.id.iv_stroke));

        click(edit.rbt_set_bg_color);
        assertTrue(marked(edit.rv_bg_color, before.getBgKey(), R.id.iv_stroke));
        // Whichever of 0 and 1 differs from the current background key.
        int bg = before.getBgKey() == 0 ? 1 : 0;
        click(item(edit.rv_bg_color, bg));
        assertEquals(res("bg_digital_clock_" + bg, "drawable"), shown(edit.cl_time_bg.getBackground()));

        click(edit.rbt_set_text_color);
        assertTrue(marked(edit.rv_text_color, 0, R.id.v_select_state)); // white, the time default
        click(item(edit.rv_text_color, 2));
        // Index 2 of textColors matches the item clicked, and the time text must take that colour.
        int red = edit.textColors.get(2);
        assertEquals(red, edit.tv_time.getCurrentTextColor());

        click(edit.iv_sure);
        // A changed time style returns result code 16 with isChanged set to true.
        assertEquals(16, shadowOf(edit).getResultCode());
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isChanged", false));
        returnResult(preview, edit);
        assertEquals(res("ic_logo_" + logo, "mipmap"), shown(preview.iv_time_logo.getDrawable()));
        assertEquals(res("bg_digital_clock_" + bg, "drawable"), shown(preview.cl_time_bg.getBackground()));
        assertEquals(red, preview.tv_time.getCurrentTextColor());
        // The changed style clears the apply flag, so the next apply saves a second row.
        assertFalse(preview.timeBean.getApply());

        click(preview.tv_apply);
        List<TimeBean> rows = LitePal.findAll(TimeBean.class);
        // The second row carries the new logo, and the provider's logo preference follows it.
        assertEquals(2, rows.size());
        assertEquals(logo, rows.get(1).getLogoKey());
        assertEquals(logo, PreferenceUtil.getInt("DigitalClockProviderLogo", -1));
    }

    @Test
    public void blankEventTitleToastsAndStaysOpen() {
        PreviewActivity preview = openFromGallery("事件组件", 1);
        // The preview shows the event title with a prefix in front of the editable part, and the
        // editor holds only that part.
        assertEquals("持续可爱", preview.tv_event_title.getText().toString());
        EditActivity edit = openEditor(preview);
        assertEquals(View.VISIBLE, edit.cl_event_bg.getVisibility());
        assertEquals("可爱", edit.et_event_title.getText().toString());

        // A title of two spaces counts as blank. It must toast and leave the editor open.
        edit.et_event_title.setText("  ");
        click(edit.iv_sure);
        // ToastUtils shows its own view; the text is in its android.R.id.message
        assertEquals("请输入事件", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        assertFalse(edit.isFinishing());

        edit.et_event_title.setText("3天");
        click(edit.iv_sure);
        assertTrue(edit.isFinishing());
        // The event editor returns 18 with isChanged false. After the result is returned, the
        // preview shows the new text after the same prefix.
        assertEquals(18, shadowOf(edit).getResultCode());
        assertFalse(shadowOf(edit).getResultIntent().getBooleanExtra("isChanged", true));
        returnResult(preview, edit);
        assertEquals("持续3天", preview.tv_event_title.getText().toString());

        click(preview.tv_apply);
        // Applying stores the full preview title under EventProviderTitle.
        assertEquals("持续3天", PreferenceUtil.getString("EventProviderTitle", null));
    }

    @Test
    public void appliedBeanIsNotSavedTwice() {
        PreviewActivity preview = openFromGallery("钟表组件", 1);
        click(preview.tv_apply);
        // The first apply time is kept so the test can show that a second apply leaves it
        // unchanged.
        long applyTime = LitePal.findAll(ClockBean.class).get(0).getApplyTime();
        click(preview.tv_apply);
        assertEquals(1, LitePal.findAll(ClockBean.class).size());
        assertEquals(applyTime, LitePal.findAll(ClockBean.class).get(0).getApplyTime());

        // Back returns no data and leaves the bean as it was.
        ClockBean bean = preview.clockBean;
        EditActivity edit = openEditor(preview);
        click(edit.findViewById(R.id.iv_back));
        assertTrue(edit.isFinishing());
        // Back leaves RESULT_CANCELED with no data. returnResult then hands the preview a null
        // intent, and the preview keeps the very same bean instance.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertNull(shadowOf(edit).getResultIntent());
        returnResult(preview, edit);
        assertSame(bean, preview.clockBean);

        // Confirm without a style change keeps the bean applied.
        edit = openEditor(preview);
        click(edit.iv_sure);
        // Confirming the clock editor without a change returns 17 with isChanged false. The bean
        // stays applied, so the next apply adds no row.
        assertEquals(17, shadowOf(edit).getResultCode());
        assertFalse(shadowOf(edit).getResultIntent().getBooleanExtra("isChanged", true));
        returnResult(preview, edit);
        assertTrue(preview.clockBean.getApply());
        click(preview.tv_apply);
        assertEquals(1, LitePal.findAll(ClockBean.class).size());
    }

    @Test
    public void pinUnsupportedAddsToWidgetLibrary() {
        pinSupported(false);
        // Seeds the default texts directly, so the image-text gallery has items without starting a
        // MainActivity.
        ContentFactory.saveDefaultTexts();
        int stored = LitePal.findAll(ImgTextBean.class).size();
        PreviewActivity preview = openFromGallery("图文组件", 0);
        ImgTextBean bean = preview.imgTextBean;
        assertEquals(View.VISIBLE, preview.cl_img_text_bg.getVisibility());
        // The edit button is hidden for image-text widgets.
        assertEquals(View.GONE, preview.tv_edit.getVisibility());
        assertEquals(bean.getText(), preview.tv_img_text.getText().toString());
        assertEquals(res("icon_widget_" + bean.getSrc(), "mipmap"), shown(preview.cl_img_text_bg.getBackground()));
        // Without pin support, the apply button shows the library text and its own background.
        assertEquals(R.drawable.bg_5139ed_8, shown(preview.tv_apply.getBackground()));
        assertEquals("添加桌面组件", preview.tv_apply.getText().toString());

        // Applying toasts and stores the bean's text and src for ImgTextProvider.
        click(preview.tv_apply);
        assertEquals("已添加至桌面组件库", ShadowToast.getTextOfLatestToast());
        assertEquals(bean.getText(), PreferenceUtil.getString("ImgTextProviderText", null));
        assertEquals(bean.getSrc(), PreferenceUtil.getString("ImgTextProviderSrc", null));
        // A second apply adds no row. Exactly one ImgTextBean, matched by nameId, is marked
        // applied, and no widget id exists because pinning is off.
        click(preview.tv_apply);
        assertEquals(stored, LitePal.findAll(ImgTextBean.class).size());
        // The query matches isApply against "1", the stored form of true.
        List<ImgTextBean> applied = LitePal.where("isApply = ?", "1").find(ImgTextBean.class);
        assertEquals(1, applied.size());
        assertEquals(bean.getNameId(), applied.get(0).getNameId());
        assertEquals(0, AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, ImgTextProvider.class)).length);
    }

    private void pinSupported(boolean supported) {
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(supported);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Intents are parceled before use, so extras such as beans reach the activity as copies.
        ActivityController<T> controller = Robolectric.buildActivity(cls, parceled(intent)).setup();
        controllers.add(controller);
        idle(0);
        return controller.get();
    }

    private PreviewActivity openFromGallery(String widgetName, int position) {
        return openItem(start(WidgetActivity.class,
                new Intent(context, WidgetActivity.class).putExtra("widgetName", widgetName)), position);
    }

    private PreviewActivity openItem(WidgetActivity gallery, int position) {
        click(item(gallery.rv_content, position));
        // getNextStartedActivity removes the intent it returns, so each call yields the next one
        // that was started.
        return start(PreviewActivity.class, shadowOf(gallery).getNextStartedActivity());
    }

    private EditActivity openEditor(PreviewActivity preview) {
        click(preview.tv_edit);
        editIntent = shadowOf(preview).getNextStartedActivity();
        return start(EditActivity.class, editIntent);
    }

    private void returnResult(PreviewActivity preview, EditActivity edit) {
        shadowOf(preview).receiveResult(editIntent, shadowOf(edit).getResultCode(),
                parceled(shadowOf(edit).getResultIntent()));
        idle(0);
    }

    /** The system parcels every intent between activities, so beans arrive as copies. */
    private static Intent parceled(Intent intent) {
        // A missing result intent, as after back, is passed on as null.
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the data just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // recycle returns the parcel to its pool once the copy has been read out.
        parcel.recycle();
        return copy;
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling first binds a holder at position. Without that,
        // findViewHolderForAdapterPosition returns null for an off-screen item.
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean marked(RecyclerView list, int position, int markId) {
        return item(list, position).findViewById(markId).getVisibility() == View.VISIBLE;
    }

    private int res(String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static int shown(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** isFastClick reads the real clock, so its last click time is cleared before each click. */
    private static void click(View view) {
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        view.performClick();
        // 600 ms of looper time lets work posted or delayed by the click run before the checks.
        idle(600);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
