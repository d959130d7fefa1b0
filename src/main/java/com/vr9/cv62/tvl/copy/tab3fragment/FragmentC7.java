/*
 * Shows today's date and a swipeable banner of three fixed entries, with a title and subtitle
 * below it that follow the selected page. finishCreateView writes the date, then fills the banners
 * list, then hands that list to the banner view. The list has to be filled before initBanner,
 * because the adapter and the page-change listener both read it by index. Tapping a banner shows a
 * toast with its index.
 */
package com.vr9.cv62.tvl.copy.tab3fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.FragmentC7Banner;

import common.app.core.main.view.banner.BannerAdapter;
import app.lib.core.main.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class FragmentC7 extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.banner)
    public Banner banner;

    public BannerAdapter bannerAdapter;
    /**
     * Shared by the banner view and the page listener; a page position indexes straight into it,
     * so its order is the display order.
     */
    public List<FragmentC7Banner> banners = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_c7;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        showDate();
        initBannerData();
        initBanner();
    }

    public final void showDate() {
        // The pattern gives year, zero-padded month and zero-padded day joined by slashes; the
        // date is read once, when the view is created.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        tv_date.setText(simpleDateFormat.format(new Date()));
    }

    public final void initBannerData() {
        addBanner(R.drawable.bg_banner_test_red, "主标题1", "副标题1");
        addBanner(R.drawable.bg_banner_test_white, "主标题2", "副标题2");
        addBanner(R.drawable.bg_banner_test_black, "主标题3", "副标题3");
        //设置初始标题
        if (banners.size() > 0) {
            // No page callback has run yet, so the first entry's text is set by hand; the size
            // check above skips this when no entry was added.
            tv_title.setText(banners.get(0).getTitle());
            tv_content.setText(banners.get(0).getContent());
        }
    }

    public final void addBanner(int src, String title, String content) {
        FragmentC7Banner banner = new FragmentC7Banner();
        banner.setSrc(src);
        banner.setTitle(title);
        banner.setContent(content);
        banners.add(banner);
    }

    public final void initBanner() {
        bannerAdapter = new BannerAdapter();
        banner.a(banners, bannerAdapter);
        banner.a(0);
        banner.b(banners.size() - 1);
        banner.g();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Returns early when the title view is null, so a late page callback writes
                // nothing.
                if (tv_title == null) return;
                tv_title.setText(banners.get(position).getTitle());
                tv_content.setText(banners.get(position).getContent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        bannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index reported by the adapter is appended to the toast text unchanged.
                AppUtils.showToast(requireContext(), "点击banner" + index);
            }
        });
    }
}
