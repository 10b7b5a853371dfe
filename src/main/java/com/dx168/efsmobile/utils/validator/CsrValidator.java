/*
 * Makes sure the user has chat credentials and an assigned service adviser before continuing, and
 * fetches them from the chat config API when they are missing. The fetch saves the account and
 * adviser details through UserHelper, then reports through a Boolean callback. doValidate turns
 * that result into success or a retry dialog. When allowBackup is set, a FAQ dialog is shown up
 * front and a failed fetch becomes a plain failure. The pending request is cancelled in doDestory.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.nortevio.data.Csr;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.widgets.BaseMessageDialog;
import com.belromex.library.provider.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CsrValidator extends Validator {
    private Subscription csrSub;
    /**
     * When true, a FAQ dialog is shown during the fetch and a failure is reported without offering
     * a retry.
     */
    private boolean allowBackup;
    private Dialog wechatDialog;

    public static CsrValidator create(Context context) {
        return create(context, false);
    }

    public static CsrValidator create(Context context, boolean allowBackup) {
        return new CsrValidator(context, allowBackup);
    }

    private CsrValidator(Context context, boolean allowBackup) {
        super(context);
        this.allowBackup = allowBackup;
    }

    @Override
    public boolean isValid() {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        boolean hasHxid = !TextUtils.isEmpty(userInfo.getHxid());
        boolean hasHxidPwd = !TextUtils.isEmpty(userInfo.getHxidPwd());
        boolean hasCsrHxid = !TextUtils.isEmpty(UserHelper.getInstance().getCsr().getHXID());

        // All three IDs must be non-empty; a user with account credentials but no adviser ID still
        // fails.
        return hasHxid && hasHxidPwd && hasCsrHxid;
    }

    @Override
    protected void doValidate() {
        if (allowBackup) {
            wechatDialog = NavigateUtil.showWechatFAQDialog(context);
        }
        csrSub = queryCsrConfig((success) -> {
            //for success
            if (success) {
                // The FAQ dialog exists only in allowBackup mode and is closed before success is
                // reported.
                if (wechatDialog != null) {
                    wechatDialog.dismiss();
                }
                handleSucess();
                return;
            }

            //for failure
            if (allowBackup) {
                handleFailure("");
                return;
            }

            BaseMessageDialog updateDialog = new BaseMessageDialog(context);
            updateDialog.setMessage("客服信息初始化失败，是否重试？");
            // Retry reruns the whole doValidate and replaces csrSub with a new request; cancelling
            // the dialog reports failure instead.
            updateDialog.initConfirmButton("确定", (view) -> {
                doValidate();
                updateDialog.dismiss();
            });
            updateDialog.setOnCancelListener((dialog) -> {
                handleFailure("");
            });
            updateDialog.show();
        });
    }

    /**
     * A null action is allowed and only skips the report; both an unsuccessful response and a
     * request error report false.
     */
    public Subscription queryCsrConfig(Action1<Boolean> action) {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        return ApiFactory.getEasychatApi()
                .getChatConfig(userInfo.getToken(), userInfo.getUnionid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((configResponse) -> {
                    if (!configResponse.isSuccess() || configResponse.data == null) {
                        if (action != null) {
                            action.call(false);
                        }
                        return;
                    }
                    // The user's chat account and the adviser record are both saved before true is
                    // reported, so a following isValid call can see them.
                    userInfo.setHxid(configResponse.data.username);
                    userInfo.setHxidPwd(configResponse.data.password);
                    if (configResponse.data.info != null) {
                        userInfo.setCusId(configResponse.data.info.cusId);
                    }
                    UserHelper.getInstance().saveUserInfo(userInfo);

                    Csr csr = UserHelper.getInstance().getCsr();
                    csr.setHxid(configResponse.data.adviser);
                    csr.setNickname(configResponse.data.advisername);
                    csr.setWelcome(configResponse.data.welcome);//欢迎语
                    csr.setAvatar(configResponse.data.adveserimg);//客服头像地址
                    UserHelper.getInstance().saveCsr(csr);
                    if (action != null) {
                        action.call(true);
                    }
                }, (error) -> {
                    if (action != null) {
                        action.call(false);
                    }
                });
    }

    @Override
    protected void doDestory() {
        if (csrSub != null) {
            csrSub.unsubscribe();
        }
    }
}
