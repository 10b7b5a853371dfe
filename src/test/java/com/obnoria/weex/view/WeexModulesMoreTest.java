package com.obnoria.weex.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvelor.quote.Inststatus;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.share.ShareDialog;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.nortevio.chart.dataProvider.GoldBsDataProvider;
import com.nortevio.chart.dataProvider.GoldBsProviderFactory;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.data.WxCustomStockInfo;
import com.nortevio.tools.UserHelper;
import com.obnoria.voice.VoiceRecorder;
import com.obnoria.voice.utils.VoiceManager;
import com.obnoria.voice.utils.VoiceUtils;
import com.obnoria.weex.module.WXCommonModule;
import com.obnoria.weex.view.WeexEngine.Callback;
import com.yanzhenjie.permission.PermissionActivity;

import org.apache.weex.ui.component.WXComponent;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * What WeexPagesTest leaves: WXCommonModule's other calls (permissions, share, status bar, stock lists, voice upload, status
 * query, tab refresh) and the registered quote and chart components, as a Weex page makes them, and what the user then sees.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class WeexModulesMoreTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void database() {
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
    }

    @After
    public void release() {
        VoiceUtils.killPlayer();
        UserPermissionHelper.clear(RuntimeEnvironment.getApplication());
        UserHelper.getInstance().logout();
        LocalServers.releaseApp();
    }

    private static ActivityController<WxActivity> start(String bundleId) {
        Application app = RuntimeEnvironment.getApplication();
        WxActivity.startWithId(app, bundleId, "{}");
        ActivityController<WxActivity> page = Robolectric.buildActivity(WxActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LocalServers.settle(1000);
        return page;
    }

    private static WxActivity open(String bundleId) {
        return start(bundleId).get();
    }

    /** Runs the main looper's delayed work (the permission result, the next layout pass). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static WXCommonModule common(WxActivity page) throws ReflectiveOperationException {
        return WeexEngine.module(WeexEngine.page(page), "WXCommonModule");
    }

    /** The page asks for the microphone before recording: the system's permission prompt opens. */
    private static PermissionActivity askForTheMicrophone(WxActivity page, Callback answer) throws Exception {
        common(page).recordPermissions(answer);
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity prompt = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(prompt).getNextStartedActivity().getAction());
        return prompt;
    }

    /** A grant answers the page's callback with true. */
    @Test
    public void recordPermissionAsksForTheMicrophoneAndAnswersTheGrant() throws Exception {
        Callback answer = new Callback();
        PermissionActivity prompt = askForTheMicrophone(open("news_page"), answer);
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        idle();
        assertEquals(Collections.singletonList(true), answer.values);
    }

    /** A denial tells which permissions are missing and leads to the app's settings; the page hears nothing. */
    @Test
    public void deniedMicrophoneOffersTheSettings() throws Exception {
        Callback answer = new Callback();
        WxActivity page = open("news_page");
        PermissionActivity prompt = askForTheMicrophone(page, answer);
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("“麦克风”"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(answer.values.isEmpty());
    }

    /** The page's permission callbacks answer now and again when the user's permissions arrive from the server. */
    @Test
    public void permissionCallbacksFollowTheUsersPermissions() throws Exception {
        WxActivity page = open("news_page");
        WXCommonModule common = common(page);
        Callback sqjz = new Callback(), anyone = new Callback(), count = new Callback();
        common.getUserPermissionByType("HZFW.sqjz", sqjz);
        common.getUserPermissionAnyoneCallback(anyone);
        common.getUserPermissionNum(count);
        assertEquals(Arrays.asList(false, false, 0), Arrays.asList(sqjz.last(), anyone.last(), count.last()));

        LocalServers.login("13900000002");
        ApiServer.grantPermissions("13900000002", "HZFW.aizg", "HZFW.sqjz", "HZFW.hjbs", "HZFW.cmfb", "HZFW.wlkx");
        AtomicBoolean loaded = new AtomicBoolean();
        UserPermissionHelper.loadUserPermission(page, ok -> loaded.set(true));
        for (int i = 0; i < 75 && !loaded.get(); i++) LocalServers.settle(200);
        assertEquals(Arrays.asList(true, true, 5), Arrays.asList(sqjz.last(), anyone.last(), count.last()));
    }

    /** The flash news share: the page's content on the card over the page and the share sheet; picking a target shares the card and closes both. */
    @Test
    public void shareWithQrCardShowsThePagesCardAndTheShareSheet() throws Exception {
        WxActivity page = open("news_page");
        common(page).shareWithQrCard("{\"title\":\"快讯\",\"content\":\"央行今日开展逆回购操作\",\"time\":1765000000000}");
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        View card = page.findViewById(R.id.flash_card);
        assertEquals("央行今日开展逆回购操作", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());

        ViewGroup targets = sheet.findViewById(R.id.ll_container);
        for (int i = 0; i < targets.getChildCount(); i++) {
            View target = targets.getChildAt(i);
            if ("朋友圈".equals(((TextView) target.findViewById(R.id.tv_name)).getText().toString())) target.performClick();
        }
        LocalServers.settle(300);
        assertFalse(sheet.isShowing());
        assertNull(page.findViewById(R.id.flash_card));
    }

    /** "light" gives light status bar text over the page, "dark" dark text (Android's light-status-bar flag). */
    @Test
    public void changeStatusBarStyleSwitchesTheStatusBarText() throws Exception {
        WxActivity page = open("news_page");
        View decor = page.getWindow().getDecorView();
        common(page).changeStatusBarStyle("light");
        int light = decor.getSystemUiVisibility();
        common(page).changeStatusBarStyle("blue"); // neither style: unchanged
        assertEquals(light, decor.getSystemUiVisibility());
        common(page).changeStatusBarStyle("dark");
        int dark = decor.getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(0, light & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Touching the news tab again asks its page to refresh, on every touch. */
    @Test
    public void newsTabTouchedAgainRefreshesThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_news).performClick();
        LocalServers.settle(1000);
        WXPageFragment news = (WXPageFragment) main.getSupportFragmentManager().findFragmentByTag("NewsFragment");
        Callback refresh = new Callback();
        ((WXCommonModule) WeexEngine.module(news, "WXCommonModule")).setTabRefreshClickCallback(refresh);

        main.findViewById(R.id.tv_news).performClick();
        main.findViewById(R.id.tv_news).performClick();
        assertEquals(2, refresh.values.size());
    }

    /** The watch list's A-shares with their change from the quote socket, and the Shanghai index as the plate. */
    @Test
    public void optionStockPercentInfoGivesTheWatchListsChanges() throws Exception {
        WXCommonModule common = common(open("news_page"));
        addToWatchList(common, "浦发银行", "600000");
        Callback info = new Callback();
        common.getOptionStockPercentInfo(info);
        await(info);

        WxCustomStockInfo stocks = (WxCustomStockInfo) info.last();
        assertEquals("上证指数", stocks.plate.quoteName);
        assertFalse(Double.isNaN(stocks.plate.updownPercent));
        assertEquals(1, stocks.optionalStocks.size());
        assertEquals("浦发银行", stocks.optionalStocks.get(0).quoteName);
        assertFalse(Double.isNaN(stocks.optionalStocks.get(0).updownPercent));
    }

    /** A recorded voice is uploaded to the teachers' audio folder; the page gets the file's address. */
    @Test
    public void recordedVoiceIsUploaded() throws Exception {
        WXCommonModule common = common(open("news_page"));
        common.startRecord(null);
        Field f = VoiceRecorder.class.getDeclaredField("recorder");
        f.setAccessible(true);
        String out = shadowOf((MediaRecorder) f.get(VoiceManager.getVoiceRecorder(RuntimeEnvironment.getApplication()))).getOutputPath();
        Files.write(Paths.get(out), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        LocalServers.settle(1200);
        common.stopRecord(null);
        Callback uploaded = new Callback();
        common.recordUpload(uploaded);
        await(uploaded);

        String url = (String) uploaded.last();
        assertTrue(url, url.startsWith(LocalServers.api.baseUrl()) && url.contains("/lzcj/teacher/audio/") && url.endsWith(".mp3"));
    }

    /** The index ticker ("stock-roll") holds the three indexes and shows the Shanghai index at the socket's price. */
    @Test
    public void indexTickerShowsTheSocketsPrice() throws Exception {
        WXComponent ticker = WeexEngine.component(WeexEngine.page(open("discover_page")), "stock-roll", new HashMap<>());
        ViewGroup rows = (ViewGroup) ticker.getHostView();
        assertEquals(3, rows.getChildCount());
        TextView price = rows.getChildAt(0).findViewById(R.id.sqv_tv_price);
        for (int i = 0; i < 75 && !price.getText().toString().matches("\\d+\\.\\d+"); i++) LocalServers.settle(200);

        assertEquals("上证指数", ((TextView) rows.getChildAt(0).findViewById(R.id.sqv_tv_name)).getText().toString());
        assertEquals(3050.12, Double.parseDouble(price.getText().toString()), 305); // within the day's limits of the server's pre-close
    }

    /** The fund bar ("columnChart") of a stock spans the server's last 20 trading days, oldest to newest. */
    @Test
    public void fundBarShowsTheServersInflowDays() throws Exception {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("code", "sh600519");
        WXComponent bar = WeexEngine.component(WeexEngine.page(open("discover_page")), "columnChart", attrs);
        TextView start = bar.getHostView().findViewById(R.id.tv_dateStart), end = bar.getHostView().findViewById(R.id.tv_dateEnd);
        for (int i = 0; i < 75 && end.getText().length() == 0; i++) LocalServers.settle(200);

        assertEquals("2026/11/18", start.getText().toString());
        assertEquals("2026/12/15", end.getText().toString());
    }

    private static String asset(AssetManager assets, String name) throws Exception {
        try (Scanner in = new Scanner(assets.open(name), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** "WEchart" shows the echarts page of the build's assets: it loads the ECharts library shipped beside it and asks for the option over ytx:chart. */
    @Test
    public void echartShowsTheAssetPageWithTheLibrary() throws Exception {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("option", "{\"series\":[{\"type\":\"line\",\"data\":[1,2]}]}");
        WebView web = (WebView) WeexEngine.component(WeexEngine.page(open("discover_page")), "WEchart", attrs).getHostView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));

        AssetManager assets = web.getContext().getAssets();
        String page = asset(assets, url.substring("file:///android_asset/".length()));
        assertTrue(page.contains("<script src=\"echarts.min.js\">"));
        assertTrue(page.contains("callHandler('ytx:chart'"));
        assertTrue(asset(assets, "echarts.min.js").contains("version=\"5.3.1\""));
    }

    private static void await(Callback c) {
        for (int i = 0; i < 75 && c.values.isEmpty(); i++) LocalServers.settle(200);
    }

    private static void addToWatchList(WXCommonModule common, String name, String code) {
        HashMap<String, String> stock = new HashMap<>();
        stock.put("stockName", name);
        stock.put("stockCode", code);
        stock.put("stockMarket", "sh");
        common.addOption(stock, new Callback());
    }

    /** The page's stock list is the watch list; an empty watch list gives the server's hot stocks when the page asks for them. */
    @Test
    public void fetchStockCustomGivesTheWatchListOrTheHotStocks() throws Exception {
        WXCommonModule common = common(open("news_page"));
        Callback none = new Callback(), hot = new Callback(), mine = new Callback();
        common.fetchStockCustom(false, none);
        common.fetchStockCustom(true, hot);
        await(none);
        await(hot);
        assertEquals(Collections.emptyList(), none.last());
        assertEquals("贵州茅台", ((List<Map<?, ?>>) hot.last()).get(0).get("quoteName"));

        addToWatchList(common, "浦发银行", "600000");
        common.fetchStockCustom(true, mine);
        await(mine);
        List<Map<?, ?>> list = (List<Map<?, ?>>) mine.last();
        assertEquals(1, list.size());
        assertEquals("sh600000", list.get(0).get("stockId"));
    }

    /** Today's funds in and out ("circleChart") split the server's capital flow into main and retail, in and out, as shares of the whole. */
    @Test
    public void fundsInOutShowsTodaysCapitalFlowShares() throws Exception {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("codeWithMarket", "sh600519");
        View chart = WeexEngine.component(WeexEngine.page(open("discover_page")), "circleChart", attrs).getHostView();
        TextView mainIn = chart.findViewById(R.id.tv_main_in_percent);
        for (int i = 0; i < 75 && !mainIn.getText().toString().endsWith("%"); i++) LocalServers.settle(200);

        double sum = 0;
        for (int id : new int[]{R.id.tv_main_in_percent, R.id.tv_main_out_percent, R.id.tv_retail_in_percent, R.id.tv_retail_out_percent}) {
            sum += Double.parseDouble(((TextView) chart.findViewById(id)).getText().toString().replace("%", ""));
        }
        assertEquals(100, sum, 0.05);
        assertTrue(((TextView) chart.findViewById(R.id.tv_main_in_value)).getText().toString().matches("\\d+(\\.\\d+)?"));
    }

    /** Two "circleChart"s on one page each draw the capital flow of their own stock. */
    @Test
    public void twoFundsInOutChartsEachShowTheirOwnStock() throws Exception {
        WXPageFragment page = WeexEngine.page(open("discover_page"));
        TextView[] mainIn = new TextView[2];
        String[] codes = {"sh600519", "sz000001"};
        for (int i = 0; i < 2; i++) {
            HashMap<String, Object> attrs = new HashMap<>();
            attrs.put("codeWithMarket", codes[i]);
            mainIn[i] = WeexEngine.component(page, "circleChart", attrs).getHostView().findViewById(R.id.tv_main_in_percent);
        }
        for (int i = 0; i < 75 && !(mainIn[0].getText().toString().endsWith("%") && mainIn[1].getText().toString().endsWith("%")); i++) LocalServers.settle(200);
        assertTrue(mainIn[0].getText().toString().endsWith("%") && mainIn[1].getText().toString().endsWith("%"));
        assertNotEquals(mainIn[0].getText().toString(), mainIn[1].getText().toString());
    }

    /** The page asks once for a stock's trading status ("market.code") over the quote socket. */
    @Test
    public void subscribeStockStatusAnswersTheTradingStatus() throws Exception {
        WXCommonModule common = common(open("news_page"));
        Callback status = new Callback();
        common.subscribeStockStatus("sh.600000", status);
        await(status);
        Map<?, ?> answer = (Map<?, ?>) status.last();
        assertEquals("sh", answer.get("stockMarket"));
        assertEquals("600000", answer.get("stockCode"));
        // the server's trading day: trading, or closed once its last bar is out
        assertTrue(Arrays.asList(Inststatus.TypeInstStatus.TypeInst_Trade_Ing.getNumber(), Inststatus.TypeInstStatus.TypeInst_Trade_Close.getNumber())
                .contains(answer.get("stockStatus")));
    }

    /** The minute chart ("stock-minute") of a stock draws the socket's minute prices of the day. */
    @Test
    public void minuteChartDrawsTheSocketsMinutes() throws Exception {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("code", "sh600000");
        AvgChartView chart = WeexEngine.component(WeexEngine.page(open("discover_page")), "stock-minute", attrs)
                .getHostView().findViewById(R.id.avgChartView);
        for (int i = 0; i < 75 && chart.getData() == null; i++) LocalServers.settle(200);

        List<DataEntry> line = chart.getData().getLineByLabel(Label.CLOSE).getPoints();
        assertFalse(line.isEmpty());
        for (DataEntry e : line) assertEquals(7.85, e.yValue, 0.786); // within the day's limits of the server's pre-close
    }

    private static View goldBs(WxActivity page) throws Exception {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("stockId", "sh.600519");
        return WeexEngine.component(WeexEngine.page(page), "goldBsChart", attrs).getHostView();
    }

    /** The gold BS chart ("goldBsChart") of a VIP with HZFW.hjbs gets the server's buy and sell points of the stock on its day K-line. */
    @Test
    public void goldBsChartGetsTheServersPointsForAVip() throws Exception {
        WxActivity page = open("discover_page");
        LocalServers.login("13900000002");
        ApiServer.grantPermissions("13900000002", "HZFW.hjbs");
        AtomicBoolean loaded = new AtomicBoolean();
        UserPermissionHelper.loadUserPermission(page, ok -> loaded.set(true));
        for (int i = 0; i < 75 && !loaded.get(); i++) LocalServers.settle(200);
        View chart = goldBs(page);
        GoldBsDataProvider points = GoldBsProviderFactory.getDataProvider("sh", "600519", LineType.k1d);
        for (int i = 0; i < 75 && points.isEmpty(); i++) LocalServers.settle(200);

        assertFalse(points.isEmpty());
        assertEquals(View.GONE, chart.findViewById(R.id.tv_free_get_gold_bs).getVisibility());
    }

    /** Without HZFW.hjbs the chart offers the signals for free instead. */
    @Test
    public void goldBsChartWithoutThePermissionOffersTheSignals() throws Exception {
        View chart = goldBs(open("discover_page"));
        LocalServers.settle(500);
        assertEquals(View.VISIBLE, chart.findViewById(R.id.tv_free_get_gold_bs).getVisibility());
    }

    /** The stock-against-market chart ("stockPK") shows today's change of the Shanghai index and of the stock. */
    @Test
    public void stockPkShowsTheIndexAndTheStocksChange() throws Exception {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("code", "sh600519");
        attrs.put("market", "sh");
        View chart = WeexEngine.component(WeexEngine.page(open("discover_page")), "stockPK", attrs).getHostView();
        TextView index = chart.findViewById(R.id.tv_market_value), stock = chart.findViewById(R.id.tv_stock_value);
        for (int i = 0; i < 75 && !stock.getText().toString().endsWith("%"); i++) LocalServers.settle(200);

        assertTrue(index.getText().toString(), index.getText().toString().matches("[+-]?\\d+\\.\\d{2}%"));
        assertTrue(stock.getText().toString(), stock.getText().toString().matches("[+-]?\\d+\\.\\d{2}%"));
    }

    /** Two stockPK charts on one page: the first, whose market comes last, shows its own stock and not the second one. */
    @Test
    public void twoStockPkChartsEachShowTheirOwnStock() throws Exception {
        WXPageFragment page = WeexEngine.page(open("discover_page"));
        HashMap<String, Object> first = new HashMap<>(), second = new HashMap<>(), market = new HashMap<>();
        first.put("code", "sh600519");
        second.put("code", "sz300750");
        second.put("market", "sz");
        market.put("market", "sh");
        WXComponent chart = WeexEngine.component(page, "stockPK", first);
        WeexEngine.component(page, "stockPK", second);
        chart.updateProperties(market);
        TextView stock = chart.getHostView().findViewById(R.id.tv_stock_value);
        for (int i = 0; i < 75 && !stock.getText().toString().endsWith("%"); i++) LocalServers.settle(200);

        assertTrue(stock.getText().toString(), stock.getText().toString().matches("[+-]?\\d+\\.\\d{2}%"));
    }

    /** A page's pushed quotes end when the page closes: later pushes of the socket no longer reach it. */
    @Test
    public void closingThePageEndsItsQuotePushes() throws Exception {
        ActivityController<WxActivity> page = start("discover_page");
        Callback quotes = new Callback();
        common(page.get()).subscribeCode("sh600000", false, quotes);
        for (int i = 0; i < 75 && quotes.values.size() < 2; i++) {
            LocalServers.quote.pushNow();
            LocalServers.settle(200);
        }
        assertTrue(quotes.values.size() >= 2);

        page.pause().stop().destroy();
        LocalServers.settle(500);
        int seen = quotes.values.size();
        for (int i = 0; i < 5; i++) {
            LocalServers.quote.pushNow();
            LocalServers.settle(300);
        }
        assertEquals(seen, quotes.values.size());
    }

    /** The hot stock row ("stock-hot") asks the teacher whether to chase a rise or to buy a dip, by the socket's price against the pre-close. */
    @Test
    public void hotStockAsksTheTeacherByTheDaysMove() throws Exception {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("wxName", "贵州茅台");
        attrs.put("wxCode", "sh600519");
        View row = WeexEngine.component(WeexEngine.page(open("discover_page")), "stock-hot", attrs).getHostView();
        TextView desc = row.findViewById(R.id.tv_desc), price = row.findViewById(R.id.sqv_tv_price);
        for (int i = 0; i < 75 && desc.getText().length() == 0; i++) LocalServers.settle(200);

        boolean up = Double.parseDouble(price.getText().toString()) > 1680.00; // the server's pre-close
        assertEquals(up ? "问问老师是否追涨" : "问问老师是否抄底", desc.getText().toString());
    }
}
