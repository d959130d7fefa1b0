/*
 * Tests tab three, the settings tab and the screens opened with intent extras. Activities start
 * through start, which keeps each controller for tearDown and runs all due looper tasks. Clicks go
 * through click, which resets both static fast-click times, asserts that a listener handled the
 * click, and runs the work it posted. The card test swaps fragments straight into the main
 * activity's R.id.tb container instead of navigating to them.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.bafenyi.settings.ui.SettingsView;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.copy.tab3fragment.FragmentC6;
import com.vr9.cv62.tvl.copy.tab3fragment.FragmentC7;
import com.vr9.cv62.tvl.copy.tab3fragment.FragmentC8;
import com.vr9.cv62.tvl.copy.tab3fragment.FragmentC9;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tab three (FragmentC7 and the card screens), the settings tab and the screens opened by intent.
 */
@RunWith(RobolectricTestRunner.class)
public class TabThreeSettingsTest {

    /**
     * Holds the controllers in start order. tearDown pauses, stops and destroys each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tabThreeBannerTurnUpdatesTitleAndPageTapToastsIndex() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rl_main_three));
        // After the click, tab three must be visible. It shows today's date as yyyy/MM/dd, and its
        // banner starts on page 0 with the first title.
        FragmentC7 tab = main.tabThreeFragment;
        assertTrue(tab.isVisible());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), tab.tv_date.getText().toString());
        assertEquals(0, tab.banner.getCurrentItem());
        assertEquals("主标题1", tab.tv_title.getText().toString());

        // Three seconds of looper time move the banner one page, to index 1, and the title and
        // subtitle follow that page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, tab.banner.getCurrentItem());
        assertEquals("主标题2", tab.tv_title.getText().toString());
        assertEquals("副标题2", tab.tv_content.getText().toString());

        // All three pages are kept (offscreen limit 2), added in page order.
        click(tab.banner.getChildAt(2));
        // Child index 2 is the third page, and tapping it toasts the text for index 2.
        assertEquals("点击banner2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardScreensOpenWithTheirLayoutsAndCardTapToasts() {
        MainActivity main = start(MainActivity.class, null);
        // Each fragment replaces the content of R.id.tb with commitNow, so its view exists before
        // the lookup. lastCards names the last card on each screen: the third for FragmentC6 and
        // FragmentC8, the second for FragmentC9.
        Fragment[] screens = {new FragmentC6(), new FragmentC8(), new FragmentC9()};
        int[] lastCards = {R.id.cl_function_three, R.id.cl_function_three, R.id.cl_function_two};
        for (int i = 0; i < screens.length; i++) {
            main.getSupportFragmentManager().beginTransaction().replace(R.id.tb, screens[i]).commitNow();
            View card = screens[i].requireView().findViewById(lastCards[i]);
            assertTrue(card instanceof ConstraintLayout);
            click(card);
            // The expected toast number is the card's ordinal: 3 for the first two screens and 2
            // for FragmentC9, at i == 2.
            assertEquals("点击功能" + (i == 2 ? 2 : 3), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void settingsRowsOpenTheirPagesAndBackCloses() {
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.rl_main_setting));
        SettingsView settings = main.settingFragment.settingView;
        assertTrue(main.settingFragment.isVisible());
        // Child 0 is the header, whose third child carries the expected text. The two rows follow
        // at indexes 1 and 2, so the view has three children in all.
        ViewGroup header = (ViewGroup) settings.getChildAt(0);
        assertEquals("保活文案", ((TextView) header.getChildAt(2)).getText().toString());
        assertEquals(3, settings.getChildCount());

        String[] titles = {"注意事项", "重命名"};
        Class<?>[] pages = {PrecautionsActivity.class, RenameActivity.class};
        for (int i = 0; i < titles.length; i++) {
            // Row i sits at child 1 + i, just after the header.
            TextView row = (TextView) settings.getChildAt(1 + i);
            assertEquals(titles[i], row.getText().toString());
            click(row);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[i].getName(), opened.getComponent().getClassName());
            // asSubclass narrows pages[i] so that start returns an Activity.
            Activity page = start(pages[i].asSubclass(Activity.class), opened);
            if (page instanceof PrecautionsActivity) {
                assertEquals("Copyright © 示例工作室", ((PrecautionsActivity) page).tv_copyright.getText().toString());
            }
            // Each page's back button is expected to finish that page.
            click(page.findViewById(R.id.iv_back));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void intentScreensShowTheirExtrasAndBackCloses() {
        // The extras carry a drawable resource id and two strings that the screen must show as
        // given.
        Intent content = new Intent(ApplicationProvider.getApplicationContext(), EveryDayImageContentActivity.class)
                .putExtra("src", R.mipmap.ic_bg_home).putExtra("title", "标题").putExtra("text", "介绍");
        EveryDayImageContentActivity image = start(EveryDayImageContentActivity.class, content);
        // getCreatedFromResId returns the resource the drawable was loaded from, so the image is
        // matched by id rather than by pixels.
        assertEquals(R.mipmap.ic_bg_home, shadowOf(image.iv_src.getDrawable()).getCreatedFromResId());
        assertEquals("标题", image.tv_title.getText().toString());
        assertEquals("介绍", image.tv_text.getText().toString());
        click(image.findViewById(R.id.iv_back));
        assertTrue(image.isFinishing());

        Intent longImage = new Intent(ApplicationProvider.getApplicationContext(), EveryDayLongActivity.class)
                .putExtra("width", 1080).putExtra("height", 6000).putExtra("src", R.mipmap.ic_bg_home);
        EveryDayLongActivity tall = start(EveryDayLongActivity.class, longImage);
        ImageView src = tall.iv_src;
        // The width and height extras become the ImageView's ConstraintLayout dimension ratio,
        // here "1080:6000".
        assertEquals("1080:6000", ((ConstraintLayout.LayoutParams) src.getLayoutParams()).dimensionRatio);
        assertEquals(R.mipmap.ic_bg_home, shadowOf(src.getDrawable()).getCreatedFromResId());
        click(tall.findViewById(R.id.iv_back));
        assertTrue(tall.isFinishing());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // idle() runs the tasks already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Clears the 500 ms fast-click guards first: they run on the real clock, not the looper's. */
    private static void click(View view) {
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        assertNotNull(view);
        // performClick returns true only when a click listener ran, so a view without a listener
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
