/*
 * Shows a screen with three tappable panels. Once the views are bound, the top image is sized with
 * setStatusHeight and each panel gets the scale-on-touch effect; a tap shows a toast naming which
 * panel was hit.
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
public class FragmentC8 extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;
    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_c8;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Called after binding, so the bound fields are set here; each panel in the @OnClick set
        // gets the same touch effect.
        setStatusHeight(iv_screen);
        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
        addScaleTouch2(cl_function_three);
    }

    @OnClick({R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three})
    public void onViewClicked(View view) {
        // A tap that isFastClick reports as too quick returns here, before any toast is shown.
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
            case R.id.cl_function_three:
                AppUtils.showToast(requireContext(),"点击功能3");
                break;
        }
    }
}
