/*
 * Keeps a lazily created singleton that adds or removes a notification checker around the nickname
 * dialog. When the user is logged in, it also posts a native-alert-closed event on the shared bus.
 */
package com.dx168.efsmobile.utils;

import com.nortevio.notification.CommonHandler;
import com.nortevio.notification.NotificationHandler;
import com.nortevio.notification.NotificationProcessor;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.data.WxEvent;

public class MinePageUtil {

    private static MinePageUtil minePageUtil;

    /**
     * Created on first call, with no locking.
     */
    public static MinePageUtil getInstance() {
        if (null == minePageUtil) minePageUtil = new MinePageUtil();
        return minePageUtil;
    }

    private NotificationHandler.HandleChecker dialogChecker;

    /**
     * 注册检查器,拦截 CommonHandler 处理的通知
     */
    public void nicknameDialogShow() {
        // The checker answers true for any CommonHandler, whatever the notification type. The
        // field holds only the latest checker, so each show must be paired with a dismiss.
        dialogChecker = (handler, type) -> handler instanceof CommonHandler;
        NotificationProcessor.getInstance().addHandleChecker(dialogChecker);
    }

    /**
     * 卸载检查器
     */
    public void nicknameDialogDismiss() {
        // Removes the checker stored by the most recent nicknameDialogShow call.
        NotificationProcessor.getInstance().removeHandleChecker(dialogChecker);
    }

    /**
     * 已登录时发送原生弹窗关闭事件
     */
    public void nicknameDialogStart() {
        // Logged-out users get no event.
        if (!UserHelper.getInstance().isLogin()) return;

        BusProvider.getInstance().post(new WxEvent.NativeAlertClosedEvent());
    }
}
