package com.dx168.efsmobile.webview;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dx168.efsmobile.LocalServers;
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
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    /** What the page's bridge script posts to the native object for callHandler('yskj:navigate', JSON.stringify(nav)). */
    private Intent navigate(String nav) throws Exception {
        Object js = shadowOf(page.getWebView()).getJavascriptInterface("YsJsBridge");
        java.lang.reflect.Method send = js.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(js, new JSONObject().put("handlerName", "yskj:navigate").put("data", nav).toString());
        LocalServers.settle(300);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void stockDetailOpensTheQuoteScreen() throws Exception {
        Intent next = navigate("{\"type\":455,\"param\":{\"market\":\"sh\",\"stockCode\":\"600000\"}}");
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
    }

    @Test
    public void shareShowsTheShareSheet() throws Exception {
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
        assertEquals("直播大厅", next.getStringExtra(WebViewActivity.INTENT_TITLE));
    }
}
