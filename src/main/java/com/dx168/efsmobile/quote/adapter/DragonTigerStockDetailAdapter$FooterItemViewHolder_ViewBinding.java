/*
 * Binds the four text views of a totals footer row into its holder and releases them on unbind.
 * Unbind may run only once per instance.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class DragonTigerStockDetailAdapter$FooterItemViewHolder_ViewBinding implements Unbinder {
  private DragonTigerStockDetailAdapter.FooterItemViewHolder target;

  @UiThread
  public DragonTigerStockDetailAdapter$FooterItemViewHolder_ViewBinding(
      DragonTigerStockDetailAdapter.FooterItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView. The footer layout
    // therefore needs all four ids, even though the adapter's footer branch never writes to name.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jingValue = Utils.findRequiredViewAsType(source, R.id.jing_value, "field 'jingValue'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragonTigerStockDetailAdapter.FooterItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.name = null;
    target.jingValue = null;
    target.buy = null;
    target.sell = null;
  }
}
