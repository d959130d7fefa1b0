/*
 * Shows a full-screen preview of one of four home-screen widget kinds (time, clock, event,
 * image-text) and lets the user edit it or add it to the launcher. The launching intent carries a
 * widgetName label and the matching bean; initView reads them, and refreshPreview shows only that
 * kind's layout and fills it from the bean. The edit button opens EditActivity through
 * editLauncher, whose result replaces the bean and redraws the preview. The apply button stores
 * the bean's settings in PreferenceUtil under provider-specific keys, marks the bean applied,
 * posts event 5, then asks AppWidgetManager to pin the matching provider when pinning is
 * supported. pinPending and resetPinRunnable, shared by the apply methods and onResume, decide
 * whether the added toast appears when the screen resumes.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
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

import com.bumptech.glide.Glide;
import app.lib.core.main.util.AppUtils;
import app.content.gen.ContentFactory;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 组件预览
 */
@SuppressLint("NonConstantResourceId")
public class PreviewActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen; // 状态栏适配
    /**
     * Shared page backdrop: the image-text kind loads a blurred image into it through Glide, while
     * the other three kinds set the fixed ic_bg_home mipmap.
     */
    @BindView(R.id.iv_bg)
    public ImageView iv_bg; // 背景

    @BindView(R.id.tv_apply)
    public TextView tv_apply; // 应用
    @BindView(R.id.tv_edit)
    public TextView tv_edit; // 编辑

    // 时间组件
    @BindView(R.id.cl_time_bg)
    public ConstraintLayout cl_time_bg; // 时间组件背景
    @BindView(R.id.iv_time_logo)
    public ImageView iv_time_logo;  // 时间组件logo
    @BindView(R.id.tv_time)
    public TextView tv_time; // 时间
    @BindView(R.id.tv_day_of_week)
    public TextView tv_day_of_week; // 星期
    @BindView(R.id.tv_day_of_year)
    public TextView tv_day_of_year; // 某天
    // 钟表组件
    @BindView(R.id.cl_clock_bg)
    public ConstraintLayout cl_clock_bg; // 钟表组件背景
    @BindView(R.id.iv_clock_logo)
    public ImageView iv_clock_logo;  // 钟表组件logo
    @BindView(R.id.tv_clock_12)
    public TextView tv_clock_12; // 钟表组件12点
    @BindView(R.id.tv_clock_3)
    public TextView tv_clock_3; // 钟表组件3点
    @BindView(R.id.tv_clock_6)
    public TextView tv_clock_6; // 钟表组件6点
    @BindView(R.id.tv_clock_9)
    public TextView tv_clock_9; // 钟表组件9点

    // 事件组件
    @BindView(R.id.cl_event_bg)
    public ConstraintLayout cl_event_bg; // 事件组件背景
    @BindView(R.id.iv_event_logo)
    public ImageView iv_event_logo;  // 事件组件logo
    @BindView(R.id.tv_event_title)
    public TextView tv_event_title; // 事件组件标题
    @BindView(R.id.tv_event_left)
    public TextView tv_event_left; // 事件组件左侧文字
    @BindView(R.id.tv_event_right)
    public TextView tv_event_right; // 事件组件右侧文字

    // 图文组件
    @BindView(R.id.cl_img_text_bg)
    public ConstraintLayout cl_img_text_bg; // 图文组件背景
    @BindView(R.id.tv_img_text)
    public TextView tv_img_text; // 图文组件文字

    /**
     * Compared by exact string against the four Chinese labels in initView, refreshPreview and
     * onViewClicked; a value matching none of them selects no layout and no edit or apply action.
     */
    public String widgetName;
    /**
     * Only the bean matching widgetName comes from the intent; the other three stay null.
     * editLauncher may replace the time, clock or event bean after an edit.
     */
    public TimeBean timeBean;
    public ClockBean clockBean;
    public EventBean eventBean;
    public ImgTextBean imgTextBean;
    /**
     * Set to true by an apply method when the bean had not been applied yet, then passed with
     * event 5; nothing here sets it back to false, so later applies in the same screen also post
     * true.
     */
    public boolean applyChanged = false;



    /**
     * Each overload pairs a fixed widgetName label with the bean under its own extra key; initView
     * reads those same keys, so a label or key changed here must change there and in every
     * widgetName switch.
     */
    public static void startActivity(Context context, TimeBean timeBean) {
        context.startActivity(new Intent(context, PreviewActivity.class)
                .putExtra("widgetName", "时间组件")
                .putExtra("timeBean", timeBean));
    }

    public static void startActivity(Context context, ClockBean clockBean) {
        context.startActivity(new Intent(context, PreviewActivity.class)
                .putExtra("widgetName", "钟表组件")
                .putExtra("clockBean", clockBean));
    }

    public static void startActivity(Context context, EventBean eventBean) {
        context.startActivity(new Intent(context, PreviewActivity.class)
                .putExtra("widgetName", "事件组件")
                .putExtra("eventBean", eventBean));
    }

    /**
     * The image-text kind has no edit path: initView hides tv_edit for it and editLauncher has no
     * result case for it.
     */
    public static void startActivity(Context context, ImgTextBean imgTextBean) {
        context.startActivity(new Intent(context, PreviewActivity.class)
                .putExtra("widgetName", "图文组件")
                .putExtra("imgTextBean", imgTextBean));
    }

    /**
     * 编辑跳转回调
     */
    public final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Handles EditActivity's result: a missing data intent leaves the current bean and
                // preview untouched; otherwise result code 16, 17 or 18 selects the time, clock or
                // event bean to read back, and any other code is ignored.
                Log.i("PreviewActivityTag", "onViewClicked: "+result.getResultCode());
                if(result.getData() == null){
                    return;
                }
                switch (result.getResultCode()) {
                    case 16:
                        timeBean = (TimeBean) result.getData().getSerializableExtra("timeBean");
                        boolean change = result.getData().getBooleanExtra("isChanged", false);
                        // 数据发生变化，需要重置State
                        if(timeBean != null){
                            // When the editor reports isChanged, the applied flag is cleared so
                            // the next apply counts as a first apply again: the apply method then
                            // sets applyChanged, saves the bean and stamps a new apply time. A
                            // null bean reaches showTimePreview, which finishes the activity.
                            if(change) timeBean.setApply(false);
                        }
                        showTimePreview();
                        break;
                    case 17:
                        clockBean = (ClockBean) result.getData().getSerializableExtra("clockBean");
                        boolean change1 = result.getData().getBooleanExtra("isChanged", false);
                        // 数据发生变化，需要重置State
                        if(clockBean != null){
                            if(change1) clockBean.setApply(false);
                        }
                        showClockPreview();
                        break;
                    case 18:
                        eventBean = (EventBean) result.getData().getSerializableExtra("eventBean");
                        boolean change2 = result.getData().getBooleanExtra("isChanged", false);
                        // 数据发生变化，需要重置State
                        if(eventBean != null){
                            if(change2) eventBean.setApply(false);
                        }
                        showEventPreview();
                        break;
                }
            });

    @Override
    public int getLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A null intent ends the screen before any view or extra is touched.
        if (getIntent() == null) {
            finish();
            return;
        }
        setStatusHeight(iv_screen);
        addScaleTouch(tv_edit);
        addScaleTouch(tv_apply);

        // One launch carries only one bean extra, so three of the following casts yield null;
        // which one is set follows the widgetName chosen by the startActivity overload.
        widgetName = getIntent().getStringExtra("widgetName");
        timeBean = (TimeBean) getIntent().getSerializableExtra("timeBean");
        clockBean = (ClockBean) getIntent().getSerializableExtra("clockBean");
        eventBean = (EventBean) getIntent().getSerializableExtra("eventBean");
        imgTextBean = (ImgTextBean) getIntent().getSerializableExtra("imgTextBean");

        // The image-text kind gets the filled button with white text and no edit button; the other
        // three get the white button with colored text and keep tv_edit visible.
        tv_apply.setBackgroundResource(widgetName.equals("图文组件") ? R.drawable.bg_5139ed_8 : R.drawable.bg_white_8);
        tv_apply.setTextColor(ContextCompat.getColor(this, widgetName.equals("图文组件") ? R.color.color_ffffff_100 : R.color.color_273ad9));
        tv_edit.setVisibility(widgetName.equals("图文组件") ? View.GONE : View.VISIBLE);
        // Without pin support the apply button is relabelled, and every apply method takes its
        // toast branch instead of requesting a pin.
        if(!isPinSupported()){
            tv_apply.setText("添加桌面组件");
        }
        refreshPreview();
    }

    /**
     * Shows exactly one of the four containers, then fills it; an unknown widgetName hides all
     * four and fills nothing. Each show method finishes the activity when its bean is null, so a
     * label without its bean closes the screen.
     */
    public final void refreshPreview() {
        cl_time_bg.setVisibility(widgetName.equals("时间组件") ? View.VISIBLE : View.GONE);
        cl_clock_bg.setVisibility(widgetName.equals("钟表组件") ? View.VISIBLE : View.GONE);
        cl_event_bg.setVisibility(widgetName.equals("事件组件") ? View.VISIBLE : View.GONE);
        cl_img_text_bg.setVisibility(widgetName.equals("图文组件") ? View.VISIBLE : View.GONE);
        switch (widgetName){
            case "时间组件":
                showTimePreview();
                break;
            case "钟表组件":
                showClockPreview();
                break;
            case "事件组件":
                showEventPreview();
                break;
            case "图文组件":
                showImgTextPreview();
                break;
        }
    }

    /**
     * 图文组件
     */
    public final void showImgTextPreview() {
        if(imgTextBean == null){
            finish();
            return;
        }
//        将背景色添加到cl_img_text_bg上
        cl_img_text_bg.setBackgroundResource(ContentFactory.getMipmapResId(this,"icon_widget_" + imgTextBean.getSrc()));
        tv_img_text.setText(imgTextBean.getText());
        // Loaded through Glide so BlurTransformation can blur the image before it is drawn into
        // iv_bg.
        Glide.with(this).load(ContentFactory.getMipmapResId(this,"icon_widget_bg_" + imgTextBean.getSrc())).transform(new BlurTransformation(15, 3)).into(iv_bg);
    }

    /**
     * 事件组件
     */
    public final void showEventPreview() {
        if(eventBean == null){
            finish();
            return;
        }
        // The event card uses the same background set as the time card: bgKey "3" gives
        // "bg_digital_clock_3", resolved with getDrawableResId, while the logo name comes from the
        // "ic_logo_" mipmap set.
        cl_event_bg.setBackgroundResource(ContentFactory.getDrawableResId(this,"bg_digital_clock_" + eventBean.getBgKey()));
        iv_event_logo.setImageResource(ContentFactory.getMipmapResId(this,"ic_logo_" + eventBean.getLogoKey()));
        // Only the title text comes from the bean; the left and right labels keep the layout's
        // text and take just the bean's color.
        tv_event_title.setText(eventBean.getFormattedTitle());
        tv_event_title.setTextColor(eventBean.getTextColor());
        tv_event_left.setTextColor(eventBean.getTextColor());
        tv_event_right.setTextColor(eventBean.getTextColor());
        iv_bg.setImageResource(R.mipmap.ic_bg_home);
    }

    /**
     * 钟表组件
     */
    public final void showClockPreview() {
        if(clockBean == null){
            finish();
            return;
        }
        iv_bg.setImageResource(R.mipmap.ic_bg_home);
        // The round clock face comes from mipmaps named "ic_clock_" plus bgKey, a different set
        // from the "bg_digital_clock_" drawables used by the time and event cards.
        cl_clock_bg.setBackgroundResource(ContentFactory.getMipmapResId(this,"ic_clock_" + clockBean.getBgKey()));
        iv_clock_logo.setImageResource(ContentFactory.getMipmapResId(this,"ic_logo_" + clockBean.getLogoKey()));
        tv_clock_3.setTextColor(clockBean.getTextColor());
        tv_clock_6.setTextColor(clockBean.getTextColor());
        tv_clock_9.setTextColor(clockBean.getTextColor());
        tv_clock_12.setTextColor(clockBean.getTextColor());
    }

    /**
     * 时间组件
     */
    public final void showTimePreview() {
        if(timeBean == null){
            finish();
            return;
        }
        cl_time_bg.setBackgroundResource(ContentFactory.getDrawableResId(this,"bg_digital_clock_" + timeBean.getBgKey()));
        iv_time_logo.setImageResource(ContentFactory.getMipmapResId(this,"ic_logo_" + timeBean.getLogoKey()));
        // Reflects the moment the preview is drawn and changes only when showTimePreview runs
        // again, such as after an edit; "H:mm" has no leading zero on the hour, so 09:05 shows as
        // 9:05 and 14:30 as 14:30.
        tv_time.setText(new SimpleDateFormat("H:mm", Locale.CHINESE).format(new Date()));
        // With Locale.CHINESE, "EEEE" gives the full weekday name in Chinese, such as 星期一.
        tv_day_of_week.setText(new SimpleDateFormat("EEEE", Locale.CHINESE).format(new Date()));
        tv_day_of_year.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date()));
        tv_time.setTextColor(timeBean.getTextColor());
        tv_day_of_week.setTextColor(timeBean.getTextColor());
        tv_day_of_year.setTextColor(timeBean.getTextColor());
        iv_bg.setImageResource(R.mipmap.ic_bg_home);
    }


    /**
     * When isFastClick returns true the tap is dropped before any branch runs.
     */
    @OnClick({R.id.iv_back, R.id.tv_apply, R.id.tv_edit})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Only the three editable kinds have branches; each passes the current bean
                // together with editLauncher, so the edited bean returns through the callback
                // above.
                switch (widgetName) {
                    case "时间组件":
                        EditActivity.startActivityForResult(this, timeBean, editLauncher);
                        break;
                    case "钟表组件":
                        EditActivity.startActivityForResult(this, clockBean, editLauncher);
                        break;
                    case "事件组件":
                        EditActivity.startActivityForResult(this, eventBean, editLauncher);
                        break;
                }
                break;
            case R.id.tv_apply:
                // Each kind goes to its own apply method, which uses its own preference key prefix
                // and provider class.
                switch (widgetName) {
                    case "时间组件":
                        applyDigitalClockWidget();
                        break;
                    case "钟表组件":
                        applyClockWidget();
                        break;
                    case "事件组件":
                        applyEventWidget();
                        break;
                    case "图文组件":
                        applyImgTextWidget();
                        break;
                }
                break;
        }
    }

    /**
     * 图文组件
     */
    public final void applyImgTextWidget() {
        // Settings are written before the bean update and the pin request, so the ImgTextProvider
        // keys already hold the new text and src when the pin success broadcast can fire.
        PreferenceUtil.put("ImgTextProviderText", imgTextBean.getText());
        PreferenceUtil.put("ImgTextProviderSrc", imgTextBean.getSrc());
        // Unlike the other three kinds, the applied flag, apply time and stored row are written on
        // every apply here, not only the first; applyChanged still turns true only when the bean
        // had not been applied.
        if (!imgTextBean.getApply()) {
            applyChanged = true;
        }
        imgTextBean.setApply(true);
        imgTextBean.setApplyTime(System.currentTimeMillis());
        // Updates the stored rows whose nameId equals this bean's instead of inserting a new row.
        imgTextBean.updateAll("nameId = ?", imgTextBean.getNameId());
        // Event 5 is posted on every apply, carrying whether this screen has applied a
        // not-yet-applied widget.
        postEventBus(5, applyChanged);

        // isPinSupported only returns true on API 26 or later, where requestPinAppWidget and the
        // pin flow below exist.
        if (isPinSupported()) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName myProvider = new ComponentName(this, ImgTextProvider.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Set just before the request; resetPinRunnable clears it 300 ms later, and an
                // onResume inside that window shows the added toast.
                pinPending = true;
                Intent pinnedWidgetCallbackIntent = new Intent(this, ImgTextProvider.class);
                pinnedWidgetCallbackIntent.setAction(WidgetProvider.ACTION_SUCCESS);
                // The success broadcast targets ImgTextProvider with WidgetProvider.ACTION_SUCCESS
                // as its action and request code 123; FLAG_UPDATE_CURRENT refreshes an existing
                // matching PendingIntent, and FLAG_IMMUTABLE states mutability as Android 12 and
                // later require.
                PendingIntent successCallback = PendingIntent.getBroadcast(this, 123, pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
                // Removing any pending reset first makes repeated applies restart the 300 ms
                // window, so an older reset cannot clear the flag early.
                handler.removeCallbacks(resetPinRunnable);
                handler.postDelayed(resetPinRunnable, 300);
            }

        } else {
            // No pin happens on this path; the preferences, bean and event have already been
            // written, and only the toast tells the user.
            AppUtils.showToast(this, "已添加至桌面组件库");
        }
    }

    /**
     * 事件组件
     */
    public final void applyEventWidget() {
        // The event kind stores background, formatted title, logo and text color under
        // EventProvider keys.
        PreferenceUtil.put("EventProviderBg", eventBean.getBgKey());
        PreferenceUtil.put("EventProviderTitle", eventBean.getFormattedTitle());
        PreferenceUtil.put("EventProviderLogo", eventBean.getLogoKey());
        PreferenceUtil.put("EventProviderColor", eventBean.getTextColor());
        // Only the event kind also stores the apply moment, in epoch milliseconds, with its
        // settings.
        PreferenceUtil.put("EventProviderTime", System.currentTimeMillis());

        // The bean is stamped and saved only on its first apply; an already applied event keeps
        // its apply time until an edit with changes clears the flag through editLauncher.
        if (!eventBean.getApply()) {
            applyChanged = true;
            eventBean.setApply(true);
            eventBean.setApplyTime(System.currentTimeMillis());
            eventBean.save();
        }
        postEventBus(5, applyChanged);

        if (isPinSupported()) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName myProvider = new ComponentName(this, EventProvider.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pinPending = true;
                Intent pinnedWidgetCallbackIntent = new Intent(this, EventProvider.class);
                pinnedWidgetCallbackIntent.setAction(WidgetProvider.ACTION_SUCCESS);
                // Same pin flow as image-text, aimed at EventProvider with request code 121.
                PendingIntent successCallback = PendingIntent.getBroadcast(this, 121, pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
                handler.removeCallbacks(resetPinRunnable);
                handler.postDelayed(resetPinRunnable, 300);
            }

        } else {
            AppUtils.showToast(this, "已添加至桌面组件库");
        }
    }

    /**
     * 时间组件
     */
    public final void applyDigitalClockWidget() {
        // The time kind stores background, logo and text color under DigitalClockProvider keys.
        PreferenceUtil.put("DigitalClockProviderBg", timeBean.getBgKey());
        PreferenceUtil.put("DigitalClockProviderLogo", timeBean.getLogoKey());
        PreferenceUtil.put("DigitalClockProviderColor", timeBean.getTextColor());


        Log.i("PreviewActivityTag", "updateClockData:  " + timeBean.getApply());
        if (!timeBean.getApply()) {
            applyChanged = true;
            timeBean.setApply(true);
            timeBean.setApplyTime(System.currentTimeMillis());
            timeBean.save();
        }

        postEventBus(5, applyChanged);

        if (isPinSupported()) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName myProvider = new ComponentName(this, DigitalClockProvider.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pinPending = true;
                Intent pinnedWidgetCallbackIntent = new Intent(this, DigitalClockProvider.class);
                pinnedWidgetCallbackIntent.setAction(WidgetProvider.ACTION_SUCCESS);
                // Same pin flow, aimed at DigitalClockProvider with request code 120.
                PendingIntent successCallback = PendingIntent.getBroadcast(this, 120, pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
                handler.removeCallbacks(resetPinRunnable);
                handler.postDelayed(resetPinRunnable, 300);
            }

        } else {
            AppUtils.showToast(this, "已添加至桌面组件库");
        }
    }

    /**
     * 钟表组件
     */
    public final void applyClockWidget() {
        // The clock kind stores background, logo and text color under RoundClockProvider keys.
        PreferenceUtil.put("RoundClockProviderBg", clockBean.getBgKey());
        PreferenceUtil.put("RoundClockProviderLogo", clockBean.getLogoKey());
        PreferenceUtil.put("RoundClockProviderColor", clockBean.getTextColor());

        if (!clockBean.getApply()) {
            applyChanged = true;
            clockBean.setApply(true);
            clockBean.setApplyTime(System.currentTimeMillis());
            clockBean.save();
        }
        postEventBus(5, applyChanged);

        if (isPinSupported()) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName myProvider = new ComponentName(this, RoundClockProvider.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pinPending = true;
                Intent pinnedWidgetCallbackIntent = new Intent(this, RoundClockProvider.class);
                pinnedWidgetCallbackIntent.setAction(WidgetProvider.ACTION_SUCCESS);
                // Same pin flow, aimed at RoundClockProvider with the shared success action.
                PendingIntent successCallback = PendingIntent.getBroadcast(this, 121, pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
                handler.removeCallbacks(resetPinRunnable);
                handler.postDelayed(resetPinRunnable, 300);
            }

        } else {
            AppUtils.showToast(this, "已添加至桌面组件库");
        }
    }

    /**
     * True from a pin request until resetPinRunnable runs 300 ms later; onResume reads it to
     * decide on the toast.
     */
    public boolean pinPending = false;
    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * resetPinRunnable runs on that thread's looper, the same one that calls onResume and the
     * apply methods.
     */
    public final Handler handler = new Handler();

    /**
     * 请求固定组件后延时重置等待标记
     */
    public final Runnable resetPinRunnable = () -> pinPending = false;

    /**
     * Returns true only when an AppWidgetManager is available, the device runs API 26 or later and
     * the launcher reports pin requests as supported; a false result relabels the apply button and
     * sends every apply method to its toast branch.
     */
    public final boolean isPinSupported() {
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);
        if (mAppWidgetManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return mAppWidgetManager.isRequestPinAppWidgetSupported();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume within 300 ms of a pin request, while the flag is still set, logs and shows the
        // added toast; a later resume shows nothing.
        if (pinPending) {
            Log.e("PreviewActivityTag", "没弹窗");
            AppUtils.showToast(this, "已添加至桌面组件库");
        }
    }
}
