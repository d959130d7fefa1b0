/*
 * Stand-in for the maker's base library activity (not served by any registry): runs
 * onPrepareCreate, sets getBaseLayout() as content, binds ButterKnife, creates the ImmersionBar,
 * then initBaseView and initAnylayerShow. The swipe-back gesture is not rebuilt: its switches do
 * nothing.
 */
package com.bafenyi.zh.bafenyilib.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BFYBaseActivity extends AppCompatActivity {

    public ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public abstract void onPrepareCreate();

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public void initAnylayerShow() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public void setSwipeBackEnable(boolean enable) {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setBarForBlack() {
        mImmersionBar.statusBarDarkFont(true).statusBarColorInt(Color.WHITE).fitsSystemWindows(true).init();
    }

    public static class SwipeBackLayout {
        public void setEnableGesture(boolean enable) {
        }
    }
}
