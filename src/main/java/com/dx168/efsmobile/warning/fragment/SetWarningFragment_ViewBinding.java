/*
 * Binds SetWarningFragment's views. The constructor finds the quote header, settings list and save
 * button in the inflated layout, fails if any of them is missing, and routes save clicks to
 * onViewClicked. unbind nulls those fields and removes the listener, and it may be called only
 * once.
 */
package com.dx168.efsmobile.warning.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.widget.WarningQuoteView;
import com.dx168.efsmobile.warning.widget.WarningSettingView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SetWarningFragment_ViewBinding implements Unbinder {
  private SetWarningFragment target;

  private View saveView;

  @UiThread
  public SetWarningFragment_ViewBinding(final SetWarningFragment target, View source) {
    this.target = target;

    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quote_view, "field 'quoteView'", WarningQuoteView.class);
    target.setWarningView = Utils.findRequiredViewAsType(source, R.id.v_warnings, "field 'setWarningView'", WarningSettingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so one tap triggers one save; each click is also wrapped in instrumentation enter
    // and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWarningFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quoteView = null;
    target.setWarningView = null;
    target.tvSave = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
