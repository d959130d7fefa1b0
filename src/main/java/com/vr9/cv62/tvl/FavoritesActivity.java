/*
 * Lists the image-text items marked as collected, newest first, in a swipeable list whose right
 * swipe menu offers delete. initView builds the swipe menu and the list first, then loads, and
 * reloads whenever an event of type 4 arrives. loadFavorites queries LitePal and either fills the
 * adapter or shows the empty layout. Deleting clears the item's collect flag, saves it and posts a
 * type-4 event carrying its name id; tapping an item opens PreviewActivity for it.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.ui.adapter.ImgTextAdapter;
import app.lib.core.main.util.AppUtils;

import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class FavoritesActivity extends BaseActivity {

    /**
     * 状态栏
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * 列表
     */
    @BindView(R.id.rv_content)
    public SwipeRecyclerView rv_content;

    /**
     * 收藏空布局
     */
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;

    /**
     * Current query result, replaced on each load. Both the item click and the delete menu index
     * into it by adapter position, so it must stay in step with what the adapter shows.
     */
    public List<ImgTextBean> items;
    public ImgTextAdapter adapter;

    /**
     * Pixel height given to each delete menu item, so the button matches the row height computed
     * in initSwipeMenu.
     */
    public int itemHeight;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FavoritesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_favorites;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        initSwipeMenu();
        initList();
        loadFavorites();
        // Type 4 is also the type the delete handler below posts; on such an event the list is
        // queried again.
        createEventBus(event -> {
            if (event.getType() == 4) {
                loadFavorites();
            }
        });
    }

    /**
     * 加载数据
     */
    public final void loadFavorites() {
        // Returns early once the activity is finishing, so an event arriving while the screen
        // closes does not touch its views.
        if (isFinishing()) {
            return;
        }
        // Matches rows whose isCollect column is stored as 1, ordered by collectTime from latest
        // to earliest.
        items =
                LitePal.where("isCollect = ?", "1").order("collectTime desc").find(ImgTextBean.class);
        // A null or empty result hides the list and shows the empty layout; in that case the
        // adapter keeps its previous data.
        if (items == null || items.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            rv_content.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            rv_content.setVisibility(View.VISIBLE);
            adapter.setImgTexts(items);
        }
    }

    public final void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        // The adapter is created before loadFavorites runs, so items is still null here; data
        // arrives later through setImgTexts. The click lambda reads the items field at click time,
        // so it sees the latest list.
        adapter = new ImgTextAdapter(this, items, (position) -> {
            if (isFastClick()) {
                return;
            }
            PreviewActivity.startActivity(this, items.get(position));
        });
        rv_content.setAdapter(adapter);
    }

    public final void initSwipeMenu() {
        // Example: on a 1080 px wide screen at density 3, 36 dp is 108 px. That makes maxItemWidth
        // 972, and itemHeight is 972*438/933 = 456 after integer division.
        int maxItemWidth = AppUtils.getScreenWidth(this) - SizeUtils.dp2px(36.0F);
        // 按933:438的宽高比计算条目高度
        itemHeight = maxItemWidth * 438 / 933;

        // Gives each row a single red delete item on the right, 81 dp wide and itemHeight tall.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                          int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(FavoritesActivity.this);
                deleteItem.setBackground(R.drawable.bg_ec2424_20);
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(16);
                deleteItem.setWidth(SizeUtils.dp2px(81.0F));
                deleteItem.setHeight(itemHeight);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                int menuPosition = menuBridge.getPosition();
                // The delete item is the only menu entry, at position 0.
                if (menuPosition == 0) {
                    if (isFastClick()) {
                        return;
                    }
                    // The row itself is not removed here; the list changes only when loadFavorites
                    // runs again.
                    menuBridge.closeMenu();
                    ImgTextBean bean = items.get(adapterPosition);
                    bean.setCollect(false);
                    Log.i("FavoritesActivityTag", "onItemClick: " + bean.getNameId());
                    // Persists the cleared flag through LitePal, so the next isCollect query
                    // leaves this item out.
                    bean.save();
                    // Posts type 4 with the item's name id, which is the type initView's
                    // subscription answers by reloading.
                    postEventBus(4, bean.getNameId());
                    ToastUtils.showShort("删除成功");
                }
            }
        };
        rv_content.setSwipeMenuCreator(swipeMenuCreator);
        rv_content.setOnItemMenuClickListener(menuItemClickListener);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
