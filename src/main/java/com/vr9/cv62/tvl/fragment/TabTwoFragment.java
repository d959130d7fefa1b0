/*
 * Shows all stored entries as a deck of swipeable cards over a blurred background drawn from the
 * top card's image. Buttons preview the top card or render it to an image file. finishCreateView
 * loads the list from a random start, sets the background, builds the deck and listens for code 4
 * events that reset the collect flag. Swipes remove the top entry and refresh the background.
 * Preview and save act on beans.get(0).
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.PreviewActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.bumptech.glide.Glide;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import app.ui.adapter.SentenceAdapter;
import app.lib.core.main.util.AppUtils;
import app.lib.core.main.util.ImageSaver;
import app.lib.core.main.util.LoadingDialog;
import app.lib.core.main.util.PermissionHelper;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class TabTwoFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_bottom)
    public ImageView iv_bottom;
    @BindView(R.id.tv_preview)
    public TextView tv_preview;
    @BindView(R.id.tv_download)
    public TextView tv_download;
    @BindView(R.id.sfav_card)
    public SwipeFlingAdapterView sfav_card;
    @BindView(R.id.iv_src)
    public ImageView iv_src;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.cl_foot)
    public ConstraintLayout cl_foot;
    public List<ImgTextBean> beans = new ArrayList<>();
    public ApplicationInfo appInfo;
    public SentenceAdapter adapter;
    /**
     * Mipmap id of the top card's background; loadBottomImage sets it and saveImage reuses it for
     * the rendered picture.
     */
    public int iconId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_two;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);

        addScaleTouch(tv_preview);
        addScaleTouch(tv_download);
        // loadBeans and the appInfo lookup must come before loadBottomImage, which reads both, and
        // initCards needs the loaded list.
        loadBeans();
        appInfo = requireContext().getApplicationInfo();
        loadBottomImage();
        initCards();

        createEventBus(event -> {
            if (event.getCode() == 4) {
                // An empty payload is ignored, and that covers the "" posted by the card callback
                // in initCards.
                if (event.getData().equals("")) return;
                String nameId = (String) event.getData();
                updateCollectState(nameId);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public final void loadBottomImage() {
        if (!isAdded()) return;
        if (beans.size() == 0) return;
        // Looks up a mipmap by name from the top card's src: src 3 gives icon_widget_bg_3.
        // getIdentifier returns 0 when no such resource exists.
        iconId = getResources().getIdentifier("icon_widget_bg_" + beans.get(0).getSrc(), "mipmap", appInfo.packageName);
        Glide.with(this)
                .load(iconId)
                .transform(new BlurTransformation(25, 3))
                .into(iv_bottom);
    }

    @OnClick({R.id.tv_download, R.id.tv_preview})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_preview:
                if (beans.size() == 0) return;
                PreviewActivity.startActivity(requireContext(), beans.get(0));
                break;
            case R.id.tv_download:
                if (beans.size() == 0) return;
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
                // Requests the storage permissions with key "storage1" and code 1033. A granted
                // result saves the top card; otherwise a toast points the user to the permission
                // settings.
                PermissionHelper.requestPermissions(requireContext(),
                        "storage1",
                        1033,
                        "存储权限:用于保存图片到相册",
                        permissions,
                        granted -> {
                            if (granted) {
                                saveImage(beans.get(0));
                            } else {
                                AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                            }
                        });

                break;
        }
    }

    public final void initCards() {
        // The card callback saves that entry to the database and posts code 4 with an empty
        // payload.
        adapter = new SentenceAdapter(requireContext(), beans, (position) -> {
            beans.get(position).save();
            postEventBus(4, "");
        });

        sfav_card.setAdapter(adapter);

        sfav_card.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                // Both exit handlers behave the same way. With two or more entries, the top one is
                // removed and the background follows the new top. With one entry, it stays and a
                // toast says the end is reached, so this handler never shrinks beans below one
                // entry.
                if (beans.size() > 0) {
                    if (beans.size() != 1) {
                        beans.remove(0);
                        loadBottomImage();
                    } else {
                        Toast.makeText(requireContext(), "已经到底了哦", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(requireContext(), "已经到底了哦", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                if (beans.size() > 0) {
                    if (beans.size() != 1) {
                        beans.remove(0);
                        loadBottomImage();
                    } else {
                        Toast.makeText(requireContext(), "已经到底了哦", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(requireContext(), "已经到底了哦", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {

            }

            @Override
            public void onScroll(float scrollProgressPercent) {

            }
        });
    }

    public final void loadBeans() {
        // Loads every entry regardless of isApply and rotates it to a random start; an empty list
        // uses 0 because nextInt needs a positive bound. Each addAll then appends the current
        // contents, so 3 entries become 6, then 12.
        beans = LitePal.findAll(ImgTextBean.class);
        // start from a random card, then repeat the list twice
        beans = AppUtils.rotateList(beans, beans.size() == 0 ? 0 : new Random().nextInt(beans.size()));
        beans.addAll(beans);
        beans.addAll(beans);
    }

    /**
     * Clears the collect flag on every entry with this nameId, including the repeats from
     * loadBeans. The change stays in memory only, since nothing is saved.
     */
    public final void updateCollectState(String nameId) {
        Log.e("fafsas", "更新nameId=" + nameId);
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getNameId().equals(nameId)) {
                beans.get(i).setCollect(false);
            }
        }
    }


    public final void saveImage(ImgTextBean imgTextBean) {
        // The name comes from nameId: nameId 12 gives picture12.png in the moduleToolBox folder.
        // If that file already exists, the call ends with a toast.
        String fileName = "picture" + imgTextBean.getNameId() + ".png";

        String saveFilePath = AppUtils.getSaveDir() + "/moduleToolBox/" + fileName;
        File file = new File(saveFilePath);
        if (file.exists()) {
            ToastUtils.showShort("图片已保存");
            return;
        }

        // Fills the footer with the top card's image and text before it is rendered, so the saved
        // picture shows that card.
        iv_src.setImageResource(iconId);
        tv_title.setText(imgTextBean.getText());
        LoadingDialog.show(requireContext(), "图片保存中...");

        try {
            // ImageSaver renders cl_foot into the file and then runs the callback, which checks
            // isAdded and switches to the UI thread before closing the dialog.
            new ImageSaver(requireContext(), AppUtils.getSaveDir() + "/moduleToolBox").save(cl_foot, fileName, () -> {
                if (!isAdded()) return;
                requireActivity().runOnUiThread(() -> {
                    LoadingDialog.dismiss();
                    Toast.makeText(requireContext(), "图片保存成功", Toast.LENGTH_SHORT).show();
                });
            });
        } catch (Exception e) {
            // On an exception, the dialog is closed and the failure is reported on the UI thread,
            // again only while the fragment is added.
            e.printStackTrace();
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                LoadingDialog.dismiss();
                Toast.makeText(requireContext(), "图片生成失败", Toast.LENGTH_SHORT).show();
            });
        }
    }
}
