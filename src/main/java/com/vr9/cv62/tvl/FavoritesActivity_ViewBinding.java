/*
 * Binds FavoritesActivity's status bar image, empty layout and SwipeRecyclerView from the inflated
 * layout, and sends back-button clicks to its onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, and it throws if called twice.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FavoritesActivity_ViewBinding implements Unbinder {

 public FavoritesActivity target;

 /**
  * Held only so unbind can remove its click listener; the activity has no field for the back
  * button.
  */
 public View backView;

 @UiThread
 public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
  this.target = target;

  target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'",
   ImageView.class);
  target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'",
   LinearLayout.class);
  target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'",
   SwipeRecyclerView.class);
  View view;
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
  FavoritesActivity target = this.target;
  // The target is nulled just below, so a second call fails here.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.iv_screen = null;
  target.ll_empty = null;
  target.rv_content = null;

  backView.setOnClickListener(null);
  backView = null;
 }
}
