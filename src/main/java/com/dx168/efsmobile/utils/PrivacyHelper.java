/*
 * Tracks which versions of the privacy agreements the user has accepted and prompts again when the
 * server reports different ones. queryProtocolVersion stores the server versions as
 * "privacy_net_version", and isVersionChanged compares them with the accepted "privacy_version".
 * checkAndShowPrivacyDialog then shows a dialog on the top activity that cannot be dismissed;
 * refusing it opens a second dialog that offers guest browsing or a return to the first. The
 * accepted version is written only by onPrivacyGranted after its server call succeeds, so the
 * prompt keeps reappearing until then. Results go to the one registered DialogCallback.
 */
package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.nortevio.data.ProtocolInfo;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.quote.widget.QuoteCommonDialog;
import com.dx168.efsmobile.widgets.PrivacyDialog;
import com.mob.MobSDK;
import com.networkbench.agent.impl.NBSAppAgent;
import com.qq.gdt.action.GDTAction;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.belromex.library.provider.ApiFactory;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacyHelper {

    /**
     * Set true when the privacy dialog is shown and cleared only by accepting or by choosing guest
     * browsing; it stays true while the refusal dialog is up.
     */
    private boolean isDialogShowing;
    private Context appContext;
    private DialogCallback dialogCallback;

    /**
     * Holder-class idiom: INSTANCE is built when InstanceHolder is first initialised on the first
     * getInstance call, and JVM class initialisation builds it once even with concurrent callers.
     */
    public static PrivacyHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PrivacyHelper() {
        // This application context, fetched once, is used for preferences and SDK setup; the
        // dialogs use the current top activity instead.
        appContext = DxApplication.getApplication();
    }

    private static final class InstanceHolder {
        private static final PrivacyHelper INSTANCE = new PrivacyHelper();
    }

    public void queryProtocolVersion() {
        // Requests the versions for Server.VARIANT (id 133) with RetryWithDelay(3, 2000); failures
        // reach the empty error handler and leave any earlier stored value in place.
        ApiFactory.getInfoArticleApi().getProtocolVersion(String.valueOf(Server.VARIANT.serverId))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess() && result != null && result.data != null && !result.data.isEmpty()) {
                        // Slot 0 holds type 1, slot 1 type 2 and slot 2 type 3; other types are
                        // skipped, and a type missing from the reply leaves its slot null. For
                        // example, types 1 and 3 with "2.0" and "1.1" store "[2.0, null, 1.1]".
                        String[] protocolVersion = new String[3];
                        for (ProtocolInfo info : result.data) {
                            if (info == null) continue;
                            switch (info.protocolType) {
                                case 1:
                                    //用户协议
                                    protocolVersion[0] = info.protocolVersion;
                                    break;
                                case 2:
                                    //个人信息保护指南
                                    protocolVersion[1] = info.protocolVersion;
                                    break;
                                case 3:
                                    //第三方SDK数据处理
                                    protocolVersion[2] = info.protocolVersion;
                                    break;
                            }
                        }
                        // Arrays.toString joins all three slots into one string, so a change in
                        // any one version changes the value isVersionChanged compares.
                        SharedPreferenceUtil.saveString(appContext, "privacy_net_version", Arrays.toString(protocolVersion));
                    }
                }, error -> {
                });
    }

    /**
     * Returns true whenever the versions differ, even if showPrivacyDialog finds no top activity
     * and shows nothing.
     */
    public boolean checkAndShowPrivacyDialog() {
        if (isVersionChanged()) {
            showPrivacyDialog();
            return true;
        }
        return false;
    }

    public boolean isVersionChanged() {
        String privacyVersion = SharedPreferenceUtil.getString(appContext, "privacy_version", "");
        // Falls back to "1" if no server versions were stored. An empty accepted version always
        // counts as changed; otherwise, for example, accepted "[1, 1, 1]" against stored "[1, 2,
        // 1]" gives true.
        String netVersion = SharedPreferenceUtil.getString(appContext, "privacy_net_version", "1");
        return TextUtils.isEmpty(privacyVersion) || !privacyVersion.equals(netVersion);
    }

    private void showPrivacyDialog() {
        Activity topActivity = LifecycleCallBacks.getTopActivity();
        if (topActivity == null) {
            return;
        }
        PrivacyDialog privacyDialog = new PrivacyDialog(topActivity);
        privacyDialog.setTitle("个人信息保护指引");
        String privacyContent = Util.getPrivacyContent(topActivity);
        privacyDialog.setContentTop(privacyContent);
        privacyDialog.setOnDialogClickListener(new PrivacyDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(DialogInterface dialog) {
                if (topActivity != null) {
                    SensorsAnalyticsData.sensorsCommonClick(topActivity, "privacy_accept");
                }
                dialog.dismiss();
                isDialogShowing = false;
                // The SDKs start only when Util.privacyRegulations(appContext) returns true.
                // Accepting does not record the version, so isVersionChanged stays true until
                // onPrivacyGranted succeeds.
                if (Util.privacyRegulations(appContext)) {
                    //第三方SDK
                    SensorsDataAPI.sharedInstance().enableDataCollect();
                    NBSAppAgent.setLicenseKey("NBS_LICENSE_KEY_PLACEHOLDER")
                            .withLocationServiceEnabled(true).start(appContext);
                    GDTAction.init(appContext, "GDT_ACTION_SET_ID_PLACEHOLDER",
                            "GDT_APP_SECRET_PLACEHOLDER");
                    UMConfigure.init(appContext, "UMENG_APP_KEY_PLACEHOLDER",
                            Util.getUmengChannel(appContext), UMConfigure.DEVICE_TYPE_PHONE, null);
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    MobSDK.submitPolicyGrantResult(true, null);
                }
                if (dialogCallback != null) {
                    dialogCallback.onDismiss(true);
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialog) {
                if (topActivity != null) {
                    SensorsAnalyticsData.sensorsCommonClick(topActivity, "privacy_refuse");
                }
                // Refusing opens the second dialog instead of ending the flow; isDialogShowing
                // stays true and the callback is not called yet.
                showCancelPrivacyDialog();
            }
        });
        // Neither the back key nor an outside tap closes it, so the buttons are the only way out.
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
        isDialogShowing = true;

        // onShow fires each time a privacy dialog is shown here, including after returning from
        // the refusal dialog through "去授权".
        if (dialogCallback != null){
            dialogCallback.onShow();
        }
    }

    private void showCancelPrivacyDialog() {
        Activity topActivity = LifecycleCallBacks.getTopActivity();
        if (topActivity == null) {
            return;
        }
        QuoteCommonDialog dialog = QuoteCommonDialog.creatDialog(topActivity)
                .setTitle("温馨提示")
                .setMessage("不同意“个人信息保护指引”仅能以游客方式浏览，以游客方式登录将不会收集任何用户信息")
                .setContentAlignLeft(true)
                .setLeftButtonInfo("游客浏览", view -> {
                    // Guest browsing is the only path that ends the flow with onDismiss(false).
                    isDialogShowing = false;
                    if (dialogCallback!=null){
                        dialogCallback.onDismiss(false);
                    }
                })
                .setRightButtonInfo("去授权", view -> showPrivacyDialog());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void onPrivacyGranted(){
        // Reports consent with the user's phone, an encoded device id and the VARIANT server id,
        // retried through RetryWithDelay(5, 5000).
        ApiFactory.getUserCenterApi().privacy(UserHelper.getInstance().getUserInfo().getPhone(),
                TelephoneUtil.getEncodedForceDeviceId(appContext), Server.VARIANT.serverId)
                .retryWhen(new RetryWithDelay(5,5000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // On success, the server versions fetched earlier become the accepted
                        // version, and isVersionChanged returns false until different ones are
                        // stored. Failures are dropped and leave privacy_version unchanged.
                        String privacyVersion = SharedPreferenceUtil
                                .getString(appContext, "privacy_net_version", "1");
                        SharedPreferenceUtil.saveString(appContext, "privacy_version", privacyVersion);
                    }
                }, error -> {

                });
    }

    public boolean isDialogShowing() {
        return isDialogShowing;
    }

    /**
     * Only one callback is held: each call replaces the previous one. Null is allowed, since every
     * use checks for it.
     */
    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public interface DialogCallback{

        void onShow();
        void onDismiss(boolean privacyGranted);
    }
}
