/*
 * Wires a HistoriesActivity to its layout through Butter Knife. The constructor looks up five
 * views in the given root, stores four of them into the activity's fields, and routes clicks on
 * all five to the activity's single onViewClicked(View), which tells them apart by id. The View
 * fields keep the clickable views so that unbind can detach their listeners. unbind releases
 * everything once, and a second call throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoriesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public HistoriesActivity target;

  public View viewTime;

  public View viewClock;

  public View viewEvent;

  public View viewImgText;

  public View viewBack;

  @UiThread
  public HistoriesActivity_ViewBinding(final HistoriesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw when the id is missing from source, with the
    // quoted description in the message, so a layout without one of these ids fails at bind time
    // rather than later with a null field.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTime = view;
    // The debouncing listener drops a further click that arrives while an earlier one is still
    // pending, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clock, "field 'tv_clock' and method 'onViewClicked'");
    target.tv_clock = Utils.castView(view, R.id.tv_clock, "field 'tv_clock'", TextView.class);
    viewClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_event, "field 'tv_event' and method 'onViewClicked'");
    target.tv_event = Utils.castView(view, R.id.tv_event, "field 'tv_event'", TextView.class);
    viewEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_img_text, "field 'tv_img_text' and method 'onViewClicked'");
    target.tv_img_text = Utils.castView(view, R.id.tv_img_text, "field 'tv_img_text'", TextView.class);
    viewImgText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back arrow is bound only for its click; the activity has no field for it, so viewBack
    // holds the only reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoriesActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here rather than touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.tv_time = null;
    target.tv_clock = null;
    target.tv_event = null;
    target.tv_img_text = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewClock.setOnClickListener(null);
    viewClock = null;
    viewEvent.setOnClickListener(null);
    viewEvent = null;
    viewImgText.setOnClickListener(null);
    viewImgText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
