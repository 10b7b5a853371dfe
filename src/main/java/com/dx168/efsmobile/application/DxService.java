/*
 * Receives push pass-through messages through its start intent and opens the screen each message
 * points to. onStartCommand takes a NotificationMessage out of the intent extras and passes only
 * news, activity and stock-emergency types to loadImportMessageById. That method picks a scheme
 * jump, a web page or an article page from the message fields. The service registers itself on the
 * shared bus when created and nested event classes carry operation signals.
 */
package com.dx168.efsmobile.application;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;

/**
 * 数据服务接口
 */
public class DxService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Operation codes with a numeric id; LOAD_PUBLISHED_ACTIVITIES has id 1.
     */
    public enum OperationType {

        LOAD_PUBLISHED_ACTIVITIES(1);

        OperationType(int id) {
            this.id = id;
        }

        public int id;

        public int getId() {
            return this.id;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BusProvider.getInstance().register(this);

    }

    /**
     * 接受透传消息
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            NotificationMessage message = null;
            // A failed read of the extra is logged and leaves message null, so the intent is then
            // ignored.
            try {
                message = intent.getParcelableExtra(NotificationMessage.class.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (message != null) {
                // Removing the extra means the same Intent object no longer carries the message
                // once it has been handled here.
                intent.removeExtra(NotificationMessage.class.getSimpleName());
                // Any other notification type falls through the switch and opens nothing.
                switch (message.type) {
                    case NEWS_MOVE:
                    case ACTIVITY_INFORMATION:
                    case STOCK_EMERGENCY:
                        loadImportMessageById(message);
                        break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Order of choice: a scheme URL wins, then a non-empty shareUrl, then a non-empty url, and
     * only when both are empty the article page. Every activity start needs FLAG_ACTIVITY_NEW_TASK
     * because the context is a Service, not an Activity.
     */
    private void loadImportMessageById(final NotificationMessage message) {
        if (UrlUtil.isSchemeUrl(message.url)) {
            NavigateUtil.handleSchemeJump(DxService.this, message.url);
        } else {
            if (!TextUtils.isEmpty(message.shareUrl)) {
                // The share description falls back to shareTitle when desc is empty; the page
                // title passed is empty here, while the url branch passes shareTitle.
                ShareData data = new ShareData(message.shareTitle, !TextUtils.isEmpty(message.desc) ? message.desc : message.shareTitle, message.shareUrl, message.shareImg);
                Intent intent = WebViewActivity.buildIntent(DxService.this, message.shareUrl, "", data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(message.url)) {
                ShareData data = new ShareData(message.shareTitle, !TextUtils.isEmpty(message.desc) ? message.desc : message.shareTitle, message.url, message.shareImg);
                Intent intent = WebViewActivity.buildIntent(DxService.this, message.url, message.shareTitle, data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // NEWS_MOVE opens by contentId and the other types by detailId; the second
                // argument is 2 for STOCK_EMERGENCY and 1 for the rest.
                Intent intent = ArticleWebViewActivity.buildIntent(DxService.this,
                        message.type == NotificationType.NEWS_MOVE ? message.contentId : message.detailId,
                        Integer.valueOf(message.type == NotificationType.STOCK_EMERGENCY ? 2 : 1));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

    }


    /**
     * Bus event carrying an operation type as a plain int.
     */
    public static class OperationTypeEvent {
        public int type;

        public OperationTypeEvent(int type) {
            this.type = type;
        }

    }

    /**
     * Empty marker event with no fields.
     */
    public static class PublishedActivitiesEvent {

    }
}
