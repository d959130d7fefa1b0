/*
 * Wires PreviewActivity's view fields and click handling to an inflated layout, in the ButterKnife
 * binding style. The constructor looks up each view by id under source, casts it to the field's
 * declared type and stores it on target. tv_edit, tv_apply and iv_back also get debounced click
 * listeners that all forward to target.onViewClicked, which tells them apart by view id. These
 * three clickable views are kept in this object's own fields so that unbind can detach their
 * listeners after it has nulled the target's fields. unbind may run only once per binding.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared and makes a second unbind
   * throw.
   */
  public PreviewActivity target;

  /**
   * Kept apart from target.tv_edit because unbind nulls the target's fields before it removes the
   * listeners, and it still needs this view then.
   */
  public View viewTvEdit;

  public View viewTvApply;

  /**
   * iv_back has no field on target, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  public View viewIvBack;

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException carrying the quoted description if the
    // id is absent from source or the view has the wrong type, so every view listed here must
    // exist in the layout.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // Looked up as a plain View first so the same instance can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClicked'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in the same main-thread frame,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onViewClicked'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_time_bg = Utils.findRequiredViewAsType(source, R.id.cl_time_bg, "field 'cl_time_bg'", ConstraintLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_day_of_week = Utils.findRequiredViewAsType(source, R.id.tv_day_of_week, "field 'tv_day_of_week'", TextView.class);
    target.tv_day_of_year = Utils.findRequiredViewAsType(source, R.id.tv_day_of_year, "field 'tv_day_of_year'", TextView.class);
    target.iv_time_logo = Utils.findRequiredViewAsType(source, R.id.iv_time_logo, "field 'iv_time_logo'", ImageView.class);
    target.cl_clock_bg = Utils.findRequiredViewAsType(source, R.id.cl_clock_bg, "field 'cl_clock_bg'", ConstraintLayout.class);
    target.iv_clock_logo = Utils.findRequiredViewAsType(source, R.id.iv_clock_logo, "field 'iv_clock_logo'", ImageView.class);
    target.tv_clock_3 = Utils.findRequiredViewAsType(source, R.id.tv_clock_3, "field 'tv_clock_3'", TextView.class);
    target.tv_clock_6 = Utils.findRequiredViewAsType(source, R.id.tv_clock_6, "field 'tv_clock_6'", TextView.class);
    target.tv_clock_9 = Utils.findRequiredViewAsType(source, R.id.tv_clock_9, "field 'tv_clock_9'", TextView.class);
    target.tv_clock_12 = Utils.findRequiredViewAsType(source, R.id.tv_clock_12, "field 'tv_clock_12'", TextView.class);
    target.cl_event_bg = Utils.findRequiredViewAsType(source, R.id.cl_event_bg, "field 'cl_event_bg'", ConstraintLayout.class);
    target.tv_event_title = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tv_event_title'", TextView.class);
    target.tv_event_left = Utils.findRequiredViewAsType(source, R.id.tv_event_left, "field 'tv_event_left'", TextView.class);
    target.tv_event_right = Utils.findRequiredViewAsType(source, R.id.tv_event_right, "field 'tv_event_right'", TextView.class);
    target.iv_event_logo = Utils.findRequiredViewAsType(source, R.id.iv_event_logo, "field 'iv_event_logo'", ImageView.class);
    target.cl_img_text_bg = Utils.findRequiredViewAsType(source, R.id.cl_img_text_bg, "field 'cl_img_text_bg'", ConstraintLayout.class);
    target.tv_img_text = Utils.findRequiredViewAsType(source, R.id.tv_img_text, "field 'tv_img_text'", TextView.class);
    // Only the click handler is bound here, and the description names just the method because
    // target has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // Makes unbind one-shot: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_bg = null;
    target.tv_edit = null;
    target.tv_apply = null;
    target.cl_time_bg = null;
    target.tv_time = null;
    target.tv_day_of_week = null;
    target.tv_day_of_year = null;
    target.iv_time_logo = null;
    target.cl_clock_bg = null;
    target.iv_clock_logo = null;
    target.tv_clock_3 = null;
    target.tv_clock_6 = null;
    target.tv_clock_9 = null;
    target.tv_clock_12 = null;
    target.cl_event_bg = null;
    target.tv_event_title = null;
    target.tv_event_left = null;
    target.tv_event_right = null;
    target.iv_event_logo = null;
    target.cl_img_text_bg = null;
    target.tv_img_text = null;

    // Each anonymous listener holds target, so leaving them set would keep the activity reachable
    // from these views.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
