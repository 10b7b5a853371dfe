/*
 * Holds the view bindings for SearchEmptyDataFragment. The constructor finds the progress widget
 * and the search RecyclerView in the inflated root and writes them into the fragment's fields, and
 * unbind clears both fields and its own target.
 */
package com.dx168.efsmobile.information.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;

public class SearchEmptyDataFragment_ViewBinding implements Unbinder {
  private SearchEmptyDataFragment target;

  @UiThread
  public SearchEmptyDataFragment_ViewBinding(SearchEmptyDataFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has another view type, and names the field
    // in the message.
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'searchRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchEmptyDataFragment target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWidget = null;
    target.searchRecyclerView = null;
  }
}
