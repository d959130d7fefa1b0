/*
 * Binds the widget screen's views to fields of a WidgetActivity and wires its back button, and
 * unbind undoes both. The constructor must run on the UI thread once the layout has been set on
 * source. unbind may run only once, because a second call finds target null and throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 *
 * 小组件主界面-辅助绑定类
 */
public class WidgetActivity_ViewBinding implements Unbinder {
    public WidgetActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back view.
     */
    public View viewIvBack;

    @UiThread
    public WidgetActivity_ViewBinding(final WidgetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // string names the field in that error.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Each click is forwarded to target.onViewClicked through a DebouncingOnClickListener.
        viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WidgetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a repeated unbind hits the check above.
        this.target = null;

        target.iv_screen = null;
        target.tv_title = null;
        target.rv_content = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
