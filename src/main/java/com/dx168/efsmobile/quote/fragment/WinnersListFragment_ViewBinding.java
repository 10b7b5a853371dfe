/*
 * Connects WinnersListFragment's four view fields to views in an inflated layout and disconnects
 * them again. The constructor looks up each view by id, and unbind clears the fields and its own
 * reference so the fragment no longer holds the views.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

public class WinnersListFragment_ViewBinding implements Unbinder {
  private WinnersListFragment target;

  @UiThread
  public WinnersListFragment_ViewBinding(WinnersListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the field
    // name in the message identifies the failed binding.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.rvTimeRange = Utils.findRequiredViewAsType(source, R.id.rv_time_range, "field 'rvTimeRange'", RecyclerView.class);
    target.excelLayout = Utils.findRequiredViewAsType(source, R.id.exl_custom, "field 'excelLayout'", ExcelLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnersListFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.rvTimeRange = null;
    target.excelLayout = null;
    target.progressWidget = null;
  }
}
