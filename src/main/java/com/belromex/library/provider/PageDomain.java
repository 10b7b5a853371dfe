package com.belromex.library.provider;

import com.nortevio.tools.AppUtil;
import com.belromex.library.provider.pageConfig.DXDomainConfig;
import com.belromex.library.provider.pageConfig.PageDomainType;

public class PageDomain {

    /**
     * Called by Domain.setIsDebug for a new mode. get reads the flag itself and the page maps are
     * fixed, so there is nothing to rebuild here.
     */
    public static void setupDomain(boolean debug) {
    }

    /**
     * The debug flag is read on every call. Nothing is cached here.
     */
    public static String get(PageDomainType pageDomainType) {
        return DXDomainConfig.getDomain(AppUtil.debugGetter.get()).get(pageDomainType);
    }
}
