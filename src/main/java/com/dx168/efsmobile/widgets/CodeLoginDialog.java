/*
 * Runs a phone-number login by SMS code inside a dialog: the user types an 11-character number,
 * requests a code, ticks the privacy agreement and confirms. Getting a code starts a 60-second
 * countdown, sends the encrypted number and stores the returned token in mSmsToken. Confirming
 * sends the number, the code and that token to the register call, which on success records the
 * login and closes the dialog. timerValid ties the countdown to the get-code button, and both
 * requests keep their Subscription so that dismiss can stop the timer and drop pending replies.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.widget.FontEditText;
import com.nortevio.data.AESUtil;
import com.nortevio.data.SmsRequestInfo;
import com.nortevio.data.SmsTokenResult;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.HyperlinkHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.UrlUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import me.grantland.widget.AutofitTextView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CodeLoginDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    FontEditText etAccount;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_verify)
    FontEditText etVerify;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.cb_privacy)
    ImageView cbPrivacy;
    @BindView(R.id.v_privacy)
    View vPrivacy;
    @BindView(R.id.tv_hint)
    AutofitTextView tvHint;

    /**
     * Set from getContext() in onCreate; the callbacks treat null as not yet created and return
     * early.
     */
    private Context mActivity;
    private CountDownTimer mCountDownTimer;
    /**
     * True while no countdown is running; the get-code button can be enabled only then.
     */
    private boolean timerValid = true;
    private Subscription mRegisteSub;
    private Subscription mSendSmsCaptchaSub;
    /**
     * Token from the last successful code request, passed to register; it stays null until a
     * request succeeds.
     */
    private String mSmsToken;

    public CodeLoginDialog(Context context) {
        super(context, R.style.login_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor an outside touch cancels the dialog; it closes through the back views
        // or after a successful login.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_code_login);
        mActivity = getContext();
        // Must run after setContentView, because the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        // The title comes from a stored preference and falls back to the built-in default text.
        tvTitle.setText(SharedPreferenceUtil.getString(mActivity,"launchAdLoginTitle","登录，开启你的财富之旅"));
        initTimer();
        etVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only for an 11-character number plus a non-blank code. Only
                // edits to the code field re-run this check; edits to the number only refresh the
                // get-code button.
                if (etAccount.getText().length() == 11 && !TextUtils.isEmpty(etVerify.getText().toString().trim())) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setTextColor(Color.WHITE);
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setTextColor(Color.parseColor("#FFB2BF"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateGetVerifyBtn();
            }
        });
        // The agreement sentence is formatted from three page labels, and each label inside it is
        // then turned into a link to its page, with the server id appended to the URL.
        String chn = mActivity.getString(R.string.page_privacy);
        String user = mActivity.getString(R.string.page_protocol);
        String disclaimer = mActivity.getString(R.string.page_disclaimer);
        String format = "我已阅读并同意%s%s%s";
        HyperlinkHelper.from(String.format(format, chn, user, disclaimer))
                .setColor(mActivity.getResources().getColor(R.color.privacy_hyper)).showUnderline(false)
                .addItem(chn, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)))
                .addItem(user, UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)))
                .addItem(disclaimer, UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)))
                .into(tvHint);

        // Restores the tick if an earlier login succeeded, because a successful login writes this
        // flag.
        if (SharedPreferenceUtil.getBoolean(mActivity, "privacy_login_checked", false)) {
            cbPrivacy.setSelected(true);
        }
        // The image's selected state stands in for a checkbox: the vPrivacy view toggles it and
        // onConfirmClick reads it.
        vPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                cbPrivacy.setSelected(!cbPrivacy.isSelected());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initTimer() {
        // Counts 60 s in 1 s steps. Integer division truncates, so the first tick near 59999 ms
        // shows 59.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != tvGetVerify) {
                    tvGetVerify.setText(millisUntilFinished / 1000 + "s重新获取");
                }
            }

            @Override
            public void onFinish() {
                // Skipped when the view or the context is missing.
                if (null == tvGetVerify || mActivity == null) {
                    return;
                }

                timerValid = true;
                tvGetVerify.setText("获取验证码");
                updateGetVerifyBtn();
                // Replaces the finished timer with a fresh one for the next request.
                initTimer();
            }
        };
    }

    private void updateGetVerifyBtn() {
        // Enabled only when no countdown runs and the phone field holds exactly 11 characters.
        tvGetVerify.setEnabled(timerValid && etAccount.getText().length() == 11);
        // Uses the same condition as the line above: red when enabled, the normal text colour when
        // disabled.
        tvGetVerify.setTextColor(timerValid && etAccount.getText().length() == 11 ? mActivity.getResources().getColor(R.color.common_quote_red) :
                mActivity.getResources().getColor(R.color.common_text_normal));
    }

    /**
     * Both back views only call dismiss, which also stops the timer and any pending requests.
     */
    @OnClick({R.id.iv_back, R.id.v_back})
    public void onIvBack() {
        dismiss();
    }

    @OnClick(R.id.tv_get_verify)
    public void onGetVerifyClicked() {
        SensorsAnalyticsData.sensorsCommonClick(getContext(), "reg_obtainyzm");
        // Connectivity and the number's length are checked first; failing either leaves the timer
        // and the fields untouched.
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }

        if (etAccount.getText().length() == 11) {
            // The countdown starts before the request goes out, so further taps are blocked at
            // once. Every failure path below calls cancelCountDownTimer to undo it.
            mCountDownTimer.start();
            timerValid = false;
            updateGetVerifyBtn();
        } else {
            ToastUtil.getInstance().showToast("请输入正确手机号");
            return;
        }
        // The fields stay locked until a reply or an error arrives, so the number that was sent
        // can't be edited mid-request.
        disableWidget();
        Observer<SmsTokenResult> observer = new Observer<SmsTokenResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                enableWidget();
                cancelCountDownTimer();
                ToastUtil.getInstance().showToast("验证码发送失败");
            }

            @Override
            public void onNext(SmsTokenResult responseResult) {
                enableWidget();
                // enableWidget runs first, so the fields unlock even when this context check
                // returns.
                if (mActivity == null) {
                    return;
                }

                if (responseResult != null) {
                    // A code of 1 means the SMS was sent. Any other code shows the server's reason
                    // and resets the countdown.
                    if (responseResult.getCode() == 1) {
                        mSmsToken = responseResult.getToken();
                        ToastUtil.getInstance().showToast(mActivity.getString(R.string.varif_code_send));
                    } else {
                        cancelCountDownTimer();
                        ToastUtil.getInstance().showToast(responseResult.getReason());
                    }
                } else {
                    cancelCountDownTimer();
                    ToastUtil.getInstance().showToast("验证码发送失败");
                }
            }
        };
        SmsRequestInfo info = new SmsRequestInfo();
        // The number goes out encrypted through AESUtil. templateCode and caller are fixed values,
        // and caller is this build's server id.
        info.phone = AESUtil.encrypt(etAccount.getText().toString().trim());
        info.templateCode = "001";
        info.caller = String.valueOf(Server.VARIANT.serverId);
        // Only the reply is moved to the main thread. The subscription is kept so that dismiss can
        // drop it.
        mSendSmsCaptchaSub = ApiFactory.getOpenApi().sendSmsCaptcha(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        SensorsAnalyticsData.sensorsCommonClick(mActivity, "reg_confirm");
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtil.getInstance().showToast("无法连接网络,请检查当前网络设置");
            return;
        }
        // The checks run in the order network, number length, code, privacy tick; the first one
        // that fails shows its message and stops.
        if (etAccount.getText().length() != 11) {
            ToastUtil.getInstance().showToast("请正确输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("请输入验证码");
            return;
        }
        if (cbPrivacy == null || !cbPrivacy.isSelected()) {
            ToastUtil.getInstance().showToast("请先阅读协议并勾选同意");
            return;
        }
        // Locks the fields before the request; register's callbacks unlock them on failure.
        disableWidget();
        register();
        // This tracking call runs right after the request is sent, not after its result arrives.
        SensorsAnalyticsData.sensorsTrackLogin(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.WECHAT.getType());
    }

    private void register() {
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast("登录失败, 请稍后再试");
                // The toast is shown even when the context check returns early, but the fields
                // unlock only with a context.
                if (mActivity == null) {
                    return;
                }
                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> userResult) {
                if ((mActivity == null)) {
                    return;
                }
                // On success both flags are stored, so the privacy tick starts checked next time.
                // The result is then passed to LoginActivity.loginSuccess before the tracking
                // calls run and the dialog closes.
                if (userResult.isSuccess()) {
                    SharedPreferenceUtil.saveBoolean(mActivity, "privacy", true);
                    SharedPreferenceUtil.saveBoolean(mActivity, "privacy_login_checked", true);
                    LoginActivity.loginSuccess(mActivity, userResult.data);
                    SensorsAnalyticsData.sensorsTrackLoginCallBack(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.QUICK_LOGIN.getType());
                    LoginActivity.sensorsLogin(mActivity);
                    GlobalRequest.requestTt(mActivity);
                    dismiss();
                } else {
                    enableWidget();
                    ToastUtil.getInstance().showToast("登录失败：" + userResult.msg);
                }
            }
        };

        // The number is encrypted as in the code request and sent with the plain code, the stored
        // mSmsToken and app and device details. The call runs on an io thread and replies on the
        // main thread.
        mRegisteSub = ApiFactory.getUserCenterApi()
                .register(
                        AESUtil.encrypt(etAccount.getText().toString().trim()),
                        etVerify.getText().toString().trim(),
                        mSmsToken,
                        Server.VARIANT.serverId,
                        "" + Util.getReferer(mActivity),
                        "" + Util.getSid(mActivity),
                        UserHelper.getInstance(mActivity).getUserInfo().getBrokerCode(),
                        "HZCJ",
                        AppUtil.getAppVersion(mActivity),
                        TelephoneUtil.getEncodedDeviceId(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Only the two text fields are locked; the buttons stay clickable.
     */
    private void disableWidget() {
        etAccount.setEnabled(false);
        etVerify.setEnabled(false);
    }

    private void enableWidget() {
        etAccount.setEnabled(true);
        etVerify.setEnabled(true);
    }

    /**
     * Stops the countdown early and returns the get-code button to its idle text and state,
     * re-enabling it if the number still has 11 characters.
     */
    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            timerValid = true;
        }
        updateGetVerifyBtn();
        tvGetVerify.setText("获取验证码");
    }

    @Override
    public void dismiss() {
        // After the dialog closes, the timer is cancelled and both requests are unsubscribed, so
        // no tick or reply updates the views of a closed dialog.
        super.dismiss();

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

    @Override
    public void show() {
        super.show();
        // Background and size are applied after super.show(). The window is 290 by 253 dp,
        // converted to pixels by DensityUtil.dp2px and truncated to int.
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_authlogin_t1));
        int widthD = (int) DensityUtil.dp2px(getContext().getResources(), 290);
        int heightD = (int) DensityUtil.dp2px(getContext().getResources(), 253);
        getWindow().setLayout(widthD, heightD);
    }
}
