/*
 * Binds the heading text plus the name, net value, buy and sell text views of a title row into its
 * holder, and nulls all five on unbind. The constructor fills the fields at once. Unbind may be
 * called a single time.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class DragonTigerStockDetailAdapter$TitleItemViewHolder_ViewBinding implements Unbinder {
  private DragonTigerStockDetailAdapter.TitleItemViewHolder target;

  @UiThread
  public DragonTigerStockDetailAdapter$TitleItemViewHolder_ViewBinding(
      DragonTigerStockDetailAdapter.TitleItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not a TextView, so the title
    // layout must provide all five ids.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jingValue = Utils.findRequiredViewAsType(source, R.id.jing_value, "field 'jingValue'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragonTigerStockDetailAdapter.TitleItemViewHolder target = this.target;
    // The target reference is cleared before the fields, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.name = null;
    target.jingValue = null;
    target.buy = null;
    target.sell = null;
  }
}
