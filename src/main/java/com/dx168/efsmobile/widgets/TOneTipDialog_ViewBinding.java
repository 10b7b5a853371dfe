/*
 * Links TOneTipDialog's confirmBtn field and onConfirmClick handler to the btn_confirm view, and
 * unbind undoes both. Each click runs the handler between instrumentation enter and exit calls.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TOneTipDialog_ViewBinding implements Unbinder {
  private TOneTipDialog target;

  private View view2131689975;

  @UiThread
  public TOneTipDialog_ViewBinding(TOneTipDialog target) {
    // Searches from the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TOneTipDialog_ViewBinding(final TOneTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
    view2131689975 = view;
    // Debounced, so repeat taps arriving before the listener re-enables itself do not call
    // onConfirmClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onConfirmClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TOneTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;

    view2131689975.setOnClickListener(null);
    view2131689975 = null;
  }
}
