/*
 * Binds AccountBindActivity's views and click handling. The constructor looks up the phone, WeChat
 * and loading views under a source view, stores them in the activity's fields and routes clicks on
 * the two rows to onViewClicked, and unbind reverses this once.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  private View tvPhoneView;
  private View tvWechatView;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout without
    // this row cannot bind.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The view is kept so that unbind can detach its listener.
    tvPhoneView = view;
    // Clicks pass through a debouncing listener, and onViewClicked is wrapped in instrumentation
    // enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loadingPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvWechat = null;
    target.loadingPb = null;

    // Removing the listeners drops their references to the activity.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
  }
}
