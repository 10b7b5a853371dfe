/*
 * Breaks the single lifecycle callback into one protected hook per event, so a subclass overrides
 * only the stages it cares about. onStateChanged receives the owner and the event and passes the
 * owner to the matching hook. Every hook is empty here.
 */
package com.dx168.efsmobile.presenter;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class LifecycleObserverPresenter implements GenericLifecycleObserver {

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_ANY, or any event without a case, matches nothing and no hook is called.
        switch (event) {
            case ON_CREATE:
                onCreate(source);
                break;
            case ON_START:
                onStart(source);
                break;
            case ON_RESUME:
                onResume(source);
                break;
            case ON_PAUSE:
                onPause(source);
                break;
            case ON_STOP:
                onStop(source);
                break;
            case ON_DESTROY:
                onDestroy(source);
                break;
        }
    }

    protected void onDestroy(LifecycleOwner source) {

    }

    protected void onStop(LifecycleOwner source) {

    }

    protected void onPause(LifecycleOwner source) {

    }

    protected void onResume(LifecycleOwner source) {

    }

    protected void onStart(LifecycleOwner source) {

    }

    protected void onCreate(LifecycleOwner source) {

    }
}
