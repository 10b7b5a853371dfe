/*
 * Binds six TextView fields of a WarningQuoteView by id and connects the switch view's clicks to
 * the target's onSwitchClicked. The click listener is a ButterKnife DebouncingOnClickListener, and
 * each forwarded call is wrapped in NBSActionInstrumentation enter and exit calls. The switch view
 * is also kept in its own field so unbind can remove the listener after clearing the target's
 * fields.
 */
package com.dx168.efsmobile.warning.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class WarningQuoteView_ViewBinding implements Unbinder {
  private WarningQuoteView target;

  /**
   * Kept separately so unbind can still reach the switch view after target.tvSwitch has been set
   * to null.
   */
  private View tvSwitchView;

  @UiThread
  public WarningQuoteView_ViewBinding(WarningQuoteView target) {
    this(target, target);
  }

  @UiThread
  public WarningQuoteView_ViewBinding(final WarningQuoteView target, View source) {
    this.target = target;

    View view;
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCategoryId = Utils.findRequiredViewAsType(source, R.id.tv_category_id, "field 'tvCategoryId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onSwitchClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    // The debouncing listener groups rapid repeated taps, so the click method does not run again
    // right after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSwitchClicked();
        // The exit call comes after onSwitchClicked returns, so the instrumentation brackets the
        // whole click handling.
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvCategoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_category_price, "field 'tvCategoryPrice'", TextView.class);
    target.tvCategoryProfitPercent = Utils.findRequiredViewAsType(source, R.id.tv_category_profit_percent, "field 'tvCategoryProfitPercent'", TextView.class);
    target.tvCategoryProfit = Utils.findRequiredViewAsType(source, R.id.tv_category_profit, "field 'tvCategoryProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningQuoteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.tvCategoryId = null;
    target.tvSwitch = null;
    target.tvCategoryPrice = null;
    target.tvCategoryProfitPercent = null;
    target.tvCategoryProfit = null;

    // Removing the listener breaks the link from the switch view back to the target through the
    // captured reference.
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
