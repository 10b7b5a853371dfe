/*
 * Opens H5 pages the way weex pages do: WxRouterProviderImpl.navigation with a route name and a
 * parameter map starts ArticleWebViewActivity, which each test then builds from the recorded
 * intent. load stands in for the web engine: it fetches the last loaded URL, then reports the
 * page's title and full progress to the activity's chrome client. WebMoreScreensTest also uses it.
 * The tests check the loaded URL's path and parameters, the server's content, the title bar text
 * taken from the page and, for stock news, the hidden header.
 */
package com.dx168.efsmobile.webview;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.WxRouterProviderImpl;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Articles and other H5 pages in the web container, as the weex pages open them. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        // The process would end with the app; the next test's DxApplication registers again.
        LocalServers.releaseApp();
    }

    /** The web engine's part: fetch the page and report its title as a WebView does. */
    static String load(WebViewActivity activity) throws Exception {
        // The shadow keeps the URL the activity last passed to loadUrl; that URL is what gets
        // fetched.
        ShadowWebView web = shadowOf(activity.getWebView());
        String html;
        try (InputStream in = new URL(web.getLastLoadedUrl()).openStream()) {
            // The \A delimiter makes the whole stream a single token, so next() returns the entire
            // page; an empty response would make next() throw.
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // (?s) lets the dots cross newlines. If there is no <title> element, nothing matches and
        // the whole HTML is reported as the title. Example: "<html><title>T</title></html>" gives
        // "T".
        String title = html.replaceFirst("(?s).*<title>(.*)</title>.*", "$1");
        web.getWebChromeClient().onReceivedTitle(activity.getWebView(), title);
        // Progress 100 follows the title, as it would for a page that has finished loading.
        web.getWebChromeClient().onProgressChanged(activity.getWebView(), 100);
        return html;
    }

    @Test
    public void articleOpensWithServerContent() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        Map<String, Object> p = new HashMap<>();
        // An Integer id here and a Long id in the next test both have to reach the URL as plain
        // digits, such as id=5001.
        p.put("id", 5001);
        p.put("resourceType", 1);
        new WxRouterProviderImpl().navigation(host, "news_article", p, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ArticleWebViewActivity a = Robolectric.buildActivity(ArticleWebViewActivity.class, intent).setup().get();

        String url = shadowOf(a.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/jsapp/app/litchinews/index.html?") && url.contains("id=5001"));
        // The title assertion after this depends on load having reported the page's title first.
        assertTrue(load(a).contains("中标利率持平"));
        assertEquals("央行开展逆回购操作 市场流动性保持合理充裕", ((TextView) a.findViewById(R.id.tv_title_web)).getText().toString());
    }

    @Test
    public void stockNewsOpensWithoutTitleBarAndWithTheServersText() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        Map<String, Object> p = new HashMap<>();
        p.put("id", 7002L);
        p.put("market", "sh");
        p.put("stockCode", "600000");
        new WxRouterProviderImpl().navigation(host, "optional_news", p, null);
        ArticleWebViewActivity a = Robolectric.buildActivity(ArticleWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        String url = shadowOf(a.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/jsapp/app/optionalnews/index.html?") && url.contains("id=7002") && url.contains("stockCode=600000"));
        assertTrue(load(a).contains("回购金额不低于5亿元"));
        // The news page draws its own header: no title bar and no back button of the app's.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.rl_webview_title).getVisibility());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.iv_back).getVisibility());
    }
}
