/*
 * Runs a phone-number and SMS-code login screen hosted by LoginActivity. Text watchers on the two
 * inputs set accountValid and verifyValid, which together enable the confirm button. The get-code
 * button is enabled only when timerValid is true and the account is exactly 11 characters.
 * Requesting a code starts a 60-second countdown, locks the inputs and stores the returned token
 * in mSmsToken. Confirming sends the encrypted phone, the typed code and that token to the
 * user-center register call, which hands a successful result to the activity; onDestroyView stops
 * the timer and both requests.
 */
package com.dx168.efsmobile.me;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.AESUtil;
import com.nortevio.data.SmsRequestInfo;
import com.nortevio.data.SmsTokenResult;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.utils.HyperlinkHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.UrlUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import me.grantland.widget.AutofitTextView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class VerifyLoginFragment extends BaseFragment {

    /**
     * Public trace unit field for the performance instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_confirm)
    TextView tvConfitm;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.iv_clear_account)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_verify)
    ImageView ivClearVerify;
    @BindView(R.id.tv_hint)
    AutofitTextView tvHint;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;

    /**
     * Set by the text watchers from whether the trimmed input is non-empty; only both together
     * enable the confirm button.
     */
    private boolean accountValid = false;
    private boolean verifyValid = false;
    /**
     * True while no countdown is running; it starts true so the get-code button can turn on as
     * soon as an 11-character account is typed.
     */
    private boolean timerValid = true;

    /**
     * Token from an SMS request that returned code 1; register sends it, and it stays null until
     * such a request succeeds.
     */
    private String mSmsToken;
    private CountDownTimer mCountDownTimer;
    private Subscription mSendSmsCaptchaSub;
    private Subscription mRegisteSub;
    private LoginActivity mActivity;

    private Unbinder bind;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to a LoginActivity; any other host
        // throws ClassCastException here.
        mActivity = (LoginActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.me.VerifyLoginFragment",
                container);
        View view = inflater.inflate(R.layout.fragment_login_verify, null,
                false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.me.VerifyLoginFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips callbacks that arrive after the bound views are released or the fragment
                // has no view.
                if (ivClearPhone == null) {
                    return;
                }

                if (getView() == null) {
                    return;
                }

                // Whitespace-only input counts as empty, so "  " hides the clear icon and marks
                // the account invalid.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClearPhone.setVisibility(View.GONE);
                    accountValid = false;
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                    accountValid = true;
                }
                UserHelper.getInstance(activity);
                // The untrimmed text is kept in the shared UserHelper.sendPhone, and below it is
                // preferred when the field is prefilled.
                UserHelper.sendPhone = s.toString();
                updateConfirmBtn(accountValid && verifyValid);
                // Re-run on every edit because the get-code button depends on the length reaching
                // exactly 11.
                updateGetVerifyBtn();
            }
        });

        String lastLoginName = SharedPreferenceUtil.getSharedPreference(mActivity).getString("last_login_user_name", "");

        // The watcher is registered before this prefill, so setText runs it and the button states
        // match the prefilled number; UserHelper.sendPhone wins over the saved last login name.
        UserHelper.getInstance(activity);
        if (!TextUtils.isEmpty(UserHelper.sendPhone)) {
            UserHelper.getInstance(activity);
            etAccount.setText(UserHelper.sendPhone);

        } else if (!TextUtils.isEmpty(lastLoginName)) {
            etAccount.setText(lastLoginName);
        }

        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), "reg_phone");
                }
            }
        });

        etVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), "reg_importyzm");
                }
            }
        });

        // Creates the first timer before any click can call start on it.
        initTimer();
        String privacyText = getString(R.string.page_privacy);
        String protocolText = getString(R.string.page_protocol);
        String disclaimerText = getString(R.string.page_disclaimer);
        // Each link text is found in the combined agreement sentence and linked to its page URL,
        // with the server id appended.
        HyperlinkHelper.from(String.format("我已阅读并同意%s%s%s", privacyText, protocolText, disclaimerText))
                .setColor(getResources().getColor(R.color.privacy_hyper))
                .showUnderline(false)
                .addItem(privacyText, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)))
                .addItem(protocolText, UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)))
                .addItem(disclaimerText, UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)))
                .into(tvHint);
        // Pre-checks the agreement box once a login through this screen has succeeded, since
        // register's success path saves this flag.
        if (SharedPreferenceUtil.getBoolean(activity, "privacy_login_checked", false)) {
            cbPrivacy.setChecked(true);
        }
    }

    private void initTimer() {
        // 60 000 ms in total with 1000 ms ticks; the label shows the remaining milliseconds
        // divided by 1000, so 45 300 ms left shows "45".
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (tvGetVerify != null) {
                    tvGetVerify.setText(millisUntilFinished / 1000 + "");
                }
            }

            @Override
            public void onFinish() {
                if (tvGetVerify == null) {
                    return;
                }

                if (mActivity == null) {
                    return;
                }

                // When the countdown ends the button becomes usable again, and a fresh timer
                // replaces the finished one.
                timerValid = true;
                tvGetVerify.setText("获取验证码");
                updateGetVerifyBtn();
                initTimer();
            }
        };
    }

    @OnClick(R.id.tv_get_verify)
    public void onGetVerifyClicked() {

        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "reg_obtainyzm");

        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }
        // Only the length is checked here, not whether the characters are digits.
        if (etAccount.getText().length() != 11) {
            ToastUtil.getInstance().showToast("请输入正确手机号");
            return;
        }

        // The countdown and the locked inputs begin before the request is sent, so a second tap
        // cannot send a duplicate; failure paths undo both.
        mCountDownTimer.start();
        timerValid = false;
        updateGetVerifyBtn();
        disableWidget();

        Observer<SmsTokenResult> getSmsAuthCodeObserver = new Observer<SmsTokenResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error unlocks the inputs and resets the countdown, so the user can
                // retry at once.
                enableWidget();
                cancelCountDownTimer();
                ToastUtil.getInstance().showToast("验证码发送失败");
            }

            @Override
            public void onNext(SmsTokenResult smsTokenResult) {
                // Inputs are unlocked before the activity check, so they recover even when the
                // fragment is detached.
                enableWidget();

                if (mActivity == null) {
                    return;
                }

                if (smsTokenResult != null) {
                    // Code 1 is the only success value and keeps the token for register; any other
                    // code resets the timer and shows the server's reason.
                    if (smsTokenResult.getCode() == 1) {
                        mSmsToken = smsTokenResult.getToken();
                        ToastUtil.getInstance().showToast(mActivity.getString(R.string.varif_code_send));
                    } else {
                        cancelCountDownTimer();
                        ToastUtil.getInstance().showToast(smsTokenResult.getReason());
                    }
                } else {
                    cancelCountDownTimer();
                    ToastUtil.getInstance().showToast("验证码发送失败");
                }
            }
        };
        SmsRequestInfo requestInfo = new SmsRequestInfo();
        // The phone is trimmed and then encrypted; the template code is a literal, and the caller
        // is the current server id.
        requestInfo.phone = AESUtil.encrypt(etAccount.getText().toString().trim());
        requestInfo.templateCode = "001";
        requestInfo.caller = String.valueOf(Server.VARIANT.serverId);

        // Unlike register, no subscribeOn is set here; results are observed on the main thread
        // because the observer updates views.
        mSendSmsCaptchaSub = ApiFactory.getOpenApi().sendSmsCaptcha(requestInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSmsAuthCodeObserver);
    }

    /**
     * Stops the countdown and frees the timer, then refreshes the button. The label is restored
     * here because CountDownTimer.cancel does not call onFinish, and the same instance can be
     * started again later.
     */
    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            timerValid = true;
        }
        updateGetVerifyBtn();
        tvGetVerify.setText("获取验证码");
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "reg_confirm");

        // Hides the soft keyboard before validation, so any error toast is not covered by it.
        DeviceUtils.hideInputSoftFromWindowMethod(activity, activity.getCurrentFocus());

        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }

        // Checks run in order: network, 11-character account, non-empty code, then agreement; the
        // first failure shows its toast and stops.
        if (etAccount.getText().length() != 11) {
            ToastUtil.getInstance().showToast("请正确输入手机号");
            return;
        }

        if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("请输入验证码");
            return;
        }

        // The login request is sent only when the agreement box is checked; inputs stay locked
        // until the observer unlocks them on failure.
        if (cbPrivacy != null && cbPrivacy.isChecked()) {
            disableWidget();
            register();
            SensorsAnalyticsData.sensorsTrackLogin(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.WECHAT.getType());
        } else {
            com.nortevio.tools.ToastUtil.getInstance().showToast("请先阅读协议并勾选同意");
        }
    }


    private void register() {
        // On success, saves both agreement flags and passes the user data to the activity; on a
        // failed result or an error, the inputs are unlocked for a retry.
        Observer<UserResult<UserInfo>> loginObserver = new Observer<UserResult<UserInfo>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                com.nortevio.tools.ToastUtil.getInstance().showToast("登录失败, 请稍后再试");

                // Avoids touching widgets when no activity is attached.
                if (mActivity == null) {
                    return;
                }

                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> userInfoUserResult) {
                if (mActivity == null) {
                    return;
                }
                // Only a successful result saves "privacy_login_checked", the flag read in
                // onViewCreated to pre-check the box.
                if (userInfoUserResult.isSuccess()) {
                    SharedPreferenceUtil.saveBoolean(mActivity, "privacy", true);
                    SharedPreferenceUtil.saveBoolean(mActivity, "privacy_login_checked", true);
                    mActivity.handleLoginResult(userInfoUserResult.data);
                    SensorsAnalyticsData.sensorsTrackLoginCallBack(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.QUICK_LOGIN.getType());
                    LoginActivity.sensorsLogin(mActivity);
                } else {
                    enableWidget();
                    com.nortevio.tools.ToastUtil.getInstance().showToast("登录失败：" + userInfoUserResult.msg);
                }
            }
        };

        // Sends the encrypted phone, the trimmed code and the SMS token, which is null if no code
        // request succeeded. The call is subscribed on the io scheduler and delivered on the main
        // thread.
        mRegisteSub = ApiFactory.getUserCenterApi().register(
                AESUtil.encrypt(etAccount.getText().toString().trim()),
                etVerify.getText().toString().trim(),
                mSmsToken,
                Server.VARIANT.serverId,
                "" + Util.getReferer(mActivity),
                "" + Util.getSid(mActivity),
                UserHelper.getInstance(mActivity).getUserInfo().getBrokerCode(),
                "HZCJ",
                AppUtil.getAppVersion(activity),
                TelephoneUtil.getEncodedDeviceId(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginObserver);
    }

    /**
     * Locks both inputs, the password-login switch, confirm and both clear icons, and asks the
     * activity to lock its own widgets; enableWidget reverses each step.
     */
    private void disableWidget() {
        etAccount.setEnabled(false);
        etVerify.setEnabled(false);
        tvPwdLogin.setEnabled(false);
        // Confirm is made unclickable rather than disabled, so the enabled state set by
        // updateConfirmBtn survives the lock.
        tvConfitm.setClickable(false);
        ivClearPhone.setEnabled(false);
        ivClearVerify.setEnabled(false);
        mActivity.disableWidget();
    }

    private void enableWidget() {
        etAccount.setEnabled(true);
        etVerify.setEnabled(true);
        tvPwdLogin.setEnabled(true);
        tvConfitm.setClickable(true);
        ivClearPhone.setEnabled(true);
        ivClearVerify.setEnabled(true);
        mActivity.enableWidget();
    }

    public void updateConfirmBtn(boolean enable) {
        tvConfitm.setEnabled(enable);
    }

    private void updateGetVerifyBtn() {
        // Enabled and red only when no countdown runs and the account is exactly 11 characters; 10
        // characters or an active timer gives a disabled button in the normal color.
        tvGetVerify.setEnabled(timerValid && etAccount.getText().length() == 11);
        tvGetVerify.setTextColor(getResources().getColor(timerValid && etAccount.getText().length() == 11
                ? R.color.common_quote_red : R.color.common_text_normal));
    }

    /**
     * Bound by annotation, unlike the account watcher added in onViewCreated, and works the same
     * way for the code field.
     */
    @OnTextChanged(R.id.et_verify)
    public void onVerifyTextChange(CharSequence s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            ivClearVerify.setVisibility(View.VISIBLE);
            verifyValid = true;
        } else {
            ivClearVerify.setVisibility(View.GONE);
            verifyValid = false;
        }
        updateConfirmBtn(accountValid && verifyValid);
    }

    @OnClick(R.id.iv_clear_account)
    public void onClearPhoneNumberClick() {
        // Clearing the text runs the account watcher, which hides this icon and updates both
        // buttons.
        etAccount.setText("");
    }

    @OnClick(R.id.iv_clear_verify)
    public void onClearPasswordClick() {
        etVerify.setText("");
    }

    @OnClick(R.id.tv_pwd_login)
    public void onPwdLoginClick() {
        // Switching is delegated to the activity, which owns the fragment stack.
        mActivity.pushPwdLoginFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the timer and unsubscribes both requests so no callback runs against released
        // views.
        bind.unbind();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (mSendSmsCaptchaSub != null) {
            mSendSmsCaptchaSub.unsubscribe();
        }

        if (mRegisteSub != null) {
            mRegisteSub.unsubscribe();
        }
    }

    /**
     * Like the lifecycle overrides below, this brackets the super call with tracing begin and end
     * calls, so the measured time covers the super call.
     */
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());

        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dx168.efsmobile.me.VerifyLoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dx168.efsmobile.me.VerifyLoginFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.me.VerifyLoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dx168.efsmobile.me.VerifyLoginFragment");
    }

    public void setUserVisibleHint(boolean paramBoolean) {
        NBSFragmentSession.setUserVisibleHint(paramBoolean, this.getClass().getName());
        super.setUserVisibleHint(paramBoolean);
    }
}
