/*
 * Shows a screen with two tappable panels. Once the views are bound, the top image is sized with
 * setStatusHeight and both panels get the scale-on-touch effect; a tap shows a toast naming the
 * panel.
 */
package com.vr9.cv62.tvl.copy.tab3fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.lib.core.main.util.AppUtils;

@SuppressLint("NonConstantResourceId")
public class FragmentC9 extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_c9;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Runs after binding, so the bound fields are set here; both panels in the @OnClick set
        // get the same effect.
        setStatusHeight(iv_screen);
        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
    }

    @OnClick({R.id.cl_function_one, R.id.cl_function_two})
    public void onViewClicked(View view) {
        // A tap that isFastClick reports as too quick is ignored before any toast is shown.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_function_one:
                AppUtils.showToast(requireContext(),"点击功能1");
                break;
            case R.id.cl_function_two:
                AppUtils.showToast(requireContext(),"点击功能2");
                break;
        }
    }
}
