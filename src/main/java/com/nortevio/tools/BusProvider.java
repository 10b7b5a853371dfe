package com.nortevio.tools;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app-wide Otto bus. Subscribers are called on the main thread: a post from another thread is
 * handed to the main looper, a post on the main thread is delivered before post returns.
 */
public class BusProvider {

    private static final Bus BUS = new MainThreadBus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }

    private static class MainThreadBus extends Bus {
        MainThreadBus() {
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(Object event) {
            if (UIHandler.isMainThread()) {
                super.post(event);
            } else {
                UIHandler.get().post(() -> MainThreadBus.super.post(event));
            }
        }
    }
}
