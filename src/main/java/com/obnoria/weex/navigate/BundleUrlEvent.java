/*
 * Carries a finished download's bundle id, version and load type to event-bus subscribers such as
 * WeexBundleManager.onGetBundleUrl.
 */
package com.obnoria.weex.navigate;

public class BundleUrlEvent {

    public String bundleId;
    public String bundleV;
    public int loadType;

    public BundleUrlEvent(String bundleId, String bundleV, int loadType) {

        this.bundleId = bundleId;
        this.bundleV = bundleV;
        this.loadType = loadType;
    }
}
