/*
 * Wires the two buttons of CoinInsufficientDialog to its getCoin and close methods, and removes
 * those listeners again on unbind. The constructor finds each view under the given root, keeps it
 * in a field and attaches a debounced click listener; unbind may run only once.
 */
package com.dx168.efsmobile.me.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CoinInsufficientDialog_ViewBinding implements Unbinder {
  private CoinInsufficientDialog target;

  private View tvGetCoinView;
  private View ivCloseView;

  @UiThread
  public CoinInsufficientDialog_ViewBinding(CoinInsufficientDialog target) {
    // Without an explicit root, lookups search the dialog window's decor view, so the dialog's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinInsufficientDialog_ViewBinding(final CoinInsufficientDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_coin, "method 'getCoin'");
    tvGetCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Instrumentation enter and exit calls bracket each handler call.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.getCoin();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.close();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvGetCoinView.setOnClickListener(null);
    tvGetCoinView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
