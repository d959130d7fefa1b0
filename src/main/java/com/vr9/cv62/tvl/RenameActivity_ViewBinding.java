/*
 * Wires RenameActivity to its layout: one image field is filled from source and the back view's
 * clicks go to onViewClicked; unbind() nulls the field and removes the listener.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds RenameActivity's views and routes the back view to onViewClicked; unbind() may be called
 * only once.
 */
public class RenameActivity_ViewBinding implements Unbinder {
  public RenameActivity target;

  public View viewIvBack;

  @UiThread
  public RenameActivity_ViewBinding(final RenameActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // The back view is looked up only for its click, so it is held in viewIvBack rather than on
    // the activity.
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
    RenameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding used up; the null check above rejects a repeat.
    this.target = null;

    target.iv_screen = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
