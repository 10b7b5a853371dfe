/*
 * Binds the fragment's recyclerView and progressWidget fields to the views with those ids under
 * the given root, failing if either view is missing or of the wrong type. unbind sets both fields
 * back to null.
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

public class PlateContentFragment_ViewBinding implements Unbinder {
  private PlateContentFragment target;

  @UiThread
  public PlateContentFragment_ViewBinding(PlateContentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateContentFragment target = this.target;
    // unbind works once; it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressWidget = null;
  }
}
