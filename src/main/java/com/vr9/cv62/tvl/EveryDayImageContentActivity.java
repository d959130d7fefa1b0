/*
 * Shows one image with its title and description, all read from the launching intent's extras; the
 * back button closes the screen.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class EveryDayImageContentActivity extends BaseActivity {

    /**
     * 状态栏
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * 预览图
     */
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    /**
     * 图片标题
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * 图片介绍
     */
    @BindView(R.id.tv_text)
    public TextView tv_text;

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        if (getIntent() != null) {
            // The image is a drawable resource id. A missing src extra yields 0, and missing title
            // or text extras pass null strings to setText.
            int src = getIntent().getIntExtra("src", 0);
            String text = getIntent().getStringExtra("text");
            String title = getIntent().getStringExtra("title");
            iv_src.setImageResource(src);
            tv_title.setText(title);
            tv_text.setText(text);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // When BaseActivity's isFastClick reports true, the click is dropped before any id check.
        if (isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
