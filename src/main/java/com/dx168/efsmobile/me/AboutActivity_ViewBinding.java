/*
 * Connects AboutActivity's fields and click handlers to views in its window and undoes all of it
 * in unbind. Each clickable row gets a debouncing listener that wraps the activity's handler in
 * NBS click tracing, while the egg view gets a plain long-click listener. Every view given a
 * listener is kept in a field so unbind can detach it, and unbind may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null marks bindings that are already cleared.
   */
  private AboutActivity target;

  /**
   * One field per view given a listener, kept only so unbind can clear that listener.
   */
  private View view2131689844;

  private View view2131689841;

  private View view2131689842;

  private View view2131689835;

  private View view2131689843;

  private View view2131689846;

  private View view2131689845;

  private View view2131689838;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without a source view, lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // This variable is reused for each lookup, and each value is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    // rl_complaint is both a bound field and a click target, so it is found once as a plain View
    // and then cast to MeItemLayout. The cast throws if the layout has another type there.
    view = Utils.findRequiredView(source, R.id.rl_complaint, "field 'complaintLayout' and method 'onComplain'");
    target.complaintLayout = Utils.castView(view, R.id.rl_complaint, "field 'complaintLayout'", MeItemLayout.class);
    view2131689844 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter/exit pair brackets the handler, and if the handler throws, exit is skipped.
        NBSActionInstrumentation.onClickEventEnter(v, this);target.onComplain();
        NBSActionInstrumentation.onClickEventExit();}
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onUpdateClicked'");
    view2131689841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);target.onUpdateClicked();
        NBSActionInstrumentation.onClickEventExit();}
    });
    view = Utils.findRequiredView(source, R.id.rl_userService, "method 'onClick'");
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Three rows share onClick and pass the clicked view, which the activity switches on.
        NBSActionInstrumentation.onClickEventEnter(v, this);target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();}
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    view2131689835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();}
    });
    view = Utils.findRequiredView(source, R.id.rl_special_function, "method 'onClick'");
    view2131689843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();}
    });
    view = Utils.findRequiredView(source, R.id.rl_disclaimer, "method 'onDisclaimerClick'");
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);target.onDisclaimerClick();
        NBSActionInstrumentation.onClickEventExit();}
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onPrivacyClick'");
    view2131689845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);target.onPrivacyClick();
        NBSActionInstrumentation.onClickEventExit();}
    });
    view = Utils.findRequiredView(source, R.id.egg, "method 'onEggClick'");
    view2131689838 = view;
    // This listener has no debouncing and passes its result through, so true from onEggClick
    // consumes the press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);boolean _result = target.onEggClick();
        NBSActionInstrumentation.onLongClickEventExit();return _result;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAboutVersion = null;
    target.mTvAppName = null;
    target.complaintLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reach the
    // activity through the captured target.
    view2131689844.setOnClickListener(null);
    view2131689844 = null;
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689835.setOnClickListener(null);
    view2131689835 = null;
    view2131689843.setOnClickListener(null);
    view2131689843 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
    view2131689845.setOnClickListener(null);
    view2131689845 = null;
    // The egg view had only a long-click listener, so that is the one removed.
    view2131689838.setOnLongClickListener(null);
    view2131689838 = null;
  }
}
