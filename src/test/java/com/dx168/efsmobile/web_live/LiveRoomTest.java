/*
 * Follows a web page's navigation message to the live room. A WebViewActivity on the bundled
 * bridge page receives a type-324 yskj:navigate message through its YsJsBridge object, and the
 * LiveWebViewActivity it starts is built from that recorded intent. The room's loaded URL must
 * carry the room, tab and stock parameters and be served by the local servers. After a simulated
 * page finish, the expand toggle must flip its label and call into the page.
 */
package com.dx168.efsmobile.web_live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.webview.WebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The live room page opened from a page's stock-pool navigation: the local live page, the expand toggle talking to it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        LocalServers.releaseApp();
    }

    @Test
    public void stockPoolNavigationOpensTheLiveRoomPage() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), "file:///android_asset/bridge_example.html", "示例")).setup().get();
        Object js = shadowOf(web.getWebView()).getJavascriptInterface("YsJsBridge");
        // The bridge object is reached by reflection. setAccessible lets the call go through even
        // when the object's class is not public.
        java.lang.reflect.Method send = js.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The data field is itself a JSON string inside the message, as the page's script posts
        // it.
        send.invoke(js, new JSONObject().put("handlerName", "yskj:navigate")
                .put("data", "{\"type\":324,\"param\":{\"roomNo\":\"12\",\"stockCode\":\"600000\"}}").toString());
        LocalServers.settle(300);
        // Robolectric only records the started intent; the room is built from it explicitly below.
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(LiveWebViewActivity.class.getName(), next.getComponent().getClassName());

        LiveWebViewActivity room = Robolectric.buildActivity(LiveWebViewActivity.class, next).setup().get();
        LocalServers.settle(300);
        String url = shadowOf(room.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("jsapp/hzstockzhibo/index.html") && url.contains("roomNo=12")
                && url.contains("homeTabIndex=3") && url.contains("stockCode=600000"));
        // The \\A delimiter makes Scanner return the whole body as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("roomNo=12"));
        }

        // The web engine's part: the page has finished loading.
        shadowOf(room.getWebView()).getWebViewClient().onPageFinished(room.getWebView(), url);
        room.setTitle("股票直播");
        TextView expand = room.findViewById(R.id.tv_expand);
        assertEquals(View.VISIBLE, expand.getVisibility());
        assertEquals("收起视频", expand.getText().toString());
        // Without this pause, the click would fall inside the ignored window.
        Thread.sleep(1600); // taps closer than 1.5 s apart are ignored
        expand.performClick();
        assertEquals("展开视频", expand.getText().toString());
        // Collapsing is told to the page by loading a javascript: URL, so it shows up as the last
        // loaded URL.
        assertEquals("javascript:showVideo(false)", shadowOf(room.getWebView()).getLastLoadedUrl());
    }
}
