/*
 * Binds ImgTextFragment's empty placeholder and swipe list to the inflated layout, throwing if
 * either id is missing or has another type. unbind nulls both fields; a second call throws because
 * target is already null.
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

public class ImgTextFragment_ViewBinding implements Unbinder {
    public ImgTextFragment target;

    @UiThread
    public ImgTextFragment_ViewBinding(ImgTextFragment target, View source) {
        this.target = target;

        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgTextFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_empty = null;
        target.rv_content = null;
    }
}
