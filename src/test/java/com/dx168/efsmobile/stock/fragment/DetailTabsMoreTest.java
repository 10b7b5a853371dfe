/*
 * Robolectric tests for the rest of the stock detail page against the stub servers. They cover the
 * research, sector and constituent tabs, the comment tab's dot and web page, and the watch-list,
 * warning and share actions of the bottom bar. Tab tests build QuoteTabPagerAdp for a market and
 * code and host the fragment with the given title on its own activity. They read the window text
 * with '|' in place of newlines, so rows split into cells. The other tests open the full page
 * through ChartQuoteDetailTest.open. Sector expectations are fetched from the stub's endpoints,
 * and every test ends with a logout and an app release.
 */
package com.dx168.efsmobile.stock.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.stock.adpater.QuoteTabPagerAdp;
import com.dx168.efsmobile.warning.WarningSettingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.tools.UserHelper;
import com.obnoria.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stubserver.ApiServer;

import static com.dx168.efsmobile.information.WebInfoDetailTest.await;
import static com.dx168.efsmobile.information.WebInfoDetailTest.texts;
import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rest of the stock detail page: research, plate and constituent tabs, comments, and what its bottom bar does. */
@RunWith(RobolectricTestRunner.class)
public class DetailTabsMoreTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Starts the stub servers once for the class; server reads their base URL.
        LocalServers.start();
    }

    @After
    public void release() {
        // Logging out here, before the release, means tests that call login need no finally block
        // of their own.
        UserHelper.getInstance().logout();
        LocalServers.releaseApp();
    }

    /**
     * Activity of the latest tab call; the constituent test lays out, reads and clicks views
     * through it.
     */
    private FragmentActivity host;

    /** The tab the detail page builds under the title, hosted on its own; waits until it shows the text. */
    String tab(String market, String code, String title, String shown) {
        // The adapter the detail page uses decides which titles exist for this market and code and
        // which fragment each title maps to. A missing title fails with the full list of titles.
        FragmentActivity a = host = Robolectric.setupActivity(FragmentActivity.class);
        QuoteTabPagerAdp adp = new QuoteTabPagerAdp(a.getSupportFragmentManager(), a, market, code);
        int i = Arrays.asList(adp.getTitles()).indexOf(title);
        assertTrue(title + " not in " + Arrays.toString(adp.getTitles()), i >= 0);
        // getItem creates the fragment for that position; commitNow attaches it before the wait
        // begins.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, adp.getItem(i)).commitNow();
        View root = a.getWindow().getDecorView();
        await(() -> {
            layout(root);
            return texts(root).contains(shown);
        });
        return texts(root).replace('\n', '|');
    }

    /**
     * Fetches a stub endpoint straight over HTTP and returns its data object, so expected values
     * follow the stub rather than fixed numbers.
     */
    static JsonObject server(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(LocalServers.api.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class).getAsJsonObject("data");
        }
    }

    static AtyEmpty detail(String market, String code, String name) {
        // Passes market, code and name as extras under the keys the detail fragment reads.
        return ChartQuoteDetailTest.open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", market, "CONTRACT_CODE", code, "CONTRACT_NAME", name);
    }

    static void login() {
        LocalServers.login("13800000001");
        // Settles for 200 ms so the work that login starts can run before the test goes on.
        LocalServers.settle(200);
    }

    @Test
    public void researchTabShowsTheStocksReportsRatingsAndForecasts() {
        // Waits for a forecast year heading, which appears with the forecast table.
        String t = tab("sh", "600000", "研报", "2028年");
        assertTrue(t, t.contains("浦发银行：资产质量稳健，分红具备吸引力") && !t.contains("宁德时代"));
        assertTrue(t, t.contains("1月内|0|1|0|0|1|")); // one overweight report in the month
        assertTrue(t, t.contains("2026年|8.60|1.92|4.09|")); // P/E = pre-close 7.85 / EPS
    }

    @Test
    public void aStockWithoutReportsShowsTheEmptyTables() {
        String t = tab("sh", "600519", "研报", "暂无研报");
        // With no reports there are no rating counts, so the in-month period label must not appear
        // at all.
        assertTrue(t, t.contains("暂无评级数据") && t.contains("暂无盈利预测") && !t.contains("月内"));
    }

    @Test
    public void sectorTabsListItsMembersAndTheServersRank() throws Exception {
        // Sector codes use the AHZSECTOR market; the member list must contain one stock and leave
        // out another.
        String members = tab("AHZSECTOR", "BK0475", "成分股", "平安银行");
        assertTrue(members, members.contains("浦发银行") && !members.contains("贵州茅台"));
        String analysis = tab("AHZSECTOR", "BK0475", "板块分析", "个股涨跌统计[");
        // The rank and the up, flat and down counts come from the stub's endpoints and are then
        // looked for in the tab's text.
        JsonObject rank = server("market/sectorsort?SectorCode=BK0475"), spread = server("market/overview/sector?sectorCode=BK0475");
        assertTrue(analysis, analysis.contains("【" + rank.get("CurrentRank").getAsInt() + "】"));
        assertTrue(analysis, analysis.contains("上涨|" + spread.get("UpNum").getAsInt() + "|平盘|" + spread.get("BalNum").getAsInt()
                + "|下跌|" + spread.get("DownNum").getAsInt()));
    }

    /** The sector analysis tells the move since yesterday's rank (1 = best), so a smaller number today is a rise. */
    @Test
    public void sectorAnalysisTellsTheRankMoveSinceYesterday() throws Exception {
        String code = "BK0475";
        // Picks the first sector whose rank changed, so the rise or fall wording gets exercised.
        // If none changed, BK0475 stays and the unchanged wording is expected.
        for (String c : new String[]{"BK0475", "BK0477", "BK0481", "BK0493", "BK0891", "BK0473"}) {
            JsonObject r = server("market/sectorsort?SectorCode=" + c);
            if (r.get("LastRank").getAsInt() != r.get("CurrentRank").getAsInt()) {
                code = c;
                break;
            }
        }
        JsonObject rank = server("market/sectorsort?SectorCode=" + code);
        // A positive value is a rise. For example, last rank 5 and current rank 3 give 2,
        // expecting 上升2名; last 3 and current 5 give -2, expecting 下降2名.
        int up = rank.get("LastRank").getAsInt() - rank.get("CurrentRank").getAsInt();
        String t = tab("AHZSECTOR", code, "板块分析", "与昨日");
        assertTrue(t, t.contains(up > 0 ? "与昨日对比上升" + up + "名" : up < 0 ? "与昨日对比下降" + -up + "名" : "与昨日排名一致"));
    }

    /** Rows as name|market|code|price|change|turnover, highest change first; a tap on the change header turns the order. */
    @Test
    public void indexConstituentsAreItsMarketsStocksSortedByChange() {
        List<String> names = Arrays.asList("浦发银行", "贵州茅台", "中芯国际");
        // A one-element array so that the lambda below can replace the shown text.
        String[] shown = {tab("sh", "000001", "成分股", "贵州茅台")};
        await(() -> { // each row's change arrives with its quote
            layout(host.getWindow().getDecorView());
            shown[0] = texts(host.getWindow().getDecorView()).replace('\n', '|');
            // Cell 4 after a name is its change; '--' means the quote has not arrived, so the wait
            // goes on until all three names have a number.
            return names.stream().allMatch(n -> shown[0].contains(n) && !shown[0].substring(shown[0].indexOf(n)).split("\\|")[4].startsWith("--"));
        });
        String t = shown[0];
        assertTrue(t, !t.contains("平安银行"));
        // Sorts the three names by change, highest first, which is the order the rows are expected
        // in before the tap.
        names.sort(Comparator.comparingDouble(n -> -change(t, n)));
        // The tap turns the order to ascending; the wait ends once the lowest name sits above the
        // highest.
        host.findViewById(R.id.tv_profit_range).performClick();
        await(() -> {
            layout(host.getWindow().getDecorView());
            String now = texts(host.getWindow().getDecorView());
            return now.indexOf(names.get(2)) < now.indexOf(names.get(0));
        });
        String asc = texts(host.getWindow().getDecorView());
        // Full check that the rows read lowest, middle, highest from top to bottom.
        assertTrue(asc, asc.indexOf(names.get(2)) < asc.indexOf(names.get(1)) && asc.indexOf(names.get(1)) < asc.indexOf(names.get(0)));
    }

    /**
     * Reads from the first occurrence of the name. A row 'name|sh|600000|7.85|-1.25%|...' splits
     * to '-1.25%' at index 4 and parses as -1.25.
     */
    static double change(String shown, String name) {
        return Double.parseDouble(shown.substring(shown.indexOf(name)).split("\\|")[4].replace("%", ""));
    }

    static TextView tabText(AtyEmpty a, String title) {
        // Finds the TextView carrying the title inside the detail page's tab layout.
        return (TextView) ChartQuoteDetailTest.find(a.findViewById(R.id.tl_quote_detail), title, TextView.class);
    }

    @Test
    public void newCommentsDotTheCommentTabUntilItIsOpened() {
        AtyEmpty a = detail("sh", "600519", "贵州茅台");
        TextView comments = tabText(a, "评论");
        // The comment tab's right-hand drawable is the dot; the wait ends when it appears.
        await(() -> comments.getCompoundDrawables()[2] != null);
        assertNotNull(comments.getCompoundDrawables()[2]);
        ViewPager pager = a.findViewById(R.id.vp_quote_detail);
        // The comment tab is taken to be the last page; opening it and settling 1.5 s must clear
        // the dot.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        LocalServers.settle(1500);
        assertNull(comments.getCompoundDrawables()[2]);
        // The comment page is a web view that must load the comment square for this stock's code
        // and market.
        BridgeWebView web = pager.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("litchic_square/index.html?stockCode=600519&market=sh"));

        // A second stock's comment tab must show no dot.
        TextView none = tabText(detail("sz", "300750", "宁德时代"), "评论");
        assertNull(none.getCompoundDrawables()[2]);
    }

    @Test
    public void addingFromTheDetailPageKeepsTheStockLocallyAndRemovingTakesItOut() {
        AtyEmpty a = detail("sh", "600519", "贵州茅台");
        TextView button = a.findViewById(R.id.tv_bottom_optional);
        // The user is logged out here, so adding and removing are checked in the local database
        // under the market-prefixed code.
        assertEquals("加自选", button.getText().toString());
        a.findViewById(R.id.ll_bottom_optional).performClick();
        LocalServers.settle(300);
        assertEquals("删自选", button.getText().toString());
        assertTrue(DBManager.getInstance(a).haveCustomeShare("sh600519", "", "sh"));
        a.findViewById(R.id.ll_bottom_optional).performClick();
        LocalServers.settle(300);
        assertEquals("加自选", button.getText().toString());
        assertFalse(DBManager.getInstance(a).haveCustomeShare("sh600519", "", "sh"));
    }

    @Test
    public void aLoggedInUsersAddAndRemoveReachTheCloudWatchList() {
        login();
        // The main activity is set up and given 1.5 s before the detail page opens, so the page
        // starts after the main screen's startup work for the logged-in user.
        Robolectric.buildActivity(MainActivity.class).setup();
        LocalServers.settle(1500);
        AtyEmpty a = detail("sz", "300750", "宁德时代");
        a.findViewById(R.id.ll_bottom_optional).performClick();
        // Polls the stub's watch list for the logged-in user until the added code arrives, and
        // after the second tap until the code is gone.
        await(() -> ApiServer.getWatchList("u13800000001").contains("sz300750"));
        assertTrue(ApiServer.getWatchList("u13800000001").contains("sz300750"));
        a.findViewById(R.id.ll_bottom_optional).performClick();
        await(() -> !ApiServer.getWatchList("u13800000001").contains("sz300750"));
        assertFalse(ApiServer.getWatchList("u13800000001").contains("sz300750"));
    }

    @Test
    public void morePopupOpensTheStocksWarningAndSharesTheScreen() {
        login();
        AtyEmpty a = detail("sh", "600519", "贵州茅台");
        a.findViewById(R.id.ll_bottom_more).performClick();
        // The more button shows a popup; the application's latest popup window is that popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.ll_bottom_warning_setting).performClick();
        LocalServers.settle(300);
        // Warning settings open for this stock, with its code and market passed as extras.
        Intent warning = shadowOf(a).getNextStartedActivity();
        assertEquals(WarningSettingActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("600519", warning.getStringExtra("key_stock_code"));
        assertEquals("sh", warning.getStringExtra("key_market_id"));

        more.getContentView().findViewById(R.id.ll_bottom_share).performClick();
        LocalServers.settle(300);
        Intent share = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser whose wrapped intent carries a JPEG image.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("image/jpeg", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
