/*
 * Connects the views of the password login layout to PwdLoginFragment. The constructor looks up
 * each required view, stores it in the fragment's field and attaches listeners that call the
 * fragment's handlers; unbind undoes all of this. Each view that receives a listener is also kept
 * here, so unbind can detach exactly what was attached. Because target is cleared on the first
 * unbind, a second call throws.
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

public class PwdLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings have been cleared.
   */
  private PwdLoginFragment target;

  /**
   * Each watched view is kept together with its watcher, because removal needs the same
   * TextWatcher instance that was added.
   */
  private View view2131690249;
  private TextWatcher view2131690249TextWatcher;
  private View view2131690673;
  private TextWatcher view2131690673TextWatcher;
  /**
   * These views with click listeners are kept only so that unbind can clear their listeners.
   */
  private View view2131690675;
  private View view2131689975;
  private View view2131690674;
  private View view2131690671;
  private View view2131690677;

  @UiThread
  public PwdLoginFragment_ViewBinding(final PwdLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onAccountTextChange'");
    target.etAccount = Utils.castView(view, R.id.et_account, "field 'etAccount'", EditText.class);
    view2131690249 = view;
    // Account edits are reported after the change has been applied, with the Editable cast to
    // CharSequence for onAccountTextChange.
    view2131690249TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAccountTextChange(
          Utils.castParam(p0, "afterTextChanged", 0, "onAccountTextChange", 0, CharSequence.class)
        );
      }
    };
    ((TextView) view).addTextChangedListener(view2131690249TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPwd' and method 'onPasswordTextChange'");
    target.etPwd = Utils.castView(view, R.id.et_password, "field 'etPwd'", EditText.class);
    view2131690673 = view;
    // Password edits are reported from onTextChanged, which passes the current text before
    // afterTextChanged runs.
    view2131690673TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690673TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "field 'tvResetPwd' and method 'onResetPasswordClick'");
    target.tvResetPwd = Utils.castView(view, R.id.tv_reset_password, "field 'tvResetPwd'", TextView.class);
    view2131690675 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, and the
    // instrumentation enter and exit calls bracket each handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);

        target.onResetPasswordClick();

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.btn_confirm, "field 'tvConfirm'", TextView.class);
    view2131689975 = view;
    // Confirm is debounced as well, on top of the lock the fragment applies in disableWidget.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);

        target.onConfirmClick();

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'ivClearPhone' and method 'onClearPhoneNumberClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_account, "field 'ivClearPhone'", ImageView.class);
    view2131690671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);

        target.onClearPhoneNumberClick();

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pd, "field 'ivClearPwd' and method 'onClearPasswordClick'");
    target.ivClearPwd = Utils.castView(view, R.id.iv_clear_pd, "field 'ivClearPwd'", ImageView.class);
    view2131690674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);

        target.onClearPasswordClick();

        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These two views are bound as fields only, with no listener, so unbind just nulls them.
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AutofitTextView.class);
    // This view only gets a click handler; no field in the fragment receives it.
    view = Utils.findRequiredView(source, R.id.tv_verify_login, "method 'onVerifyLoginClick'");
    view2131690677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onVerifyLoginClick();

        NBSActionInstrumentation.onClickEventExit();

      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdLoginFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the fragment must not touch its view fields; the fragment calls
    // unbind from onDestroyView.
    target.etAccount = null;
    target.etPwd = null;
    target.tvResetPwd = null;
    target.tvConfirm = null;
    target.ivClearPhone = null;
    target.ivClearPwd = null;
    target.cbPrivacy = null;
    target.tvHint = null;

    ((TextView) view2131690249).removeTextChangedListener(view2131690249TextWatcher);
    // The watcher reference is dropped only after the removal just above, which needs this same
    // instance.
    view2131690249TextWatcher = null;
    view2131690249 = null;
    ((TextView) view2131690673).removeTextChangedListener(view2131690673TextWatcher);
    view2131690673TextWatcher = null;
    view2131690673 = null;
    // Each click listener is cleared before its view reference is dropped.
    view2131690675.setOnClickListener(null);
    view2131690675 = null;
    view2131689975.setOnClickListener(null);
    view2131689975 = null;
    view2131690671.setOnClickListener(null);
    view2131690671 = null;
    view2131690674.setOnClickListener(null);
    view2131690674 = null;
    view2131690677.setOnClickListener(null);
    view2131690677 = null;
  }
}
