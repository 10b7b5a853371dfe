/*
 * Looks up the six views of a plate list row by resource id and stores them in the holder's
 * fields, then nulls those fields when the binding is released. The constructor must run with the
 * inflated row view, and unbind may be called only once.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class PlateContentAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a second unbind is detected.
   */
  private PlateContentAdapter.SearchViewHolder target;

  @UiThread
  public PlateContentAdapter$SearchViewHolder_ViewBinding(PlateContentAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the quoted field name goes into that error message.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvPlateRange = Utils.findRequiredViewAsType(source, R.id.tv_plate_range, "field 'tvPlateRange'", TextView.class);
    target.tvStockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'tvStockName'", TextView.class);
    target.tvCategoryPriceFloat = Utils.findRequiredViewAsType(source, R.id.tv_category_price_float, "field 'tvCategoryPriceFloat'", TextView.class);
    target.tvCategoryPriceFloatPercent = Utils.findRequiredViewAsType(source, R.id.tv_category_price_float_percent, "field 'tvCategoryPriceFloatPercent'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateContentAdapter.SearchViewHolder target = this.target;
    // A second call finds the target already cleared and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvPlateRange = null;
    target.tvStockName = null;
    target.tvCategoryPriceFloat = null;
    target.tvCategoryPriceFloatPercent = null;
    target.llRoot = null;
  }
}
