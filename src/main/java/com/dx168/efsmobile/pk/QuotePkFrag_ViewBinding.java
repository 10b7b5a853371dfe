/*
 * Connects the banner view in QuotePkFrag's layout to onBannerClicked when constructed, and
 * removes that link on unbind.
 */
package com.dx168.efsmobile.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class QuotePkFrag_ViewBinding implements Unbinder {
  private QuotePkFrag target;

  private View quotePkBannerView;

  @UiThread
  public QuotePkFrag_ViewBinding(final QuotePkFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the banner id is missing from the layout, rather than
    // leaving a null view.
    view = Utils.findRequiredView(source, R.id.quote_pk_banner, "method 'onBannerClicked'");
    quotePkBannerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. The fragment call is wrapped between
    // the instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
          NBSActionInstrumentation.onClickEventEnter(clicked,this);  target.onBannerClicked();
              NBSActionInstrumentation.onClickEventExit(); }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    quotePkBannerView.setOnClickListener(null);
    quotePkBannerView = null;
  }
}
