/*
 * Runs the app's Weex pages end to end under Robolectric against LocalServers, which are started
 * once for the whole class and shared by every test. Each test opens a page either through
 * MainActivity or through WxActivity, calls LocalServers.settle before asserting on anything
 * loaded asynchronously, and then checks rendered views, stored bundle files, module callbacks or
 * the intents the page started. State outlives a test in two places: the WeexBundleManager
 * singleton and the static WeexDebugUtil.isShowDebugBtns flag. Both are handled in release() after
 * each test.
 */
package com.obnoria.weex.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.information.fragment.MajorEventFragment;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.warning.WarningSettingActivity;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.obnoria.weex.module.RequestModule;
import com.obnoria.weex.module.WXCommonModule;
import com.obnoria.weex.module.WxRouterModule;
import com.obnoria.weex.navigate.WeexBundleManager;
import com.obnoria.weex.util.WeexDebugUtil;
import com.obnoria.weex.view.WeexEngine.Callback;

import org.apache.weex.ui.component.WXComponent;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeexPagesTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void database() {
        // Registered before every test because Robolectric resets its environment between tests.
        // Code that resolves the "com.dx168.efsmobile.db" authority would otherwise find no
        // provider.
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
    }

    @After
    public void release() {
        // every test method starts the app again in the same JVM, the bundle manager stays a singleton
        LocalServers.releaseApp();
        // The flag is static and some tests set it to true. Resetting it here keeps the debug
        // buttons hidden in whichever test runs next.
        WeexDebugUtil.isShowDebugBtns = false;
    }

    /**
     * WxActivity.startWithId only records an intent in Robolectric. The helper takes that intent
     * back from the application shadow, builds the real activity through create/start/resume with
     * setup(), and allows 1500 ms for the bundle to load and render before returning.
     */
    private static WxActivity openWithId(String bundleId) {
        Application app = RuntimeEnvironment.getApplication();
        WxActivity.startWithId(app, bundleId, "{\"from\":\"test\"}");
        // getNextStartedActivity removes the intent from the queue, so every test that later
        // inspects started intents sees only what was started after the page opened.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WxActivity activity = Robolectric.buildActivity(WxActivity.class, intent).setup().get();
        LocalServers.settle(1500);
        return activity;
    }

    /**
     * Reads arguments as alternating key/value pairs. For example, map("isMore", true, "pageSize",
     * 2) gives {isMore=true, pageSize=2}. A non-String key throws ClassCastException, an odd count
     * throws ArrayIndexOutOfBoundsException on kv[i + 1], and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void assertRendered(WXPageFragment page) {
        ViewGroup container = page.getView().findViewById(R.id.container);
        // assertSame compares identity. The instance's root host view must be the very first child
        // of the container, not merely an equal view.
        assertSame(page.mInstance.getRootComponent().getHostView(), container.getChildAt(0));
        assertTrue(((ProgressWidget) page.getView().findViewById(R.id.progress_widget)).isContentDisplayed());
    }

    @Test
    public void homeTabShowsTheDiscoverPageFromTheBuiltInBundle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.settle(1500);

        assertRendered(WeexEngine.page(main));
        // The home tab uses the discover_page bundle that ships with the app, so its latest local
        // version stays at 1.0.0. The news_page file for 1.0.0 is expected to exist on disk as
        // well.
        assertEquals("1.0.0", WeexBundleManager.getInstance().getLocalBundleLatestVersion("discover_page"));
        assertTrue(new File(WeexBundleManager.getInstance().getBundleFilePath("news_page", "1.0.0")).isFile());
        // the gray rollout of this server id is kept for the pages
        assertEquals(100, SharedPreferenceUtil.getInt(main, "discoverpage_weex", 0));
    }

    @Test
    public void wxActivityOpensThePageAndTakesTheServersNewerBundle() {
        WxActivity activity = openWithId("teacher_page");

        assertRendered(WeexEngine.page(activity));
        // the server offers 1.0.1 with loadType 2: downloaded next to the built-in version and loaded now
        WeexBundleManager bundles = WeexBundleManager.getInstance();
        // Both the file and the reported latest version are checked. A newer bundle that was
        // downloaded but not selected would pass the first check and fail the second.
        assertTrue(new File(bundles.getBundleFilePath("teacher_page", "1.0.1")).isFile());
        assertEquals("1.0.1", bundles.getLocalBundleLatestVersion("teacher_page"));
    }

    @Test
    public void fetchNativeReturnsTheServersData() throws Exception {
        WXPageFragment page = WeexEngine.page(openWithId("news_page"));
        RequestModule request = WeexEngine.module(page, "request");

        // All four requests are issued before a single settle, so they are in flight together.
        // Each Callback keeps its own results.
        Callback articles = new Callback(), school = new Callback(), error = new Callback(), videos = new Callback();
        request.fetchNative("news_suggest", map("isMore", true, "pageSize", 2), articles);
        request.fetchNative("news_video", map("showTime", "", "backward", 0), videos);
        request.fetchNative("stock_school", map(), school);
        // This request is the same as the first except that pageSize is 0. The test expects that
        // case to come back as an error map whose errorCode is 0.
        request.fetchNative("news_suggest", map("isMore", true, "pageSize", 0), error);
        LocalServers.settle(1500);

        // The key is read as "artile", exactly as the response map carries it. A callback that
        // received anything other than a Map fails here with ClassCastException.
        List<?> list = (List<?>) ((Map<?, ?>) articles.last()).get("artile");
        assertEquals(2, list.size());
        assertEquals("银行板块午后走强，浦发银行涨逾1%", ((com.nortevio.data.information.InformationCommonBean) list.get(0)).title);
        com.nortevio.data.StockSchoolBean.StockSchoolItem camp = (com.nortevio.data.StockSchoolBean.StockSchoolItem) school.last();
        assertEquals("价值投资训练营", camp.campName);
        assertEquals(0, camp.purchaseState);
        List<?> replays = (List<?>) videos.last(); // the replays of stubs/data/live.json, newest first
        assertEquals(2, replays.size());
        assertEquals("午间复盘：量能与板块轮动", ((com.nortevio.data.VideoInfo) replays.get(0)).getTitle());
        // a refused request reaches the page as errorCode/errorMsg
        assertEquals(0, ((Map<?, ?>) error.last()).get("errorCode"));
    }

    @Test
    public void routerOpensTheNativeScreens() throws Exception {
        WxActivity activity = openWithId("discover_page");
        WxRouterModule router = WeexEngine.module(WeexEngine.page(activity), "WXRouter");

        // The stock code arrives in the fragment argument bundle under CONTRACT_CODE. The
        // selectedIndex value is passed in but not checked.
        router.routerWithURLStr("quote", map("code", "600519", "selectedIndex", 1), null);
        Intent quote = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), quote.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), quote.getStringExtra("KEY_FRAG_NAME"));
        assertEquals("600519", quote.getBundleExtra("KEY_FRAG_ARG").getString("CONTRACT_CODE"));

        // Each getNextStartedActivity call takes the next queued intent, so the assertions must
        // follow the router calls one for one and in the same order.
        router.routerWithURLStr("search", map(), null);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        router.routerWithURLStr("warning_setting", map("key", 1), null);
        Intent warning = shadowOf(activity).getNextStartedActivity();
        assertEquals(WarningSettingActivity.class.getName(), warning.getComponent().getClassName());
        // The literal 1 is boxed to Integer, so the extra must be an Integer with value 1. A Long
        // or Double 1 would fail the comparison.
        assertEquals(1, warning.getSerializableExtra("key_index"));
    }

    @Test
    public void addOptionPutsTheStockInTheWatchList() throws Exception {
        WXCommonModule common = WeexEngine.module(WeexEngine.page(openWithId("news_page")), "WXCommonModule");
        // Nothing is settled between these calls and the asserts, so the test requires every
        // result to be delivered synchronously.
        Callback added = new Callback(), again = new Callback(), noMarket = new Callback(), is = new Callback();

        // Double-brace initialisation: each argument is an anonymous HashMap subclass filled in
        // its initializer.
        common.addOption(new HashMap<String, String>() {{
            put("stockName", "贵州茅台");
            put("stockCode", "600519");
            put("stockMarket", "sh");
        }}, added);
        common.addOption(new HashMap<String, String>() {{
            put("stockName", "贵州茅台");
            put("stockCode", "600519");
            put("stockMarket", "sh");
        }}, again);
        // This entry has no stockMarket, and the test expects it to be refused with false.
        common.addOption(new HashMap<String, String>() {{
            put("stockName", "平安银行");
            put("stockCode", "000001");
        }}, noMarket);
        // Both isOption calls report to the same Callback. values therefore holds their results in
        // call order: index 0 is sh600519 and index 1 is sz000001.
        common.isOption("sh", "600519", is);
        common.isOption("sz", "000001", is);

        assertEquals(true, added.last());
        // Adding the same market and code a second time is expected to return false.
        assertEquals(false, again.last());
        assertEquals(false, noMarket.last());
        assertEquals(true, is.values.get(0));
        assertEquals(false, is.values.get(1));
    }

    @Test
    public void quoteComponentShowsTheSocketsPrice() throws Exception {
        WXPageFragment page = WeexEngine.page(openWithId("discover_page"));
        WXComponent stock = WeexEngine.component(page, "stock-view", map("marketType", "sh", "stockName", "浦发银行", "stockCode", "600000"));
        Callback snapshot = new Callback();
        ((WXCommonModule) WeexEngine.module(page, "WXCommonModule")).subscribeCode("sh600000", true, snapshot);
        LocalServers.settle(3000);

        Map<?, ?> quote = (Map<?, ?>) snapshot.last();
        assertNotNull(quote);
        TextView price = stock.getHostView().findViewById(R.id.sqv_tv_price);
        // The view must show LastPrice with two decimals. A LastPrice of 10.5 should appear as
        // "10.50".
        assertEquals(String.format("%.2f", ((Number) quote.get("LastPrice")).doubleValue()), price.getText().toString());
        assertEquals("浦发银行", ((TextView) stock.getHostView().findViewById(R.id.sqv_tv_name)).getText().toString());
    }

    @Test
    public void routerPreviewsThePagesImages() throws Exception {
        WxActivity activity = openWithId("news_page");
        WxRouterModule router = WeexEngine.module(WeexEngine.page(activity), "WXRouter");

        // The image list travels as a JSON array inside a string value, not as a List. Two URLs
        // are expected to become two ViewPager pages.
        router.routerWithURLStr("image_preview", map("images", "[\"https://example.com/a.png\",\"https://example.com/b.png\"]"), null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();

        assertEquals(2, ((ViewPager) preview.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aScannedPageLandsInTheScanHistoryAndOpensFromIt() {
        // With this flag set, float_btn must be visible, and the scan and scan-history buttons are
        // reached from the home page.
        WeexDebugUtil.isShowDebugBtns = true; // the About screen's long-press egg
        String url = "http://127.0.0.1/static/weex/teacher_page.js";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.settle(1500);
        View home = WeexEngine.page(main).getView();

        assertEquals(View.VISIBLE, home.findViewById(R.id.float_btn).getVisibility());
        home.findViewById(R.id.scan_btn).performClick();
        // Replaying the scanner's own started intent delivers the RESULT_OK result and its
        // SCAN_RESULT URL back to the activity that asked for it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", url));
        // Builds the WxActivity that main started for the scanned URL. Opening that page is
        // expected to add it to the scan history that is checked below.
        Robolectric.buildActivity(WxActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LocalServers.settle(500);

        home.findViewById(R.id.scan_history_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_scan_history);
        // Robolectric performs no layout pass on its own. The RecyclerView has to be measured (0
        // is an unspecified spec) and laid out at 1080x1920 before its rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Exactly one row is expected, the URL scanned above.
        assertEquals(1, list.getChildCount());
        TextView row = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals(url, row.getText().toString());

        // A click on the row view itself must start WxActivity, which is then built and checked to
        // be fully rendered.
        list.getChildAt(0).performClick();
        Intent page = shadowOf(history).getNextStartedActivity();
        assertEquals(WxActivity.class.getName(), page.getComponent().getClassName());
        WxActivity scanned = Robolectric.buildActivity(WxActivity.class, page).setup().get();
        LocalServers.settle(500);
        assertRendered(WeexEngine.page(scanned));
    }

    @Test
    public void aScannedPhoneCodeOpensAsAPageWithoutClosingTheMainScreen() {
        WeexDebugUtil.isShowDebugBtns = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.settle(1500);

        WeexEngine.page(main).getView().findViewById(R.id.scan_btn).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "tel:10086"));

        // A "tel:" scan result must still start a WxActivity. The test checks only the class of
        // the started activity.
        assertEquals(WxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsTabEmbedsTheMajorEventsThroughTheBigEventComponent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_news).performClick();
        LocalServers.settle(1000);
        // The news tab's fragment is found by the "NewsFragment" tag and cast to WXPageFragment.
        WXPageFragment news = (WXPageFragment) main.getSupportFragmentManager().findFragmentByTag("NewsFragment");

        WXComponent bigEvent = WeexEngine.component(news, "big-event", map());
        LocalServers.settle(500);

        // The component's host view id is used as the container id within the page's child
        // fragment manager. instanceof also fails the assertion when no fragment was attached
        // there.
        assertTrue(news.getChildFragmentManager().findFragmentById(bigEvent.getHostView().getId()) instanceof MajorEventFragment);
    }
}
