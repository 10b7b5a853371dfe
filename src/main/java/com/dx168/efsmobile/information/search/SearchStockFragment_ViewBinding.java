/*
 * ButterKnife view binding for SearchStockFragment. The constructor looks up the progress widget,
 * the list and the empty-view text by id in the inflated view and stores them in the fragment's
 * fields. findRequiredViewAsType throws when an id is missing or has the wrong type. The fragment
 * keeps the binding as its Unbinder and calls unbind in onDestroy.
 */
package com.dx168.efsmobile.information.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;

public class SearchStockFragment_ViewBinding implements Unbinder {
  private SearchStockFragment target;

  @UiThread
  public SearchStockFragment_ViewBinding(SearchStockFragment target, View source) {
    this.target = target;

    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'searchRecyclerView'", RecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStockFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call fails at the check above.
    this.target = null;

    target.progressWidget = null;
    target.searchRecyclerView = null;
    target.tvEmptyView = null;
  }
}
