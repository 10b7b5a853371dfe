/*
 * Passes the page-table lookup straight through to DXDomainConfig.getDomain, test flag unchanged.
 */
package com.belromex.library.provider.pageConfig;

import java.util.Map;

public class PageDomainFactory {


    public static Map<PageDomainType, String> getDomain(boolean isTest) {
        return DXDomainConfig.getDomain(isTest);
    }
}
