/*
 * Fills FragmentC9's image field and two ConstraintLayout card fields from source, and routes taps
 * on both cards to the fragment's single onViewClicked with the tapped view. Unbind nulls the
 * fragment's fields, then detaches the listeners through the views kept here; it may run once
 * only.
 */
package com.vr9.cv62.tvl.copy.tab3fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds FragmentC9's views and routes the two cards to its onViewClicked.
 */
public class FragmentC9_ViewBinding implements Unbinder {
    public FragmentC9 target;

    /**
     * The same views as the two card fields, held so their listeners can be removed after the
     * fragment's fields are nulled.
     */
    public View functionOneView;
    public View functionTwoView;

    @UiThread
    public FragmentC9_ViewBinding(final FragmentC9 target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
        target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
        this.functionOneView = view;
        // Each listener captures target and hands over the raw clicked view; the debouncing base
        // drops a repeat click arriving before the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
        target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
        this.functionTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentC9 target = this.target;
        // this.target is cleared before the fields, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.cl_function_one = null;
        target.cl_function_two = null;

        this.functionOneView.setOnClickListener(null);
        this.functionOneView = null;
        this.functionTwoView.setOnClickListener(null);
        this.functionTwoView = null;
    }
}
