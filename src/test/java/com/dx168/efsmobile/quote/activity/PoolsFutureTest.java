/*
 * Exercises the future K-line pool, the forecast page, the AI diagnosis and the similar K-line
 * page end to end against the local stub API server. Each page is reached the way the app reaches
 * it: through the Weex router, the A-share tab's menu, the watch list, a function jump or the
 * stock detail's bottom bar. The intent each step starts is then built into a real activity.
 * Server-side permission and paid state are keyed to one test user and set per test. The After
 * step revokes them, clears the client's cached permissions, logs out and releases the app, so
 * later tests see the unpaid, unpermitted default.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.EditText;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.aiassistant.AlikeKlineActivity;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.dx168.efsmobile.webview.FuturekWebViewActivity;
import com.dx168.efsmobile.webview.JsBridgeWebContainer;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.quote.fragment.HsNewFragment;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.base.base.NavHelper;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.WxRouterProviderImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.json.JSONObject;

import java.util.HashMap;

import stubserver.ApiServer;

import static com.dx168.efsmobile.information.WebInfoDetailTest.await;
import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static com.dx168.efsmobile.quote.morphology.PoolsMorphologyTest.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Future K-line pool and forecast page, the AI diagnosis page and the similar K-line page, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PoolsFutureTest {

    /**
     * Runs once per class; every test needs the servers up.
     */
    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void db() {
        // The content provider is registered before each test, because the custom-share saves and
        // checks in these tests go through DBManager.
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
    }

    @After
    public void release() {
        // Removes the permission and paid flag some tests set for the test user on the server,
        // then drops the client's cached copy, so no later test inherits them.
        ApiServer.revokePermissions("13800000001");
        ApiServer.setPaid("13800000001", false);
        UserPermissionHelper.clear(RuntimeEnvironment.getApplication());
        UserHelper.getInstance().logout();
        LocalServers.releaseApp();
    }

    /**
     * Resolves a Weex route name the way a Weex page would. A blank host navigates, the started
     * intent is read back, and the activity class it names is built with that same intent, so the
     * returned page has its extras. An unknown class name becomes an AssertionError.
     */
    private static Activity route(String name) {
        Activity a = Robolectric.setupActivity(Activity.class);
        new WxRouterProviderImpl().navigation(a, name, new HashMap<>(), null);
        Intent next = shadowOf(a).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void poolListsTheRisingForecastsAndAddsAStock() {
        // The wlkx_poll route must resolve to the future K-line pool activity.
        Activity a = route("wlkx_poll");
        assertTrue(a instanceof FuturekActivity);
        String t = shown(a, "宁德时代");
        // Only the stocks whose 20-day forecast rises, highest first.
        assertTrue(t, t.indexOf("中芯国际") < t.indexOf("平安银行") && t.indexOf("平安银行") < t.indexOf("宁德时代")
                && !t.contains("贵州茅台") && !t.contains("比亚迪"));
        // Child 1 is the row whose add and expand actions are checked against code sh688981.
        RecyclerView list = a.findViewById(R.id.recycler_data);
        View row = list.getChildAt(1);
        // Tapping add must store the stock in the custom-share table with market cn and exchange
        // sh.
        row.findViewById(R.id.tv_add_custom).performClick();
        assertTrue(DBManager.getInstance(a).haveCustomeShare("sh688981", "cn", "sh"));
        // Tapping the row body expands it. A layout pass is needed before the chart container's
        // visibility means anything.
        row.findViewById(R.id.constraint).performClick();
        layout(a.getWindow().getDecorView());
        // Child 1 is fetched again after layout, because the recycler may have rebound its rows.
        JsBridgeWebContainer chart = list.getChildAt(1).findViewById(R.id.jsWebContainer);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart loads in a WebView, so a short settle comes before its last URL is read. That
        // URL must be the future-picture page for this stock.
        LocalServers.settle(300);
        String url = shadowOf(chart.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PageDomain.get(PageDomainType.FUTURE_PICTURE)) && url.contains("stockCode=sh688981"));
        // After the add, the row shows the followed label.
        assertTrue(shown(a, "已关注").contains("已关注"));
    }

    /** The bridge's page side: the page calls a native handler. */
    private static void send(WebView web, String handler, String data, String callbackId) throws Exception {
        // The bridge registers a JavaScript interface named YsJsBridge on the WebView. Its send
        // method is found by reflection and made accessible, because the object's class is not
        // referenced here.
        Object js = shadowOf(web).getJavascriptInterface("YsJsBridge");
        java.lang.reflect.Method send = js.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // Builds the JSON the page side posts: handler name, data string and callback id. putOpt
        // leaves the key out when callbackId is null.
        send.invoke(js, new JSONObject().put("handlerName", handler).put("data", data).putOpt("callbackId", callbackId).toString());
        // Handlers answer asynchronously, so this settles before the caller reads the evaluated
        // JavaScript.
        LocalServers.settle(300);
    }

    @Test
    public void forecastOfTheFirstWatchedStockStaysLockedUntilItsCodeIsEntered() throws Exception {
        // Saving this single stock makes it the first watched stock, which the forecast page opens
        // on, as the URL check below confirms.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).saveCustomeShare("sz300750", "宁德时代", "sz", Double.NaN);
        WebViewActivity page = (WebViewActivity) route("future_kline");
        assertTrue(page instanceof FuturekWebViewActivity);
        WebView web = page.getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("stockCode=sz300750"));
        // The shadow WebView does not finish loading on its own, so onPageFinished is called
        // directly before the page side uses the bridge.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Type 1 is answered with the lock state. The reply is evaluated as JavaScript with
        // escaped quotes and must report unlockStatus false.
        send(web, "ytx:futureKCallback", "{\"type\":1}", "cb1");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("unlockStatus\\\":false"));
        // Type 2 shows the unlock dialog, which is taken as the latest dialog.
        send(web, "ytx:futureKCallback", "{\"type\":2}", "cb2");
        Dialog unlock = ShadowDialog.getLatestDialog();
        EditText code = unlock.findViewById(R.id.et_code);
        // With a wrong code, waiting until the button is enabled again marks the end of the check.
        // The dialog must stay open, with an error toast.
        code.setText("0000");
        unlock.findViewById(R.id.btn_unlock).performClick();
        await(() -> unlock.findViewById(R.id.btn_unlock).isEnabled());
        assertEquals("请输入正确密码", ShadowToast.getTextOfLatestToast());
        assertTrue(unlock.isShowing());
        // The accepted code closes the dialog, and the page is then told unlockStatus is true.
        code.setText("wlkx2026");
        unlock.findViewById(R.id.btn_unlock).performClick();
        await(() -> !unlock.isShowing());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("unlockStatus\\\":true"));
    }

    private static void login() {
        LocalServers.login("13800000001");
    }

    /** The quote tab's A-share page with the user logged in; its menu entry named text is tapped. */
    private static FragmentActivity tapMenu(String text) {
        // Logs in, hosts HsNewFragment in a bare FragmentActivity and polls until a TextView with
        // the given text appears. It then walks up from that label to the first ancestor with a
        // click listener, since the label itself may not be clickable, and clicks it.
        login();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        HsNewFragment hs = new HsNewFragment();
        // commitNow attaches the fragment synchronously, so hs.getView() exists before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hs).commitNow();
        View root = host.getWindow().getDecorView();
        await(() -> {
            // Layout runs on every poll so that views added since the last pass are measured
            // before the search.
            layout(root);
            return find(hs.getView(), text) != null;
        });
        View v = find(hs.getView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        return host;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null. contentEquals compares directly against the CharSequence.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Without HZFW.aizg and unpaid, the tap runs the ad process on the server's market_aizg seat: its pay page opens, not the diagnosis. */
    @Test
    public void aiDiagnosisWithoutThePermissionOpensThePayPage() {
        // the helper keeps its first caller's context for good; an earlier test's activity must not be it
        ReflectionHelpers.setStaticField(AdProcessLogicHelper.class, "instance", null);
        // Banner data is cleared so the ad seat comes from this test's server answers.
        DataCenter.getInstance().clearBannerData();
        tapMenu("AI诊股");
        // The ad process starts the pay page on the application, so the application's shadow is
        // polled rather than the host's.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        // The pay page URL is built on the stub server's base and carries the login token.
        assertTrue(url, url.startsWith(LocalServers.api.baseUrl() + "h5/pay/market_aizg?") && url.contains("token="));
        LocalServers.settle(500);
        // After a further wait no second activity may start, so the diagnosis never opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A payment the pay server reports (no permission) opens the diagnosis through the ad process's paid answer. */
    @Test
    public void aiDiagnosisOpensForAUserThePayServerReportsPaid() {
        // The helper is reset again so it binds to this test's context.
        ReflectionHelpers.setStaticField(AdProcessLogicHelper.class, "instance", null);
        // Only the paid flag is set and no permission is granted, so the diagnosis can open only
        // through the paid answer.
        ApiServer.setPaid("13800000001", true);
        tapMenu("AI诊股");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WebViewActivity.buildAiSearchUrl(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(WebViewActivity.INTENT_URL));
    }

    @Test
    public void aiDiagnosisOpensWithThePermission() {
        // With the permission granted, the diagnosis intent is started from the host activity
        // itself, whose shadow is polled.
        ApiServer.grantPermissions("13800000001", "HZFW.aizg");
        FragmentActivity host = tapMenu("AI诊股");
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.buildAiSearchUrl(), next.getStringExtra(WebViewActivity.INTENT_URL));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // Only the prefix of the loaded URL is checked.
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().startsWith(PageDomain.get(PageDomainType.DIAGNOSE_STOCK)));
    }

    @Test
    public void watchListRowShowsTheForecastSignalAndOpensTheForecast() {
        // One watched stock gives the custom tab's list a row with this name.
        DBManager.getInstance(RuntimeEnvironment.getApplication()).saveCustomeShare("sz300750", "宁德时代", "sz", Double.NaN);
        // MainActivity is opened directly on the custom (watch list) tab by its index.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.CUSTOM.index);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View list = main.findViewById(R.id.exl_custom);
        await(() -> find(list, "宁德时代") != null);
        View row = find(list, "宁德时代");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Clicking the row reveals its similar K-line signal. The wait lays out the list and
        // repeats until the signal view is actually shown.
        await(() -> {
            layout(list);
            View signal = list.findViewById(R.id.tv_ai_similar_kline);
            return signal != null && signal.isShown();
        });
        String signal = ((TextView) list.findViewById(R.id.tv_ai_similar_kline)).getText().toString();
        // The replacement market's trading day is fixed, so once its forecast days have passed the count is negative.
        assertTrue(signal, signal.matches("宁德时代 在未来-?\\d+日出现[KD]点操盘信号"));
        list.findViewById(R.id.tv_ai_similar_kline_detail).performClick();
        Intent next;
        // The tap may start other activities first, so intents are drained until the forecast web
        // page's intent turns up.
        do next = shadowOf(main).getNextStartedActivity(); while (next != null && !FuturekWebViewActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next.getStringExtra(WebViewActivity.INTENT_URL), next.getStringExtra(WebViewActivity.INTENT_URL).contains("stockCode=sz300750"));
    }

    @Test
    public void similarKlineFunctionOpensTheSimilarKlinePage() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // The xckx function jump must start AlikeKlineActivity.
        NavigateUtil.jumpToFunction(a, "xckx", "track");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AlikeKlineActivity.class.getName(), next.getComponent().getClassName());
        AlikeKlineActivity page = Robolectric.buildActivity(AlikeKlineActivity.class, next).setup().get();
        // Only the part before the query string is compared, so query parameters on the URL do not
        // matter.
        assertEquals(PageDomain.get(PageDomainType.ALIKE_KLINE), shadowOf(page.getWebView()).getLastLoadedUrl().split("\\?")[0]);
        assertTrue(shown(page, "相似K线").contains("相似K线"));
    }

    @Test
    public void stockDetailOpensTheStocksDiagnosisAndForecast() {
        // Logged in with the permission, the diagnose button opens the diagnosis directly.
        login();
        ApiServer.grantPermissions("13800000001", "HZFW.aizg");
        Activity a = Robolectric.setupActivity(Activity.class);
        // The detail fragment is launched through the empty host with market, code and name as
        // arguments, and the started intent is built into an AtyEmpty.
        NavHelper.launchFrag(a, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET", "sz", "CONTRACT_CODE", "300750", "CONTRACT_NAME", "宁德时代"));
        Activity detail = Robolectric.buildActivity(AtyEmpty.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The settle lets the detail's quote data load before the bottom bar is used.
        LocalServers.settle(1000);
        detail.findViewById(R.id.ll_bottom_diagnose).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The diagnosis URL is built for the combined market and code sz300750.
        assertEquals(WebViewActivity.buildAiDetailUrl("sz300750"), shadowOf(detail).getNextStartedActivity().getStringExtra(WebViewActivity.INTENT_URL));
        detail.findViewById(R.id.ll_bottom_future_kline).performClick();
        // The forecast intent is read at once without waiting, because the bottom bar starts it
        // synchronously.
        Intent forecast = shadowOf(detail).getNextStartedActivity();
        assertEquals(FuturekWebViewActivity.class.getName(), forecast.getComponent().getClassName());
        assertTrue(forecast.getStringExtra(WebViewActivity.INTENT_URL).contains("stockCode=sz300750"));
    }
}
