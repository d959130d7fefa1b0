/*
 * Lists applied event records from the local LitePal store in a two-column grid, newest applyTime
 * first, with a swipe-out delete button on each card. finishCreateView sets up the swipe menu
 * first so itemHeight is ready, then the grid and adapter, then refreshList to pick the grid or
 * the empty view. A delete removes the row and posts event code 5. This fragment's own code-5
 * listener queries again, so events and the adapter are replaced on that round trip rather than
 * edited in place. Tapping a card opens PreviewActivity for that record.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.PreviewActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.EventBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import app.ui.adapter.EventAdapter;
import app.lib.core.main.util.AppUtils;

import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class EventFragment extends BaseFragment {

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.rv_content)
    public SwipeRecyclerView rv_content;

    public EventAdapter adapter;
    public List<EventBean> events;
    /**
     * Pixel card height, reused for every delete button so it fills the card's height.
     */
    public int itemHeight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initSwipeMenu();
        initRecyclerView();
        refreshList();
        createEventBus(event -> {
            if (event.getCode() == 5){
                //刷新历史记录列表
                refreshList();
            }
        });
    }

    public final void refreshList(){
        // When the fragment is not attached, returns before the query and the view updates, so a
        // code-5 event received then does nothing.
        if (!isAdded()) return;
        events = LitePal.where("isApply = ?","1").order("applyTime desc").find(EventBean.class);
        if (events == null || events.size() == 0){
            ll_empty.setVisibility(View.VISIBLE);
            rv_content.setVisibility(View.GONE);
        }else {
            ll_empty.setVisibility(View.GONE);
            rv_content.setVisibility(View.VISIBLE);
            // Only a non-empty result reaches the adapter; an empty one hides the grid and leaves
            // its old items in place.
            adapter.setEvents(events);
        }
    }

    public final void initSwipeMenu() {
        int width = AppUtils.getScreenWidth(requireActivity()) - SizeUtils.dp2px(36.0F);
        // Integer math keeps a 438:933 proportion and truncates: for example, a width of 1000 px
        // gives 438000 / 933 = 469.
        itemHeight = width * 438 / 933;

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                //添加删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext());
                deleteItem.setBackground(R.drawable.bg_ec2424_20);
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(16);
                deleteItem.setWidth(SizeUtils.dp2px(81.0F));
                deleteItem.setHeight(itemHeight);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        //监听菜单点击
        OnItemMenuClickListener menuItemClick = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Acts only on menu item 0, the delete button added in the creator.
                if (menuBridge.getPosition() == 0){
                    if (isFastClick()) return;
                    menuBridge.closeMenu();
                    //从本地删除此条记录
                    EventBean eventBean = events.get(position);
                    // The position indexes the events list as last loaded by initRecyclerView or
                    // refreshList.
                    eventBean.delete();
                    //通知页面刷新
                    postEventBus(5,true);
                    // Posting code 5 with true triggers refreshList here, and HomeFragment
                    // recounts histories only when the code-5 data is true.
                    ToastUtils.showShort("删除成功");
                }
            }
        };

        rv_content.setSwipeMenuCreator(swipeMenuCreator);
        rv_content.setOnItemMenuClickListener(menuItemClick);
    }

    public final void initRecyclerView() {
        //1.初始化数据
        events = LitePal.where("isApply = ?","1").order("applyTime desc").find(EventBean.class);
        //2.new一个gridLayoutManager，并设置为垂直方向
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        //3.初始化适配器,设置item点击监听
        adapter = new EventAdapter(requireContext(), layoutManager, events, pos -> {
            // The events field is read when the tap happens, so after a refresh the tap opens the
            // record from the latest query.
            if (isFastClick()) return;
            PreviewActivity.startActivity(requireContext(),events.get(pos));
        });
        //4.加载进列表
        rv_content.setAdapter(adapter);
    }
}
