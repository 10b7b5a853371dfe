/*
 * Connects GoldStockTOneItemFragment's three text views and its container click to the fragment by
 * view id, and undoes this in unbind. The constructor looks up each view as required and keeps the
 * container so unbind can remove its listener.
 */
package com.dx168.efsmobile.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GoldStockTOneItemFragment_ViewBinding implements Unbinder {
  private GoldStockTOneItemFragment target;

  /**
   * The container view is kept so unbind can clear its click listener.
   */
  private View view2131690044;

  @UiThread
  public GoldStockTOneItemFragment_ViewBinding(final GoldStockTOneItemFragment target, View source) {
    this.target = target;

    View view;
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.tv_profitPercent, "field 'percentTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onClick'");
    view2131690044 = view;
    // A debouncing listener forwards a tap to target.onClick, wrapped in click-enter and
    // click-exit instrumentation calls.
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
    GoldStockTOneItemFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.percentTv = null;
    target.nameTv = null;
    target.codeTv = null;

    // Removing the listener stops it from keeping a reference to the fragment through target.
    view2131690044.setOnClickListener(null);
    view2131690044 = null;
  }
}
