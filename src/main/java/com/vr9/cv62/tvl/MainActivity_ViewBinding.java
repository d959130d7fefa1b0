/*
 * Wires MainActivity to its layout: the constructor fills six view fields on the activity and
 * attaches a click listener to each of four tab areas, all calling the same onViewClicked with the
 * clicked view. unbind() nulls the fields and removes the four listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's tab views and routes the four tab areas to onViewClicked; unbind() may be
 * called only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings are gone.
   */
  public MainActivity target;

  /**
   * The clickable tab areas are held here so unbind() can clear their listeners; they have no
   * fields on the target.
   */
  public View viewRlMainHome;

  public View viewRlMainTwo;

  public View viewRlMainThree;

  public View viewRlMainSetting;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or the view has the wrong
    // type.
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_two = Utils.findRequiredViewAsType(source, R.id.rbt_main_two, "field 'rbt_main_two'", RadioButton.class);
    target.rbt_main_three = Utils.findRequiredViewAsType(source, R.id.rbt_main_three, "field 'rbt_main_three'", RadioButton.class);
    target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
    // viewTag is bound as a plain View, so any view type in the layout fits.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    // The tab areas are found by id only; the local view is reused for each of the four before it
    // is stored.
    view = Utils.findRequiredView(source, R.id.rl_main_home, "method 'onViewClicked'");
    viewRlMainHome = view;
    // Debouncing drops a click that arrives too soon after another, so quick taps on the tabs run
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_two, "method 'onViewClicked'");
    viewRlMainTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_three, "method 'onViewClicked'");
    viewRlMainThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    viewRlMainSetting = view;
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
    MainActivity target = this.target;
    // A second unbind() hits this null check and throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_new_update = null;
    target.rbt_main_home = null;
    target.rbt_main_two = null;
    target.rbt_main_three = null;
    target.rbt_main_setting = null;
    target.viewTag = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewRlMainHome.setOnClickListener(null);
    viewRlMainHome = null;
    viewRlMainTwo.setOnClickListener(null);
    viewRlMainTwo = null;
    viewRlMainThree.setOnClickListener(null);
    viewRlMainThree = null;
    viewRlMainSetting.setOnClickListener(null);
    viewRlMainSetting = null;
  }
}
