/*
 * Binds the five view fields of a WarningGroupView to child views found by id in a source view,
 * and clears them on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which
 * fails with an exception when an id is missing or has the wrong view type.
 */
package com.dx168.efsmobile.warning.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class WarningGroupView_ViewBinding implements Unbinder {
  private WarningGroupView target;

  @UiThread
  public WarningGroupView_ViewBinding(WarningGroupView target) {
    // With this constructor the group view is both the target and the tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public WarningGroupView_ViewBinding(WarningGroupView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivHandle = Utils.findRequiredViewAsType(source, R.id.iv_handle, "field 'ivHandle'", ImageView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind call hits the check
    // above and throws instead of running again.
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
    target.ivHandle = null;
    target.rlGroup = null;
    target.llChild = null;
  }
}
