/*
 * Binds DailyWinnerListFragment's annotated view fields to views found in a layout, and sends
 * clicks on the date row to the fragment's onClick. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type. unbind clears every field and the listener, and
 * may be called only once.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyWinnerListFragment_ViewBinding implements Unbinder {
  private DailyWinnerListFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131690391;

  @UiThread
  public DailyWinnerListFragment_ViewBinding(final DailyWinnerListFragment target, View source) {
    this.target = target;

    View view;
    target.rvMarketsSelecter = Utils.findRequiredViewAsType(source, R.id.rv_time_range, "field 'rvMarketsSelecter'", RecyclerView.class);
    target.excelLayout = Utils.findRequiredViewAsType(source, R.id.exl_custom, "field 'excelLayout'", ExcelLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view2131690391 = view;
    // The debouncing listener drops rapid repeat clicks. The instrumentation calls wrap each
    // forwarded onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyWinnerListFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets go of the views, so the fragment does not hold them after its view
    // is gone.
    target.rvMarketsSelecter = null;
    target.excelLayout = null;
    target.tvTime = null;
    target.smartRefreshLayout = null;
    target.progressWidget = null;
    target.llTime = null;

    view2131690391.setOnClickListener(null);
    view2131690391 = null;
  }
}
