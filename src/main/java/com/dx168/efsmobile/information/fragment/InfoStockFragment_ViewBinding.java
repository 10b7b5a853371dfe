/*
 * Connects InfoStockFragment to its layout: it stores tv_more and gridView on the fragment, sends
 * taps on tv_more to onMoreClick, and sends taps on info_add to addStockClick. unbind clears
 * target first and throws if called again, then nulls the fields and detaches both listeners.
 */
package com.dx168.efsmobile.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InfoStockFragment_ViewBinding implements Unbinder {
  private InfoStockFragment target;

  private View view2131690410;

  private View view2131690664;

  @UiThread
  public InfoStockFragment_ViewBinding(final InfoStockFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onMoreClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The clicked views are kept here so unbind can remove their listeners; info_add has no field
    // on target, so this is the only reference to it.
    view2131690410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls bracket the handler; debouncing drops rapid
        // repeat taps.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onMoreClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.info_add, "method 'addStockClick'");
    view2131690664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.addStockClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoStockFragment target = this.target;
    // A second unbind fails fast here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
    target.gridView = null;

    view2131690410.setOnClickListener(null);
    view2131690410 = null;
    view2131690664.setOnClickListener(null);
    view2131690664 = null;
  }
}
