package com.belromex.library.provider;

import com.belromex.library.provider.pageConfig.PageDomainType;
import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.nortevio.tools.AppUtil;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Which base URL a service gets: production or test maps by the stored debug flag, followed at once (HSZXG overrides by flavor),
 * and every service and H5 page on the local server once the local setting is made. Plain JVM: no app.
 */
public class NetDomainTest {

    @After
    public void reset() {
        DXDomainConfig.setLocalBaseUrl(null);
        AppUtil.flavor = null;
        AppUtil.debugGetter = () -> false;
    }

    @Test
    public void domainFollowsDebugFlagFlavorAndLocalSetting() {
        Domain.setIsDebug(false);
        assertEquals("https://user-info.alpha-host.example/", ServerDomain.get(ServerDomainType.QH_USER_CENTER));
        assertEquals("https://qas.delta-host.example/", ServerDomain.get(ServerDomainType.QUOTE_QAS));
        AppUtil.debugGetter = () -> true;
        assertEquals("https://test-user.alpha-host.example/", ServerDomain.get(ServerDomainType.QH_USER_CENTER));
        assertEquals("https://test-qas.epsilon-host.example/", ServerDomain.get(ServerDomainType.QUOTE_QAS));
        AppUtil.flavor = "HSZXG";
        AppUtil.debugGetter = () -> false;
        assertEquals("https://eduservapi.gamma-host.example/futures-user-server/", ServerDomain.get(ServerDomainType.QH_USER_CENTER));
        assertEquals("https://eduservapi.gamma-host.example/shares-project/", ServerDomain.get(ServerDomainType.SHARES_PROJECT));

        DXDomainConfig.setLocalBaseUrl("http://127.0.0.1:8080/");
        for (ServerDomainType type : ServerDomainType.values()) assertEquals("http://127.0.0.1:8080/", ServerDomain.get(type));
        assertEquals("http://127.0.0.1:8080/jsapp/app/disclaimer/index.html", PageDomain.get(PageDomainType.DISCLAIMER));
    }
}
