package com.belromex.library.provider;

import com.nortevio.tools.AppUtil;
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

    /**
     * The stored flag is read on every call, as PageDomain does: after the environment switch the
     * maps are rebuilt for the new mode (Domain.setIsDebug) before a service is built on them.
     */
    public static String get(ServerDomainType type) {
        boolean debug = AppUtil.debugGetter.get();
        if (debug != isDebug) {
            Domain.setIsDebug(debug);
        }
        return ServerDomainFactory.getDomain(isDebug).get(type);
    }
}
