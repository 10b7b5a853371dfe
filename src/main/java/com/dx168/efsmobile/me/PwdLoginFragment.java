/*
 * Drives the password sign-in screen hosted by LoginActivity. It fills the account field from
 * UserHelper or from the last saved user name, and keeps the clear icons and the confirm button in
 * step with the two text fields. On confirm it checks the network, both fields and the consent
 * checkbox before it sends the login request. The request runs on an IO thread and reports back on
 * the main thread: success hands the user data to the host activity, and failure unlocks the
 * inputs again. The form is locked on both the fragment and the host between request and response,
 * and any pending request is cancelled when the view is destroyed.
 */
package com.dx168.efsmobile.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.dx168.efsmobile.webview.WebViewActivity;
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
public class PwdLoginFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;
    /**
     * Holds the login request in flight so that onDestroyView can unsubscribe it; it is reassigned
     * on every confirm that passes the checks.
     */
    private Subscription loginSubscription;
    private Unbinder bind;
    @BindView(R.id.et_account) EditText etAccount;
    @BindView(R.id.et_password) EditText etPwd;
    @BindView(R.id.tv_reset_password) TextView tvResetPwd;
    @BindView(R.id.btn_confirm) TextView tvConfirm;
    @BindView(R.id.iv_clear_account) ImageView ivClearPhone;
    @BindView(R.id.iv_clear_pd) ImageView ivClearPwd;
    @BindView(R.id.cb_privacy) CheckBox cbPrivacy;
    @BindView(R.id.tv_hint) AutofitTextView tvHint;
    /**
     * The host must be a LoginActivity, because onAttach casts the context; any other host makes
     * that cast throw ClassCastException.
     */
    private LoginActivity mActivity;
    /**
     * Each flag tracks whether its field holds non-blank text. Every text change recomputes the
     * confirm button, which is enabled only when both flags are true.
     */
    private boolean accountValid = false;
    private boolean passwordValid = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (LoginActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment", container);
        // Inflated with a null parent, so no layout params from the container are applied at this
        // point.
        View view = inflater.inflate(R.layout.fragment_login_pwd, null, false);
        // Fills the bound view fields and hooks up the click and text listeners; the returned
        // Unbinder is released in onDestroyView.
        bind = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String privacy = getString(R.string.page_privacy);
        String userAgreement = getString(R.string.page_protocol);
        String riskStatement = getString(R.string.page_disclaimer);
        // Builds the consent sentence from the agreement prefix followed by the three page titles.
        // Each title then becomes a link to its page URL, with the server id appended.
        HyperlinkHelper.from(String.format("我已阅读并同意%s%s%s", privacy, userAgreement, riskStatement))
                .setColor(getResources().getColor(R.color.privacy_hyper))
                .showUnderline(false)
                .addItem(privacy, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)))
                .addItem(userAgreement, UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)))
                .addItem(riskStatement, UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)))
                .into(tvHint);
        // The box is only ever restored as checked. The flag is written as true after a successful
        // login, so a user who has logged in here once sees the box pre-ticked.
        if (SharedPreferenceUtil.getBoolean(activity, "privacy_login_checked", false)) {
            cbPrivacy.setChecked(true);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Runs once the views exist. A phone number held in UserHelper.sendPhone takes priority
        // over the saved user name, and if both are empty the field is left as it was. For
        // example, with sendPhone empty and "13800000000" saved, the field shows the saved name,
        // and the account watcher then copies that name into sendPhone.
        String lastLoginUserName = SharedPreferenceUtil.getSharedPreference(mActivity).getString("last_login_user_name", "");
        if(!TextUtils.isEmpty(UserHelper.getInstance(activity).sendPhone)) {
            Log.d("loginTest", "onViewCreated: "+UserHelper.getInstance(activity).sendPhone);
            etAccount.setText(UserHelper.getInstance(activity).sendPhone);
        }else {
            if (!TextUtils.isEmpty(lastLoginUserName)) {
                etAccount.setText(lastLoginUserName);
            }
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @OnClick(R.id.btn_confirm) public void onConfirmClick() {
        // Hides the soft keyboard before any check, so it closes whether or not validation passes.
        DeviceUtils.hideInputSoftFromWindowMethod(activity, activity.getCurrentFocus());
        String errorMessage = null;
        // The checks run in this order and only the first failure is shown: no network, blank
        // account, blank password, then unticked consent. Blank means empty after trim, so "   "
        // counts as missing.
        if(!NetworkUtil.isNetworkConnected(mActivity)) {
            errorMessage = "无法连接网络,请检查当前网络设置";
        }else if(TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            errorMessage = "请输入手机号";
        }else if(TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            errorMessage = "请输入密码";
        }else if(cbPrivacy == null || !cbPrivacy.isChecked()){
            errorMessage = "请先阅读协议并勾选同意";
        }
        if(errorMessage != null) {
            ToastUtil.getInstance().showToast(errorMessage);
            return;
        }

        // Locks the form before sending so that repeated taps cannot start a second request while
        // one is pending. Only the failure paths unlock it again.
        disableWidget();
        login();
        // Fires as soon as the request has been started, before any response, using the user type
        // UserHelper holds at that moment.
        SensorsAnalyticsData.sensorsTrackLogin(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.WECHAT.getType());
    }

    private void login() {

        // Because of observeOn below, these callbacks arrive on the main thread, so they can touch
        // views directly.
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing errors end up here. The form is unlocked so the user can
                // try again.
                e.printStackTrace();
                ToastUtil.getInstance().showToast("登录失败, 请稍后再试");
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
                // A response can arrive with isSuccess false. In that case the server's msg is
                // appended to the failure text, for example msg "X" shows "登录失败：X", and the form
                // is unlocked.
                if (userInfoUserResult.isSuccess()) {
                    SharedPreferenceUtil.saveBoolean(getActivity(), "privacy", true); //登录成功记录下隐私政策
                    // With this flag saved, onViewCreated pre-ticks the consent box on later
                    // visits.
                    SharedPreferenceUtil.saveBoolean(getActivity(), "privacy_login_checked", true);
                    // On success the form is left locked, and handleLoginResult in the host
                    // receives the returned data.
                    mActivity.handleLoginResult(userInfoUserResult.data);
                    SensorsAnalyticsData.sensorsTrackLoginCallBack(mActivity, UserHelper.getInstance(mActivity).getUserInfo().getUserTypeString(), SensorsAnalyticsData.LoginType.QUICK_LOGIN.getType());
                    mActivity.sensorsLogin(mActivity);
                } else {
                    enableWidget();
                    ToastUtil.getInstance().showToast("登录失败：" + userInfoUserResult.msg);
                }
            }
        };
        // Account and password each go through AESUtil.encrypt untrimmed, so leading or trailing
        // spaces are sent as typed; the checks above only tested the trimmed text. The call is
        // subscribed on the IO scheduler and delivered on the main thread.
        loginSubscription = ApiFactory.getUserCenterApi()
                .login(
                        AESUtil.encrypt(etAccount.getText().toString()),
                        AESUtil.encrypt(etPwd.getText().toString()),
                        Server.VARIANT.serverId,
                        String.valueOf(Util.getReferer(mActivity)),
                        String.valueOf(Util.getSid(mActivity)),
                        "HZCJ",
                        AppUtil.getAppVersion(activity),
                        TelephoneUtil.getEncodedDeviceId(mActivity)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    /**
     * Locks every input here and asks the host to lock its own. Confirm is made unclickable rather
     * than disabled, so the enabled state that updateConfirmBtn controls is left untouched.
     */
    private void disableWidget() {
        etAccount.setEnabled(false);
        etPwd.setEnabled(false);
        tvResetPwd.setEnabled(false);
        tvConfirm.setClickable(false);
        ivClearPhone.setEnabled(false);
        ivClearPwd.setEnabled(false);
        mActivity.disableWidget();
    }

    /**
     * Reverses disableWidget; both failure paths of the observer call it.
     */
    private void enableWidget() {
        etAccount.setEnabled(true);
        etPwd.setEnabled(true);
        tvResetPwd.setEnabled(true);
        tvConfirm.setClickable(true);
        ivClearPhone.setEnabled(true);
        ivClearPwd.setEnabled(true);
        mActivity.enableWidget();
    }

    /**
     * Changes only the enabled state; clickability is handled separately by disableWidget and
     * enableWidget.
     */
    public void updateConfirmBtn(boolean enable) {
        tvConfirm.setEnabled(enable);
    }

    /**
     * Fires after every account edit, including setText from onViewStateRestored and from the
     * clear icon. The clear icon shows only for non-blank text. The raw, untrimmed text is copied
     * into UserHelper.sendPhone, where onViewStateRestored reads it back.
     */
    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountTextChange(CharSequence text) {
        if(TextUtils.isEmpty(text.toString().trim())){
            ivClearPhone.setVisibility(View.GONE);
            accountValid = false;
        } else{
            ivClearPhone.setVisibility(View.VISIBLE);
            accountValid = true;
        }
        UserHelper.getInstance(activity).sendPhone = (text != null)?text.toString():"";
        updateConfirmBtn(accountValid && passwordValid);
    }

    /**
     * Bound to the text-changed callback rather than the after-text-changed one. Either way, every
     * edit re-evaluates the password flag and the confirm button.
     */
    @OnTextChanged(R.id.et_password)
    public void onPasswordTextChange(CharSequence text) {
        if(!TextUtils.isEmpty(text.toString().trim())){
            ivClearPwd.setVisibility(View.VISIBLE);
            passwordValid = true;
        } else{
            ivClearPwd.setVisibility(View.GONE);
            passwordValid = false;
        }
        updateConfirmBtn(accountValid && passwordValid);
    }

    /**
     * Clearing the field triggers the account watcher, which hides this icon and disables confirm.
     */
    @OnClick(R.id.iv_clear_account) public void onClearPhoneNumberClick() {
        etAccount.setText("");
    }

    @OnClick(R.id.iv_clear_pd) public void onClearPasswordClick() {
        etPwd.setText("");
    }

    @OnClick(R.id.tv_reset_password) public void onResetPasswordClick() {
        startActivity(WebViewActivity.buildIntentWithSidReffer(getActivity(), PageDomainType.RESET_PASSWORD, "忘记密码", null));
    }

    /**
     * Leaves through the host's back handling instead of swapping screens here.
     */
    @OnClick(R.id.tv_verify_login) public void onVerifyLoginClick() {
        mActivity.onBackPressed();
    }

    /**
     * Unbinding nulls the view fields, and cancelling the subscription stops a late response from
     * running against the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
        if(loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
    }

    /**
     * This override and the lifecycle overrides after it wrap their super call in instrumentation
     * hooks keyed by the class name; the hooks add no screen behavior of their own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.me.PwdLoginFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
