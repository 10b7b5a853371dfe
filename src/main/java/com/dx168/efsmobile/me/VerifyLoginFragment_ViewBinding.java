/*
 * Binds the views of a VerifyLoginFragment's layout to its fields and sends their events to its
 * handler methods, then undoes all of it in unbind. The constructor finds each required view by id
 * in the source view, casts it and stores it on the target. Views that get listeners are also kept
 * in this object's own fields, so unbind can detach those listeners. Text changes in the
 * verification box go to onVerifyTextChange, and taps on four views go through debounced click
 * listeners, each wrapped in NBS click enter and exit calls. unbind may run only once per
 * instance.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import me.grantland.widget.AutofitTextView;

public class VerifyLoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; it is set to null when unbind runs, and that is how a second
   * unbind call is detected.
   */
  private VerifyLoginFragment target;

  /**
   * Kept apart from target.etVerify because unbind nulls the fragment's fields first and still
   * needs this view to remove the watcher.
   */
  private View etVerifyView;

  /**
   * Stored so that the same watcher instance can be passed to removeTextChangedListener in unbind.
   */
  private TextWatcher etVerifyTextWatcher;

  /**
   * Like the other view fields below, held so unbind can clear the click listener after the
   * target's own field has been set to null.
   */
  private View tvPwdLoginView;

  private View btnConfirmView;

  private View ivClearPhoneView;

  private View ivClearVerifyView;

  private View tvGetVerifyView;

  @UiThread
  public VerifyLoginFragment_ViewBinding(final VerifyLoginFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView methods throw if the id is missing from source, using the quoted
    // description in the error message.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_verify, "field 'etVerify' and method 'onVerifyTextChange'");
    target.etVerify = Utils.castView(view, R.id.et_verify, "field 'etVerify'", EditText.class);
    etVerifyView = view;
    // Only onTextChanged forwards anything, and it passes the whole current text, so the fragment
    // sees every edit, including pastes and deletions.
    etVerifyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVerifyTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onPwdLoginClick'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    tvPwdLoginView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice; the NBS calls bracket the handler for click tracking.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPwdLoginClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The id btn_confirm fills the field tvConfitm as a TextView, so the layout view must be a
    // TextView or a subclass of it, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'tvConfitm' and method 'onConfirmClick'");
    target.tvConfitm = Utils.castView(view, R.id.btn_confirm, "field 'tvConfitm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Ids and names differ here: iv_clear_account fills ivClearPhone, and iv_clear_verify below
    // calls onClearPasswordClick.
    view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'ivClearPhone' and method 'onClearPhoneNumberClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_account, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearPhoneNumberClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_verify, "field 'ivClearVerify' and method 'onClearPasswordClick'");
    target.ivClearVerify = Utils.castView(view, R.id.iv_clear_verify, "field 'ivClearVerify'", ImageView.class);
    ivClearVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearPasswordClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onGetVerifyClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onGetVerifyClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These two views get no listeners, so this class keeps no field for them and unbind only
    // nulls them on the target.
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyLoginFragment target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so this binding already reads as unbound if a later step
    // throws.
    this.target = null;

    target.etAccount = null;
    target.etVerify = null;
    target.tvPwdLogin = null;
    target.tvConfitm = null;
    target.ivClearPhone = null;
    target.ivClearVerify = null;
    target.tvGetVerify = null;
    target.cbPrivacy = null;
    target.tvHint = null;

    ((TextView) etVerifyView).removeTextChangedListener(etVerifyTextWatcher);
    etVerifyTextWatcher = null;
    etVerifyView = null;
    // Clearing each click listener keeps a surviving view from calling the fragment's handlers
    // after unbind.
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    ivClearVerifyView.setOnClickListener(null);
    ivClearVerifyView = null;
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
  }
}
