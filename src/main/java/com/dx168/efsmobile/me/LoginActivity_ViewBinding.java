/*
 * Binds LoginActivity's progress bar field and wires two title-bar views so that a click on either
 * one calls the activity's onFinish, with each click wrapped in instrumentation enter and exit
 * calls. The one-argument constructor searches the window's decor view. unbind clears the field,
 * detaches both listeners and drops the view references, and it may run only once.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value marks the bindings as already cleared.
   */
  private LoginActivity target;

  private View ivTitleLeftImageView;
  private View tvTitleWebView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from source, instead of leaving the field null.
    target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onFinish'");
    ivTitleLeftImageView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call onFinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onFinish();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_web, "method 'onFinish'");
    tvTitleWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onFinish();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // target through the anonymous listener classes.
    ivTitleLeftImageView.setOnClickListener(null);
    ivTitleLeftImageView = null;
    tvTitleWebView.setOnClickListener(null);
    tvTitleWebView = null;
  }
}
