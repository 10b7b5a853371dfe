/*
 * Binds MyWarningStatusView's two TextView fields to tv_introduce and tv_status in the given
 * source view, and unbind clears them again; the one-argument constructor searches the target view
 * itself.
 */
package com.dx168.efsmobile.warning.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class MyWarningStatusView_ViewBinding implements Unbinder {
  private MyWarningStatusView target;

  @UiThread
  public MyWarningStatusView_ViewBinding(MyWarningStatusView target) {
    this(target, target);
  }

  @UiThread
  public MyWarningStatusView_ViewBinding(MyWarningStatusView target, View source) {
    this.target = target;

    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWarningStatusView target = this.target;
    // A second unbind throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with their hierarchy.
    target.tvIntroduce = null;
    target.tvStatus = null;
  }
}
