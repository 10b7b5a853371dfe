/*
 * Binds the fragment's four view fields to the views with matching ids in the inflated layout and
 * clears them again on unbind. Each lookup fails with an error naming the field when the view is
 * absent or has another type.
 */
package com.dx168.efsmobile.information.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActicleFragment_ViewBinding implements Unbinder {
  private SearchActicleFragment target;

  @UiThread
  public SearchActicleFragment_ViewBinding(SearchActicleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainerView = Utils.findRequiredViewAsType(source, R.id.swipe_container_view, "field 'swipeContainerView'", SmartRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActicleFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are reset to null so the fragment no longer holds the destroyed views.
    target.recyclerView = null;
    target.swipeContainerView = null;
    target.progressWidget = null;
    target.tvEmptyView = null;
  }
}
