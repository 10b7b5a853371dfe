package com.dx168.efsmobile;

import android.os.Looper;

import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.google.gson.Gson;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.navigate.WeexBundleManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.lang.reflect.Field;

import stubserver.ApiServer;
import stubserver.QuoteServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement servers of stubs/ on 127.0.0.1 and points the app's own settings at them.
 * Call start() before the Application is created (e.g. from @BeforeClass). The servers run for the
 * whole test JVM: the app's quote socket and cached API services keep the first ports.
 */
public final class LocalServers {

    public static QuoteServer quote;
    public static ApiServer api;

    private LocalServers() {
    }

    public static synchronized void start() throws Exception {
        if (quote == null) {
            quote = QuoteServer.start(0, 0, 0);
            api = ApiServer.start(0);
        }
        QuoteProxy.setServerOverride("127.0.0.1", quote.getPort());
        DXDomainConfig.setLocalBaseUrl(api.baseUrl());
    }

    /**
     * Robolectric starts the app again for every test in this JVM while app singletons stay: the Weex
     * bundle manager registered on the bus by the last start is released after each test, and
     * ButterKnife's click debounce (a static flag re-enabled by a main-looper post that a test may
     * end before) is turned back on.
     */
    public static void releaseApp() {
        try {
            BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
        } catch (IllegalArgumentException notRegistered) {
            // the app was not started by this test
        }
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets background work (sockets, HTTP calls) finish while the main looper keeps running.
     */
    public static void settle(long millis) {
        long realEnd = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < realEnd) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A logged-in user as the app stores one after login: the server's token, username "u" + phone, and the phone. */
    public static void login(String phone) {
        String token = ApiServer.loginToken(phone);
        UserHelper.getInstance().saveUserInfo(new Gson().fromJson("{\"token\":\"" + token + "\",\"username\":\"u" + phone
                + "\",\"phone\":\"" + phone + "\"}", UserInfo.class));
    }
}
