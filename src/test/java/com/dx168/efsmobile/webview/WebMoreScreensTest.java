/*
 * Checks that the service-terms link on WxBindActivity starts SimpleWebViewActivity. The test
 * builds that activity from the started intent, then checks its title, the page path and the
 * serverId parameter in the loaded URL. It then fetches the page through WebPageTest.load to
 * confirm the server's content matches.
 */
package com.dx168.efsmobile.webview;

import android.content.Intent;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.WxBindActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Web screens opened from other screens: the plain page of the WeChat binding's terms. */
@RunWith(RobolectricTestRunner.class)
public class WebMoreScreensTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        LocalServers.releaseApp();
    }

    @Test
    public void termsOpenAsAPlainPageWithTheServersContent() throws Exception {
        WxBindActivity bind = Robolectric.buildActivity(WxBindActivity.class, new Intent(RuntimeEnvironment.getApplication(), WxBindActivity.class)).setup().get();
        // The click handler is called directly with a null view, and the only effect checked is
        // the activity it starts.
        bind.onServiceProtocolClick(null);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the test builds the next
        // activity itself from that intent.
        SimpleWebViewActivity a = Robolectric.buildActivity(SimpleWebViewActivity.class, next).setup().get();
        assertEquals("服务与使用条款", ((TextView) a.findViewById(R.id.tv_title_web)).getText().toString());
        String url = shadowOf(a.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/jsapp/app/userservice/index.html?") && url.contains("serverId="));
        // WebPageTest.load takes a WebViewActivity, so SimpleWebViewActivity is passed as one; the
        // fetched HTML must contain the page's own path.
        assertTrue(WebPageTest.load(a).contains("/jsapp/app/userservice/index.html"));
    }
}
