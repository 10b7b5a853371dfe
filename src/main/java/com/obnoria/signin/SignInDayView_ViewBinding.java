/*
 * Fills the fourteen image and date views of a SignInDayView by looking each one up by id under a
 * source view, and clears them again on unbind. The one-argument constructor uses the day view
 * itself as the source, since its children are inflated into it. No click listeners are set, so
 * unbind only nulls fields, and a second call throws IllegalStateException.
 */
package com.obnoria.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ykkg.lz.R;

public class SignInDayView_ViewBinding implements Unbinder {
  private SignInDayView target;

  @UiThread
  public SignInDayView_ViewBinding(SignInDayView target) {
    // The day view is its own source because its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public SignInDayView_ViewBinding(SignInDayView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all fourteen views.
    target.ivDay1 = Utils.findRequiredViewAsType(source, R.id.iv_day1, "field 'ivDay1'", ImageView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.ivDay2 = Utils.findRequiredViewAsType(source, R.id.iv_day2, "field 'ivDay2'", ImageView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.ivDay3 = Utils.findRequiredViewAsType(source, R.id.iv_day3, "field 'ivDay3'", ImageView.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.ivDay4 = Utils.findRequiredViewAsType(source, R.id.iv_day4, "field 'ivDay4'", ImageView.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.ivDay5 = Utils.findRequiredViewAsType(source, R.id.iv_day5, "field 'ivDay5'", ImageView.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.ivDay6 = Utils.findRequiredViewAsType(source, R.id.iv_day6, "field 'ivDay6'", ImageView.class);
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.ivDay7 = Utils.findRequiredViewAsType(source, R.id.iv_day7, "field 'ivDay7'", ImageView.class);
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the view for the clearing below, and the null check stops a repeated
    // unbind.
    SignInDayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these fields are cleared; the imageViews and textViews arrays built in
    // SignInDayView.feedData keep their own references to the views.
    target.ivDay1 = null;
    target.tvDay1 = null;
    target.ivDay2 = null;
    target.tvDay2 = null;
    target.ivDay3 = null;
    target.tvDay3 = null;
    target.ivDay4 = null;
    target.tvDay4 = null;
    target.ivDay5 = null;
    target.tvDay5 = null;
    target.ivDay6 = null;
    target.tvDay6 = null;
    target.ivDay7 = null;
    target.tvDay7 = null;
  }
}
