/*
 * Tests for pages embedded in other screens, each hosted in a bare FragmentActivity: a
 * NestedWebviewFragment, and a JsBridgeWebContainer added as a content view. Both check that the
 * loaded URL gets the token query. Both then send a "yskj:navigate" bridge message through
 * WebBridgeTest.send and check which activity the host starts: type 15 with a url opens
 * WebViewActivity with that URL, and type 455 with market and stockCode opens AtyEmpty.
 */
package com.dx168.efsmobile.webview;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dx168.efsmobile.LocalServers;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.tools.BusProvider;
import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pages embedded in other screens: the web fragments and the weex web component's container. */
@RunWith(RobolectricTestRunner.class)
public class WebEmbeddedTest {

    private static final String PAGE = "http://127.0.0.1/jsapp/business/cloud-chart/cloud-chart.html";

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        LocalServers.releaseApp();
    }

    @Test
    public void webFragmentPageOpensTheLinksItAsksFor() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        WebviewFragment fragment = NestedWebviewFragment.newInstance(PAGE);
        // commitNow adds the fragment synchronously, so getView() already returns its view on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        BridgeWebView web = fragment.getView().findViewById(com.dx168.efsmobile.R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PAGE + "?token="));
        // Type 15 asks for a URL to be opened; the host's next started activity shows where it
        // went.
        WebBridgeTest.send(web, "yskj:navigate", "{\"type\":15,\"url\":\"http://127.0.0.1/jsapp/app/x/index.html\"}", null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/jsapp/app/x/index.html", next.getStringExtra(WebViewActivity.INTENT_URL));
    }

    @Test
    public void weexWebComponentPageOpensAStock() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        JsBridgeWebContainer container = new JsBridgeWebContainer(host);
        container.load(PAGE);
        // The weex page puts the component's view on screen; the page loads once it is attached.
        host.addContentView(container, new android.view.ViewGroup.LayoutParams(-1, -1));
        // Runs the main looper's pending work so the attach-triggered load has happened before the
        // URL is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(container.getWebView()).getLastLoadedUrl().startsWith(PAGE + "?token="));
        // Type 455 carries the market and stock code in a nested param object, not a url.
        WebBridgeTest.send(container.getWebView(), "yskj:navigate", "{\"type\":455,\"param\":{\"market\":\"sz\",\"stockCode\":\"300750\"}}", null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), next.getComponent().getClassName());
        // The stock code comes through inside the KEY_FRAG_ARG bundle as CONTRACT_CODE, not as a
        // top-level extra.
        assertEquals("300750", next.getBundleExtra("KEY_FRAG_ARG").getString("CONTRACT_CODE"));
    }
}
