/*
 * Connects HomeFragment's view fields to an inflated layout and sends clicks on six containers to
 * its onViewClicked method. The constructor looks up each required id in the source view, casts it
 * and stores it in the fragment. It also keeps the six clickable views in its own fields so unbind
 * can later detach their listeners. Construct once per inflated layout and call unbind once,
 * because a second unbind throws.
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

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    public HomeFragment target;
    /**
     * These View fields hold only the clickable containers, so unbind can clear their click
     * listeners; the image and count labels need no such reference.
     */
    public View favoritesView;
    public View historiesView;
    public View timeModuleView;
    public View clockModuleView;
    public View eventModuleView;
    public View imgTextModuleView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, when the id is absent from source or the view has another type, so a layout
        // without any of these ids fails here rather than later.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        View view;
        // One local view is reused for each clickable container: it is looked up, cast into the
        // fragment field and remembered in its own field before its listener is set.
        view = Utils.findRequiredView(source, R.id.cl_favorites, "field 'cl_favorites' and method 'onViewClicked'");
        target.cl_favorites = Utils.castView(view, R.id.cl_favorites, "field 'cl_favorites'", ConstraintLayout.class);this.favoritesView = view;
        // The debouncing listener ignores a second click that comes before it re-enables itself on
        // the main thread, then passes the clicked view on so onViewClicked can tell the
        // containers apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_favorites_count = Utils.findRequiredViewAsType(source, R.id.tv_favorites_count, "field 'tv_favorites_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_histories, "field 'cl_histories' and method 'onViewClicked'");
        target.cl_histories = Utils.castView(view, R.id.cl_histories, "field 'cl_histories'", ConstraintLayout.class);this.historiesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_histories_count = Utils.findRequiredViewAsType(source, R.id.tv_histories_count, "field 'tv_histories_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_time_module, "field 'cl_time_module' and method 'onViewClicked'");
        target.cl_time_module = Utils.castView(view, R.id.cl_time_module, "field 'cl_time_module'", ConstraintLayout.class);this.timeModuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_clock_module, "field 'cl_clock_module' and method 'onViewClicked'");
        target.cl_clock_module = Utils.castView(view, R.id.cl_clock_module, "field 'cl_clock_module'", ConstraintLayout.class);this.clockModuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_event_module, "field 'cl_event_module' and method 'onViewClicked'");
        target.cl_event_module = Utils.castView(view, R.id.cl_event_module, "field 'cl_event_module'", ConstraintLayout.class);this.eventModuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_img_text_module, "field 'cl_img_text_module' and method 'onViewClicked'");
        target.cl_img_text_module = Utils.castView(view, R.id.cl_img_text_module, "field 'cl_img_text_module'", ConstraintLayout.class);this.imgTextModuleView = view;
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
        HomeFragment target = this.target;
        // A null target means unbind already ran, so a double unbind fails loudly instead of
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so any later unbind call fails at the check
        // above even if a step below throws.
        this.target = null;

        // The fragment's view fields are nulled so it holds no views from the discarded layout.
        target.iv_screen = null;
        target.cl_favorites = null;
        target.tv_favorites_count = null;
        target.cl_histories = null;
        target.tv_histories_count = null;
        target.cl_time_module = null;
        target.cl_clock_module = null;
        target.cl_event_module = null;
        target.cl_img_text_module = null;

        // Each listener captures the fragment, so it is removed before the view reference is
        // dropped; otherwise the view would keep the fragment reachable.
        this.favoritesView.setOnClickListener(null);
        this.favoritesView = null;
        this.historiesView.setOnClickListener(null);
        this.historiesView = null;
        this.timeModuleView.setOnClickListener(null);
        this.timeModuleView = null;
        this.clockModuleView.setOnClickListener(null);
        this.clockModuleView = null;
        this.eventModuleView.setOnClickListener(null);
        this.eventModuleView = null;
        this.imgTextModuleView.setOnClickListener(null);
        this.imgTextModuleView = null;

    }
}
