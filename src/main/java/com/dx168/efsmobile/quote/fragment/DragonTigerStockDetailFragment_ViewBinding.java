/*
 * Connects the detail fragment to its layout. The constructor finds each required view, casts it,
 * stores it in the fragment's fields and routes the time row's clicks to the fragment's onClick.
 * unbind reverses this by clearing those fields and the listener, and it may run only once.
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DragonTigerStockDetailFragment_ViewBinding implements Unbinder {
  private DragonTigerStockDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View llTimeView;

  @UiThread
  public DragonTigerStockDetailFragment_ViewBinding(final DragonTigerStockDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.tvTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimeView'", TextView.class);
    // Throws with this description if ll_time is missing; the description names both the field and
    // the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a double tap
    // reaches onClick once; instrumentation calls wrap the forwarded click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.sh_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragonTigerStockDetailFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.progressWidget = null;
    target.recyclerView = null;
    target.tvEmptyView = null;
    target.tvTimeView = null;
    target.llTime = null;
    target.titleView = null;

    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
