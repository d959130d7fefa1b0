/*
 * Displays one drawable, typically a tall image, at the aspect ratio given by the width and height
 * in the intent. showImage sets the ImageView's constraint ratio from those values. On releases
 * before Android 8.0, an image more than five times as tall as it is wide is decoded and, if
 * needed, scaled down to the limit from getMaxBitmapSize before display. In every other case the
 * resource is set directly.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.util.DisplayUtil;

@SuppressLint("NonConstantResourceId")
public class EveryDayLongActivity extends BaseActivity {

    /**
     * 状态栏
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * 预览图
     */
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        if (getIntent() != null) {
            // All three extras default to 0 when absent.
            showImage(getIntent().getIntExtra("width", 0), getIntent().getIntExtra("height", 0), getIntent().getIntExtra("src", 0));
        }
    }

    public final void showImage(int width, int height, int src) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();
        // ConstraintLayout ratio string; for example, width 750 and height 4000 give "750:4000".
        // It takes effect only once the params are set back on the view at the end.
        params.dimensionRatio = width + ":" + height;

        // 8.0以下的长图先按最大尺寸缩放再显示
        if (height / width > 5 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The check above uses integer division. A 750x4000 image gives 5, which is not over
            // 5, so it takes the plain resource path; a 750x4500 image gives 6 and comes here.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), src);
            int maxBitmapSize = getMaxBitmapSize();
            Bitmap resizeBitmap = bitmap;
            // Example: a decoded 1000x12000 bitmap with a 4096 limit is scaled to 1000*4096/12000
            // = 341 wide and 4096 high, which keeps its aspect ratio. Bitmaps already within the
            // limit are shown as decoded.
            if (bitmap.getHeight() > maxBitmapSize) {
                //压缩图片，
                int w = bitmap.getWidth() * maxBitmapSize / bitmap.getHeight();
                resizeBitmap = DisplayUtil.scaleBitmap(bitmap, w, maxBitmapSize);
            }
            iv_src.setImageBitmap(resizeBitmap);
        } else {
            iv_src.setImageResource(src);
        }
        iv_src.setLayoutParams(params);
    }

    /**
     * 返回位图允许的最大边长，取不到时为4096
     */
    public final int getMaxBitmapSize() {
        int maxSize;
        // Uses DisplayUtil's size query on Android 7.0 and above, and its compat variant below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            maxSize = DisplayUtil.getMaxImageSize();
        } else {
            maxSize = DisplayUtil.getMaxImageSizeCompat();
        }
        if (maxSize == 0) {
            maxSize = 4096;
        }
        return maxSize;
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
