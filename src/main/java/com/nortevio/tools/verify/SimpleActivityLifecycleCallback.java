/*
 * Adapts Application.ActivityLifecycleCallbacks so a subclass hears only about the activities it
 * picks. Each framework callback is final and first asks isTargetActivity. Only when that returns
 * true does it forward to the matching hook. Each hook takes no argument, or only the Bundle, and
 * does nothing unless overridden. A subclass must implement the filter and can override just the
 * hooks it needs.
 */
package com.nortevio.tools.verify;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class SimpleActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(isTargetActivity(activity)) {
            onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if(isTargetActivity(activity)) {
            onActivityStarted();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if(isTargetActivity(activity)) {
            onActivityResumed();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if(isTargetActivity(activity)) {
            onActivityPaused();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if(isTargetActivity(activity)) {
            onActivityStopped();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if(isTargetActivity(activity)) {
            onActivitySaveInstanceState(outState);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if(isTargetActivity(activity)) {
            onActivityDestroyed();
        }
    }

    /**
     * Runs on every lifecycle event of every activity, so it should be cheap; the hooks never
     * receive the activity, so keep a reference here if a hook needs it.
     */
    public abstract boolean isTargetActivity(Activity activity);

    public void onActivityCreated(Bundle savedInstanceState) {}

    public void onActivityStarted() {}

    public void onActivityResumed() {}

    public void onActivityPaused() {}

    public void onActivityStopped() {}

    public void onActivitySaveInstanceState(Bundle outState) {}

    public void onActivityDestroyed() {}
}
