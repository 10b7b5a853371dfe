package com.dx168.efsmobile.notification;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nortevio.data.MessageBean;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unread state of the message types that show a red dot. The last read time per type is kept in
 * SP and sent to the server as timeJson ({"dataType": createTime, ...}); a type is unread while
 * it has a message newer than that, or the server counts unread messages for it. Bound views are
 * shown while any type is unread.
 */
public class RedDotHelper {
    private static final String KEY_READ_TIMES = "key_red_dot_read_times";
    private static RedDotHelper instance;

    private final Set<NotificationType> unreadTypes = new HashSet<>();
    private final List<View> views = new ArrayList<>();
    private JsonObject readTimes;

    public static RedDotHelper getInstance() {
        if (instance == null) {
            synchronized (RedDotHelper.class) {
                if (instance == null) {
                    instance = new RedDotHelper();
                }
            }
        }
        return instance;
    }

    private Context getContext() {
        Context context = LifecycleCallBacks.getInstance().getApplication();
        if (context == null) {
            Activity top = LifecycleCallBacks.getTopActivity();
            context = top == null ? null : top.getApplicationContext();
        }
        return context;
    }

    private JsonObject getReadTimes() {
        if (readTimes == null) {
            Context context = getContext();
            String saved = context == null ? null : SharedPreferenceUtil.getString(context, KEY_READ_TIMES, null);
            try {
                readTimes = saved == null ? new JsonObject() : new JsonParser().parse(saved).getAsJsonObject();
            } catch (Exception e) {
                readTimes = new JsonObject();
            }
        }
        return readTimes;
    }

    private long getReadTime(NotificationType type) {
        String key = String.valueOf(type.getValue());
        return getReadTimes().has(key) ? getReadTimes().get(key).getAsLong() : 0;
    }

    public String getTimeJson() {
        return getReadTimes().toString();
    }

    /**
     * A pushed message.
     */
    public void messageUpdate(NotificationMessage message) {
        if (message != null && NotificationType.shouldHandleRedDot(message.type)
                && message.createTime > getReadTime(message.type)) {
            unreadTypes.add(message.type);
            refreshViews();
        }
    }

    /**
     * The message history, one entry per type with its newest message and unread total. With
     * replace, types missing from the list count as read.
     */
    public void messageUpdate(List<MessageBean> messages, boolean replace) {
        if (replace) {
            unreadTypes.clear();
        }
        if (messages != null) {
            for (MessageBean bean : messages) {
                NotificationType type = NotificationType.fromInt(bean.dataType);
                if (NotificationType.shouldHandleRedDot(type) && (bean.total > 0 || bean.createTime > getReadTime(type))) {
                    unreadTypes.add(type);
                }
            }
        }
        refreshViews();
    }

    public void messageRead(NotificationType type, long createTime) {
        if (type == null) {
            return;
        }
        unreadTypes.remove(type);
        if (createTime > getReadTime(type)) {
            getReadTimes().addProperty(String.valueOf(type.getValue()), createTime);
            Context context = getContext();
            if (context != null) {
                SharedPreferenceUtil.saveString(context, KEY_READ_TIMES, getReadTimes().toString());
            }
        }
        refreshViews();
    }

    /**
     * True when the type has nothing unread (or takes no part in red dots).
     */
    public boolean checkReadStatus(NotificationType type) {
        return !unreadTypes.contains(type);
    }

    public void bindView(View view) {
        if (view == null) {
            return;
        }
        if (!views.contains(view)) {
            views.add(view);
        }
        view.setVisibility(unreadTypes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void unbindView(View view) {
        views.remove(view);
    }

    /**
     * On logout: the next account starts with no read times and nothing unread.
     */
    public void release() {
        unreadTypes.clear();
        readTimes = new JsonObject();
        Context context = getContext();
        if (context != null) {
            SharedPreferenceUtil.removeKey(context, KEY_READ_TIMES);
        }
        refreshViews();
    }

    private void refreshViews() {
        for (View view : views) {
            view.setVisibility(unreadTypes.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
