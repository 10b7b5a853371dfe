/*
 * Finds each @BindView child of TopicPkProgressView by id, stores it in the matching field, and
 * clears every one of those fields on unbind. The single-argument constructor searches inside the
 * view itself, which is how ButterKnife.bind(this) in TopicPkProgressView.init binds it. A missing
 * id or a view of the wrong type makes binding fail at once.
 */
package com.dx168.efsmobile.information.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class TopicPkProgressView_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private TopicPkProgressView target;

  @UiThread
  public TopicPkProgressView_ViewBinding(TopicPkProgressView target) {
    this(target, target);
  }

  @UiThread
  public TopicPkProgressView_ViewBinding(TopicPkProgressView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.tvLeftOut = Utils.findRequiredViewAsType(source, R.id.tv_left_out, "field 'tvLeftOut'", TextView.class);
    target.tvRightOut = Utils.findRequiredViewAsType(source, R.id.tv_right_out, "field 'tvRightOut'", TextView.class);
    target.ivChosen = Utils.findRequiredViewAsType(source, R.id.iv_chosen, "field 'ivChosen'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvLeftPercent = Utils.findRequiredViewAsType(source, R.id.tv_left_percent, "field 'tvLeftPercent'", TextView.class);
    target.tvRightPercent = Utils.findRequiredViewAsType(source, R.id.tv_right_percent, "field 'tvRightPercent'", TextView.class);
    target.ivPk = Utils.findRequiredViewAsType(source, R.id.iv_pk, "field 'ivPk'", ImageView.class);
    // viewLeft and viewRight are declared as plain View, so these lookups make no type check.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.spaceCenter = Utils.findRequiredViewAsType(source, R.id.space_center, "field 'spaceCenter'", Space.class);
    target.consRoot = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'consRoot'", ConstraintLayout.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.center_guideline, "field 'guideline'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPkProgressView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the child views; the target must not use them after unbind.
    target.tvLeftOut = null;
    target.tvRightOut = null;
    target.ivChosen = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvLeftPercent = null;
    target.tvRightPercent = null;
    target.ivPk = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.spaceCenter = null;
    target.consRoot = null;
    target.guideline = null;
  }
}
