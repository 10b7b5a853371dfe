/*
 * Shows two dialogs on whichever activity is currently on top: a static share-success notice, and
 * a VIP privilege popup limited to once per calendar day. showCallBackNotice inflates the notice
 * and narrows its window to 295dp on a transparent background. showVipVilegePop reads and rewrites
 * a timestamp stored under "key_privilege". For logged-in users holding the "HZFW" permission
 * whose stored day is not today, it shows the popup and reports onShow through DialogCallback. The
 * close button and the share dialog's dismissal both report onDismiss. The callback must be set
 * before showVipVilegePop to receive onShow.
 */
package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.bumptech.glide.Glide;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.share.ShareProxy;

import java.util.Date;
import java.util.List;

public class VipHelper {

    private Activity topActivity;
    private AlertDialog vipDialog;
    private DialogCallback dialogCallback;

    public static void showCallBackNotice(){
        final Activity topActivity = LifecycleCallBacks.getTopActivity();
        List<Activity> activityStack = LifecycleCallBacks.getActivityStack();
        //微信分享、需再跳一次
        Activity shareActivity = topActivity;
        // When the WeChat handler activity is on top, the notice goes to the activity just below
        // it in the stack. With only one activity, the handler itself is used.
        if (shareActivity instanceof WechatHandlerActivity && activityStack.size() > 1){
            shareActivity = activityStack.get(activityStack.size() - 2);
        }
        if (shareActivity == null) return;
        View shareView = LayoutInflater.from(shareActivity).inflate(R.layout.dialog_share_success, new LinearLayout(shareActivity), false);
        final AlertDialog shareDialog = new AlertDialog.Builder(shareActivity)
                .setCancelable(false)
                .setView(shareView)
                .show();
        shareView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close click is tracked only if the dialog was still showing.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                    SensorsAnalyticsData.sensorsCommonClick(LifecycleCallBacks.getTopActivity(),"Home_fxcg_close");
                }
            }
        });
        Window window = shareDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 295dp is converted to pixels for the current density, giving a fixed width whatever
            // the screen size.
            attributes.width = DensityUtil.convertDpToPx(shareView, 295);
            window.setAttributes(attributes);
        }
    }

    public boolean showVipVilegePop() {
        topActivity = LifecycleCallBacks.getTopActivity();
        if (null != topActivity){
            topActivity.findViewById(android.R.id.content);
            boolean vip = UserPermissionHelper.hasOnePermission(topActivity, "HZFW");
            // The default of -1 maps to a date just before the epoch, which is never today, so a
            // first VIP check shows the popup.
            long last = SharedPreferenceUtil.getLong(topActivity, "key_privilege",-1);
            // Non-VIP users get the timestamp refreshed on every call. A user who becomes VIP
            // later the same day therefore sees no popup until the next day.
            if (!vip) {
                SharedPreferenceUtil.saveLong(topActivity, "key_privilege", System.currentTimeMillis());
            } else if (UserHelper.getInstance().isLogin() && !DateUtil.isSameDay(new Date(), new Date(last))) {
                View viewCard = LayoutInflater.from(topActivity).inflate(R.layout.dialog_vip_privilege, new LinearLayout(topActivity), false);
                viewCard.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPrivilegePop();
                        onDismiss();
                    }
                });
                ImageView imageView = (ImageView) viewCard.findViewById(R.id.iv_share);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsAnalyticsData.sensorsCommonClick(topActivity,"Home_vip_share");
                        dismissPrivilegePop();
                        // The popup is dismissed before the share starts. The URL handed to the
                        // lambda is passed to the share dialog.
                        TgQrHelper.getInstance().getTgQrUrl(url -> ShareProxy.shareVipPrivilege(topActivity, url, new ShareProxy.OnShareDialogCallBack() {
                            @Override
                            public void onShow() {

                            }
                            @Override
                            public void onDismiss() {
                                // The qualifier is needed because the anonymous callback declares
                                // its own onDismiss. An unqualified call would recurse into
                                // itself.
                                VipHelper.this.onDismiss();
                            }
                        }));

                    }
                });
                vipDialog = new AlertDialog.Builder(topActivity)
                        .setCancelable(false)
                        .setView(viewCard)
                        .show();
                Window window = vipDialog.getWindow();
                if (null != window) {
                    // Measuring with unspecified specs (0, 0) gives the card's natural height
                    // before layout has run.
                    viewCard.measure(0, 0);
                    int screenHeight = DensityUtil.getScreenHeight(topActivity.getResources());
                    // The window sits two fifths of the free vertical space from the top. For
                    // example, with a 2000px screen and an 800px card: (2000 - 800) * 2 / 5 =
                    // 480px.
                    float v = (screenHeight - viewCard.getMeasuredHeight()) * 2 / 5f;
                    window.setBackgroundDrawable(new ColorDrawable(0x0));
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    window.setGravity(Gravity.TOP);
                    attributes.y = (int) v;
                    window.setAttributes(attributes);
                }
                Glide.with(topActivity)
                        .asGif()
                        .load(R.drawable.icon_vip_share)
                        .into(imageView);
                // Saving the time after showing makes any later call on the same day return false.
                SharedPreferenceUtil.saveLong(topActivity, "key_privilege", System.currentTimeMillis());
                if (dialogCallback!=null){
                    dialogCallback.onShow();
                }
                // Returns true only when the popup was actually shown.
                return true;
            }
        }
        return false;
    }

    private void onDismiss() {
        if (dialogCallback!=null){
            dialogCallback.onDismiss();
        }
    }

    private void dismissPrivilegePop() {
        if (null != vipDialog && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public interface DialogCallback{

        void onShow();

        void onDismiss();
    }
}
