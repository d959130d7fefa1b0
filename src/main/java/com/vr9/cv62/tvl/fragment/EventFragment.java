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

import f.b.a.a.n_2;
import f.m.a.g_2;
import f.m.a.i_2;
import f.m.a.j_2;
import f.m.a.k_2;
import f.m.a.l_2;
import app.ui.adapter.EventAdapter;
import common.app.core.main.util.AppUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * History list of applied event widgets in a two-column grid; swiping an item reveals a delete
 * button.
 */
@SuppressLint("NonConstantResourceId")
public class EventFragment extends BaseFragment {

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.rv_content)
    public SwipeRecyclerView rv_content;

    public EventAdapter adapter;
    public List<EventBean> events;
    public int itemHeight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Order matters: refreshList calls adapter.setEvents, so the adapter must already exist
        // from initRecyclerView.
        initSwipeMenu();
        initRecyclerView();
        refreshList();
        // Event code 5 is posted after a delete, here and in ClockFragment, so every open list
        // reloads from the database.
        createEventBus(event -> {
            if (event.getCode() == 5){
                //刷新历史记录列表
                refreshList();
            }
        });
    }

    public final void refreshList(){
        // The event can arrive after this fragment has been detached; requery and view updates are
        // skipped then.
        if (!isAdded()) return;
        // Only records with isApply = 1 are listed, newest applyTime first. The same query is used
        // in initRecyclerView.
        events = LitePal.where("isApply = ?","1").order("applyTime desc").find(EventBean.class);
        if (events == null || events.size() == 0){
            ll_empty.setVisibility(View.VISIBLE);
            rv_content.setVisibility(View.GONE);
        }else {
            ll_empty.setVisibility(View.GONE);
            rv_content.setVisibility(View.VISIBLE);
            adapter.setEvents(events);
        }
    }

    public final void initSwipeMenu() {
        int width = AppUtils.getScreenWidth(requireActivity()) - n_2.a(36.0F);
        // Multiplying before dividing keeps precision with int division. For example, a width of
        // 1000 gives 438000 / 933 = 469.
        itemHeight = width * 438 / 933;

        k_2 swipeMenuCreator = new k_2() {
            @Override
            public void a(i_2 leftMenu, i_2 rightMenu, int position) {
                //添加删除按钮
                l_2 deleteItem = new l_2(requireContext());
                deleteItem.a(R.drawable.bg_ec2424_20);
                deleteItem.a("删除");
                deleteItem.c(Color.WHITE);
                deleteItem.d(16);
                // Delete button height is itemHeight, so it matches the computed card height.
                deleteItem.e(n_2.a(81.0F));
                deleteItem.b(itemHeight);
                rightMenu.a(deleteItem);
            }
        };

        //监听菜单点击
        g_2 menuItemClick = new g_2() {
            @Override
            public void a(j_2 menuBridge, int position) {
                if (menuBridge.b() == 0){
                    if (isFastClick()) return;
                    menuBridge.a();
                    //从本地删除此条记录
                    EventBean eventBean = events.get(position);
                    eventBean.delete();
                    //通知页面刷新
                    postEventBus(5,true);
                    ToastUtils.c("删除成功");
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
            if (isFastClick()) return;
            // The lambda reads the events field at the time of the click, so it sees the list
            // loaded by the latest refreshList.
            PreviewActivity.startActivity(requireContext(),events.get(pos));
        });
        //4.加载进列表
        rv_content.setAdapter(adapter);
    }
}
