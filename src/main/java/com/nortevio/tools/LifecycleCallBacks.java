/*
 * Tracks the app's activities from lifecycle callbacks on one shared instance. Created activities
 * are appended to a list and removed when destroyed, and a count of started activities shows when
 * the app goes to and comes back from the background. When the count drops to zero the instance
 * flags itself as in background and calls onLeaveApp on each listener; the next start clears the
 * flag and calls onBackToApp. Static helpers read the list and the count through getInstance.
 */
package com.nortevio.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LifecycleCallBacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG_CALLBACK = LifecycleCallBacks.class.getSimpleName();
    /**
     * Rises in onActivityStarted and falls in onActivityStopped; with A open, starting B takes it
     * to 2 before A stops back to 1, so moving between screens never reaches zero.
     */
    private int startedCount;
    private Application application;
    /**
     * Starts false, so the very first started activity does not count as a return to the app.
     */
    private boolean isAppInBackground;

    private LifecycleCallBacks() {
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null.
     */
    public static LifecycleCallBacks getInstance() {
        if (instance == null) {
            synchronized (LifecycleCallBacks.class) {
                if (instance == null) {
                    instance = new LifecycleCallBacks();
                }
            }
        }
        return instance;
    }

    private static LifecycleCallBacks instance;
    private List<Activity> activityStack = new ArrayList<>();
    private ArraySet<AppStatusListener> appStatusListeners = new ArraySet<>();

    public interface AppStatusListener {
        /**
         * 回到前台
         */
        void onBackToApp(Activity activity, Iterator<AppStatusListener> iterator);

        void onLeaveApp(Activity activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v(TAG_CALLBACK, ">>> onCreated: " + activity.getClass().getSimpleName());
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.v(TAG_CALLBACK, " >> onStarted: " + activity.getClass().getSimpleName());
        startedCount++;
        if (isAppInBackground) {
            isAppInBackground = false;
            if (appStatusListeners != null) {
                Iterator<AppStatusListener> iterator = appStatusListeners.iterator();
                while (iterator.hasNext()) {
                    // Each listener gets the live iterator so it can drop itself with
                    // iterator.remove() while the set is being walked.
                    iterator.next().onBackToApp(activity, iterator);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.v(TAG_CALLBACK, "  > onResumed: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.v(TAG_CALLBACK, "  < onPaused:  " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.v(TAG_CALLBACK, " << onStopped: " + activity.getClass().getSimpleName());
        startedCount--;
        if (startedCount == 0) {
            isAppInBackground = true;
            if (appStatusListeners != null) {
                for (AppStatusListener listener : appStatusListeners) {
                    if (listener != null) {
                        listener.onLeaveApp(activity);
                    }
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.v(TAG_CALLBACK, "<<< onDestroyed: " + activity.getClass().getSimpleName());
        // Removing here keeps destroyed activities out of the list; getTopActivity also skips ones
        // that are finishing but not yet destroyed.
        activityStack.remove(activity);
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public static Activity getTopActivity() {
        LifecycleCallBacks callBacks = LifecycleCallBacks.getInstance();
        Activity activity = null;
        if (!callBacks.activityStack.isEmpty()) {
            // Walks from the most recently created activity backwards and returns the first that
            // is not finishing, or null if the list is empty or every entry is finishing.
            for (int i = callBacks.activityStack.size() - 1; 0 <= i; i--) {
                if (!callBacks.activityStack.get(i).isFinishing()) {
                    activity = callBacks.activityStack.get(i);
                    break;
                }
            }
        }
        Log.d(TAG_CALLBACK, "=========== Top: " + ((activity == null) ?
                "null" : activity.getClass().getSimpleName()));
        return activity;
    }

    public static int getStartedCount() {
        return LifecycleCallBacks.getInstance().startedCount;
    }

    public static List<Activity> getActivityStack() {
        // Hands out the internal list itself, so changes made by callers alter what getTopActivity
        // sees.
        return LifecycleCallBacks.getInstance().activityStack;
    }

    public synchronized void addAppStatusListener(AppStatusListener l) {
        this.appStatusListeners.add(l);
    }

    public synchronized void removeAppStatusListener(AppStatusListener l) {
        this.appStatusListeners.remove(l);
    }

}
