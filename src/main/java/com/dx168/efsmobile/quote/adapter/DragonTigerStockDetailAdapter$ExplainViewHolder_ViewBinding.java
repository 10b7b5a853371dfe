/*
 * Finds the explanation row's single text view by id and stores it in the holder, then nulls it on
 * unbind. The lookup throws if the layout lacks that id. A second unbind also throws, because the
 * target reference is cleared before the field is.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class DragonTigerStockDetailAdapter$ExplainViewHolder_ViewBinding implements Unbinder {
  private DragonTigerStockDetailAdapter.ExplainViewHolder target;

  @UiThread
  public DragonTigerStockDetailAdapter$ExplainViewHolder_ViewBinding(
      DragonTigerStockDetailAdapter.ExplainViewHolder target, View source) {
    this.target = target;

    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragonTigerStockDetailAdapter.ExplainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explain = null;
  }
}
