/*
 * Binds the four view fields of a HotTrackingCardAdapter card holder to views looked up by id
 * under the card's root, and nulls them on unbind. The fields must not be used before this
 * constructor runs. After unbind the binding cannot be reused.
 */
package com.dx168.efsmobile.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class HotTrackingCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotTrackingCardAdapter.ViewHolder target;

  @UiThread
  public HotTrackingCardAdapter$ViewHolder_ViewBinding(HotTrackingCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted field name only labels that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.hot_track_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.hot_track_sub_title, "field 'subTitle'", TextView.class);
    target.opinions = Utils.findRequiredViewAsType(source, R.id.hot_track_opinions, "field 'opinions'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTrackingCardAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.opinions = null;
    target.tvGo = null;
  }
}
