/*
 * Opens WebViewActivity on the bundled bridge_example.html before each test. Messages are posted
 * straight to its YsJsBridge object the way the page's script would post them. Each test then
 * checks what the app did: the intent it started, the dialog it showed, or the JavaScript it
 * evaluated into a page. The send helpers build the message JSON and let the local servers settle.
 * The loaded helper fires onPageFinished, for tests that expect a reply evaluated into the page.
 */
package com.dx168.efsmobile.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.share.ShareDialog;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A page's yskj:navigate messages, as bridge_example.html sends them, reach the screens their Navigation names. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * Built fresh in openPage for every test.
     */
    private WebViewActivity page;

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void openPage() {
        Intent intent = WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), "file:///android_asset/bridge_example.html", "示例");
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @After
    public void appEnds() {
        LocalServers.releaseApp();
    }

    /** What the page's bridge script posts to the native object for callHandler(handler, data[, callback]). */
    static void send(WebViewActivity page, String handler, String data, String callbackId) throws Exception {
        // Delegates to the WebView overload so other pages, such as a second activity, can be
        // driven the same way.
        send(page.getWebView(), handler, data, callbackId);
    }

    static void send(android.webkit.WebView view, String handler, String data, String callbackId) throws Exception {
        Object js = shadowOf(view).getJavascriptInterface("YsJsBridge");
        java.lang.reflect.Method send = js.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // putOpt skips a null value, so a message without a callback carries no callbackId key.
        send.invoke(js, new JSONObject().put("handlerName", handler).put("data", data).putOpt("callbackId", callbackId).toString());
        // The pause lets the handler's work, including any started activity or reply, finish
        // before the caller checks.
        LocalServers.settle(300);
    }

    /** The web engine's part: the page has finished loading (the bridge script goes in). */
    static void loaded(WebViewActivity page) {
        // Reports the finish for the URL the view last loaded, as the engine would.
        shadowOf(page.getWebView()).getWebViewClient().onPageFinished(page.getWebView(), shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    /**
     * Returns null when the message starts no activity; the share and unknown-type tests rely on
     * that.
     */
    private Intent navigate(String nav) throws Exception {
        send(page, "yskj:navigate", nav, null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void stockDetailOpensTheQuoteScreen() throws Exception {
        Intent next = navigate("{\"type\":455,\"param\":{\"market\":\"sh\",\"stockCode\":\"600000\"}}");
        // The quote screen opens inside the generic AtyEmpty container. The fragment class is
        // named in KEY_FRAG_NAME and its arguments travel in the KEY_FRAG_ARG bundle.
        assertEquals(AtyEmpty.class.getName(), next.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), next.getStringExtra("KEY_FRAG_NAME"));
        Bundle args = next.getBundleExtra("KEY_FRAG_ARG");
        assertEquals("600000", args.getString("CONTRACT_CODE"));
        assertEquals("sh", args.getString("CONTRACT_MARKET"));
    }

    @Test
    public void openUrlOpensAnotherPage() throws Exception {
        Intent next = navigate("{\"type\":705,\"param\":{\"url\":\"https://h5.example/jsapp/app/x/index.html\",\"title\":\"活动\"}}");
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/jsapp/app/x/index.html", next.getStringExtra(WebViewActivity.INTENT_URL));
        assertEquals("活动", next.getStringExtra(WebViewActivity.INTENT_TITLE));
        // A transparent page without a title bar opens in the see-through container.
        next = navigate("{\"type\":705,\"param\":{\"url\":\"https://h5.example/pop\",\"transparent\":true,\"hideTitlebar\":true}}");
        // The transparent and hideTitlebar flags choose TransparentWebViewActivity instead of
        // WebViewActivity.
        assertEquals(TransparentWebViewActivity.class.getName(), next.getComponent().getClassName());
        TransparentWebViewActivity pop = Robolectric.buildActivity(TransparentWebViewActivity.class, next).setup().get();
        assertEquals(android.view.View.GONE, pop.findViewById(com.dx168.efsmobile.R.id.rl_webview_title).getVisibility());
        // The loaded URL gains a barHeight query parameter after the given URL.
        assertTrue(shadowOf(pop.getWebView()).getLastLoadedUrl().startsWith("https://h5.example/pop?barHeight="));
    }

    @Test
    public void shareShowsTheShareSheet() throws Exception {
        // Share starts no activity; it only shows a dialog.
        assertNull(navigate("{\"type\":14,\"param\":{\"title\":\"好文\",\"desc\":\"分享\",\"link\":\"https://h5.example/a\"}}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void unknownTypesGoWhereNavigatorSendsThem() throws Exception {
        // A code NavigationPlace does not know: Navigator's switch fails and nothing opens.
        assertNull(navigate("{\"type\":7,\"data\":{\"url\":\"https://h5.example/live\"}}"));
        // A known place Navigator has no case for: its default opens the data's url as the live hall.
        Intent next = navigate("{\"type\":2,\"data\":{\"url\":\"https://h5.example/live\"}}");
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/live", next.getStringExtra(WebViewActivity.INTENT_URL));
        // The title comes from Navigator's default case, not from the message.
        assertEquals("直播大厅", next.getStringExtra(WebViewActivity.INTENT_TITLE));
    }

    @Test
    public void searchStockAnswersThePageWithTheChosenStock() throws Exception {
        // The page must have finished loading first, so the reply can be evaluated into it.
        loaded(page);
        send(page, "yskj:search_stock", "", "js_1_1");
        Intent request = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), request.getComponent().getClassName());
        // The search is started to return a pick, marked by tag_result.
        assertTrue(request.getBooleanExtra("tag_result", false));
        // Feeds the result back as if SearchActivity had finished with RESULT_OK and this stock.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("result_code", "600000").putExtra("result_name", "浦发银行").putExtra("result_market", "sh"));
        LocalServers.settle(300);
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        // The reply goes through _handleMessageFromNative and carries js_1_1, which pairs it with
        // the page's call.
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromNative(") && js.contains("js_1_1")
                && js.contains("600000") && js.contains("浦发银行"));
    }

    @Test
    public void pageEventsReachTheOtherPages() throws Exception {
        // A second page, opened with the two-argument buildIntent, acts as the listener.
        WebViewActivity other = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), "file:///android_asset/bridge_example.html")).setup().get();
        loaded(page);
        loaded(other);
        send(page, "yskj:event_pub", "{\"type\":\"follow\",\"value\":\"1\"}", null);
        // An event published by one page reaches the other as a yskj:event_sub call.
        String js = shadowOf(other.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("yskj:event_sub") && js.contains("follow"));
    }

    @Test
    public void futureKPageLearnsTheUnlockState() throws Exception {
        loaded(page);
        send(page, "ytx:futureKCallback", "{\"type\":1}", "js_2_1");
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        // The reply to js_2_1 carries unlockStatus as false.
        assertTrue(js, js.contains("js_2_1") && js.contains("unlockStatus") && js.contains("false"));
    }
}
