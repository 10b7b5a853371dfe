/*
 * Connects FutureKFirstDialog's confirm button and close icon to its onClick method. The
 * constructor finds both views in the source view and attaches debounced listeners that forward
 * clicks, with NBS enter and exit calls around each click. unbind removes those listeners and
 * drops every reference, and it may run only once.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FutureKFirstDialog_ViewBinding implements Unbinder {
  private FutureKFirstDialog target;

  private View btnConfirm;
  private View ivClose;

  @UiThread
  public FutureKFirstDialog_ViewBinding(FutureKFirstDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FutureKFirstDialog_ViewBinding(final FutureKFirstDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirm = view;
    // Debounced, so a second tap arriving in quick succession is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners frees the anonymous listeners that still hold the target.
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
