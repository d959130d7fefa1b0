/*
 * Binds TimeFragment's two annotated view fields. The constructor finds each view by ID in the
 * inflated layout and fails when a view is missing or has the wrong type. unbind clears those
 * fields and the stored target, so a second call throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TimeFragment_ViewBinding implements Unbinder {
    public TimeFragment target;

    @UiThread
    public TimeFragment_ViewBinding(TimeFragment target, View source) {
        this.target = target;

        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes the repeat-call check above fire.
        this.target = null;

        target.ll_empty = null;
        target.rv_content = null;
    }
}
