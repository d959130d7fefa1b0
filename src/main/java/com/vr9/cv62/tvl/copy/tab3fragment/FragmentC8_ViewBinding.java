/*
 * Fills FragmentC8's image field and three ConstraintLayout card fields from source, and gives
 * every card a click listener that forwards the clicked view to the fragment's one onViewClicked,
 * which must tell the cards apart by that view. The card views are also held on the binder so
 * unbind can clear their listeners after nulling the fragment's fields. Unbind works once; a
 * second call throws.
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
 * Binds FragmentC8's views and routes the three cards to its onViewClicked.
 */
public class FragmentC8_ViewBinding implements Unbinder {
    public FragmentC8 target;

    /**
     * Kept apart from the fragment's fields, which unbind nulls first, because the listeners still
     * have to be removed from these views afterwards.
     */
    public View functionOneView;
    public View functionTwoView;
    public View functionThreeView;

    @UiThread
    public FragmentC8_ViewBinding(final FragmentC8 target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        View view;
        // Looked up untyped first so the one instance is both cast into the field and given the
        // listener; a missing id throws.
        view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
        target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
        this.functionOneView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread
        // re-enables it, so a fast double tap reaches onViewClicked once.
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
        view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
        target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
        this.functionThreeView = view;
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
        FragmentC8 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.cl_function_one = null;
        target.cl_function_two = null;
        target.cl_function_three = null;

        // Clearing the listener releases the anonymous class, which captures target.
        this.functionOneView.setOnClickListener(null);
        this.functionOneView = null;
        this.functionTwoView.setOnClickListener(null);
        this.functionTwoView = null;
        this.functionThreeView.setOnClickListener(null);
        this.functionThreeView = null;
    }
}
