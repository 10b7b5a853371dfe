/*
 * Connects a BindPhoneFragment to the views under a given root view. The constructor looks up each
 * required view by id and stores it, cast, in the fragment's fields. It attaches text watchers and
 * debounced click listeners that call the fragment's handlers, and each click call is wrapped in
 * NBSActionInstrumentation enter and exit calls. The binding keeps its own reference to every view
 * that has a listener, and to each watcher, so unbind can detach exactly those. Call unbind once:
 * it nulls the fragment fields, and a second call throws IllegalStateException.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private BindPhoneFragment target;

  /**
   * Kept apart from the fragment's mEtOldNum field because unbind nulls that field before it
   * removes this view's watcher.
   */
  private View view2131690561;

  /**
   * Stored so unbind can remove this same watcher instance; removeTextChangedListener needs the
   * exact object that was added.
   */
  private TextWatcher view2131690561TextWatcher;

  private View view2131690563;

  private TextWatcher view2131690563TextWatcher;

  private View view2131690568;

  private TextWatcher view2131690568TextWatcher;

  /**
   * This field and the View fields below belong to click-listener views and are kept only so
   * unbind can clear their listeners.
   */
  private View view2131690570;

  private View view2131689975;

  private View view2131690564;

  private View view2131690569;

  private View view2131690567;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // mLlOldPhone gets no listener, so it is only looked up and cast, and no view field is kept
    // for it.
    target.mLlOldPhone = Utils.findRequiredViewAsType(source, R.id.ll_old_phone, "field 'mLlOldPhone'", LinearLayout.class);
    // The description string is used in the error that is thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_old_num, "field 'mEtOldNum' and method 'onOldNumTextChange'");
    target.mEtOldNum = Utils.castView(view, R.id.et_old_num, "field 'mEtOldNum'", EditText.class);
    view2131690561 = view;
    // Only onTextChanged forwards, passing the current text on every edit; the other two callbacks
    // do nothing.
    view2131690561TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onOldNumTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690561TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_new_num, "field 'mEtNewNum' and method 'onNewNumTextChange'");
    target.mEtNewNum = Utils.castView(view, R.id.et_new_num, "field 'mEtNewNum'", EditText.class);
    view2131690563 = view;
    view2131690563TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewNumTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690563TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerifyCode' and method 'onVerificationTextChange'");
    target.mEtVerifyCode = Utils.castView(view, R.id.et_verification_code, "field 'mEtVerifyCode'", EditText.class);
    view2131690568 = view;
    view2131690568TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onVerificationTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690568TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerify' and method 'onGetVerificationCodeClick'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerify'", TextView.class);
    view2131690570 = view;
    // A debouncing listener ignores a second rapid tap until the first has been handled, so
    // onGetVerificationCodeClick does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit bracket the handler so the instrumentation records the click and the code
        // it runs.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onGetVerificationCodeClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onConfirmClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131689975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The old-phone clear icon is only bound as a field, while the new-phone clear icon below also
    // gets a click handler.
    target.mIvClearOldPhone = Utils.findRequiredViewAsType(source, R.id.iv_clear_old_phone, "field 'mIvClearOldPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onClearPhoneClick'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    view2131690564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearPhoneClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Forwards to onClearVVerifyClick, the method name the fragment declares.
    view = Utils.findRequiredView(source, R.id.iv_clear_verify, "field 'mIvClearVerify' and method 'onClearVVerifyClick'");
    target.mIvClearVerify = Utils.castView(view, R.id.iv_clear_verify, "field 'mIvClearVerify'", ImageView.class);
    view2131690569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClearVVerifyClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    // The image captcha field is bound without a watcher, so typing in it does not call any
    // fragment method.
    target.mEtImgCaptcha = Utils.findRequiredViewAsType(source, R.id.et_img_captcha, "field 'mEtImgCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'mIvCaptcha' and method 'onIvCaptchaClick'");
    target.mIvCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'mIvCaptcha'", ImageView.class);
    view2131690567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onIvCaptchaClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; listeners are then detached through the binding's own
    // view references, which are still set.
    target.mLlOldPhone = null;
    target.mEtOldNum = null;
    target.mEtNewNum = null;
    target.mEtVerifyCode = null;
    target.mTvGetVerify = null;
    target.mBtnConfirm = null;
    target.mIvClearOldPhone = null;
    target.mIvClearPhone = null;
    target.mIvClearVerify = null;
    target.mPbLoading = null;
    target.mEtImgCaptcha = null;
    target.mIvCaptcha = null;

    ((TextView) view2131690561).removeTextChangedListener(view2131690561TextWatcher);
    view2131690561TextWatcher = null;
    view2131690561 = null;
    ((TextView) view2131690563).removeTextChangedListener(view2131690563TextWatcher);
    view2131690563TextWatcher = null;
    view2131690563 = null;
    ((TextView) view2131690568).removeTextChangedListener(view2131690568TextWatcher);
    view2131690568TextWatcher = null;
    view2131690568 = null;
    // Clearing the click listener releases the anonymous listener that holds the target fragment.
    view2131690570.setOnClickListener(null);
    view2131690570 = null;
    view2131689975.setOnClickListener(null);
    view2131689975 = null;
    view2131690564.setOnClickListener(null);
    view2131690564 = null;
    view2131690569.setOnClickListener(null);
    view2131690569 = null;
    view2131690567.setOnClickListener(null);
    view2131690567 = null;
  }
}
