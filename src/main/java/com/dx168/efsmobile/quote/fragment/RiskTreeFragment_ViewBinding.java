/*
 * Binds RiskTreeFragment's progressWidget from the layout, throwing if the view is missing or not
 * a ProgressWidget. unbind clears it and throws if called twice.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public class RiskTreeFragment_ViewBinding implements Unbinder {
  private RiskTreeFragment target;

  @UiThread
  public RiskTreeFragment_ViewBinding(RiskTreeFragment target, View source) {
    this.target = target;

    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskTreeFragment target = this.target;
    // Clearing target first makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWidget = null;
  }
}
