/*
 * Attaches ConstituentStockFragment's views from the inflated layout and routes taps on three
 * header labels to the fragment's single click handler, then detaches everything in unbind. The
 * constructor looks up the header, the huanshou label, the list, the progress widget and the
 * refresh layout as required views, so a layout missing any of them fails at once. It looks up
 * tv_new_price and tv_profit_range only if they are present. Each clicked view is kept in a field
 * so unbind can clear its listener. unbind may run once; afterwards the fragment fields are null.
 */
package com.dx168.efsmobile.quote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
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

public class ConstituentStockFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, and a further
   * unbind throws.
   */
  private ConstituentStockFragment target;

  /**
   * Kept only so unbind can remove the click listener; it is always set because the view is
   * required.
   */
  private View tvProfitHuanshouView;

  private View tvNewPriceView;

  private View tvProfitRangeView;

  @UiThread
  public ConstituentStockFragment_ViewBinding(final ConstituentStockFragment target, View source) {
    this.target = target;

    View view;
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_profit_huanshou, "field 'textViewThree'");
    target.textViewThree = Utils.castView(view, R.id.tv_profit_huanshou, "field 'textViewThree'", TextView.class);
    tvProfitHuanshouView = view;
    // The debouncing listener ignores rapid repeat taps, and the instrumentation enter and exit
    // calls bracket the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // All three labels share onViewClicked, which has to tell them apart by the view passed
        // in.
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Optional view: a layout without tv_new_price leaves tvNewPriceView null and attaches no
    // listener.
    view = source.findViewById(R.id.tv_new_price);
    if (view != null) {
      tvNewPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    view = source.findViewById(R.id.tv_profit_range);
    if (view != null) {
      tvProfitRangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstituentStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second call fails the check above instead of
    // running again.
    this.target = null;

    target.layoutHeader = null;
    target.textViewThree = null;
    target.recyclerView = null;
    target.progressWidget = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    tvProfitHuanshouView.setOnClickListener(null);
    tvProfitHuanshouView = null;
    // These null checks mirror the optional lookups in the constructor.
    if (tvNewPriceView != null) {
      tvNewPriceView.setOnClickListener(null);
      tvNewPriceView = null;
    }
    if (tvProfitRangeView != null) {
      tvProfitRangeView.setOnClickListener(null);
      tvProfitRangeView = null;
    }
  }
}
