/*
 * Connects the two text fields of a WarningSearchAdapter row holder to the views in the row layout
 * by id, and clears them again on unbind. Unbind is allowed only once per binding.
 */
package com.dx168.efsmobile.warning.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class WarningSearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks a binding that has already been cleared.
   */
  private WarningSearchAdapter.SearchViewHolder target;

  @UiThread
  public WarningSearchAdapter$SearchViewHolder_ViewBinding(
      WarningSearchAdapter.SearchViewHolder target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a TextView.
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'productNameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'idTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningSearchAdapter.SearchViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameTv = null;
    target.idTv = null;
  }
}
