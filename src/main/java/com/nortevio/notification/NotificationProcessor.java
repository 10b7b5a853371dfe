package com.nortevio.notification;

import android.app.Activity;
import android.content.Context;

import com.nortevio.tools.LifecycleCallBacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Hands a push to the first handler that takes it: the in-app dialog while the app is in front,
 * otherwise a system notification. Checkers are shared by both handlers.
 */
public class NotificationProcessor {
    private static NotificationProcessor instance;
    private List<NotificationHandler> handlers;
    // Checkers added before any context was known; given to the handlers once they exist.
    private final List<NotificationHandler.HandleChecker> pendingCheckers = new ArrayList<>();

    public static NotificationProcessor getInstance() {
        if (instance == null) {
            synchronized (NotificationProcessor.class) {
                if (instance == null) {
                    instance = new NotificationProcessor();
                }
            }
        }
        return instance;
    }

    private synchronized List<NotificationHandler> getHandlers() {
        if (handlers == null) {
            Context context = LifecycleCallBacks.getInstance().getApplication();
            if (context == null) {
                Activity top = LifecycleCallBacks.getTopActivity();
                context = top == null ? null : top.getApplicationContext();
            }
            if (context == null) {
                return Collections.emptyList();
            }
            handlers = Arrays.asList(ForegroundHandler.getInstance(context), CommonHandler.getInstance(context));
            for (NotificationHandler.HandleChecker checker : pendingCheckers) {
                for (NotificationHandler handler : handlers) {
                    handler.addHandleChecker(checker);
                }
            }
            pendingCheckers.clear();
        }
        return handlers;
    }

    public synchronized void addHandleChecker(NotificationHandler.HandleChecker checker) {
        List<NotificationHandler> list = getHandlers();
        if (list.isEmpty()) {
            pendingCheckers.add(checker);
        }
        for (NotificationHandler handler : list) {
            handler.addHandleChecker(checker);
        }
    }

    public synchronized void removeHandleChecker(NotificationHandler.HandleChecker checker) {
        pendingCheckers.remove(checker);
        for (NotificationHandler handler : getHandlers()) {
            handler.removeHandleChecker(checker);
        }
    }

    /**
     * Messages of an unknown type, or of a type that needs no handling, are dropped.
     */
    public void processNotification(NotificationMessage message) {
        if (message == null || message.type == null || !message.type.isNeedHandle()) {
            return;
        }
        for (NotificationHandler handler : getHandlers()) {
            if (handler.canHandle(message.type)) {
                handler.handle(message);
                return;
            }
        }
    }
}
