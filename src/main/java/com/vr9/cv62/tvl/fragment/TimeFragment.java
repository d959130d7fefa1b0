/*
 * Lists the applied time records stored with LitePal, newest first, in a swipeable list where each
 * row slides open a delete button. finishCreateView sets up the swipe menu, then the adapter, then
 * the first load. Deleting a row removes the record and posts event code 5. Any event with that
 * code makes refreshList re-query the store, so timeList and the adapter's data stay in step.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.PreviewActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.TimeBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.ui.adapter.TimeAdapter;
import app.lib.core.main.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class TimeFragment extends BaseFragment {

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.rv_content)
    public SwipeRecyclerView rv_content;

    /**
     * Rows from the last query, in display order; the delete and click handlers index into it by
     * adapter position.
     */
    public List<TimeBean> timeList;
    public TimeAdapter adapter;
    /**
     * Pixel height of one card, shared with the swipe menu so the delete button matches the row.
     */
    public int cardHeight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The swipe menu creator is set before initRecyclerView attaches the adapter, which
        // SwipeRecyclerView requires.
        initSwipeMenu();
        initRecyclerView();
        refreshList();
        createEventBus(event -> {
            if (event.getCode() == 5) {
                refreshList();
            }
        });
    }

    public final void refreshList() {
        // Skips work when the fragment is detached, since the views and context may be
        // unavailable.
        if (!isAdded()) return;
        timeList = LitePal.where("isApply = ?", "1").order("applyTime desc").find(TimeBean.class);
        // The empty-state layout replaces the list when the query returns nothing.
        if (timeList == null || timeList.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            rv_content.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            rv_content.setVisibility(View.VISIBLE);
            adapter.setTimes(timeList);
        }
    }

    public final void initSwipeMenu() {
        // Card height follows the screen width minus margins, at a 933:438 ratio
        cardHeight = AppUtils.getScreenWidth(requireActivity()) - SizeUtils.dp2px(36.0F);
        // Integer division truncates: on a 1080 px screen at density 3, (1080 − 108) × 438 / 933 =
        // 972 × 438 / 933 = 456 px.
        cardHeight = cardHeight * 438 / 933;

        // 创建菜单：
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext());
                deleteItem.setBackground(R.drawable.bg_ec2424_20);// 设置背景
                deleteItem.setText("删除");// 文字
                deleteItem.setTextColor(Color.WHITE); // 文字颜色
                deleteItem.setTextSize(16);// 文字大小
                deleteItem.setWidth(SizeUtils.dp2px(81.0F));// 宽度
                deleteItem.setHeight(cardHeight);// 高度
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧
            }
        };
        OnItemMenuClickListener itemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // This is the index of the tapped item within the menu; the creator adds only the
                // delete item, at index 0.
                int direction = menuBridge.getPosition();
                if (direction == 0) {
                    // Ignores a repeated tap so the same row is not deleted twice.
                    if (isFastClick()) return;
                    menuBridge.closeMenu(); // 关闭被点击的菜单。
                    timeList.get(adapterPosition).delete();
                    // Code 5 is the one the listener in finishCreateView handles, so this reloads
                    // the list after the delete.
                    postEventBus(5, true);
                    ToastUtils.showShort("删除成功");
                }
            }
        };

        rv_content.setSwipeMenuCreator(swipeMenuCreator);
        rv_content.setOnItemMenuClickListener(itemMenuClickListener);
    }

    public final void initRecyclerView() {
        // Uses the same filter and order as refreshList, so positions line up with later reloads.
        timeList = LitePal.where("isApply = ?", "1").order("applyTime desc").find(TimeBean.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);

        adapter = new TimeAdapter(requireContext(), timeList, position -> {
            if (isFastClick()) return;
            // Looks up the record in the current list by position and opens its preview.
            PreviewActivity.startActivity(requireContext(), timeList.get(position));
        });
        rv_content.setAdapter(adapter);
    }
}
