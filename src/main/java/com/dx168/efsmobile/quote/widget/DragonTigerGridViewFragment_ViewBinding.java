/*
 * Looks up the recycler view and progress widget of DragonTigerGridViewFragment as required views
 * and sets them on the fragment, then nulls them in unbind. A layout missing either id fails
 * inside the constructor.
 */
package com.dx168.efsmobile.quote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;

public class DragonTigerGridViewFragment_ViewBinding implements Unbinder {
  private DragonTigerGridViewFragment target;

  @UiThread
  public DragonTigerGridViewFragment_ViewBinding(DragonTigerGridViewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragonTigerGridViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of nulling the fields again.
    this.target = null;

    target.recyclerView = null;
    target.progressWidget = null;
  }
}
