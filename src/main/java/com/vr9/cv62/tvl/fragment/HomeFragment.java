/*
 * Home screen with entry panels for favorites, histories and four widget kinds, plus two counters
 * read from the LitePal store. finishCreateView adds the touch effect to all six panels and fills
 * both counts, then listens on the event bus. Code 4 recounts favorites, and code 5 recounts
 * histories only when its data is true. The favorites and histories panels open their own
 * activities; each widget panel opens WidgetActivity with a title string.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.FavoritesActivity;
import com.vr9.cv62.tvl.HistoriesActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.WidgetActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.ClockBean;
import com.vr9.cv62.tvl.bean.EventBean;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.vr9.cv62.tvl.bean.TimeBean;

import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_favorites)
    public ConstraintLayout cl_favorites;
    @BindView(R.id.tv_favorites_count)
    public TextView tv_favorites_count;
    @BindView(R.id.cl_histories)
    public ConstraintLayout cl_histories;
    @BindView(R.id.tv_histories_count)
    public TextView tv_histories_count;
    @BindView(R.id.cl_time_module)
    public ConstraintLayout cl_time_module;
    @BindView(R.id.cl_clock_module)
    public ConstraintLayout cl_clock_module;
    @BindView(R.id.cl_event_module)
    public ConstraintLayout cl_event_module;
    @BindView(R.id.cl_img_text_module)
    public ConstraintLayout cl_img_text_module;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch2(cl_favorites);
        addScaleTouch2(cl_histories);
        addScaleTouch2(cl_time_module);
        addScaleTouch2(cl_clock_module);
        addScaleTouch2(cl_event_module);
        addScaleTouch2(cl_img_text_module);
        refreshFavoritesCount();
        refreshHistoriesCount();
        createEventBus(event -> {
            //4时刷新主页的收藏数量
            if (event.getCode() == 4){
                refreshFavoritesCount();
            }
            //5时刷新历史记录数量
            else if (event.getCode() == 5){
                // The code-5 payload is cast to boolean, so every code-5 poster has to send a
                // Boolean; ClockFragment and EventFragment send true after a delete.
                boolean isRemoveObj = (boolean) event.getData();
                if (isRemoveObj){
                    refreshHistoriesCount();
                }
            }
        });
    }

    @OnClick({R.id.cl_favorites, R.id.cl_histories, R.id.cl_time_module, R.id.cl_clock_module, R.id.cl_event_module, R.id.cl_img_text_module})
    public void onViewClicked(View view) {
        // Quick repeat taps are ignored before any activity starts.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_favorites:
                FavoritesActivity.startActivity(requireContext());
                break;
            case R.id.cl_histories:
                HistoriesActivity.startActivity(requireContext());
                break;
            case R.id.cl_time_module:
                // The four widget panels open the same WidgetActivity and differ only in the title
                // string they pass.
                WidgetActivity.startActivity(requireContext(),"时间组件");
                break;
            case R.id.cl_clock_module:
                WidgetActivity.startActivity(requireContext(),"钟表组件");
                break;
            case R.id.cl_event_module:
                WidgetActivity.startActivity(requireContext(),"事件组件");
                break;
            case R.id.cl_img_text_module:
                WidgetActivity.startActivity(requireContext(),"图文组件");
                break;
        }
    }

    public final void refreshFavoritesCount(){
        // Returns early when the fragment is detached, because getString and the count view need
        // an attached fragment.
        if (!isAdded()) return;
        List<ImgTextBean> collectList = LitePal.where("isCollect = ?","1").find(ImgTextBean.class);
        // A null query result counts as zero, so the label still gets a number.
        int count = collectList == null ? 0 : collectList.size();
        // favorites_count is a format string that the count fills; for example, 3 collected rows
        // put 3 into it.
        tv_favorites_count.setText(String.format(getString(R.string.favorites_count),count));
    }

    public final void refreshHistoriesCount(){
        if (!isAdded()) return;
        // Counts applied rows across four tables and shows their sum; for example, 2 time, 1
        // clock, 0 event and 4 image-text records give 7.
        List<TimeBean> timeList = LitePal.where("isApply = ?","1").find(TimeBean.class);
        List<ClockBean> clockList = LitePal.where("isApply = ?","1").find(ClockBean.class);
        List<EventBean> eventList = LitePal.where("isApply = ?","1").find(EventBean.class);
        List<ImgTextBean> imgTextList = LitePal.where("isApply = ?","1").find(ImgTextBean.class);
        int timeCount = timeList == null ? 0 : timeList.size();
        int clockCount = clockList == null ? 0 : clockList.size();
        int eventCount = eventList == null ? 0 : eventList.size();
        int imgTextCount = imgTextList == null ? 0 : imgTextList.size();
        // Each null list counted as zero above, so the sum is always a number.
        tv_histories_count.setText(String.format(getString(R.string.histories_count),timeCount+clockCount+eventCount+imgTextCount));
    }
}
