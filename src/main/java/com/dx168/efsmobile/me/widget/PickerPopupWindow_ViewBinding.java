/*
 * Binds the wheel picker field of PickerPopupWindow and routes taps on the confirm and cancel
 * views to its confirm and cancel methods. The popup's ButterKnife.bind call passes its inflated
 * content view in as source, and unbind clears the picker field and both listeners.
 */
package com.dx168.efsmobile.me.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PickerPopupWindow_ViewBinding implements Unbinder {
  private PickerPopupWindow target;

  private View tvConfirmView;
  private View tvCancelView;

  @UiThread
  public PickerPopupWindow_ViewBinding(final PickerPopupWindow target, View source) {
    this.target = target;

    View view;
    target.wpPicker = Utils.findRequiredViewAsType(source, R.id.wp_picker, "field 'wpPicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    tvConfirmView = view;
    // Debouncing ignores rapid repeat clicks, so a quick double tap does not call confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.confirm();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.cancel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerPopupWindow target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpPicker = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
