/*
 * Hosts four history fragments (time, clock, event and image-text) in one container and switches
 * among them from a row of four tab labels. initFragment builds the list in tab order, shows the
 * first fragment with a replace and highlights the time tab. Later tab clicks call switchFragment,
 * which hides the current fragment and shows or first adds the chosen one; updateTabState then
 * restyles the labels. fragments, fragmentManager and currentIndex are shared by these steps, so
 * initFragment must run before any tab click.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.ClockFragment;
import com.vr9.cv62.tvl.fragment.EventFragment;
import com.vr9.cv62.tvl.fragment.ImgTextFragment;
import com.vr9.cv62.tvl.fragment.TimeFragment;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class HistoriesActivity extends BaseActivity {

    /**
     * 状态栏
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * 时间
     */
    @BindView(R.id.tv_time)
    public TextView tv_time;

    /**
     * 闹钟
     */
    @BindView(R.id.tv_clock)
    public TextView tv_clock;

    /**
     * 事件
     */
    @BindView(R.id.tv_event)
    public TextView tv_event;

    /**
     * 图文
     */
    @BindView(R.id.tv_img_text)
    public TextView tv_img_text;

    public FragmentManager fragmentManager;
    /**
     * Index order is the tab order used by onViewClicked: 0 time, 1 clock, 2 event, 3 image-text.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Index of the fragment now visible; switchFragment hides this one before showing another.
     */
    public int currentIndex = 0;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HistoriesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_histories;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // Without an intent the screen closes before any fragment is set up.
        if (getIntent() == null) {
            finish();
            return;
        }
        initFragment();
    }

    public final ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        TimeFragment timeFragment = new TimeFragment();
        ClockFragment clockFragment = new ClockFragment();
        EventFragment eventFragment = new EventFragment();
        ImgTextFragment imgTextFragment = new ImgTextFragment();
        fragments.add(timeFragment);
        fragments.add(clockFragment);
        fragments.add(eventFragment);
        fragments.add(imgTextFragment);
        return fragments;
    }

    public final void initFragment() {
        fragments = createFragments();
        fragmentManager = getSupportFragmentManager();
        // replace puts the first fragment in the container. It counts as added afterwards, so
        // switching back to index 0 only shows it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, fragments.get(currentIndex));
        transaction.commit();
        // Matches the initial currentIndex of 0.
        updateTabState(true, false, false, false);
    }

    /**
     * Every call here sets exactly one flag to true. The selected label gets the white rounded
     * background and the checked text color; the others get a transparent background and the
     * unchecked color.
     */
    public final void updateTabState(boolean isTime, boolean isClock, boolean isEvent, boolean isImgText) {
        tv_time.setBackgroundResource(isTime ? R.drawable.bg_white_20 : R.drawable.bg_transparent);
        tv_clock.setBackgroundResource(isClock ? R.drawable.bg_white_20 : R.drawable.bg_transparent);
        tv_event.setBackgroundResource(isEvent ? R.drawable.bg_white_20 : R.drawable.bg_transparent);
        tv_img_text.setBackgroundResource(isImgText ? R.drawable.bg_white_20 : R.drawable.bg_transparent);

        int checkColor = ContextCompat.getColor(this, R.color.color_000000_100);
        int uncheckColor = ContextCompat.getColor(this, R.color.color_ffffff_60);
        tv_time.setTextColor(isTime ? checkColor : uncheckColor);
        tv_clock.setTextColor(isClock ? checkColor : uncheckColor);
        tv_event.setTextColor(isEvent ? checkColor : uncheckColor);
        tv_img_text.setTextColor(isImgText ? checkColor : uncheckColor);
    }

    public final void switchFragment(int targetIndex) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment targetFragment = fragments.get(targetIndex);
        // Fragments are added once and then only hidden and shown, so each stays attached across
        // tab changes. Example: the first switch from time (0) to event (2) hides TimeFragment and
        // adds EventFragment; a later switch back to 2 only shows it.
        if (targetFragment.isAdded()) {
            transaction.hide(fragments.get(currentIndex)).show(targetFragment);
        } else {
            transaction.hide(fragments.get(currentIndex)).add(R.id.fl_container, targetFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved; the change is then not part of that saved state.
        transaction.commitAllowingStateLoss();
        currentIndex = targetIndex;
    }

    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_clock, R.id.tv_event, R.id.tv_img_text})
    public void onViewClicked(View view) {
        // Only the back button checks isFastClick; tab clicks switch right away. Clicking the tab
        // already selected runs switchFragment with the same index as currentIndex.
        switch (view.getId()) {
            case R.id.iv_back:
                if (isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_time:
                switchFragment(0);
                updateTabState(true, false, false, false);
                currentIndex = 0;
                break;
            case R.id.tv_clock:
                switchFragment(1);
                updateTabState(false, true, false, false);
                currentIndex = 1;
                break;
            case R.id.tv_event:
                switchFragment(2);
                updateTabState(false, false, true, false);
                currentIndex = 2;
                break;
            case R.id.tv_img_text:
                switchFragment(3);
                updateTabState(false, false, false, true);
                currentIndex = 3;
                break;
        }
    }
}
