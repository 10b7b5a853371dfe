/*
 * Robolectric tests that host the stock detail page's data tabs against the stub servers and check
 * the texts those tabs render. Each test either opens the whole detail page or hosts one tab
 * fragment through host. host passes the tab its market and code, polls layout passes until a
 * given text shows, and returns all the text in the window. follow builds the screen that a tap
 * started and waits the same way. It reads the intent from the host field, so a test must call
 * host before follow. Tests that change the domain, the login or the permissions undo those
 * changes in finally blocks.
 */
package com.dx168.efsmobile.stock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.fragment.RiskTreeFragment;
import com.dx168.efsmobile.stock.adpater.QuoteTabPagerAdp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.dataProvider.GoldBsDataProvider;
import com.nortevio.chart.dataProvider.GoldBsProviderFactory;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.widget.lineType.LineTypeTab;
import com.nortevio.data.quote.GoldBsData;
import com.nortevio.tools.UserHelper;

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
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.ApiServer;

import static com.dx168.efsmobile.information.WebInfoDetailTest.await;
import static com.dx168.efsmobile.information.WebInfoDetailTest.texts;
import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The data tabs of the stock detail page (capital flow, risk sweep, F10, finance), hosted with QuoteTabPagerAdp's arguments. */
@RunWith(RobolectricTestRunner.class)
public class DetailTabsDataTest {

    /**
     * Activity built by the latest host call; follow reads the next started activity from it, so
     * follow only works after host.
     */
    private FragmentActivity host;
    /**
     * Decor view of that activity; callers of host search it by id after host returns.
     */
    private View root;

    @BeforeClass
    public static void servers() throws Exception {
        // Starts the stub servers once for the whole class;
        // capitalFlowShowsTheStocksFiveDayMainInflow also reads their base URL directly to compute
        // its expected figure.
        LocalServers.start();
    }

    @After
    public void release() {
        // Runs after every test, failing ones included, so each test starts from the state
        // releaseApp leaves.
        LocalServers.releaseApp();
    }

    private String host(Fragment f, String market, String code, String shown) {
        Bundle args = new Bundle();
        args.putString("CONTRACT_MARKET", market);
        args.putString("CONTRACT_CODE", code);
        f.setArguments(args);
        host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow creates the fragment's views before the wait starts, so root already holds
        // them when the first poll lays it out.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        root = host.getWindow().getDecorView();
        await(() -> {
            layout(root);
            return texts(root).contains(shown);
        });
        // lists fill in on the layout pass after their data arrives
        for (int i = 0; i < 3; i++) {
            // Three rounds of a 100 ms settle followed by a layout; a list whose data comes later
            // than that is missing from the returned text.
            LocalServers.settle(100);
            layout(root);
        }
        return texts(root);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly;
     * contentEquals compares the CharSequence, so styled text matches too. Returns null when
     * nothing matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts the screen the last tap asked for and waits until it shows the text. */
    private String follow(String shown) {
        // Read from the host activity, so only screens started from inside the hosted fragment are
        // found; Robolectric removes the intent as it returns it.
        Intent next = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) shadowOf(next).getIntentClass(), next).setup().get();
        View v = a.getWindow().getDecorView();
        await(() -> {
            // Unlike host, each poll advances the main looper by 200 ms so that delayed posts on
            // the new screen get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            layout(v);
            return texts(v).contains(shown);
        });
        return texts(v);
    }

    @Test
    public void detailPageTabsShowTheDataOfTheStockInView() {
        // Opens the full page rather than one fragment, so each tab is a page of its ViewPager.
        AtyEmpty a = ChartQuoteDetailTest.open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600519", "CONTRACT_NAME", "贵州茅台");
        View d = a.getWindow().getDecorView();
        ViewPager pager = a.findViewById(R.id.vp_quote_detail);
        // Positions are looked up by title, so the test does not depend on the order the adapter
        // gives its tabs.
        List<String> titles = Arrays.asList(((QuoteTabPagerAdp) pager.getAdapter()).getTitles());
        // Each pair is a tab title and a text that tab shows once its data has loaded.
        for (String[] tab : new String[][]{{"资金", "近5日主力净流入"}, {"简况", "贵州茅台酒股份有限公司"}, {"财务", "1305.20亿"}}) {
            pager.setCurrentItem(titles.indexOf(tab[0]));
            await(() -> {
                layout(d);
                return texts(d).contains(tab[1]);
            });
            // The title is the assertion message, so a failure names the tab.
            assertTrue(tab[0], texts(d).contains(tab[1]));
        }
        // the stock has a high risk: its risk-sweep tab carries the bombs
        TextView riskTab = find(a.findViewById(R.id.tl_quote_detail), "扫雷");
        // Index 2 of getCompoundDrawables is the right-hand drawable, which is where the mark
        // sits.
        await(() -> riskTab.getCompoundDrawables()[2] != null);
        assertNotNull(riskTab.getCompoundDrawables()[2]);
        // the day K-line gets the server's gold BS points: oldest first, buys and sells alternating
        ChartQuoteDetailTest.click(a, R.id.lineTypeTabContainer, "日K", LineTypeTab.class);
        // Looked up by the same market, code and day line type that the chart shows after the
        // click; the test waits until that provider holds points.
        GoldBsDataProvider bs = GoldBsProviderFactory.getDataProvider("sh", "600519", LineType.k1d);
        await(() -> !bs.isEmpty());
        List<GoldBsData> points = bs.getGoldBsList();
        assertTrue(points.size() > 1);
        // Each point is compared with the one before it: trade days must strictly increase and the
        // buy flag must flip. A repeated day, or two buys in a row, fails.
        for (int i = 1; i < points.size(); i++) {
            assertTrue(points.get(i).TradeDay > points.get(i - 1).TradeDay && points.get(i).isBuy() != points.get(i - 1).isBuy());
        }
    }

    @Test
    public void capitalFlowShowsTheStocksFiveDayMainInflow() throws Exception {
        double total = 0;
        try (InputStreamReader in = new InputStreamReader(new URL(LocalServers.api.baseUrl() + "capitalflow/main?market=sh&instCode=600519")
                .openStream(), StandardCharsets.UTF_8)) {
            // Sums NetMainFlowIn over every entry of the stub's data array, so the expected figure
            // follows the stub's data instead of being a fixed number.
            for (JsonElement d : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("data")) total += d.getAsJsonObject().get("NetMainFlowIn").getAsDouble();
        }
        // The expected text comes from DataHelper.setWanNum with arguments 0 and true, so its
        // rounding and unit suffix are the helper's own.
        String expected = DataHelper.setWanNum(new TextView(RuntimeEnvironment.getApplication()), total, 0, true);
        host(new QuoteCapitalFlowFrag(), "sh", "600519", "近5日主力净流入");
        TextView fiveDay = root.findViewById(R.id.tv_five_day_net_in);
        // Waits on the five-day field itself, because the header text that host waited for can
        // appear before the figure does.
        await(() -> fiveDay.getText().length() > 0);
        assertEquals(expected, fiveDay.getText().toString());
        // the chip distribution stays behind its shadow for a guest
        assertTrue(root.findViewById(R.id.iv_shadow).getVisibility() == View.VISIBLE && ((TextView) root.findViewById(R.id.tv_cyq_avg_price)).length() == 0);
    }

    /** The capital-flow chart stops loading when the capital-flow service cannot be reached. */
    @Test
    public void capitalFlowChartStopsLoadingWhenItsServiceFails() {
        // Points the chart quote domain at port 1 on localhost, where no server listens, so the
        // capital-flow chart's request fails.
        DXDomainConfig.getDomain(false, false).put(ServerDomainType.CHART_VIP_QUOTE, "http://127.0.0.1:1/");
        // The factory is cleared after the domain change and again after clearDomains, so the APIs
        // it hands out are built afresh on each side of the test.
        QuoteApiFactory.clear();
        try {
            host(new QuoteCapitalFlowFrag(), "sh", "600519", "近5日主力净流入");
            View bar = root.findViewById(R.id.capitalFlowChart).findViewById(R.id.pb_chart);
            // The progress bar turning GONE shows that loading stopped on the failure; a bar left
            // visible makes the wait time out and the assert fail.
            await(() -> bar.getVisibility() == View.GONE);
            assertEquals(View.GONE, bar.getVisibility());
        } finally {
            DXDomainConfig.clearDomains();
            QuoteApiFactory.clear();
        }
    }

    @Test
    public void chipDistributionShowsForAUserWithTheCmfbPermission() {
        LocalServers.login("13800000001");
        // The permission is granted on the stub server before the app loads permissions, so the
        // load sees it.
        ApiServer.grantPermissions("13800000001", "HZFW.cmfb");
        try {
            AtomicBoolean loaded = new AtomicBoolean();
            // Waits for the callback whatever its result before hosting the tab, so the tab is
            // created with the permission already loaded.
            UserPermissionHelper.loadUserPermission(Robolectric.setupActivity(FragmentActivity.class), ok -> loaded.set(true));
            await(loaded::get);
            host(new QuoteCapitalFlowFrag(), "sh", "600519", "近5日主力净流入");
            TextView avg = root.findViewById(R.id.tv_cyq_avg_price);
            await(() -> avg.length() > 0);
            // The opposite of the guest case: the shadow is gone and the average is digits with
            // exactly two decimals.
            assertTrue(avg.getText().toString(), root.findViewById(R.id.iv_shadow).getVisibility() == View.GONE && avg.getText().toString().matches("\\d+\\.\\d{2}"));
        } finally {
            // Undoes the grant, the app's stored permissions and the login even when an assert
            // fails.
            ApiServer.revokePermissions("13800000001");
            UserPermissionHelper.clear(RuntimeEnvironment.getApplication());
            UserHelper.getInstance().logout();
        }
    }

    @Test
    public void riskTreeGroupsTheRisksByCategoryAndUnfoldsTheRiskyOnes() {
        // texts separates views with newlines, so a category and its first item show up as
        // adjacent lines.
        String t = host(new RiskTreeFragment(), "sh", "600519", "近5日主力资金累计净流出8.3亿元");
        // Checks the high-risk count, and that the finance category comes before the market
        // category.
        assertTrue(t, t.contains("高风险 1") && t.indexOf("公司财务\n业绩") < t.indexOf("股票行情\n近20日涨跌幅"));
        // a risk-free branch stays folded: its short text shows, its detail does not
        assertTrue(t, t.contains("负债水平较低") && !t.contains("低于行业平均水平"));
    }

    @Test
    public void f10ShowsTheLatestIndicatorsAndOneRowPerExecutive() {
        String t = host(new QuoteF10Frag(), "sh", "600519", "张德明");
        // indexOf equal to lastIndexOf means the executive's name appears exactly once. The first
        // check needs the report date, the PE label and its value on consecutive lines.
        assertTrue(t, t.contains("(2026-09-30)\n市盈率\n23.85") && t.contains("董事长，党委书记") && t.indexOf("张德明") == t.lastIndexOf("张德明"));
        // dividends newest first, three of them
        assertTrue(t, t.indexOf("10派300.50元") < t.indexOf("10派276.24元") && !t.contains("10派259.11元"));
    }

    @Test
    public void f10MoreShowsTheTopHoldersAndTheNextLockUpExpiry() {
        host(new QuoteF10Frag(), "sh", "600519", "张德明");
        // The more link of the holders section starts another screen, which follow builds from the
        // host's started intent.
        root.findViewById(R.id.tv_stocker_stock_more).performClick();
        String t = follow("香港中央结算有限公司");
        // Checks the next lock-up date and its share type, and that the two holders appear in the
        // expected order.
        assertTrue(t, t.contains("解禁时间\n2027-01-15") && t.contains("定向增发机构配售股份") && t.indexOf("中国贵州茅台酒厂") < t.indexOf("香港中央结算有限公司"));
    }

    @Test
    public void f10OfAStockWithoutDataShowsTheEmptyMainBusiness() {
        // A stock the stub has no F10 data for; the second check makes sure the other stock's data
        // is not shown.
        String t = host(new QuoteF10Frag(), "sz", "300750", "暂无主营构成数据");
        assertTrue(t, t.contains("暂无主营构成数据") && !t.contains("贵州茅台"));
    }

    @Test
    public void financeReportShowsTheLatestPeriodAndTheIndustryRanking() {
        String t = host(new QuoteFinanceReportFrag(), "sh", "600519", "行业平均");
        // Checks the latest period label, the revenue value under its label, and the industry
        // name.
        assertTrue(t, t.contains("2026三季报") && t.contains("营业收入\n1305.20亿") && t.contains("所属行业：白酒"));
        // PE ranks the positive values lowest first: the stock in view is 4th of its industry
        assertTrue(t, t.indexOf("泸州老窖") < t.indexOf("五粮液") && t.indexOf("五粮液") < t.indexOf("山西汾酒") && t.startsWith("4\n贵州茅台", t.lastIndexOf("每股资本公积\n") + 7));
    }

    @Test
    public void financeReportWithoutIndustryShowsTheEmptyBoard() {
        String t = host(new QuoteFinanceReportFrag(), "sz", "300750", "暂无财务指标数据");
        // With no industry data, the empty-board text replaces the industry average row.
        assertTrue(t, t.contains("暂无财务指标数据") && !t.contains("行业平均"));
    }

    @Test
    public void financeMoreOpensTheStatementOfThatSectionPeriodByPeriod() {
        host(new QuoteFinanceReportFrag(), "sh", "600519", "行业平均");
        ((View) find(root, "利润表").getParent().getParent()).performClick();
        String t = follow("1305.20亿");
        // Periods are listed side by side, newest first: the latest quarter's value, then the
        // previous annual report's value.
        assertTrue(t, t.contains("贵州茅台(600519)") && t.contains("营业收入\n1305.20亿\n1708.90亿") && t.contains("2026三季报\n2025年报"));
    }

    @Test
    public void indexComparisonRanksTheWholeIndustryByTheChosenIndex() {
        host(new QuoteFinanceReportFrag(), "sh", "600519", "行业平均");
        ((TabLayout) root.findViewById(R.id.index_type_tab)).getTabAt(3).select();
        find(root, "财务指标对比").performClick();
        String t = follow("29.70%");
        // Order checks start after the industry-average text, so earlier mentions of the same
        // names do not count.
        int avg = t.indexOf("行业平均");
        assertTrue(t, t.contains("3\n贵州茅台\n24.88%") && t.indexOf("山西汾酒", avg) < t.indexOf("泸州老窖", avg)
                && t.indexOf("泸州老窖", avg) < t.indexOf("贵州茅台", avg) && t.indexOf("贵州茅台", avg) < t.indexOf("五粮液", avg));
    }
}
