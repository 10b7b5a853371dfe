/*
 * Wires CodeLoginDialog's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view, casts it to the field's type and stores it in the
 * dialog. For the four clickable views it also installs a debounced listener that calls the
 * matching handler. unbind reverses this by nulling the dialog's fields and removing those
 * listeners.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontEditText;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import me.grantland.widget.AutofitTextView;

public class CodeLoginDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  private CodeLoginDialog target;

  /**
   * The views that carry listeners are kept so that unbind can remove those listeners.
   */
  private View getVerifyView;
  private View confirmView;
  private View ivBackView;
  private View vBackView;

  @UiThread
  public CodeLoginDialog_ViewBinding(CodeLoginDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginDialog_ViewBinding(final CodeLoginDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the text passed in names the field
    // or method for that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", FontEditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onGetVerifyClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    getVerifyView = view;
    // The debouncing listener drops repeated clicks that come too quickly, then runs doClick,
    // which wraps the handler in the tracking enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onGetVerifyClicked();

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirmClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onConfirmClick();

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", ImageView.class);
    target.vPrivacy = Utils.findRequiredView(source, R.id.v_privacy, "field 'vPrivacy'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AutofitTextView.class);
    // Two separate views, iv_back and v_back, both call onIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onIvBack();

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onIvBack'");
    vBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onIvBack();

        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etAccount = null;
    target.llPhone = null;
    target.etVerify = null;
    target.tvGetVerify = null;
    target.llVerify = null;
    target.btnConfirm = null;
    target.cbPrivacy = null;
    target.vPrivacy = null;
    target.tvHint = null;

    // Clearing the listeners means these views no longer hold a reference to the dialog.
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    vBackView.setOnClickListener(null);
    vBackView = null;
  }
}
