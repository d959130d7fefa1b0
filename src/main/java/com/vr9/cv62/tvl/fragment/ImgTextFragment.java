/*
 * Shows the stored entries whose isApply column is "1", newest applyTime first, in a swipeable
 * list. Each row can be opened in a preview or deleted from the database. finishCreateView
 * installs the delete menu, then the adapter, then loads the rows, and it reloads them whenever an
 * event with code 5 arrives. Deleting a row posts that same code. The beans field is replaced on
 * every query, and the click lambdas read it at click time, so positions index the latest result.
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
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.ui.adapter.ImgTextAdapter;
import app.lib.core.main.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class ImgTextFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    public SwipeRecyclerView rv_content;
    public ImgTextAdapter adapter;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_img_text;
    }

    public List<ImgTextBean> beans;
    /**
     * Row height in pixels, computed in initSwipeMenu and used as the delete button's height.
     */
    public int imageHeight;

    @Override
    public void finishCreateView(Bundle state) {
        initSwipeMenu();
        initRecyclerView();
        loadData();
        createEventBus(event -> {
            if (event.getCode() == 5) {
                loadData();
            }
        });
    }

    public final void loadData() {
        // Returns early when the fragment is not added, because a code 5 event can trigger this
        // call at any time.
        if (!isAdded()) return;
        beans = LitePal.where("isApply = ?", "1").order("applyTime desc").find(ImgTextBean.class);
        // A null or empty result shows the placeholder and hides the list.
        if (beans == null || beans.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            rv_content.setVisibility(View.GONE);
            return;
        }
        ll_empty.setVisibility(View.GONE);
        rv_content.setVisibility(View.VISIBLE);
        adapter.setImgTexts(beans);
    }

    public final void initSwipeMenu() {
        int screenWidth = AppUtils.getScreenWidth(requireActivity());
        int imagePadding = SizeUtils.dp2px(36.0F);
        // Height keeps the 933 by 438 aspect ratio at the row width, which is the screen width
        // less 36dp. On a 1080px screen at density 3: 1080 - 108 = 972, and 972 * 438 / 933 = 456
        // after integer division. Multiplying before dividing keeps the precision.
        imageHeight = screenWidth - imagePadding;
        int originWidth = 933;
        int originHeight = 438;
        imageHeight = imageHeight * originHeight / originWidth;

        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext());
                deleteItem.setBackground(R.drawable.bg_ec2424_20);
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setTextSize(16);
                deleteItem.setWidth(SizeUtils.dp2px(81.0F));
                deleteItem.setHeight(imageHeight);
                rightMenu.addMenuItem(deleteItem);
        };

        OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) -> {
            // Only menu position 0 reacts; the creator adds a single item, so that is the delete
            // button.
            if (menuBridge.getPosition() != 0) return;
            if (isFastClick()) return;
            menuBridge.closeMenu();
            // Deletes the entry at that list position from the database, then posts code 5 so
            // loadData re-queries and the list refreshes.
            beans.get(position).delete();
            postEventBus(5, true);
            ToastUtils.showShort("删除成功");
        };

        rv_content.setSwipeMenuCreator(swipeMenuCreator);
        rv_content.setOnItemMenuClickListener(onItemMenuClickListener);

    }

    public final void initRecyclerView() {
        beans = LitePal.where("isApply = ?", "1").order("applyTime desc").find(ImgTextBean.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        adapter = new ImgTextAdapter(requireContext(), beans, position -> {
            if (BaseFragment.isFastClick()) return;
            PreviewActivity.startActivity(requireContext(), beans.get(position));
        });
        rv_content.setAdapter(adapter);
    }


}
