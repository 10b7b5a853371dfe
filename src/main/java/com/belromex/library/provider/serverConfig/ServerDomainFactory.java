/*
 * Returns the server domain map for the given mode from DXDomainConfig, passing the same flag for
 * both arguments.
 */
package com.belromex.library.provider.serverConfig;

import java.util.Map;

public class ServerDomainFactory {
    public static Map<ServerDomainType, String> getDomain(boolean isDebug) {
        return DXDomainConfig.getDomain(isDebug, isDebug);
    }
}
