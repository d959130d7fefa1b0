/*
 * Lists the widget styles of one category, named by the widgetName extra, and opens
 * PreviewActivity for the style the user taps. initView reads the extra, shows it as the title and
 * hands off to loadWidgetContent, which picks one of four setup methods by exact string match.
 * Each setup method builds its list of beans, chooses a layout manager and installs an adapter
 * whose click callback indexes the same list it was built from.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.ClockBean;
import com.vr9.cv62.tvl.bean.EventBean;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.vr9.cv62.tvl.bean.TimeBean;

import app.ui.adapter.ClockAdapter;
import app.ui.adapter.EventAdapter;
import app.ui.adapter.ImgTextAdapter;
import app.ui.adapter.TimeAdapter;
import app.content.gen.ContentFactory;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class WidgetActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_content)
    public RecyclerView rv_content;

    /**
     * Comes only from the intent extra set by startActivity, and also serves as the page title.
     */
    public String widgetName;

    @Override
    public int getLayout() {
        return R.layout.activity_widget;
    }

    /**
     * Callers open the screen through this helper. The extra it sets is the key that
     * loadWidgetContent switches on.
     */
    public static void startActivity(Context context, String widgetName) {
        Intent intent = new Intent(context, WidgetActivity.class);
        intent.putExtra("widgetName", widgetName);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // With no intent there is no category to show, so the screen closes before widgetName is
        // read.
        if (getIntent() == null) {
            finish();
            return;
        }
        widgetName = getIntent().getStringExtra("widgetName");

        tv_title.setText(widgetName);

        loadWidgetContent();
    }

    /**
     * 加载组件列表
     */
    public final void loadWidgetContent() {
        // The match is exact. A name matching no case leaves rv_content without a layout manager
        // or adapter, so the page stays empty.
        switch (widgetName) {
            case "时间组件":
                setupTimeList();
                break;
            case "钟表组件":
                setupClockList();
                break;
            case "事件组件":
                setupEventList();
                break;
            case "图文组件":
                setupImgTextList();
                break;
        }
    }

    /**
     * 时间组件列表
     */
    public final void setupTimeList() {
        List<TimeBean> list = ContentFactory.createTimeBeans(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        // The lambda captures list, so position maps to the same bean the adapter drew.
        // isFastClick stops a double tap from opening two previews.
        TimeAdapter adapter = new TimeAdapter(this, list, position -> {
            if (isFastClick()) return;
            PreviewActivity.startActivity(WidgetActivity.this, list.get(position));
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * 钟表列表
     */
    public final void setupClockList() {
        List<ClockBean> list = ContentFactory.createClockBeans(this);
        // Clocks are shown two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        // Unlike the linear lists, this adapter is also given the grid manager.
        ClockAdapter adapter = new ClockAdapter(this, layoutManager, list, position -> {
            if (isFastClick()) return;
            PreviewActivity.startActivity(WidgetActivity.this, list.get(position));
        });
        rv_content.setAdapter(adapter);

    }

    /**
     * 事件列表
     */
    public final void setupEventList() {
        List<EventBean> list = ContentFactory.createEventBeans(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        EventAdapter adapter = new EventAdapter(this, layoutManager, list, position -> {
            if (isFastClick()) return;
            PreviewActivity.startActivity(WidgetActivity.this, list.get(position));
        });
        rv_content.setAdapter(adapter);

    }

    /**
     * 图文列表
     */
    public final void setupImgTextList() {
        // Unlike the other lists, this one is read from the LitePal database rather than from
        // ContentFactory. A null or empty result leaves the page blank.
        List<ImgTextBean> list = LitePal.findAll(ImgTextBean.class);
        if (list != null && list.size() > 0) {
            // Shuffled in place before the adapter sees it, so each visit shows a new order and
            // click positions still index this shuffled list.
            Collections.shuffle(list);//打乱顺序
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_content.setLayoutManager(layoutManager);
            ImgTextAdapter adapter = new ImgTextAdapter(this, list, position -> {
                if (isFastClick()) return;
                PreviewActivity.startActivity(WidgetActivity.this, list.get(position));
            });
            rv_content.setAdapter(adapter);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Uses the same isFastClick debounce as the list clicks.
        if (isFastClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
