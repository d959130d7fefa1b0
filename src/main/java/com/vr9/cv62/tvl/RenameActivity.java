/*
 * Shows the activity_rename layout with only two behaviors: iv_screen is passed to BaseActivity's
 * setStatusHeight, and the back button finishes the activity.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class RenameActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayout() {
        return R.layout.activity_rename;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // isFastClick drops rapid repeat taps before the id is checked.
        if (isFastClick()) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
