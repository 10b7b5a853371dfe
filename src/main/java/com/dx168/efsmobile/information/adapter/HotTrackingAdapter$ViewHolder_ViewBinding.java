/*
 * Binds the seven view fields of a HotTrackingAdapter row holder to views looked up by id under
 * the row's root, and clears them again on unbind. Construction must happen before the holder
 * touches any field. unbind may succeed only once per binding.
 */
package com.dx168.efsmobile.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class HotTrackingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotTrackingAdapter.ViewHolder target;

  @UiThread
  public HotTrackingAdapter$ViewHolder_ViewBinding(HotTrackingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only labels that error message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.hot_track_layout, "field 'layout'", ConstraintLayout.class);
    target.numBg = Utils.findRequiredView(source, R.id.hot_track_num_bg, "field 'numBg'");
    target.num = Utils.findRequiredViewAsType(source, R.id.hot_track_num, "field 'num'", TextView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.hot_track_bubble, "field 'bubble'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.hot_track_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.hot_track_sub_title, "field 'subTitle'", TextView.class);
    target.opinions = Utils.findRequiredViewAsType(source, R.id.hot_track_opinions, "field 'opinions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTrackingAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.numBg = null;
    target.num = null;
    target.bubble = null;
    target.title = null;
    target.subTitle = null;
    target.opinions = null;
  }
}
