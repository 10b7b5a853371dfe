/*
 * Wires ConfigActivity's views to its fields and click handlers, and later tears that wiring down
 * again. The constructor looks up each required view by id in the source view, assigns the typed
 * fields on the target, and attaches a debouncing click listener that wraps the call to
 * onViewClicked or onClick in click-instrumentation enter and exit hooks. Every view that gets a
 * listener is also kept in a private field so unbind can detach it. unbind clears the target
 * reference, the target's view fields and every listener, and may run only once.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ConfigActivity target;

  /**
   * Views holding a click listener are kept here only so unbind can remove each listener and drop
   * the reference.
   */
  private View rlClearCacheView;
  private View rlChangeHostView;
  private View rlChangeQuoteView;
  private View btnLogoutView;
  private View accountBindView;
  private View titleLeftImageView;
  private View rlPrivacyView;
  private View rlAboutUsView;
  private View rlPersonalInfoCollectListView;
  private View rlThirdPartyInfoCollectView;

  @UiThread
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every bound id; the text names both the field and the method for that message.
    view = Utils.findRequiredView(source, R.id.rl_clearCache, "field 'clearCache' and method 'onViewClicked'");
    // castView also checks the view's type against MeItemLayout and fails with the field
    // description if it does not match.
    target.clearCache = Utils.castView(view, R.id.rl_clearCache, "field 'clearCache'", MeItemLayout.class);
    rlClearCacheView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not, for instance,
    // start two cache-clearing threads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit hooks bracket the handler so the instrumentation can record the click as
        // one action.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changeHost, "field 'rlChangeHost' and method 'onViewClicked'");
    target.rlChangeHost = Utils.castView(view, R.id.rl_changeHost, "field 'rlChangeHost'", MeItemLayout.class);
    rlChangeHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changeQuote, "field 'rlChangeQuote' and method 'onViewClicked'");
    target.rlChangeQuote = Utils.castView(view, R.id.rl_changeQuote, "field 'rlChangeQuote'", MeItemLayout.class);
    rlChangeQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_bind, "field 'bindAccount' and method 'onViewClicked'");
    target.bindAccount = Utils.castView(view, R.id.account_bind, "field 'bindAccount'", MeItemLayout.class);
    accountBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // dPercent is only assigned and gets no listener, so it has no entry among the listener views.
    target.dPercent = Utils.findRequiredViewAsType(source, R.id.debug_device_percent, "field 'dPercent'", TextView.class);
    // The back image has no field; it only routes clicks to onClick, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    titleLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The remaining four rows have no field either and all route to onViewClicked, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_info_collect_list, "method 'onViewClicked'");
    rlPersonalInfoCollectListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_third_party_info_collect, "method 'onViewClicked'");
    rlThirdPartyInfoCollectView = view;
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
    ConfigActivity target = this.target;
    // A second call fails here instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the guard above trips on any later call.
    this.target = null;

    // Clearing the target's fields leaves the activity holding no view references after unbinding;
    // code that touches them afterwards sees null.
    target.clearCache = null;
    target.rlChangeHost = null;
    target.rlChangeQuote = null;
    target.btnLogout = null;
    target.bindAccount = null;
    target.dPercent = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released activity.
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlChangeHostView.setOnClickListener(null);
    rlChangeHostView = null;
    rlChangeQuoteView.setOnClickListener(null);
    rlChangeQuoteView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    accountBindView.setOnClickListener(null);
    accountBindView = null;
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlPersonalInfoCollectListView.setOnClickListener(null);
    rlPersonalInfoCollectListView = null;
    rlThirdPartyInfoCollectView.setOnClickListener(null);
    rlThirdPartyInfoCollectView = null;
  }
}
