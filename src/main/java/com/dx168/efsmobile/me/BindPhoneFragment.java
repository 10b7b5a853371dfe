/*
 * A screen that lets a signed-in user attach a phone number to the account, or replace the one
 * already on it, in three steps. The steps are: fetch an image captcha token, send an SMS code
 * using that token and the typed captcha, then submit the bind request with the SMS code and the
 * SMS token. onCreateView binds the views, picks bind or replace mode from UserHelper, restores
 * any running resend cooldown and loads the first captcha. mImgToken and mSmsToken carry results
 * from one request to the next, so the steps must run in that order. A preference holds the send
 * time, so the 60-second resend lock survives recreating the screen, and every pending request is
 * unsubscribed in onDestroyView.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.SmsTokenResult;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.data.yg.Weixin;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.ServerDomain;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@NBSInstrumented
public class BindPhoneFragment extends BaseFragment {
    private static final String TAG = "BindPhoneFragment";
    public NBSTraceUnit _nbs_trace;
    /**
     * Built by initTimer and rebuilt after each finish, so each finished countdown leaves a fresh
     * unstarted timer for the next send.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.et_verification_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerify;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.iv_clear_verify)
    ImageView mIvClearVerify;
    @BindView(R.id.iv_clear_old_phone)
    ImageView mIvClearOldPhone;
    @BindView(R.id.et_old_num)
    EditText mEtOldNum;
    @BindView(R.id.et_new_num)
    EditText mEtNewNum;
    @BindView(R.id.ll_old_phone)
    LinearLayout mLlOldPhone;
    @BindView(R.id.iv_captcha)
    ImageView mIvCaptcha;
    @BindView(R.id.et_img_captcha)
    EditText mEtImgCaptcha;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    Subscription verifyCodeSubscription;
    Subscription resetSubscription;
    private String mOldPhone;
    /**
     * True when the account has no phone yet; it selects the inputs that updateConfirmBtn requires
     * and the hints and toasts shown.
     */
    private boolean isBindPhone = false;

    private Context mContext;

    /**
     * These flags only mean the trimmed text is non-empty; the text watchers set them and
     * updateConfirmBtn reads them.
     */
    private boolean newNumValid = false;
    private boolean oldNumValid = false;
    private boolean codeValid = false;

    /**
     * Seconds left in the resend cooldown, worked out in initTimer from the stored send time in
     * lastVarifCodeTime (milliseconds).
     */
    private long varifCodeTime = 0;
    private long lastVarifCodeTime = 0;

    private Subscription mImgTokenSub;
    private Subscription mSendSmsCaptchaSub;
    private Subscription mBindPhoneSub;

    /**
     * Set only by a successful sendSmsCaptcha and sent with bindPhone, so it stays empty until a
     * code has been sent.
     */
    private String mSmsToken = "";
    /**
     * Set by getImgToken; it goes into the captcha image URL and is sent with the SMS request.
     */
    private String mImgToken = "";

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.me.BindPhoneFragment",
                container);
        View view = inflater.inflate(R.layout.fragment_bind_phone, null, false);

        // Binding has to come before initView, which writes to the bound views and fires the text
        // watchers that ButterKnife attaches here.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();

        // initView sets isBindPhone before updateConfirmBtn reads it; getImgToken runs last and
        // disables the inputs until its response arrives.
        initView();
        enableWidget();
        updateConfirmBtn();
        getImgToken();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.me.BindPhoneFragment");
        return view;
    }

    private void initView() {
        initTimer();

        if (!UserHelper.getInstance(mContext).hasPhone()) {
            initBindView();
            isBindPhone = true;
        } else {
            initResetView();
            isBindPhone = false;
            // Setting the old number fires onOldNumTextChange, so oldNumValid is already true in
            // replace mode; bindConfirm later compares the new number against mOldPhone.
            mOldPhone = UserHelper.getInstance(mContext).getUserInfo().getPhone();
            mEtOldNum.setText(mOldPhone);
        }
    }

    private void initTimer() {
        // Example: a code was sent 25 s ago, so varifCodeTime = 60 - 25 = 35 and the timer runs
        // for 35000 ms and starts at once. A stored 0 makes the elapsed time huge and the result
        // negative, which selects the unstarted 60 s timer.
        lastVarifCodeTime = SharedPreferenceUtil.getLong(mContext, "key_bind_varif_time", 0L);
        varifCodeTime = 60 - (System.currentTimeMillis() - lastVarifCodeTime) / 1000;
        long countDownInterval;
        long millisInFuture;
        if (varifCodeTime > 0) {
            millisInFuture = varifCodeTime * 1000;
        } else {
            millisInFuture = 60 * 1000;//60s
        }
        countDownInterval = 1000;
        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvGetVerify != null) {
                    mTvGetVerify.setEnabled(false);
                    // Integer division rounds down, so 34999 ms left shows as 34 s.
                    mTvGetVerify.setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
                }
            }

            @Override
            public void onFinish() {
                // The views become null once ButterKnife unbinds them, so a late finish does
                // nothing.
                if (mTvGetVerify == null || mContext == null) {
                    return;
                }
                mTvGetVerify.setText("获取验证码");
                mTvGetVerify.setEnabled(true);
                // The stored time is cleared first, so the initTimer call that follows computes a
                // negative remainder and builds an unstarted full 60 s timer.
                SharedPreferenceUtil.saveLong(mContext, "key_bind_varif_time", 0L);
                initTimer();
            }
        };

        // A cooldown that is resumed locks the button right away instead of waiting for the first
        // tick.
        if (varifCodeTime > 0) {
            mTvGetVerify.setEnabled(false);
            mCountDownTimer.start();
        }
    }

    /**
     * Replace mode shows the old-number row and relabels the hint and button; initBindView below
     * hides that row for first-time binding.
     */
    private void initResetView() {
        mLlOldPhone.setVisibility(View.VISIBLE);
        mEtNewNum.setHint("请输入新手机号");
        mBtnConfirm.setText("替换");
    }

    private void initBindView() {
        mLlOldPhone.setVisibility(View.GONE);
        mEtNewNum.setHint("请输入手机号");
        mBtnConfirm.setText("绑定");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        cancelRequest();
        // Requests are unsubscribed before the unbind, so no callback runs against views that have
        // been set to null.
        unbinder.unbind();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        super.onDestroyView();
    }

    @OnTextChanged(R.id.et_verification_code)
    public void onVerificationTextChange(CharSequence text) {
        String inputPhone = text.toString().trim();
        if (!TextUtils.isEmpty(inputPhone)) {
            mIvClearVerify.setVisibility(View.VISIBLE);
            codeValid = true;
        } else {
            mIvClearVerify.setVisibility(View.GONE);
            codeValid = false;
        }
        updateConfirmBtn();
    }

    @OnTextChanged(R.id.et_old_num)
    public void onOldNumTextChange(CharSequence text) {
        String inputPhone = text.toString().trim();
        if (!TextUtils.isEmpty(inputPhone)) {
            oldNumValid = true;
        } else {
            oldNumValid = false;
        }
        updateConfirmBtn();
    }

    @OnTextChanged(R.id.et_new_num)
    public void onNewNumTextChange(CharSequence text) {
        String inputPhone = text.toString().trim();
        if (!TextUtils.isEmpty(inputPhone)) {
            mIvClearPhone.setVisibility(View.VISIBLE);
            newNumValid = true;
        } else {
            mIvClearPhone.setVisibility(View.GONE);
            newNumValid = false;
        }
        updateConfirmBtn();
    }

    /**
     * Bind mode needs the new number and the code; replace mode also needs the old number, which
     * is normally prefilled.
     */
    public void updateConfirmBtn() {
        if (isBindPhone) {
            if (newNumValid && codeValid) {
                mBtnConfirm.setEnabled(true);
            } else {
                mBtnConfirm.setEnabled(false);
            }
        } else {
            if (oldNumValid && newNumValid && codeValid) {
                mBtnConfirm.setEnabled(true);
            } else {
                mBtnConfirm.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.iv_clear_phone)
    public void onClearPhoneClick() {
        mEtNewNum.setText("");
    }

    @OnClick(R.id.iv_clear_verify)
    public void onClearVVerifyClick() {
        mEtVerifyCode.setText("");
    }

    @OnClick(R.id.iv_captcha)
    public void onIvCaptchaClick() {
        getImgToken();
    }

    /**
     * Locks the inputs and shows the progress bar while a request is in flight; each request
     * callback calls enableWidget to undo this.
     */
    private void disableWidget() {
        mIvClearVerify.setEnabled(false);
        mIvClearPhone.setEnabled(false);
        mIvClearOldPhone.setEnabled(false);
        mEtVerifyCode.setEnabled(false);
        mEtNewNum.setEnabled(false);
        mPbLoading.setVisibility(View.VISIBLE);
        mEtImgCaptcha.setEnabled(false);
        mIvCaptcha.setEnabled(false);
    }

    private void enableWidget() {
        mIvClearVerify.setEnabled(true);
        mIvClearPhone.setEnabled(true);
        mIvClearOldPhone.setEnabled(true);
        mEtNewNum.setEnabled(true);
        mEtVerifyCode.setEnabled(true);
        mPbLoading.setVisibility(View.GONE);
        mEtImgCaptcha.setEnabled(true);
        mIvCaptcha.setEnabled(true);
    }

    @OnClick(R.id.tv_get_verification_code)
    public void onGetVerificationCodeClick() {
        String phone = mEtNewNum.getText().toString().trim();
        if (isPhoneNumber(phone)) {
            sendSmsCaptcha();
        } else {
            ToastUtil.getInstance().showToast("手机号码为空或有误，请重新输入");
        }
    }

    private boolean isPhoneNumber(String num) {
        // Any 11-character string passes, digits or not, while 10 or 12 characters fail.
        return num.length() == 11;
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        bindConfirm();
    }

    /**
     * The checks run in order: network, new number present, code present, and in replace mode a
     * new number that differs from mOldPhone. Only if all pass are the inputs locked and the
     * request sent.
     */
    private void bindConfirm() {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }

        if (TextUtils.isEmpty(mEtNewNum.getText().toString().trim())) {
            if (isBindPhone) {
                ToastUtil.getInstance().showToast("请输入手机号");
            } else {
                ToastUtil.getInstance().showToast("请输入新手机号");
            }
        } else if (TextUtils.isEmpty(mEtVerifyCode.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("请输入验证码");
        } else if (!isBindPhone && TextUtils.equals(mEtNewNum.getText().toString().trim(), mOldPhone)) {
            ToastUtil.getInstance().showToast("请输入一个新的手机号");
        } else {
            disableWidget();
            bindPhone();
        }
    }

    private void bindPhone() {
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A callback that arrives after the fragment has left its activity returns before
                // it touches views or shows a toast.
                if (getActivity() == null) {
                    return;
                }
                enableWidget();

                if (BindPhoneFragment.this == null)
                    return;
                enableWidget();
                // The code is cleared after a failure, so the user has to enter one again.
                mEtVerifyCode.setText("");
                ToastUtil.getInstance().showToast("绑定失败");
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onNext(UserResult<UserInfo> r) {
                // The inputs are unlocked first, so they are usable again even when a later check
                // returns early.
                enableWidget();
                if (mContext == null) {
                    return;
                }
                if (!(mContext instanceof Activity)) {
                    return;
                }
                if (r != null) {
                    // Success needs both the flag and a user payload; otherwise the server's
                    // message is shown.
                    if (r.isSuccess() && r.data != null) {
                        SharedPreferenceUtil.saveBoolean(getActivity(), "privacy", true);
                        ToastUtil.getInstance().showToast("手机号绑定成功！");
                        // The stored WeChat data is read before loginSuccess and saved again
                        // afterwards when it has a unionid.
                        Weixin weixin = UserHelper.getInstance(mContext).getWeixin();
                        LoginActivity.loginSuccess(mContext, UserHelper.getInstance(mContext).getWeixin(), r.data);
                        if (!TextUtils.isEmpty(weixin.getUnionid())) {
                            UserHelper.getInstance(mContext).saveWeixin(weixin);
                        }

                        // The login event goes out and RESULT_OK is set before finish, so
                        // listeners and the calling activity both see the success.
                        BusProvider.getInstance().post(new MeEvent.LoginEvent(true));
                        ((Activity) mContext).setResult(Activity.RESULT_OK);

                        //神策统计
                        sensorsLogin(getActivity());

                        ((Activity) mContext).finish();

                    } else {
                        ToastUtil.getInstance().showToast(r.msg);
                    }
                } else {
                    ToastUtil.getInstance().showToast("绑定失败");
                }
            }
        };

        // The request sends the unionid, the new phone, the typed code, the SMS token from the
        // last successful send, the server id, referer, sid, broker code and encoded device id.
        // observeOn moves the callbacks to the main thread, because they update views.
        mBindPhoneSub = ApiFactory.getUserCenterApi().bindPhone(
                UserHelper.getInstance(mContext).getWeixin().getUnionid(),
                mEtNewNum.getText().toString().trim(),
                mEtVerifyCode.getText().toString().trim(),
                mSmsToken,
                "" + Server.VARIANT.serverId,
                "" + Util.getReferer(getActivity()),
                "" + Util.getSid(getActivity()),
                UserHelper.getInstance(mContext).getUserInfo().getBrokerCode(),
                TelephoneUtil.getEncodedDeviceId(mContext))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Identifies the analytics user by phone, or by WeChat nickname when the account has no phone;
     * any exception is printed and swallowed, so the screen still finishes.
     */
    public void sensorsLogin(Context context) {
        try {
            boolean hasPhone = UserHelper.getInstance(context).hasPhone();
            String phone = UserHelper.getInstance(context).getUserInfo().getPhone();
            String nickName = UserHelper.getInstance(context).getUserInfo().getWechatNickname();
            if (hasPhone) {
                SensorsDataAPI.sharedInstance(context).login(phone);
            } else {
                SensorsDataAPI.sharedInstance(context).login(nickName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片验证码
     */
    private void getImgToken() {
        // With no network, the method returns before locking the inputs, so nothing stays
        // disabled.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }

        disableWidget();

        Observer<SmsTokenResult> observer = new Observer<SmsTokenResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                enableWidget();
                ToastUtil.getInstance().showToast("获取图片验证码失败");
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onNext(SmsTokenResult smsTokenResult) {
                enableWidget();
                if (smsTokenResult != null) {
                    int code = smsTokenResult.getCode();
                    // Code 1 means success. The token is put into the captcha URL with a fixed
                    // 100x40 size, and Glide loads that image into mIvCaptcha.
                    if (code == 1) {
                        mImgToken = smsTokenResult.getToken();
                        String imgUrl = "" + ServerDomain.get(ServerDomainType.GO_SMS_SERVER) + "api/1/android/captcha?activityId="
                                + Util.getSid(getActivity())
                                + "&reffer=" + Util.getReferer(getActivity())
                                + "&width=100&height=40&token=" + mImgToken;
                        GlideApp.with(mContext).load(imgUrl).into(mIvCaptcha);
                    } else {
                        ToastUtil.getInstance().showToast(smsTokenResult.getMsg());
                    }
                } else {
                    ToastUtil.getInstance().showToast("获取图片验证码失败");
                }

            }
        };

        mImgTokenSub = ApiFactory.getSmsServerApi().getImgToken(
                "" + Util.getReferer(getActivity()),
                "" + Util.getSid(getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCaptcha() {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }

        if (TextUtils.isEmpty(mEtNewNum.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(mEtImgCaptcha.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("请输入图片验证码");
            return;
        }

        // The send time is stored and the countdown started before the request, so repeated taps
        // are blocked at once; every failure path below undoes this through cancelCountDownTimer.
        SharedPreferenceUtil.saveLong(mContext, "key_bind_varif_time", System.currentTimeMillis());
        mCountDownTimer.start();

        disableWidget();

        Observer<SmsTokenResult> observer = new Observer<SmsTokenResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                enableWidget();
                cancelCountDownTimer();
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onNext(SmsTokenResult smsTokenResult) {
                enableWidget();
                if (mContext == null) {
                    return;
                }
                if (smsTokenResult != null) {
                    int code = smsTokenResult.getCode();
                    if (code == 1) {
                        // The token is kept for bindPhone; a later successful send replaces it.
                        mSmsToken = smsTokenResult.getToken();
                        ToastUtil.getInstance().showToast(mContext.getString(R.string.varif_code_send));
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

        mSendSmsCaptchaSub = ApiFactory.getSmsServerApi().sendSmsCaptcha(
                "" + Util.getReferer(getActivity()),
                "" + Util.getSid(getActivity()),
                mEtNewNum.getText().toString().trim(),
                mImgToken,
                mEtImgCaptcha.getText().toString().trim(),
                getActivity().getResources().getString(R.string.param_sms_signature
                )).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Stopping the timer and clearing the stored time mean a reopened screen does not resume the
     * cooldown. The same timer object is reused by the next start and counts its original duration
     * again.
     */
    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        SharedPreferenceUtil.saveLong(getActivity(), "key_bind_varif_time", 0L);
        mTvGetVerify.setEnabled(true);
        mTvGetVerify.setText("获取验证码");
    }

    /**
     * Called from onDestroyView so that pending callbacks do not run against a destroyed view.
     */
    public void cancelRequest() {
        // Unsubscribing drops any response still pending, so none of the callbacks above runs
        // after the view is gone.
        if (verifyCodeSubscription != null) {
            verifyCodeSubscription.unsubscribe();
        }
        if (resetSubscription != null) {
            resetSubscription.unsubscribe();
        }

        if (mImgTokenSub != null) {
            mImgTokenSub.unsubscribe();
        }

        if (mSendSmsCaptchaSub != null) {
            mSendSmsCaptchaSub.unsubscribe();
        }

        if (mBindPhoneSub != null) {
            mBindPhoneSub.unsubscribe();
        }
    }

    /**
     * These lifecycle overrides only wrap the super call in tracing calls carrying the class name;
     * they add no screen logic.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.me.BindPhoneFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.me.BindPhoneFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.me.BindPhoneFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.me.BindPhoneFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
