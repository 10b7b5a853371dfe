/*
 * Connects CustomExpandListFragment to the views of its layout. The constructor looks up each
 * required view by id, stores it in the fragment's field, and attaches click listeners that call
 * the fragment's handlers between tracing hooks. unbind reverses this once, nulling the fields and
 * detaching the listeners; a second call throws.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.AnimatedExpandableListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import me.grantland.widget.AutofitTextView;

public class CustomExpandListFragment_ViewBinding implements Unbinder {
  private CustomExpandListFragment target;

  /**
   * Views that carry a click listener are kept here, so unbind can remove their listeners after
   * the fragment's fields have been nulled.
   */
  private View tvNewPriceView;
  private View tvProfitRangeView;
  private View addLayoutView;

  @UiThread
  public CustomExpandListFragment_ViewBinding(final CustomExpandListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_new_price, "field 'mTvNewPrice' and method 'onClick'");
    target.mTvNewPrice = Utils.castView(view, R.id.tv_new_price, "field 'mTvNewPrice'", AutofitTextView.class);
    tvNewPriceView = view;
    // The debouncing listener suppresses rapid repeat clicks. The new-price and profit-range
    // headers both call the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit_range, "field 'mTvProfitRange' and method 'onClick'");
    target.mTvProfitRange = Utils.castView(view, R.id.tv_profit_range, "field 'mTvProfitRange'", TextView.class);
    tvProfitRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_quote_list, "field 'listView'", AnimatedExpandableListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // The add button goes to onDepositClick rather than onClick.
    view = Utils.findRequiredView(source, R.id.rl_custome_shares_add, "field 'addLayout' and method 'onDepositClick'");
    target.addLayout = Utils.castView(view, R.id.rl_custome_shares_add, "field 'addLayout'", ImageView.class);
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onDepositClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    target.tvQuoteNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_quote_name_header, "field 'tvQuoteNameHeader'", TextView.class);
    // Assigned without a cast, as a plain View.
    target.flMain = Utils.findRequiredView(source, R.id.fl_main, "field 'flMain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomExpandListFragment target = this.target;
    // Guards against a second unbind: target is cleared first, so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewPrice = null;
    target.mTvProfitRange = null;
    target.listView = null;
    target.emptyLayout = null;
    target.addLayout = null;
    target.listLayout = null;
    target.tvQuoteNameHeader = null;
    target.flMain = null;

    // Listeners are removed from the kept views so that those views no longer reference the
    // fragment.
    tvNewPriceView.setOnClickListener(null);
    tvNewPriceView = null;
    tvProfitRangeView.setOnClickListener(null);
    tvProfitRangeView = null;
    addLayoutView.setOnClickListener(null);
    addLayoutView = null;
  }
}
