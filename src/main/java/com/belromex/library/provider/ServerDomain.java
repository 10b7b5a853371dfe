package com.belromex.library.provider;

import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainFactory;
import com.belromex.library.provider.serverConfig.ServerDomainType;

/**
 * Base URL of each server. The maps come from DXDomainConfig, which caches them until
 * clearDomains().
 */
public class ServerDomain {

    private static boolean isDebug;

    /**
     * Chooses the test (true) or production maps; the next get rebuilds them.
     */
    public static void setupDomain(boolean debug) {
        isDebug = debug;
        DXDomainConfig.clearDomains();
    }

    public static String get(ServerDomainType type) {
        return ServerDomainFactory.getDomain(isDebug).get(type);
    }
}
