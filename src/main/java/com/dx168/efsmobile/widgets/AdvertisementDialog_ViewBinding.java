/*
 * Connects AdvertisementDialog's fields and click handling to its inflated views. The constructor
 * finds the image and close views and stores the image in the dialog's imageView field. It gives
 * both views debounced listeners that pass the clicked view to the dialog's onClick, wrapped in
 * instrumentation enter and exit calls. unbind later drops all of these links.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AdvertisementDialog_ViewBinding implements Unbinder {
  private AdvertisementDialog target;

  private View view2131690080;

  private View view2131690104;

  @UiThread
  public AdvertisementDialog_ViewBinding(AdvertisementDialog target) {
    // Looks views up under the dialog window's decor view, so it must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementDialog_ViewBinding(final AdvertisementDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_page, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.iv_page, "field 'imageView'", ImageView.class);
    view2131690104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131690080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementDialog target = this.target;
    // A second unbind is an error rather than a no-op; the target is cleared first so this check
    // trips next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view2131690104.setOnClickListener(null);
    view2131690104 = null;
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
  }
}
