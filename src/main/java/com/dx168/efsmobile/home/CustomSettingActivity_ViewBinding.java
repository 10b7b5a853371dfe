/*
 * Generated view binding for CustomSettingActivity. The constructor looks up each required view in
 * the source, assigns the typed fields and attaches click listeners, and unbind reverses all of
 * it. Every click goes through a debouncing listener that wraps the call to onViewClicked in the
 * monitoring agent's enter and exit hooks. The clickable views are kept in their own fields so
 * that unbind can remove their listeners.
 */
package com.dx168.efsmobile.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomSettingActivity_ViewBinding implements Unbinder {
  private CustomSettingActivity target;

  /**
   * These are kept only so unbind can detach the listeners; layoutRiskDialogView has no matching
   * field in the activity.
   */
  private View layoutListEditView;
  private View btnPushView;
  private View btnNinePushView;
  private View layoutRiskDialogView;

  @UiThread
  public CustomSettingActivity_ViewBinding(CustomSettingActivity target) {
    // The activity form binds against the window's decor view, so the layout must already be set,
    // as onCreate does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomSettingActivity_ViewBinding(final CustomSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method so the failing binding can be found.
    view = Utils.findRequiredView(source, R.id.layout_list_edit, "field 'layoutListEdit' and method 'onViewClicked'");
    target.layoutListEdit = Utils.castView(view, R.id.layout_list_edit, "field 'layoutListEdit'", RelativeLayout.class);
    layoutListEditView = view;
    // The debouncing listener ignores clicks until the main thread re-enables it after a click, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit hooks bracket the handler so the agent can time it.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_abnormal_push, "field 'btnPush' and method 'onViewClicked'");
    target.btnPush = Utils.castView(view, R.id.btn_abnormal_push, "field 'btnPush'", Button.class);
    btnPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nine_push, "field 'btnNinePush' and method 'onViewClicked'");
    target.btnNinePush = Utils.castView(view, R.id.btn_nine_push, "field 'btnNinePush'", Button.class);
    btnNinePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The radio buttons and the group only get fields here; their listeners are set in the
    // activity's handleView.
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.tabInfo = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'tabInfo'", RadioGroup.class);
    // This view is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.layout_risk_dialog, "method 'onViewClicked'");
    layoutRiskDialogView = view;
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
    CustomSettingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListEdit = null;
    target.btnPush = null;
    target.btnNinePush = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.tabInfo = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    layoutListEditView.setOnClickListener(null);
    layoutListEditView = null;
    btnPushView.setOnClickListener(null);
    btnPushView = null;
    btnNinePushView.setOnClickListener(null);
    btnNinePushView = null;
    layoutRiskDialogView.setOnClickListener(null);
    layoutRiskDialogView = null;
  }
}
