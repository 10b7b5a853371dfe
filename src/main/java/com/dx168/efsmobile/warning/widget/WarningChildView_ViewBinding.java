/*
 * Fills WarningChildView's seven widget fields from its inflated layout and clears them again on
 * unbind. Every lookup is required, so a missing id or a view of the wrong type makes binding fail
 * in the constructor.
 */
package com.dx168.efsmobile.warning.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class WarningChildView_ViewBinding implements Unbinder {
  private WarningChildView target;

  /**
   * Uses the child view itself as the root for every lookup.
   */
  @UiThread
  public WarningChildView_ViewBinding(WarningChildView target) {
    this(target, target);
  }

  @UiThread
  public WarningChildView_ViewBinding(WarningChildView target, View source) {
    this.target = target;

    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_switch, "field 'tbSwitch'", ToggleButton.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    target.tvEtSurfix = Utils.findRequiredViewAsType(source, R.id.tv_et_surfix, "field 'tvEtSurfix'", TextView.class);
    target.tvSpSurfix = Utils.findRequiredViewAsType(source, R.id.tv_sp_surfix, "field 'tvSpSurfix'", TextView.class);
    target.spValues = Utils.findRequiredViewAsType(source, R.id.sp_values, "field 'spValues'", Spinner.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.sp_empty, "field 'vEmpty'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningChildView target = this.target;
    // Guards against a second unbind, which finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This binding attached no listeners, so unbinding only drops the field references.
    target.tvIntroduce = null;
    target.tbSwitch = null;
    target.etValue = null;
    target.tvEtSurfix = null;
    target.tvSpSurfix = null;
    target.spValues = null;
    target.vEmpty = null;
  }
}
