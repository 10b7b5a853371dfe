/*
 * Process-wide queue that shows main-screen dialogs one at a time in order of priority. A smaller
 * value comes out first because compareTo subtracts and PriorityQueue yields its smallest element
 * first. Dialogs queue silently until fire() is called. After that the head is shown and the
 * dialog's owner calls showNext with its own priority when it closes. A listener returning false
 * is skipped at once. Equality is by priority alone, so at most one queued dialog per priority
 * value.
 */
package com.dx168.efsmobile.application;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.PriorityQueue;

/**
 * 优先级队列
 */

public class MainDialogManger {
    private static final String TAG = "MainDialogManger";
    //隐私协议
    public static final int DIALOG_PRIVACY = 1;
    //开通VIP
    public static final int DIALOG_VIP = 2;
    public static final int DIALOG_CLOUD = 15;
    public static final int DIALOG_BANNER = 60;

    private static MainDialogManger instance;
    private PriorityQueue<DialogInfo> dialogInfos;
    private DialogInfo current;
    /**
     * Gate set by fire; before it nothing is shown.
     */
    private boolean isFire;

    public static MainDialogManger getInstance() {
        if (instance == null) {
            synchronized (MainDialogManger.class) {
                if (instance == null) {
                    instance = new MainDialogManger();
                }
            }
        }
        return instance;
    }

    private MainDialogManger() {
        dialogInfos = new PriorityQueue<>();
        current = null;
        isFire = false;
    }

    /**
     * Calling it again does nothing; it shows the head only when no dialog is current.
     */
    public void fire() {
        if (isFire) {
            return;
        }
        isFire = true;
        if (current == null) {
            showPopDialog();
        }
    }

    public void putDialog(DialogInfo dialog) {
        // contains uses equals, so a second dialog with an already queued priority is dropped even
        // if its listener differs.
        if (dialogInfos.contains(dialog)) {
            return;
        }

        dialogInfos.add(dialog);
        Log.d(TAG, "putDialog: " + dialog.priority);
        // After fire, a dialog added while none is showing is shown at once; otherwise it waits
        // its turn.
        if (isFire && current == null) {
            showPopDialog();
        }
    }

    /**
     * If another dialog is already current, its listener is called again and the given dialog is
     * not shown.
     */
    public void showFront(DialogInfo dialog) {
        if (current == null) {
            current = dialog;
        }

        if (current != null && current.showListener != null) {
            current.showListener.showDialog();
        }

    }

    private void showPopDialog() {
        if (dialogInfos.isEmpty()) {
            return;
        }

        current = dialogInfos.poll();
        if (current != null && current.showListener != null) {
            // false means the dialog was not shown, so the queue advances to the next one.
            if (!current.showListener.showDialog()) {
                showNext(current.priority);
            }
        }
    }

    /**
     * An empty queue clears current. Otherwise it advances only when priority matches the current
     * dialog; for example, with current at 2, showNext(15) does nothing.
     */
    public void showNext(int priority) {
        if (dialogInfos.isEmpty()) {
            current = null;
            return;
        }

        if (current.isCurrent(priority)) {
            showPopDialog();
        }

    }

    public void removeDialog(DialogInfo info) {
        // Removes any queued dialog with the same priority, since equality ignores the listener.
        dialogInfos.remove(info);
    }

    public interface OnDialogShowListener {
        boolean showDialog();
    }

    public static class DialogInfo implements Comparable<DialogInfo> {
        public int priority;
        public OnDialogShowListener showListener;

        public DialogInfo(int priority, OnDialogShowListener showListener) {
            this.priority = 0;
            this.priority = priority;
            this.showListener = showListener;
        }

        @Override
        public int compareTo(@NonNull DialogInfo other) {
            // Example: 1 against 60 gives -59, so priority 1 comes out first.
            return this.priority - other.priority;
        }

        @Override
        public int hashCode() {
            // Nonzero priorities hash to themselves, matching equals; zero falls back to the
            // identity hash.
            if (priority != 0)
                return priority;
            return super.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof DialogInfo))
                return false;
            DialogInfo dialog = (DialogInfo) obj;
            return (this.priority == dialog.priority);
        }

        public boolean isCurrent(int priority) {
            return this.priority == priority;
        }


    }

}
