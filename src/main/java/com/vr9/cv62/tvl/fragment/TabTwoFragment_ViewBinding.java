/*
 * Binds TabTwoFragment's eight view fields to the inflated layout and sends clicks on the preview
 * and download labels to its onViewClicked. Each lookup throws if an id is missing or has another
 * type. The two clickable views are kept here so unbind can remove their listeners. Call unbind
 * once, because a second call finds target null and throws.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public class TabTwoFragment_ViewBinding implements Unbinder {
    public TabTwoFragment target;

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    public View previewView;
    public View downloadView;

    @UiThread
    public TabTwoFragment_ViewBinding(final TabTwoFragment target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'onViewClicked'");
        target.tv_preview = Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
        this.previewView = view;
        // Debounced so a rapid repeat tap is dropped before it reaches onViewClicked, which picks
        // its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onViewClicked'");
        target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
        this.downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // The card deck, the footer and the footer's image and title get plain bindings without
        // listeners.
        target.sfav_card = Utils.findRequiredViewAsType(source, R.id.sfav_card, "field 'sfav_card'", SwipeFlingAdapterView.class);
        target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.cl_foot = Utils.findRequiredViewAsType(source, R.id.cl_foot, "field 'cl_foot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it keeps no references to the discarded layout.
        target.iv_screen = null;
        target.iv_bottom = null;
        target.tv_preview = null;
        target.tv_download = null;
        target.sfav_card = null;
        target.iv_src = null;
        target.tv_title = null;
        target.cl_foot = null;

        // Each listener captures the fragment, so it is removed before the view reference is
        // dropped.
        this.previewView.setOnClickListener(null);
        this.previewView = null;
        this.downloadView.setOnClickListener(null);
        this.downloadView = null;

    }
}
