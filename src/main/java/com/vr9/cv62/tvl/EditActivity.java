/*
 * Lets the user restyle one of three widget types, chosen by the "widgetName" extra, by picking a
 * logo, a background and a text colour, with a live preview, and then returns the edited bean to
 * the caller. A static launcher packs the bean and its type string into an Intent. initView reads
 * them back, setupPreview seeds the current and original values from the bean, and initRecyclers
 * wires three pickers whose callbacks set a field and redraw the preview. On confirm, the chosen
 * values are written into the bean, an isChanged flag is computed against the originals, and a
 * result code of 16, 17 or 18 is set by type.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.ClockBean;
import com.vr9.cv62.tvl.bean.EventBean;
import com.vr9.cv62.tvl.bean.TimeBean;

import app.content.gen.ContentFactory;
import app.ui.adapter.BgColorAdapter;
import app.ui.adapter.ImgAdapter;
import app.ui.adapter.TextColorAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NonConstantResourceId")
public class EditActivity extends BaseActivity {
    @BindView(R.id.cl_edit_panel)
    public ConstraintLayout cl_edit_panel;
    @BindView(R.id.iv_clock_logo)
    public ImageView iv_clock_logo;
    @BindView(R.id.cl_clock_bg)
    public ConstraintLayout cl_clock_bg;
    @BindView(R.id.tv_clock_3)
    public TextView tv_clock_3;
    @BindView(R.id.tv_clock_6)
    public TextView tv_clock_6;
    @BindView(R.id.tv_clock_9)
    public TextView tv_clock_9;
    @BindView(R.id.tv_clock_12)
    public TextView tv_clock_12;
    @BindView(R.id.cl_time_bg)
    public ConstraintLayout cl_time_bg;
    @BindView(R.id.iv_time_logo)
    public ImageView iv_time_logo;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_day_of_week)
    public TextView tv_day_of_week;
    @BindView(R.id.tv_day_of_year)
    public TextView tv_day_of_year;
    @BindView(R.id.et_event_title)
    public EditText et_event_title;
    @BindView(R.id.tv_event_left)
    public TextView tv_event_left;
    @BindView(R.id.tv_event_right)
    public TextView tv_event_right;
    @BindView(R.id.iv_event_logo)
    public ImageView iv_event_logo;
    @BindView(R.id.cl_event_bg)
    public ConstraintLayout cl_event_bg;
    @BindView(R.id.rv_img)
    public RecyclerView rv_img;
    @BindView(R.id.rv_bg_color)
    public RecyclerView rv_bg_color;
    @BindView(R.id.rv_text_color)
    public RecyclerView rv_text_color;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.rbt_set_img)
    public RadioButton rbt_set_img;
    @BindView(R.id.rbt_set_bg_color)
    public RadioButton rbt_set_bg_color;
    @BindView(R.id.rbt_set_text_color)
    public RadioButton rbt_set_text_color;
    @BindView(R.id.iv_sure)
    public ImageView iv_sure;

    /**
     * One of "时间组件", "钟表组件" or "事件组件", taken from the launch Intent; it picks the preview
     * container, the branch in each update method and the result code. Any other string matches no
     * case, so nothing is drawn or returned for it.
     */
    public String widgetType;
    /**
     * Current logo choice, used as the suffix of the "ic_logo_" resource name; it is copied into
     * the bean only on confirm.
     */
    public int logoKey;
    /**
     * Current background choice, used as a suffix of a resource name whose prefix depends on
     * widgetType.
     */
    public int bgKey;
    /**
     * Holds a resolved colour int, not a palette index; initRecyclers maps it back to a position
     * for the picker.
     */
    public int textColor;

    public List<Integer> logoKeys;
    public List<Integer> bgColors;
    public List<Integer> textColors;

    /**
     * Only the bean whose extra was put by the matching launcher is set; the other two read a
     * missing extra and stay null.
     */
    public TimeBean timeBean;
    public ClockBean clockBean;
    public EventBean eventBean;
    /**
     * Reported to the caller as "isChanged"; set only in the confirm branch, when a style value
     * differs from its original.
     */
    public boolean changed = false;
    /**
     * Snapshots taken in setupPreview so that confirm can tell whether any style value moved.
     */
    public int originalLogoKey;
    public int originalBgKey;
    public int originalTextColor;
    /**
     * Runs the delayed focus task for the event title; it is cancelled in onDestroy.
     */
    public Timer timer;

    /**
     * The extra keys here must match those read in initView, and the type string must match the
     * switch labels exactly, or the screen opens with nothing to edit.
     */
    public static void startActivityForResult(Context context, ClockBean clockBean, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("widgetName", "钟表组件");
        intent.putExtra("clockBean", clockBean);
        launcher.launch(intent);
    }

    public static void startActivityForResult(Context context, EventBean eventBean, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("widgetName", "事件组件");
        intent.putExtra("eventBean", eventBean);
        launcher.launch(intent);
    }

    public static void startActivityForResult(Context context, TimeBean timeBean, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("widgetName", "时间组件");
        intent.putExtra("timeBean", timeBean);
        launcher.launch(intent);
    }

    /**
     * 初始化列表
     */
    public final void initRecyclers() {
        //初始化logo key数据
        logoKeys = new ArrayList<>();
        // Keys 0 to 34, 35 in all; each becomes a resource name suffix, so key 7 shows
        // "ic_logo_7".
        for (int i = 0; i < 35; i++) {
            logoKeys.add(i);
        }

        //设置logo列表
        rv_img.setAdapter(new ImgAdapter(this, logoKeys, logoKey, key -> {
            // The picker reports a key directly; the field is updated first because updateLogo
            // reads it when rebuilding the resource name.
            logoKey = key;
            updateLogo();
        }));

        //设置背景色列表
        initBgColors();
        // bgKey is passed in as the starting selection, so setupPreview must already have loaded
        // it from the bean.
        rv_bg_color.setAdapter(new BgColorAdapter(this, bgColors, bgKey, key -> {
            bgKey = key;
            updateBackground();
        }));

        //设置文字颜色列表
        initTextColors();
        // The text colour is stored as a colour int, so its position in the palette is searched
        // for. If no entry matches, the index stays 0 and the first swatch is highlighted while
        // textColor keeps its old value. For example, a colour equal to palette_4 gives index 4.
        int textColorIndex = 0;
        for (int i = 0; i < textColors.size(); i++) {
            if (textColors.get(i) == textColor) {
                textColorIndex = i;
                break;
            }
        }
        Log.i("EditActivityTag", "initRecycler: " + textColorIndex);
        // Unlike the other two pickers, this callback reports a list position, which is mapped
        // back to a colour int before the redraw.
        rv_text_color.setAdapter(new TextColorAdapter(this, textColors, textColorIndex, position -> {
            textColor = textColors.get(position);
            updateTextColor();
        }));
    }

    /**
     * Shows only the container for widgetType, opens the logo picker first and loads the bean's
     * values. It must run before initRecyclers, because the adapters take logoKey, bgKey and
     * textColor as their initial selection.
     */
    public final void setupPreview() {
        cl_time_bg.setVisibility(widgetType.equals("时间组件") ? View.VISIBLE : View.GONE);
        cl_clock_bg.setVisibility(widgetType.equals("钟表组件") ? View.VISIBLE : View.GONE);
        cl_event_bg.setVisibility(widgetType.equals("事件组件") ? View.VISIBLE : View.GONE);
        showPanel(true, false, false);
        switch (widgetType) {
            case "时间组件":
                // The chained assignment sets the working value and its original together, so
                // confirm reports isChanged false when nothing is picked.
                bgKey = originalBgKey = timeBean.getBgKey();
                logoKey = originalLogoKey = timeBean.getLogoKey();
                textColor = originalTextColor = timeBean.getTextColor();
                // Time and event backgrounds resolve a drawable named "bg_digital_clock_" plus the
                // key, while the clock resolves a mipmap named "ic_clock_" plus the key;
                // updateBackground repeats this mapping, so the two must stay in step.
                cl_time_bg.setBackgroundResource
                        (ContentFactory.getDrawableResId(this, "bg_digital_clock_" + bgKey));
                iv_time_logo.setImageResource(ContentFactory.getMipmapResId(this, "ic_logo_" + logoKey));
                // The time is formatted once here and is not refreshed in this class. "H:mm" has
                // no leading zero on the hour, so 09:05 shows as 9:05.
                tv_time.setText(new SimpleDateFormat("H:mm", Locale.CHINESE).format(new Date()));
                tv_day_of_week.setText(new SimpleDateFormat("EEEE", Locale.CHINESE).format(new Date()));
                tv_day_of_year.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date()));
                tv_time.setTextColor(textColor);
                tv_day_of_week.setTextColor(textColor);
                tv_day_of_year.setTextColor(textColor);
                break;
            case "钟表组件":
                bgKey = originalBgKey = clockBean.getBgKey();
                logoKey = originalLogoKey = clockBean.getLogoKey();
                textColor = originalTextColor = clockBean.getTextColor();
                cl_clock_bg.setBackgroundResource(ContentFactory.getMipmapResId(this, "ic_clock_" + bgKey));
                iv_clock_logo.setImageResource(ContentFactory.getMipmapResId(this, "ic_logo_" + logoKey));
                tv_clock_3.setTextColor(textColor);
                tv_clock_6.setTextColor(textColor);
                tv_clock_9.setTextColor(textColor);
                tv_clock_12.setTextColor(textColor);
                break;
            case "事件组件":
                bgKey = originalBgKey = eventBean.getBgKey();
                logoKey = originalLogoKey = eventBean.getLogoKey();
                textColor = originalTextColor = eventBean.getTextColor();
                cl_event_bg.setBackgroundResource(ContentFactory.getDrawableResId(this, "bg_digital_clock_" + bgKey));
                iv_event_logo.setImageResource(ContentFactory.getMipmapResId(this, "ic_logo_" + logoKey));
                // The title typed here reaches the bean only when confirm passes its blank check.
                et_event_title.setText(eventBean.getTitle());
                et_event_title.setTextColor(textColor);
                tv_event_left.setTextColor(textColor);
                tv_event_right.setTextColor(textColor);
                break;
        }
    }

    /**
     * 设置事件标题输入框
     */
    public final void setupEventTitleInput() {
        //按回车键时隐藏软键盘
        et_event_title.setOnKeyListener((v, keyCode, event) -> {
            // There is no check on the key action, so both the down and up events of Enter are
            // consumed; this hides the keyboard instead of inserting a line break.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.hideSoftInput(et_event_title);
                return true;
            }
            return false;
        });
        //监听软键盘是否展开
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The listener fires on every layout pass of the window, so the title's focus follows
            // the keyboard's visibility and the cursor is dropped when the keyboard closes.
            if (KeyboardUtils.isSoftInputVisible(EditActivity.this)) {
                et_event_title.requestFocus();
            } else {
                et_event_title.clearFocus();
            }
        });
        // Focusable in touch mode is needed for requestFocus to take effect while the user is
        // touching the screen.
        et_event_title.setFocusable(true);
        et_event_title.setFocusableInTouchMode(true);
        //延迟500毫秒后让输入框获取焦点，光标置于文本末尾并弹出软键盘
        timer = new Timer();
        // Timer tasks run on a background thread, so the view work is posted back with
        // runOnUiThread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    et_event_title.requestFocus();
                    // The selection is placed at the text length, so the cursor lands after any
                    // existing title instead of at its start.
                    et_event_title.setSelection(et_event_title.getText().length());
                    KeyboardUtils.showSoftInput(et_event_title);
                });
            }
        }, 500);
    }

    /**
     * 更新背景
     */
    public final void updateBackground() {
        // Redraws only the background of the previewed widget from the current bgKey, using the
        // same name prefixes as setupPreview.
        switch (widgetType) {
            case "时间组件":
                cl_time_bg.setBackgroundResource
                        (ContentFactory.getDrawableResId(this, "bg_digital_clock_" + bgKey));
                break;
            case "钟表组件":
                cl_clock_bg.setBackgroundResource(ContentFactory.getMipmapResId(this, "ic_clock_" + bgKey));
                break;
            case "事件组件":
                cl_event_bg.setBackgroundResource(ContentFactory.getDrawableResId(this, "bg_digital_clock_" + bgKey));
                break;
        }
    }

    /**
     * 更新logo
     */
    public final void updateLogo() {
        // All three widget types share the "ic_logo_" mipmap set; only the target view differs.
        switch (widgetType) {
            case "时间组件":
                iv_time_logo.setImageResource(ContentFactory.getMipmapResId(this, "ic_logo_" + logoKey));
                break;
            case "钟表组件":
                iv_clock_logo.setImageResource(ContentFactory.getMipmapResId(this, "ic_logo_" + logoKey));
                break;
            case "事件组件":
                iv_event_logo.setImageResource(ContentFactory.getMipmapResId(this, "ic_logo_" + logoKey));
                break;
        }
    }

    /**
     * 更新文字颜色
     */
    public final void updateTextColor() {
        // Applies textColor to each text view of the previewed widget: three for time, the four
        // dial labels for the clock, and the title plus the two side labels for the event.
        switch (widgetType) {
            case "时间组件":
                tv_time.setTextColor(textColor);
                tv_day_of_week.setTextColor(textColor);
                tv_day_of_year.setTextColor(textColor);
                break;
            case "钟表组件":
                tv_clock_3.setTextColor(textColor);
                tv_clock_6.setTextColor(textColor);
                tv_clock_9.setTextColor(textColor);
                tv_clock_12.setTextColor(textColor);
                break;
            case "事件组件":
                et_event_title.setTextColor(textColor);
                tv_event_left.setTextColor(textColor);
                tv_event_right.setTextColor(textColor);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no launch Intent there is nothing to edit, so the keyboard is hidden and the screen
        // closes before any view is set up.
        if (getIntent() == null) {
            KeyboardUtils.hideSoftInput(et_event_title);
            finish();
            return;
        }
        mImmersionBar.statusBarDarkFont(false);
        setStatusHeight(iv_screen);
        addScaleTouch(iv_sure);
        //初始化组件数据
        widgetType = getIntent().getStringExtra("widgetName");
        timeBean = (TimeBean) getIntent().getSerializableExtra("timeBean");
        clockBean = (ClockBean) getIntent().getSerializableExtra("clockBean");
        eventBean = (EventBean) getIntent().getSerializableExtra("eventBean");
        // Order matters: setupPreview loads the values that initRecyclers then passes to the
        // adapters as their selections.
        setupPreview();
        initRecyclers();
        // The keyboard and focus handling is wired only when the event widget, the only one with
        // an editable title, is shown.
        if (widgetType.equals("事件组件")) {
            setupEventTitleInput();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending focus task from touching views after the activity is gone.
        if (timer != null)
            timer.cancel();
    }

    /**
     * 拦截返回键，隐藏软键盘
     */
    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling finishes the screen.
        KeyboardUtils.hideSoftInput(et_event_title);
        super.onBackPressed();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.iv_sure, R.id.rbt_set_img, R.id.rbt_set_bg_color, R.id.rbt_set_text_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                if (isFastClick()) return;
                // Cancel leaves the bean untouched and returns no data.
                setResult(RESULT_CANCELED);
                KeyboardUtils.hideSoftInput(et_event_title);
                finish();
                break;
            //确定
            case R.id.iv_sure:
                if (isFastClick()) return;
                Log.i("EditActivityTag", "onViewClicked:  " + originalBgKey);
                Log.i("EditActivityTag", "onViewClicked:  " + bgKey);
                // For example, bgKey 2 changed to 5 sets changed, but picking another key and then
                // going back to 2 leaves it false. Edits to the event title are not part of this
                // test.
                if (bgKey != originalBgKey || logoKey != originalLogoKey || textColor != originalTextColor) {
                    changed = true;
                }
                Intent intent = new Intent();
                // The values are written into the bean taken from the Intent, which is then
                // returned under the same extra key it arrived with.
                switch (widgetType) {
                    case "时间组件":
                        timeBean.setBgKey(bgKey);
                        timeBean.setLogoKey(logoKey);
                        timeBean.setTextColor(textColor);
                        intent.putExtra("timeBean", timeBean);
                        intent.putExtra("isChanged", changed);
                        setResult(16, intent);
                        break;
                    case "钟表组件":
                        clockBean.setBgKey(bgKey);
                        clockBean.setLogoKey(logoKey);
                        clockBean.setTextColor(textColor);
                        intent.putExtra("clockBean", clockBean);
                        intent.putExtra("isChanged", changed);
                        setResult(17, intent);
                        break;
                    case "事件组件":
                        // The title is trimmed and its spaces removed only for this check, so "
                        // " fails it, shows a toast and returns without finishing. A title that
                        // passes is stored exactly as typed.
                        if ("".equals(et_event_title.getText().toString().trim().replace(" ", ""))) {
                            ToastUtils.showShort("请输入事件");
                            return;
                        }
                        eventBean.setTitle(et_event_title.getText().toString());
                        eventBean.setBgKey(bgKey);
                        eventBean.setLogoKey(logoKey);
                        eventBean.setTextColor(textColor);
                        intent.putExtra("eventBean", eventBean);
                        intent.putExtra("isChanged", changed);
                        setResult(18, intent);
                        break;
                }
                // The keyboard is hidden before finish so it does not stay open over the caller.
                KeyboardUtils.hideSoftInput(et_event_title);
                finish();
                break;
            // Each radio button shows its own picker and hides the other two through showPanel.
            case R.id.rbt_set_img:
                showPanel(true, false, false);
                break;
            case R.id.rbt_set_bg_color:
                showPanel(false, true, false);
                break;
            case R.id.rbt_set_text_color:
                showPanel(false, false, true);
                break;
        }
    }

    /**
     * Thirty palette colours, palette_0 to palette_29; a position in this list is what
     * TextColorAdapter reports and what initRecyclers searches.
     */
    public final void initTextColors() {
        textColors = new ArrayList<>();
        textColors.add(ContextCompat.getColor(this, R.color.palette_0));
        textColors.add(ContextCompat.getColor(this, R.color.palette_1));
        textColors.add(ContextCompat.getColor(this, R.color.palette_2));
        textColors.add(ContextCompat.getColor(this, R.color.palette_3));
        textColors.add(ContextCompat.getColor(this, R.color.palette_4));
        textColors.add(ContextCompat.getColor(this, R.color.palette_5));
        textColors.add(ContextCompat.getColor(this, R.color.palette_6));
        textColors.add(ContextCompat.getColor(this, R.color.palette_7));
        textColors.add(ContextCompat.getColor(this, R.color.palette_8));
        textColors.add(ContextCompat.getColor(this, R.color.palette_9));
        textColors.add(ContextCompat.getColor(this, R.color.palette_10));
        textColors.add(ContextCompat.getColor(this, R.color.palette_11));
        textColors.add(ContextCompat.getColor(this, R.color.palette_12));
        textColors.add(ContextCompat.getColor(this, R.color.palette_13));
        textColors.add(ContextCompat.getColor(this, R.color.palette_14));
        textColors.add(ContextCompat.getColor(this, R.color.palette_15));
        textColors.add(ContextCompat.getColor(this, R.color.palette_16));
        textColors.add(ContextCompat.getColor(this, R.color.palette_17));
        textColors.add(ContextCompat.getColor(this, R.color.palette_18));
        textColors.add(ContextCompat.getColor(this, R.color.palette_19));
        textColors.add(ContextCompat.getColor(this, R.color.palette_20));
        textColors.add(ContextCompat.getColor(this, R.color.palette_21));
        textColors.add(ContextCompat.getColor(this, R.color.palette_22));
        textColors.add(ContextCompat.getColor(this, R.color.palette_23));
        textColors.add(ContextCompat.getColor(this, R.color.palette_24));
        textColors.add(ContextCompat.getColor(this, R.color.palette_25));
        textColors.add(ContextCompat.getColor(this, R.color.palette_26));
        textColors.add(ContextCompat.getColor(this, R.color.palette_27));
        textColors.add(ContextCompat.getColor(this, R.color.palette_28));
        textColors.add(ContextCompat.getColor(this, R.color.palette_29));

    }

    /**
     * Sets each radio button's checked state and its picker's visibility from the same flag, so
     * callers pass exactly one true to show a single panel.
     */
    public final void showPanel(boolean canShowLogo, boolean canShowBg, boolean canShowText) {
        rbt_set_img.setChecked(canShowLogo);
        rbt_set_bg_color.setChecked(canShowBg);
        rbt_set_text_color.setChecked(canShowText);
        rv_img.setVisibility(canShowLogo ? View.VISIBLE : View.GONE);
        rv_bg_color.setVisibility(canShowBg ? View.VISIBLE : View.GONE);
        rv_text_color.setVisibility(canShowText ? View.VISIBLE : View.GONE);
    }

    /**
     * Fourteen swatch colours, digital_clock_0 to digital_clock_13, for the background picker to
     * display. The preview itself is redrawn from bgKey by resource name in updateBackground, not
     * from these ints.
     */
    public final void initBgColors() {
        bgColors = new ArrayList<>();
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_0));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_1));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_2));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_3));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_4));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_5));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_6));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_7));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_8));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_9));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_10));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_11));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_12));
        bgColors.add(ContextCompat.getColor(this, R.color.digital_clock_13));
    }
}
