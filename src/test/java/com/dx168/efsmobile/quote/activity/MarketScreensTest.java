/*
 * Drives three market screens against the local servers. fromOverview builds the main screen,
 * opens the quotes tab, taps an entry of the overview's paged menu and returns the intent it
 * starts. The tests build that screen from the intent, settle for fixed times, read rows, tap, and
 * check the next intent. The effect test also checks its streak labels against the day K-line
 * history and that its quote subscriptions end with the screen. The interval test checks ordering
 * by page, header tap and market, and the cloud-map test drives the map page through its
 * JavaScript bridge.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvelor.quote.KlineOuterClass.Kline;
import com.alvelor.quote.Service;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.home.IntervalUpdownActivity;
import com.dx168.efsmobile.home.StockStrongWeakActivity;
import com.dx168.efsmobile.stock.fragment.ChartQuoteDetailTest;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.nortevio.base.base.AtyEmpty;
import com.obnoria.quoteqas.service.QuoteService;

import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Market screens of the A-share overview: money-making effect, interval gainers and the sector cloud map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MarketScreensTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void endProcess() {
        LocalServers.releaseApp();
    }

    /** What an entry of the A-share overview's menu (page, position) starts, the quotes tab opened from the bottom bar. */
    static Intent fromOverview(int page, int entry) {
        // Each call builds a fresh main screen, so the callers never share one.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.settle(1000);
        main.findViewById(R.id.tv_quote).performClick();
        LocalServers.settle(1500);
        // The menu pager's child at page is itself a list whose children are the entries.
        RecyclerView menu = (RecyclerView) ((ViewPager) main.findViewById(R.id.view_pager_menu)).getChildAt(page);
        menu.getChildAt(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void effectListsLimitUpStocksAndRowOpensDetail() throws Exception {
        Activity strongWeak = Robolectric.buildActivity(StockStrongWeakActivity.class).setup().get();
        LocalServers.settle(1500);
        // tv_more2 on the strong-weak screen is what starts EffectActivity.
        strongWeak.findViewById(R.id.tv_more2).performClick();
        Intent intent = shadowOf(strongWeak).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the screen can be torn down at the end.
        ActivityController<EffectActivity> screen = Robolectric.buildActivity(EffectActivity.class, intent).setup();
        Activity activity = screen.get();
        LocalServers.settle(3000);
        assertEquals("赚钱效应-昨日涨停股", ((TextView) activity.findViewById(R.id.common_toolbar_title)).getText().toString());
        RecyclerView rows = ((ExcelLayout) activity.findViewById(R.id.excel_layout)).getContentRecycler();
        assertEquals(2, rows.getAdapter().getItemCount()); // yesterday's limit-ups, best today first
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        View first = row.getChildAt(0);
        assertEquals("贵州茅台", ((TextView) first.findViewById(R.id.txt)).getText().toString());
        // Column 2 of the first row's scrolling cells holds the streak label: 3 limit-up closes in
        // 4 days.
        assertEquals("4天3板", ((TextView) ((RecyclerView) row.getChildAt(1)).getChildAt(2).findViewById(R.id.txt)).getText().toString());
        // as its day K-line shows: closes at the limit-up (10% over the close before) yesterday, 2 and 4 days ago, not 3 days ago
        List<Kline> k = ChartQuoteDetailTest.history("market=sh&inst=600519&servicetype=KLINEB&period=Day&limit=-6", Service.ResponseKline.PARSER).getKlineDataList();
        StringBuilder boards = new StringBuilder();
        // Reads days 4 down to 1, with index 0 serving only as the close before day 1. A day is 板
        // when its close equals the previous close times 1.1, rounded to cents: a previous close
        // of 12.34 gives round(1357.4) / 100.0 = 13.57.
        for (int d = 4; d >= 1; d--) boards.append(k.get(d).getClose() == Math.round(k.get(d - 1).getClose() * 110) / 100.0 ? "板" : "-");
        // Read from day 4 to day 1, the string holds three limit-ups in four days, matching 4天3板.
        assertEquals("板板-板", boards.toString());
        assertEquals("1天1板", ((TextView) ((RecyclerView) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getChildAt(2).findViewById(R.id.txt)).getText().toString()); // 浦发银行
        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));

        // the rows' live quotes are dropped with the screen
        assertTrue(QuoteService.getInstance().showSubLog().contains("EffectActivity"));
        // Takes the screen through pause, stop and destroy, then settles so the unsubscription is
        // processed before the log is read.
        screen.pause().stop().destroy();
        LocalServers.settle(500);
        // The log is also the assertion message, so a failure shows what is still subscribed.
        assertTrue(QuoteService.getInstance().showSubLog(), !QuoteService.getInstance().showSubLog().contains("EffectActivity"));
    }

    /** The rows of an interval page: code and the page's own interval column. */
    static List<String> intervalColumn(View page) {
        RecyclerView rows = ((ExcelLayout) page.findViewById(R.id.excel_layout)).getContentRecycler();
        // Measures and lays out the list at a fixed 1080 by 2000 so its rows are attached even
        // when the page is off screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            RecyclerView cells = (RecyclerView) row.getChildAt(1);
            // Cell 1 of the row's scrolling cells is the page's own interval column. Each entry
            // reads as the code, a space, then the percent.
            out.add(((TextView) row.getChildAt(0).findViewById(R.id.tv_code)).getText() + " "
                    + ((TextView) cells.getChildAt(1).findViewById(R.id.txt)).getText());
        }
        return out;
    }

    static View page(Activity activity, String orderType) {
        // Finds the fragment whose arguments carry this orderType and returns its view, or null
        // when none matches.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && orderType.equals(f.getArguments().getString("orderType"))) return f.getView();
        return null;
    }

    @Test
    public void intervalGainersRankByPageAndMarketAndRowOpensDetail() {
        Intent intent = fromOverview(0, 4); // 区间涨幅
        assertEquals(IntervalUpdownActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(IntervalUpdownActivity.class, intent).setup().get();
        LocalServers.settle(3000);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1); // 5日
        // Page 1 is the 5-day page, found again by its UPDOWN5D orderType rather than by index.
        LocalServers.settle(3000);
        List<String> rows = intervalColumn(page(activity, "UPDOWN5D"));
        assertEquals(6, rows.size());
        // The 5-day page starts ranked falling.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.toString(), rate(rows.get(i - 1)) >= rate(rows.get(i)));

        // tapping the page's own column header asks the server for the other order
        RecyclerView top = (RecyclerView) ((ViewGroup) page(activity, "UPDOWN5D").findViewById(R.id.excel_layout)).getChildAt(1);
        // Header cell 1 is the page's own column; after the tap the rows must be rising.
        top.getChildAt(1).performClick();
        LocalServers.settle(3000);
        List<String> up = intervalColumn(page(activity, "UPDOWN5D"));
        for (int i = 1; i < up.size(); i++) assertTrue(up.toString(), rate(up.get(i - 1)) <= rate(up.get(i)));

        ((RecyclerView) activity.findViewById(R.id.recycler_market)).getChildAt(2).performClick(); // 科创板
        LocalServers.settle(3000);
        rows = intervalColumn(page(activity, "UPDOWN5D"));
        // Only one 科创板 stock is served, 688981.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("688981 "));

        RecyclerView list = ((ExcelLayout) page(activity, "UPDOWN5D").findViewById(R.id.excel_layout)).getContentRecycler();
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
    }

    static double rate(String row) {
        // Parses the percent after the first space, so 688981 12.50% gives 12.5.
        return Double.parseDouble(row.substring(row.indexOf(' ') + 1).replace("%", ""));
    }

    @Test
    public void cloudMapShowsThreeSectorPagesAndOpensSectorDetail() throws Exception {
        Intent intent = fromOverview(1, 1); // 市场热力图
        assertEquals(CloudPlateChartActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CloudPlateChartActivity.class, intent).setup().get();
        LocalServers.settle(1500);
        List<String> urls = new ArrayList<>();
        WebView first = null;
        // Every fragment is taken to hold one map WebView, and the first is kept for the bridge
        // call below.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            WebView web = f.getView().findViewById(R.id.web_view);
            if (first == null) first = web;
            urls.add(shadowOf(web).getLastLoadedUrl());
        }
        assertEquals(3, urls.size());
        // The three pages load the cloud chart for PlateType 1, 2 and 3 in fragment order, each
        // with opt=0, from the local API's base URL.
        for (int i = 0; i < 3; i++) assertTrue(urls.get(i), urls.get(i).startsWith(LocalServers.api.baseUrl() + "jsapp/business/cloud-chart/cloud-chart.html?PlateType=" + (i + 1) + "&opt=0"));
        ((RadioButton) activity.findViewById(R.id.rb_concept)).setChecked(true);
        LocalServers.settle(300);
        // Checking the concept button moves the pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        activity.findViewById(R.id.tv_right).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlateListActivity.class.getName(), list.getComponent().getClassName());
        // The list screen receives the current tab index, 1.
        assertEquals(1, list.getIntExtra(CloudPlateChartActivity.TAB_INDEX, -1));

        // the map's page asks for a sector of it
        Object js = shadowOf(first).getJavascriptInterface("YsJsBridge");
        // The bridge's send method is looked up by reflection; setAccessible lets it be invoked
        // even if the bridge class itself is not public.
        java.lang.reflect.Method send = js.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The message names the navigate handler. Its data, type 301 with a sector id and name,
        // asks for that sector's map page.
        send.invoke(js, new JSONObject().put("handlerName", "yskj:navigate")
                .put("data", "{\"type\":301,\"param\":{\"plateEi\":\"BK0475\",\"plateName\":\"银行\"}}").toString());
        LocalServers.settle(300);
        Intent sector = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudPlateWebViewActivity.class.getName(), sector.getComponent().getClassName());
        Activity plate = Robolectric.buildActivity(CloudPlateWebViewActivity.class, sector).setup().get();
        LocalServers.settle(1000);
        // The sector page loads its map for the given sector id and titles itself with the name.
        assertTrue(shadowOf((WebView) plate.findViewById(R.id.web_view)).getLastLoadedUrl().contains("PlateEi=BK0475"));
        assertEquals("银行", ((TextView) plate.findViewById(R.id.tv_title_web)).getText().toString());
        plate.findViewById(R.id.tv_right).performClick();
        Intent detail = shadowOf(plate).getNextStartedActivity();
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
        Bundle args = detail.getBundleExtra("KEY_FRAG_ARG");
        // Its right button opens the sector's quote detail with the AHZSECTOR market and the same
        // id as the code.
        assertEquals("AHZSECTOR", args.getString("CONTRACT_MARKET"));
        assertEquals("BK0475", args.getString("CONTRACT_CODE"));
    }
}
