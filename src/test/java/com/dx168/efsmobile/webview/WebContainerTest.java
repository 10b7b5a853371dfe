/*
 * Robolectric tests that drive WebViewActivity through intents from WebViewActivity.buildIntent
 * and then read what its WebView was told to load. Local servers start once per class and the app
 * is released after every test. The tests cover five behaviours. The public query parameters are
 * added to the page URL unless the intent turns them off. The share button shows a ShareDialog
 * whose link has lost its token. A .pdf URL hands off to PdfDetailActivity. The page's file input
 * is answered through a choice dialog, an ACTION_GET_CONTENT request and the result passed back to
 * the page's ValueCallback.
 */
package com.dx168.efsmobile.webview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.PdfDetailActivity;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareDialog;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The H5 container: its extras, share button, PDF hand-off and file upload. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    /**
     * Loopback page used as a URL prefix, so any query string the activity appends shows up right
     * after it in getLastLoadedUrl.
     */
    private static final String PAGE = "http://127.0.0.1/jsapp/app/buy_course/index.html";

    /**
     * Runs once for the whole class, so every test here shares the same server instances.
     */
    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        LocalServers.releaseApp();
    }

    /**
     * setup() drives the activity through create, start and resume, so its first loadUrl has
     * happened before a test reads the shadow's last loaded URL.
     */
    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pageGetsThePublicParametersUnlessToldNot() {
        WebViewActivity a = open(WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), PAGE, "课程"));
        String url = shadowOf(a.getWebView()).getLastLoadedUrl();
        // The URL must continue straight from PAGE with "?token=", which makes the token the first
        // parameter; serverId and appId follow it with "&", for example
        // PAGE?token=…&serverId=…&appId=com.dx168.efsmobile.
        assertTrue(url, url.startsWith(PAGE + "?token=") && url.contains("&serverId=") && url.contains("&appId=com.dx168.efsmobile"));
        assertEquals("课程", ((android.widget.TextView) a.findViewById(R.id.tv_title_web)).getText().toString());

        // With both extras false, the page loads exactly as given and the title bar is gone, yet
        // the back button still shows on its own.
        Intent bare = WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), PAGE)
                .putExtra(WebViewActivity.ADD_PUBLIC_PARAMS, false).putExtra(WebViewActivity.SHOW_TITLE_BAR, false);
        a = open(bare);
        assertEquals(PAGE, shadowOf(a.getWebView()).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.rl_webview_title).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_back).getVisibility());
    }

    @Test
    public void shareButtonOpensTheShareSheetWithoutTheToken() {
        // The share link carries token=abc and x=1. The expected PAGE?x=1 shows that only the
        // token pair is removed and the "?" moves onto the remaining parameter.
        ShareData share = new ShareData("好课", "一起学", PAGE + "?token=abc&x=1");
        WebViewActivity a = open(WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), PAGE, "课程", share));
        View button = a.findViewById(R.id.iv_title_right_image);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // ShadowDialog keeps the most recently shown dialog, which is the one opened by the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        // Reads the activity's share field directly, so this checks the data it will share and not
        // only the dialog.
        assertEquals(PAGE + "?x=1", a.share.link);
    }

    @Test
    public void pdfLinksOpenThePdfScreen() {
        // For a .pdf URL the activity finishes itself during setup and starts PdfDetailActivity
        // instead, passing the title on as the "title" extra.
        WebViewActivity a = open(WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/static/info/report.pdf", "研报"));
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("研报", next.getStringExtra("title"));
    }

    @Test
    public void pageFileInputGetsThePickedImage() {
        // Both permissions are granted before the page asks for files, so the test follows the
        // path where they are already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity a = open(WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), PAGE));
        // The reference records whatever the activity hands to the page's callback; picked::set
        // serves as the ValueCallback.
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        // The web engine's part: the page's <input type=file> asks the chrome client for files.
        shadowOf(a.getWebView()).getWebChromeClient().onShowFileChooser(a.getWebView(), callback, null);
        // Gives the activity time to put its choice dialog on screen; the next lines expect it to
        // be showing.
        LocalServers.settle(300);
        android.support.v7.app.AlertDialog choose = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        choose.getListView().performItemClick(null, 1, 1);   // 相册
        // The started intent is a wrapper, and the actual ACTION_GET_CONTENT request travels
        // inside it under EXTRA_INTENT.
        Intent request = shadowOf(a).getNextStartedActivity();
        Intent target = request.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // receiveResult replays the result against the same request intent, so it reaches the
        // activity's result handling with the matching request code.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        // A single picked image reaches the page as a one-element array.
        assertArrayEquals(new Uri[]{image}, picked.get());
    }

    @Test
    public void pickerReturningNoDataAnswersThePageWithNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity a = open(WebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), PAGE));
        // The reference starts as an empty array rather than null, so the assertNull below proves
        // the activity actually called back with null.
        AtomicReference<Uri[]> picked = new AtomicReference<>(new Uri[0]);
        ValueCallback<Uri[]> callback = picked::set;
        shadowOf(a.getWebView()).getWebChromeClient().onShowFileChooser(a.getWebView(), callback, null);
        LocalServers.settle(300);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);   // 相册
        // A RESULT_OK with a null data intent stands for a picker that returns nothing.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertNull(picked.get());
    }
}
