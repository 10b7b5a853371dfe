package com.belromex.library.provider;

import com.nortevio.tools.AppUtil;
import com.belromex.library.provider.pageConfig.DXDomainConfig;
import com.belromex.library.provider.pageConfig.PageDomainType;

public class PageDomain {

    /**
     * The debug flag is read on every call. Nothing is cached here.
     */
    public static String get(PageDomainType pageDomainType) {
        return DXDomainConfig.getDomain(AppUtil.debugGetter.get()).get(pageDomainType);
    }
}
