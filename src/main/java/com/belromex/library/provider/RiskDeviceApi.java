package com.belromex.library.provider;

/**
 * Device risk checks. Its only user, RiskDeviceHelper, is not in the tree, so no call is declared
 * yet.
 */
public interface RiskDeviceApi {
}
