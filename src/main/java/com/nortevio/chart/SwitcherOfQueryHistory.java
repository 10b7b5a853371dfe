package com.nortevio.chart;

/**
 * Process-wide switch telling whether history may be fetched again.
 */
public class SwitcherOfQueryHistory {
    private static final SwitcherOfQueryHistory INSTANCE = new SwitcherOfQueryHistory();
    private volatile boolean canFetch = true;

    public static SwitcherOfQueryHistory getInstance() {
        return INSTANCE;
    }

    public void setCanFetch(boolean canFetch) {
        this.canFetch = canFetch;
    }
}
