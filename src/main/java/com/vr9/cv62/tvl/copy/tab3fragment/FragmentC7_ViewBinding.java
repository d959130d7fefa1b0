/*
 * Fills five fields of FragmentC7 with views found in source by id and, on unbind, nulls them and
 * drops its own reference to the fragment, so a binder can be unbound once only.
 */
package com.vr9.cv62.tvl.copy.tab3fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

/**
 * Binds FragmentC7's date, title, content and banner views and releases them again on unbind.
 */
public class FragmentC7_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind reads it to detect a second call and throws then.
     */
    public FragmentC7 target;

    @UiThread
    public FragmentC7_ViewBinding(FragmentC7 target, View source) {
        this.target = target;

        // Throws IllegalStateException, with the quoted field name in its message, when the id is
        // not in source or the view is not of the given class.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentC7 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.tv_date = null;
        target.tv_title = null;
        target.tv_content = null;
        target.banner = null;
    }
}
