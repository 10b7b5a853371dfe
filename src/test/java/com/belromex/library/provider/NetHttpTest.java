package com.belromex.library.provider;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.utils.Server;
import com.nortevio.data.CloudCustomBean;
import com.nortevio.data.CustomResult;
import com.nortevio.data.ValueInfoResult;
import com.nortevio.data.quote.SelectData;
import com.obnoria.quoteqas.api.NetQuoteTest;
import com.obnoria.quoteqas.api.QuoteRequestHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

import static org.junit.Assert.*;

/**
 * The HTTP client layer (RetrofitFactory and its interceptors) against the replacement ApiServer.
 */
@RunWith(RobolectricTestRunner.class)
public class NetHttpTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /** getRetrofitWithToken services send the logged-in user's token: the server answers that user's cloud watch list. */
    @Test
    public void tokenCallCarriesTheUsersToken() {
        LocalServers.login("13800000001");
        CustomResult<List<CloudCustomBean>> r = ApiFactory.getCustomShareApi().queryCustom("u13800000001", "" + Server.VARIANT.serverId)
                .timeout(10, TimeUnit.SECONDS).toBlocking().first();
        assertTrue(r.isSucces());
        List<String> codes = new ArrayList<>();
        for (CloudCustomBean b : r.data) codes.add(b.getStockCode());
        assertEquals(ApiServer.getWatchList("u13800000001"), codes);
    }

    /** A quote-info reply of Code 1000 (no valid quote token) makes QuoteTokenInterceptor log in again and retry. */
    @Test
    public void quoteInfoTokenRejectionIsRefreshedAndRetried() {
        NetQuoteTest.dyna("sh", "600000"); // the TCP token the refresh sends is the one the socket was authorised with
        QuoteRequestHelper.httpToken = "expired";
        ValueInfoResult<SelectData> r = ApiFactory.getValuedInfoApi().querySelectList().timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertTrue(r.isSuccess());
        assertEquals(3, r.Data.FormLists.size());
        assertEquals(2, r.Data.FormLists.get(0).StockAmount);
        assertNotEquals("expired", QuoteRequestHelper.httpToken);
    }
}
