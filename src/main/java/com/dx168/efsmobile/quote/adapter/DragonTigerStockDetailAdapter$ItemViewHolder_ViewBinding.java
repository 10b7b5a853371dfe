/*
 * Binds the name, net value, buy and sell text views of a department row into its holder and nulls
 * them on unbind. Unbind works once per instance.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class DragonTigerStockDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DragonTigerStockDetailAdapter.ItemViewHolder target;

  @UiThread
  public DragonTigerStockDetailAdapter$ItemViewHolder_ViewBinding(
      DragonTigerStockDetailAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view is not a TextView. A row layout
    // missing any of these four ids therefore fails when its holder is constructed.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jingValue = Utils.findRequiredViewAsType(source, R.id.jing_value, "field 'jingValue'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragonTigerStockDetailAdapter.ItemViewHolder target = this.target;
    // Clearing the stored target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.jingValue = null;
    target.buy = null;
    target.sell = null;
  }
}
