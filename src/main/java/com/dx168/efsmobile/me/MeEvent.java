/*
 * Groups the payload classes that subscribers match on by type, as MeFragment's bus handlers show.
 * Most carry one or two public fields set in the constructor. Several are empty markers whose type
 * alone is the signal. LoginEvent differs: constructing it pushes the new login state straight to
 * every open WebViewActivity, before the event is posted anywhere.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;

import com.nortevio.data.trade.AiResult;
import com.nortevio.tools.LifecycleCallBacks;
import com.dx168.efsmobile.webview.WebViewActivity;

public class MeEvent {

    public static class AskQuestionEvent {

    }

    public static class ClearCacheEvent {

    }

    public static class BindPhoneEvent {
        public boolean isSuccess;

        /**
         * A private no-arg constructor leaves the boolean constructor as the only one callable
         * from outside the class.
         */
        private BindPhoneEvent() {
        }

        public BindPhoneEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }

    public static class LackHomeworkEvent {

        public LackHomeworkEvent(int lackHomework) {
            this.lackHomework = lackHomework;
        }

        public int lackHomework;
    }

    public static class TaskFinsihEvent {

    }

    /**
     * 登入/登出
     */
    public static class LoginChangeEvent {
        public boolean isLogin = false;

        public LoginChangeEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }
    }

    /**
     * 登入/登出，同时通知已打开的 WebViewActivity
     */
    public static class LoginEvent {

        public LoginEvent(boolean isLogin) {
            this.isLogin = isLogin;

            // Field initializers run before this constructor body, so isLogin already holds the
            // new value when each WebViewActivity found on the tracked activity stack is notified.
            // The stack is read at construction time, so the notification happens whether or not
            // the event is later posted.
            for (Activity activity : LifecycleCallBacks.getActivityStack()) {
                if (activity instanceof WebViewActivity) {
                    ((WebViewActivity) activity).onLoginStateChanged(this);
                }
            }
        }

        public boolean isLogin = false;
    }

    public static class PurchaseStatusEvent {

        public PurchaseStatusEvent(boolean isPurchased) {
            this.isPurchased = isPurchased;
        }

        public boolean isPurchased;
    }

    public static class RefreshTOneDataEvent {

        public AiResult data;

        public int index;

        public RefreshTOneDataEvent(AiResult data, int index) {
            this.data = data;
            this.index = index;
        }
    }

    public static class AnswerResultEvent {

        public AnswerResultEvent(boolean showDialog, int status) {
            this.showDialog = showDialog;
            this.status = status;
        }

        public boolean showDialog;

        public int status;
    }

    public static class WxLoginEvent {

        public WxLoginEvent(String code) {
            this.code = code;
        }

        public String code;
    }

    public static class ShowGestureEvent {


    }

    public static class SetGestureEvent {

    }

    //个人信息更新
    public static class CTXSUserUpdateEvent {
    }

    //签到状态更新
    public static class SignStatusUpdateEvent {
    }

    public static class UnlockCodeEvent{
        public boolean unlockStatus =false;

        public UnlockCodeEvent(boolean unlockStatus) {
            this.unlockStatus = unlockStatus;
        }
    }
}
