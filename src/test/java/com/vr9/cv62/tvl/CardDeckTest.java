/*
 * Robolectric tests of TabTwoFragment, the card stack on MainActivity's second tab: saving the top
 * card as a PNG with and without storage permission, collecting it with the star, and swiping
 * cards away. openDeck saves two rows before building the activity, then switches to the tab; taps
 * go through tap or click, and the main looper is idled so posted work runs before the checks.
 * tearDown destroys the activity and resets Glide after every test.
 */
package com.vr9.cv62.tvl;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;

import app.lib.core.main.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The card deck on tab two. Two stored sentences (nameId 5 and 9) make a deck of eight
 * cards alternating between them.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDeckTest {

    /**
     * Every test sets it, through openDeck or directly, and tearDown drives it to destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Resets Glide's singleton so the next test does not reuse its state.
        Glide.tearDown();
    }

    @Test
    public void downloadWithPermissionSavesTheTopCardAsPng() {
        // Granting both storage permissions lets the download go straight to saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        TabTwoFragment deck = openDeck();
        ImgTextBean top = deck.beans.get(0);
        // tap without idling, so the view fields are read before the posted save work and dialog
        // dismissal run.
        tap(deck.tv_download);
        // The PNG is drawn during the tap, so the footer as it is then is what the picture shows.
        TextView title = deck.tv_title;
        String text = title.getText().toString();
        int src = shadowOf(deck.iv_src.getDrawable()).getCreatedFromResId();
        int height = title.getHeight();
        // The height the laid out lines need plus padding; the two line breaks from save give
        // three lines.
        int needed = title.getLayout().getHeight() + title.getTotalPaddingTop() + title.getTotalPaddingBottom();
        // Lets the save and the dialog dismissal run before the checks.
        idle(600);

        assertEquals(top.getText(), text);
        assertEquals(backdrop(top), src);
        assertEquals("the title is laid out to hold every line of the text", needed, height);
        assertTrue(picture(top).length() > 0);
        // The latest dialog must be the loading ProgressDialog, already dismissed by now.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("图片保存中...", shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starTogglesCollectAndTheHomeCountFollows() {
        TabTwoFragment deck = openDeck();
        ImgTextBean top = deck.beans.get(0);
        // The star lives in the selected card's view, so it is looked up there.
        ImageView star = deck.sfav_card.getSelectedView().findViewById(R.id.iv_collect);

        click(star);
        assertTrue(top.getCollect());
        assertTrue(top.getCollectTime() > 0);
        assertEquals(R.mipmap.icon_collect_s, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(top.getNameId(), collected().get(0).getNameId());
        // The home tab's count must follow at once, without reopening the home screen.
        assertEquals("1 个", main.homeFragment.tv_favorites_count.getText().toString());

        click(star);
        assertFalse(top.getCollect());
        assertEquals(R.mipmap.icon_collect_n, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(0, collected().size());
        assertEquals("0 个", main.homeFragment.tv_favorites_count.getText().toString());
    }

    @Test
    public void downloadOfAnAlreadySavedPictureWritesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        TabTwoFragment deck = openDeck();
        File png = picture(deck.beans.get(0));
        // Asserted true, so the folder must not exist yet; the three bytes written next let the
        // check below see whether the file was rewritten.
        assertTrue(png.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{1, 2, 3});
        }
        click(deck.tv_download);

        // Read through toast(), which also covers a text held in the toast's own view; the length
        // still being 3 shows nothing was written.
        assertEquals("图片已保存", toast());
        assertEquals(3, png.length());
        // No ProgressDialog means no save was started.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void downloadWithPermissionDeniedAsksToEnableItAndWritesNothing() {
        TabTwoFragment deck = openDeck();
        // With nothing granted the click asks for both permissions; the shadow activity records
        // the request.
        click(deck.tv_download);
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        // The denial is delivered by hand with the recorded request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        idle(600);
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
        assertFalse(picture(deck.beans.get(0)).exists());
    }

    @Test
    public void swipesRemoveTheTopCardUntilTheLastOneStays() {
        TabTwoFragment deck = openDeck();
        assertEquals(8, deck.beans.size());
        assertNotEquals(deck.beans.get(0).getNameId(), deck.beans.get(1).getNameId());
        // i % 2 picks card 0 or 1: e.g. card 5 must share card 1's nameId.
        for (int i = 2; i < 8; i++) assertEquals(deck.beans.get(i % 2).getNameId(), deck.beans.get(i).getNameId());

        // left runs 7 down to 1, the count expected after each swipe; an even count swipes left,
        // so directions alternate, and iconId must follow the new top card's backdrop.
        for (int left = 7; left >= 1; left--) {
            swipe(deck, left % 2 == 0);
            assertEquals(left, deck.beans.size());
            assertEquals(backdrop(deck.beans.get(0)), deck.iconId);
        }
        // An eighth swipe on the last card keeps it; the fragment shows 已经到底了哦 and the stack keeps
        // one child view.
        swipe(deck, true);
        assertEquals(1, deck.beans.size());
        assertEquals("已经到底了哦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, deck.sfav_card.getChildCount());

        // Preview starts PreviewActivity with the remaining card as the imgTextBean extra.
        click(deck.tv_preview);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(deck.beans.get(0).getNameId(), ((ImgTextBean) next.getSerializableExtra("imgTextBean")).getNameId());
    }

    @Test
    public void deckOpensEmptyOnceEverySentenceIsDeleted() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(600);
        // the history's 删除 on the image-text tab deletes sentence rows; here all of them
        for (ImgTextBean bean : LitePal.findAll(ImgTextBean.class)) bean.delete();
        click(main.findViewById(R.id.rl_main_two));
        assertTrue(main.tabTwoFragment.isAdded());
        assertEquals(0, main.tabTwoFragment.beans.size());
    }

    /**
     * Rows are saved before the activity is built; the idle lets startup finish before tab two is
     * tapped.
     */
    private TabTwoFragment openDeck() {
        save("5");
        save("9");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(600);
        click(main.findViewById(R.id.rl_main_two));
        return main.tabTwoFragment;
    }

    private static void save(String nameId) {
        ImgTextBean bean = new ImgTextBean();
        bean.setNameId(nameId);
        // src equals nameId, so backdrop looks up icon_widget_bg_5 or icon_widget_bg_9.
        bean.setSrc(nameId);
        // Line breaks stand in for wrapping, which the test's text measuring does not do.
        bean.setText(nameId + " Live a good life,\nmeet slowly;\ncross the stars.");
        bean.save();
    }

    private static void swipe(TabTwoFragment deck, boolean left) {
        // selectLeft or selectRight removes the top card without a drag; the idle lets the removal
        // run.
        if (left) deck.sfav_card.getTopCardListener().selectLeft();
        else deck.sfav_card.getTopCardListener().selectRight();
        idle(600);
    }

    private int backdrop(ImgTextBean bean) {
        // Returns 0 when no such mipmap exists.
        return main.getResources().getIdentifier("icon_widget_bg_" + bean.getSrc(), "mipmap", main.getPackageName());
    }

    private static File picture(ImgTextBean bean) {
        // The path the download must produce: nameId 5 gives picture5.png in moduleToolBox under
        // the save dir.
        return new File(AppUtils.getSaveDir() + "/moduleToolBox/picture" + bean.getNameId() + ".png");
    }

    private static List<ImgTextBean> collected() {
        return LitePal.where("isCollect = ?", "1").find(ImgTextBean.class);
    }

    /** ToastUtils shows its text in its own view; android Toasts carry it themselves. */
    private static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Falls back to the message view of the latest toast when the shadow holds no text.
        return text != null ? text : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(View view) {
        tap(view);
        idle(600);
    }

    /** The debounce reads the wall clock, so it is reset before each tap. */
    private static void tap(View view) {
        // Both statics are zeroed because the tapped view may be handled by an activity or by a
        // fragment.
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        view.performClick();
    }

    private static void idle(long ms) {
        // Runs every main looper task due within the next ms milliseconds, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
