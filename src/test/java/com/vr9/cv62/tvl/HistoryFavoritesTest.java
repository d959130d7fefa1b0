/*
 * Robolectric tests of the history and favourites screens: rows reach them either through LitePal
 * saves or by applying and collecting in the running app, then each screen is started from its
 * intent and checked for row order, empty views, swipe deletion and the two home counts. start
 * builds and records every activity so tearDown can destroy them all; openFirstRow and swipeDelete
 * work on any SwipeRecyclerView, and click zeroes both static click times and idles the looper
 * after each tap.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.ClockBean;
import com.vr9.cv62.tvl.bean.EventBean;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.vr9.cv62.tvl.bean.TimeBean;
import com.vr9.cv62.tvl.fragment.ClockFragment;
import com.vr9.cv62.tvl.fragment.EventFragment;
import com.vr9.cv62.tvl.fragment.ImgTextFragment;
import com.vr9.cv62.tvl.fragment.TimeFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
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

/**
 * The history screen (four tabs of applied rows) and the favourites screen (collected
 * image-texts), each with a swipe-out 删除, and the two counts on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryFavoritesTest {

    /**
     * Every activity built through start; a test may hold several at once.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MainActivity main;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        Glide.tearDown();
    }

    @Test
    public void appliedWidgetIsListedInHistoryAndSwipeDeleteRemovesIt() {
        startMain();
        Intent preview = new Intent(main, PreviewActivity.class).putExtra("widgetName", "时间组件")
                .putExtra("timeBean", new TimeBean(Color.WHITE, 1, 1));
        // Applying from this PreviewActivity must update main's history count while main stays
        // alive.
        click(start(PreviewActivity.class, preview).tv_apply);
        assertEquals("1 个", main.homeFragment.tv_histories_count.getText().toString());

        click(main.homeFragment.cl_histories);
        // The intent main started is used to build the HistoriesActivity, since Robolectric only
        // records it.
        HistoriesActivity histories = start(HistoriesActivity.class, shadowOf(main).getNextStartedActivity());
        // Index 0 is the time tab; openFirstRow names extras in the same order: time, clock,
        // event, image-text.
        TimeFragment times = (TimeFragment) histories.fragments.get(0);
        assertEquals(1, times.rv_content.getAdapter().getItemCount());
        assertEquals(View.GONE, times.ll_empty.getVisibility());

        swipeDelete(times.rv_content, 0);
        assertEquals("删除成功", toast());
        assertEquals(View.VISIBLE, times.ll_empty.getVisibility());
        // The row is gone from the database, not only from the list.
        assertEquals(0, LitePal.findAll(TimeBean.class).size());
        assertEquals("0 个", main.homeFragment.tv_histories_count.getText().toString());
    }

    @Test
    public void collectedSentenceIsListedInFavouritesAndSwipeDeleteUncollectsIt() {
        startMain();
        click(main.findViewById(R.id.rl_main_two));
        // No rows are saved, so this collects the top card among those the app stored when
        // starting.
        click(main.tabTwoFragment.sfav_card.getSelectedView().findViewById(R.id.iv_collect));
        ImgTextBean top = main.tabTwoFragment.beans.get(0);
        assertEquals("1 个", main.homeFragment.tv_favorites_count.getText().toString());

        click(main.findViewById(R.id.rl_main_home));
        click(main.homeFragment.cl_favorites);
        FavoritesActivity favorites = start(FavoritesActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(1, favorites.rv_content.getAdapter().getItemCount());
        // getChildAt(0) is the first row laid out, checked against the collected card's text.
        assertEquals(top.getText(), ((TextView) favorites.rv_content.getChildAt(0)
                .findViewById(R.id.tv_text)).getText().toString());

        swipeDelete(favorites.rv_content, 0);
        assertEquals("删除成功", toast());
        assertEquals(View.VISIBLE, favorites.ll_empty.getVisibility());
        assertEquals(View.GONE, favorites.rv_content.getVisibility());
        // Uncollecting is checked on the stored row and on every card still held by tab two, so
        // the deck's own copies must change too.
        assertFalse(LitePal.where("nameId = ?", top.getNameId()).find(ImgTextBean.class).get(0).getCollect());
        assertEquals("0 个", main.homeFragment.tv_favorites_count.getText().toString());
        for (ImgTextBean copy : main.tabTwoFragment.beans) assertFalse(copy.getCollect());
    }

    @Test
    public void historyTabsListAppliedRowsNewestFirstOrShowEmptyView() {
        // Applied times 100 and 300 are listed with 300 first; 500 is newest but not applied, so
        // the tab holds two rows.
        saveTime(100, true);
        saveTime(300, true);
        saveTime(500, false);
        // Events 200 and 400 show 400 first.
        saveEvent(200);
        saveEvent(400);
        ImgTextBean text = imgText("1", 700, 0);
        // Applied so it lists on the image-text tab; collectTime 0 keeps it out of favourites.
        text.setApply(true);
        text.save();
        // The screen loads its rows itself; an empty intent opens on the time tab, whose text
        // already has the checked color.
        HistoriesActivity histories = start(HistoriesActivity.class, new Intent());
        int checked = histories.getColor(R.color.color_000000_100);

        assertEquals(300, ((TimeBean) openFirstRow(histories, 0)).getApplyTime());
        assertEquals(2, ((TimeFragment) histories.fragments.get(0)).rv_content.getAdapter().getItemCount());
        assertEquals(checked, histories.tv_time.getCurrentTextColor());

        // The clock tab has no rows: its empty view shows and its list hides, the time tab's text
        // loses the checked color, and its fragment is hidden, not removed.
        click(histories.tv_clock);
        ClockFragment clocks = (ClockFragment) histories.fragments.get(1);
        assertEquals(View.VISIBLE, clocks.ll_empty.getVisibility());
        assertEquals(View.GONE, clocks.rv_content.getVisibility());
        assertEquals(checked, histories.tv_clock.getCurrentTextColor());
        assertTrue(histories.tv_time.getCurrentTextColor() != checked);
        assertTrue(histories.fragments.get(0).isHidden());

        click(histories.tv_event);
        assertEquals(400, ((EventBean) openFirstRow(histories, 2)).getApplyTime());
        assertEquals(checked, histories.tv_event.getCurrentTextColor());

        click(histories.tv_img_text);
        assertEquals(700, ((ImgTextBean) openFirstRow(histories, 3)).getApplyTime());
        assertEquals(checked, histories.tv_img_text.getCurrentTextColor());
        assertEquals(View.GONE, ((ImgTextFragment) histories.fragments.get(3)).ll_empty.getVisibility());

        click(histories.findViewById(R.id.iv_back));
        assertTrue(histories.isFinishing());
        assertEquals("back leaves the tabs as they were", checked, histories.tv_img_text.getCurrentTextColor());
    }

    @Test
    public void favouritesListCollectedRowsNewestCollectFirstOrShowEmptyView() {
        // Started before any row exists.
        FavoritesActivity empty = start(FavoritesActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.ll_empty.getVisibility());

        // Rows 1, 2 and 4 are collected; by collectTime descending they list as 2 (300), 4 (200),
        // 1 (100), and row 3 with time 0 is left out.
        imgText("1", 0, 100).save();
        imgText("2", 0, 300).save();
        imgText("3", 0, 0).save();
        imgText("4", 0, 200).save();
        FavoritesActivity favorites = start(FavoritesActivity.class, new Intent());
        assertEquals(View.GONE, favorites.ll_empty.getVisibility());
        assertEquals(3, favorites.rv_content.getAdapter().getItemCount());
        assertEquals("text2", ((TextView) favorites.rv_content.getChildAt(0)
                .findViewById(R.id.tv_text)).getText().toString());
        // The second row is nameId 4, whose bean goes to the next activity.
        click(favorites.rv_content.getChildAt(1));
        Intent next = shadowOf(favorites).getNextStartedActivity();
        assertEquals("4", ((ImgTextBean) next.getSerializableExtra("imgTextBean")).getNameId());
    }

    private void startMain() {
        main = start(MainActivity.class, null);
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume; the idle lets posted startup
        // work run.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle(600);
        return controller.get();
    }

    /** Taps the first row of tab index and returns the bean handed to the preview. */
    private static Object openFirstRow(HistoriesActivity histories, int index) {
        // The list is found by id in the fragment's view, so any tab works without casting its
        // fragment.
        View fragmentView = histories.fragments.get(index).getView();
        SwipeRecyclerView rv = fragmentView.findViewById(R.id.rv_content);
        click(rv.getChildAt(0));
        Intent next = shadowOf(histories).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // index picks the extra name: e.g. index 2 reads eventBean, the bean for the event tab.
        return next.getExtras().get(new String[]{"timeBean", "clockBean", "eventBean", "imgTextBean"}[index]);
    }

    /** Opens the row's right swipe menu as a swipe would, then taps its one button (删除). */
    private static void swipeDelete(SwipeRecyclerView rv, int position) {
        // Opens the menu in code; the idle lets its animation end before the row is looked up.
        rv.smoothOpenRightMenu(position);
        idle(600);
        // Null if the row is not laid out, so position must be on screen.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        ViewGroup menu = row.findViewById(R.id.swipe_right);
        // The menu's first child holds a text view reading 删除; that child, not the text view, gets
        // the click.
        assertEquals("删除", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());
        click(menu.getChildAt(0));
    }

    private static void saveTime(long applyTime, boolean applied) {
        TimeBean bean = new TimeBean(Color.WHITE, 1, 1);
        // false keeps the row off the history list even when its time is the newest.
        bean.setApply(applied);
        bean.setApplyTime(applyTime);
        bean.save();
    }

    private static void saveEvent(long applyTime) {
        EventBean bean = new EventBean("3天", Color.WHITE, 1, 1);
        bean.setApply(true);
        bean.setApplyTime(applyTime);
        bean.save();
    }

    private static ImgTextBean imgText(String nameId, long applyTime, long collectTime) {
        ImgTextBean bean = new ImgTextBean();
        bean.setNameId(nameId);
        bean.setSrc(nameId);
        bean.setText("text" + nameId);
        bean.setApplyTime(applyTime);
        // Any positive collectTime marks the row collected; 0 leaves it uncollected.
        bean.setCollect(collectTime > 0);
        bean.setCollectTime(collectTime);
        return bean;
    }

    /** ToastUtils shows its text in its own view; android Toasts carry it themselves. */
    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Falls back to the latest toast's message view when the shadow has no text.
        return text != null ? text : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString();
    }

    /** The debounce reads the wall clock, so it is reset before each tap. */
    private static void click(View view) {
        // Both statics are zeroed since the tapped view may be handled by an activity or by a
        // fragment.
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        view.performClick();
        idle(600);
    }

    private static void idle(long ms) {
        // Runs every main looper task due within the next ms milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
