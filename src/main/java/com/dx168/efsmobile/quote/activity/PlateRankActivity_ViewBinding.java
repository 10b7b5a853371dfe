/*
 * Fills PlateRankActivity's annotated view fields by looking up their ids under a root view, and
 * wires the profit header's click to onProfitClicked. The one-argument constructor uses the
 * window's decor view as that root. Required lookups throw when an id is missing or has the wrong
 * view type. unbind undoes the work: it nulls each field and detaches the click listener, and a
 * second call throws.
 */
package com.dx168.efsmobile.quote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlateRankActivity_ViewBinding implements Unbinder {
  private PlateRankActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View viewProfit;

  @UiThread
  public PlateRankActivity_ViewBinding(PlateRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlateRankActivity_ViewBinding(final PlateRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit' and method 'onProfitClicked'");
    target.mTvProfit = Utils.castView(view, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    viewProfit = view;
    // A debounced listener, so a quick double tap cannot flip the rank twice and start two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
            // Tracing enter and exit calls wrap the handler.
            NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onProfitClicked();
            NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'mTvRankName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayoutEmptyView = Utils.findRequiredViewAsType(source, R.id.swipe_container_empty_view, "field 'mSwipeRefreshLayoutEmptyView'", SmartRefreshLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container_view, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mProgressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'mProgressWidget'", ProgressWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateRankActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProfit = null;
    target.mTvRankName = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayoutEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressWidget = null;

    // The anonymous listener captures the activity, so clearing it drops the view's reference to
    // the activity.
    viewProfit.setOnClickListener(null);
    viewProfit = null;
  }
}
