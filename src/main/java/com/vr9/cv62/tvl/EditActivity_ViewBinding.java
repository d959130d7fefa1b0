/*
 * Wires an EditActivity's views to their layout ids and routes clicks on five of them to the
 * activity's onViewClicked. The constructor looks up each required view in the source hierarchy,
 * casts it to the field's type and stores it on the target. The four clickable views that also
 * back a field are cast before their listener is attached, while the back button is kept only for
 * its listener. unbind reverses this: it nulls every target field, then detaches each listener and
 * drops the held views, and it can succeed only once per binding.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditActivity_ViewBinding implements Unbinder {

 /**
  * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
  * detected.
  */
 public EditActivity target;

 /**
  * Clickable views are kept here, apart from the target's fields, so unbind can still detach their
  * listeners after the target's references are cleared.
  */
 public View sureView;

 public View setImgView;

 public View setBgColorView;

 public View setTextColorView;

 public View backView;

 /**
  * Must run on the UI thread, with source already holding the inflated layout. If an id is absent
  * or belongs to another view class, the Utils lookups throw and name the field or method from the
  * description string.
  */
 @UiThread
 public EditActivity_ViewBinding(EditActivity target, View source) {
  this.target = target;

  target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'",
   ImageView.class);
  // Reused holder for each view that needs both a field and a listener.
  View view;
  view = Utils.findRequiredView(source, R.id.iv_sure,
   "field 'iv_sure' and method 'onViewClicked'");
  target.iv_sure = Utils.castView(view, R.id.iv_sure, "field 'iv_sure'", ImageView.class);
  sureView = view;
  // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier one is still
  // pending in the same frame. It then hands the clicked view to onViewClicked, which can branch
  // on its id.
  view.setOnClickListener(new DebouncingOnClickListener(){
   @Override
   public void doClick(View clicked) {
    target.onViewClicked(clicked);
   }
  });
  target.cl_time_bg = Utils.findRequiredViewAsType(source, R.id.cl_time_bg, "field 'cl_time_bg'",
   ConstraintLayout.class);
  target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'",
   TextView.class);
  target.tv_day_of_week = Utils.findRequiredViewAsType(source, R.id.tv_day_of_week, "field 'tv_day_of_week'",
   TextView.class);
  target.tv_day_of_year = Utils.findRequiredViewAsType(source, R.id.tv_day_of_year, "field 'tv_day_of_year'",
   TextView.class);
  target.iv_time_logo = Utils.findRequiredViewAsType(source, R.id.iv_time_logo, "field 'iv_time_logo'",
   ImageView.class);
  target.cl_clock_bg = Utils.findRequiredViewAsType(source, R.id.cl_clock_bg, "field 'cl_clock_bg'",
   ConstraintLayout.class);
  target.iv_clock_logo = Utils.findRequiredViewAsType(source, R.id.iv_clock_logo, "field 'iv_clock_logo'",
   ImageView.class);
  target.tv_clock_3 = Utils.findRequiredViewAsType(source, R.id.tv_clock_3, "field 'tv_clock_3'",
   TextView.class);
  target.tv_clock_6 = Utils.findRequiredViewAsType(source, R.id.tv_clock_6, "field 'tv_clock_6'",
   TextView.class);
  target.tv_clock_9 = Utils.findRequiredViewAsType(source, R.id.tv_clock_9, "field 'tv_clock_9'",
   TextView.class);
  target.tv_clock_12 = Utils.findRequiredViewAsType(source, R.id.tv_clock_12, "field 'tv_clock_12'",
   TextView.class);
  target.cl_event_bg = Utils.findRequiredViewAsType(source, R.id.cl_event_bg, "field 'cl_event_bg'",
   ConstraintLayout.class);
  target.et_event_title = Utils.findRequiredViewAsType(source, R.id.et_event_title, "field 'et_event_title'",
   EditText.class);
  target.iv_event_logo = Utils.findRequiredViewAsType(source, R.id.iv_event_logo, "field 'iv_event_logo'",
   ImageView.class);
  target.tv_event_left = Utils.findRequiredViewAsType(source, R.id.tv_event_left, "field 'tv_event_left'",
   TextView.class);
  target.tv_event_right = Utils.findRequiredViewAsType(source, R.id.tv_event_right, "field 'tv_event_right'",
   TextView.class);
  target.cl_edit_panel = Utils.findRequiredViewAsType(source, R.id.cl_edit_panel, "field 'cl_edit_panel'",
   ConstraintLayout.class);
  // The three radio buttons follow the same pattern as iv_sure: one lookup serves both the field
  // and the click handler, and all of them feed the same onViewClicked.
  view = Utils.findRequiredView(source, R.id.rbt_set_img,
   "field 'rbt_set_img' and method 'onViewClicked'");
  target.rbt_set_img = Utils.castView(view, R.id.rbt_set_img,
   "field 'rbt_set_img'", RadioButton.class);
  setImgView = view;
  view.setOnClickListener(new DebouncingOnClickListener(){
   @Override
   public void doClick(View clicked) {
    target.onViewClicked(clicked);
   }
  });
  view = Utils.findRequiredView(source, R.id.rbt_set_bg_color,
   "field 'rbt_set_bg_color' and method 'onViewClicked'");
  target.rbt_set_bg_color = Utils.castView(view, R.id.rbt_set_bg_color,
   "field 'rbt_set_bg_color'", RadioButton.class);
  setBgColorView = view;
  view.setOnClickListener(new DebouncingOnClickListener(){
   @Override
   public void doClick(View clicked) {
    target.onViewClicked(clicked);
   }
  });
  view = Utils.findRequiredView(source, R.id.rbt_set_text_color,
   "field 'rbt_set_text_color' and method 'onViewClicked'");
  target.rbt_set_text_color = Utils.castView(view, R.id.rbt_set_text_color,
   "field 'rbt_set_text_color'", RadioButton.class);
  setTextColorView = view;
  view.setOnClickListener(new DebouncingOnClickListener(){
   @Override
   public void doClick(View clicked) {
    target.onViewClicked(clicked);
   }
  });
  target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'",
   RecyclerView.class);
  target.rv_bg_color = Utils.findRequiredViewAsType(source, R.id.rv_bg_color, "field 'rv_bg_color'",
   RecyclerView.class);
  target.rv_text_color = Utils.findRequiredViewAsType(source, R.id.rv_text_color, "field 'rv_text_color'",
   RecyclerView.class);
  // The back button is looked up only for its click handler. The target has no field for it, so
  // unbind only clears its listener.
  view = Utils.findRequiredView(source, R.id.iv_back,
   "method 'onViewClicked'");
  backView = view;
  view.setOnClickListener(new DebouncingOnClickListener(){
   @Override
   public void doClick(View clicked) {
    target.onViewClicked(clicked);
   }
  });
 }

 @Override
 @CallSuper
 public void unbind() {
  // The target is read into a local before the member is nulled, so the fields below can still be
  // cleared on this call.
  EditActivity target = this.target;
  // A second unbind on the same binding throws here instead of touching views that were already
  // cleared.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.iv_screen = null;
  target.iv_sure = null;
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
  target.et_event_title = null;
  target.iv_event_logo = null;
  target.tv_event_left = null;
  target.tv_event_right = null;
  target.cl_edit_panel = null;
  target.rbt_set_img = null;
  target.rbt_set_bg_color = null;
  target.rbt_set_text_color = null;
  target.rv_img = null;
  target.rv_bg_color = null;
  target.rv_text_color = null;

  // Listeners are removed from the held views so they no longer call into the activity after
  // unbind; the views themselves are then released.
  sureView.setOnClickListener(null);
  sureView = null;
  setImgView.setOnClickListener(null);
  setImgView = null;
  setBgColorView.setOnClickListener(null);
  setBgColorView = null;
  setTextColorView.setOnClickListener(null);
  setTextColorView = null;
  backView.setOnClickListener(null);
  backView = null;
 }
}
