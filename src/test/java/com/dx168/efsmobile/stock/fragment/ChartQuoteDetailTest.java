/*
 * Opens the stock detail and chips screens the way the lists do, and checks their charts, panels
 * and layout against the history service's bars. open lets NavHelper build the launch intent from
 * a plain host activity, builds AtyEmpty from it, and waits. history fetches a protobuf answer
 * from the same local API. find, click, labels and assertCandles turn views and chart data sets
 * into values the tests compare with server data, and top and num read window positions and
 * numbers from views.
 */
package com.dx168.efsmobile.stock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alvelor.quote.KlineOuterClass.Kline;
import com.alvelor.quote.MinOuterClass.Min;
import com.alvelor.quote.Service;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.activity.DragSortActivity;
import com.nortevio.chart.base.charts.BarLineChartBase;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.highlight.Highlight;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.widget.indexTab.IndexTab;
import com.nortevio.chart.widget.lineType.LineTypeTab;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock detail screen (QuoteDetailFrag in AtyEmpty): minute and K-line charts drawn from the replacement servers. */
@RunWith(RobolectricTestRunner.class)
public class ChartQuoteDetailTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /** Opens the detail screen the way the lists do (NavHelper.launchFrag with the contract's market and code). */
    public static AtyEmpty open(String frag, Object... args) {
        // The database provider is registered before the detail screen that uses it is built.
        Robolectric.setupContentProvider(DatabaseContentProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // args are key/value pairs in turn. The intent launchFrag starts is taken from the host's
        // shadow instead of run, then used to build AtyEmpty.
        NavHelper.launchFrag(host, frag, NavHelper.obtainArg("", args));
        Intent intent = shadowOf(host).getNextStartedActivity();
        AtyEmpty a = Robolectric.buildActivity(AtyEmpty.class, intent).setup().get();
        LocalServers.settle(4000);
        return a;
    }

    /** What the history service answers (the same market the quote socket serves). */
    public static <T> T history(String query, com.google.protobuf.Parser<T> parser) throws Exception {
        // The whole response stream is parsed with the given protobuf parser. try-with-resources
        // closes the stream even when parsing throws.
        try (InputStream in = new URL(LocalServers.api.baseUrl() + "v2/http?" + query).openStream()) {
            return parser.parseFrom(in);
        }
    }

    /**
     * Depth-first search for a TextView whose text equals text. On the way back up, each enclosing
     * view of the given type replaces the result, so the outermost such view under the start view
     * is returned: a tab label yields its tab. If none has the type, the TextView itself comes
     * back. With View.class the start view is returned, so such calls only test whether the text
     * exists.
     */
    static View find(View v, String text, Class<?> type) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text, type);
            if (f != null) return type.isInstance(v) ? v : f;
        }
        return null;
    }

    /**
     * Taps the found view, then waits long enough for a new period or index to load.
     */
    static void click(Activity a, int container, String text, Class<?> type) {
        View tab = find(a.findViewById(container), text, type);
        assertNotNull(text, tab);
        tab.performClick();
        LocalServers.settle(3000);
    }

    /**
     * One label per data set, in the chart's order, such as MA5 or 成交量.
     */
    static List<String> labels(BarLineChartBase<?> chart) {
        List<String> out = new ArrayList<>();
        for (Object o : chart.getData().getDataSets()) out.add(((DataSet<?>) o).getLabel());
        return out;
    }

    /** The candles drawn span exactly the highs and lows of the server's last bars of the period, inside the axis range. */
    static void assertCandles(MainKlineChartView k, String market, String code, String period) throws Exception {
        // The request asks for bars with limit=-300. Only as many of the newest bars as the chart
        // has candles are compared: for 120 candles, the last 120 of the list. subList throws if
        // the chart has more candles than bars came back.
        DataSet<?> candles = k.getData().getCandleData().getDataSets().get(0);
        List<Kline> bars = history("market=" + market + "&inst=" + code + "&servicetype=KLINEB&period=" + period + "&limit=-300",
                Service.ResponseKline.PARSER).getKlineDataList();
        bars = bars.subList(bars.size() - candles.getEntryCount(), bars.size());
        double hi = bars.stream().mapToDouble(Kline::getHigh).max().getAsDouble(), lo = bars.stream().mapToDouble(Kline::getLow).min().getAsDouble();
        assertEquals(hi, candles.getYMax(), 0.001);
        assertEquals(lo, candles.getYMin(), 0.001);
        // The left axis range must contain every candle, both the highest high and the lowest low.
        assertTrue(k.getAxisLeft().mAxisMaximum >= hi && k.getAxisLeft().mAxisMinimum <= lo);
    }

    @Test
    public void minuteChartAndDayKlineShowTheServersPrices() throws Exception {
        // Each row is market, code and name. One Shanghai and one Shenzhen stock go through the
        // same checks.
        for (String[] c : new String[][]{{"sh", "600000", "浦发银行"}, {"sz", "300750", "宁德时代"}}) {
            AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", c[0], "CONTRACT_CODE", c[1], "CONTRACT_NAME", c[2]);
            // The minute list (limit=-1) must match the drawn close line point for point in count,
            // and in its highest and lowest price.
            List<Min> today = history("market=" + c[0] + "&inst=" + c[1] + "&servicetype=MIN&limit=-1", Service.ResponseMin.PARSER).getMinDataList();
            AvgChartView avg = a.findViewById(R.id.avgChartView);
            List<DataEntry> line = avg.getData().getLineByLabel(Label.CLOSE).getPoints();
            assertEquals(today.size(), line.size());
            assertEquals(today.stream().mapToDouble(Min::getPrice).max().getAsDouble(), line.stream().mapToDouble(e -> e.yValue).max().getAsDouble(), 0.001);
            assertEquals(today.stream().mapToDouble(Min::getPrice).min().getAsDouble(), line.stream().mapToDouble(e -> e.yValue).min().getAsDouble(), 0.001);

            click(a, R.id.lineTypeTabContainer, "日K", LineTypeTab.class);
            assertCandles(a.findViewById(R.id.mainKlineChartView), c[0], c[1], "Day");
        }
    }

    @Test
    public void lineTypeAndIndicatorChangeWhatIsDrawn() throws Exception {
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600519", "CONTRACT_NAME", "贵州茅台");
        click(a, R.id.lineTypeTabContainer, "日K", LineTypeTab.class);
        MainKlineChartView k = a.findViewById(R.id.mainKlineChartView);
        BarLineChartBase<?> sub = a.findViewById(R.id.subKlineChartView1);
        // Day K starts with MA on the main chart and volume on the sub chart.
        assertTrue(labels(k).contains("MA5"));
        assertTrue(labels(sub).contains("成交量"));

        // Picking MACD on the sub chart draws DIF and DEA, and picking BOLL on the main chart
        // draws MID, UP and LOW.
        click(a, R.id.subKlineIndexContainer, "MACD", IndexTab.class);
        assertTrue(labels(sub).containsAll(java.util.Arrays.asList("DIF", "DEA")));
        click(a, R.id.mainKlineIndexContainer, "BOLL", IndexTab.class);
        assertTrue(labels(k).containsAll(java.util.Arrays.asList("MID", "UP", "LOW")));

        click(a, R.id.lineTypeTabContainer, "周K", LineTypeTab.class);
        assertCandles(k, "sh", "600519", "Week");
    }

    /** "VIP策略" at the bottom opens the list of the VIP strategies. */
    @Test
    public void vipStrategyPopupListsTheStrategies() {
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600519", "CONTRACT_NAME", "贵州茅台");
        a.findViewById(R.id.rl_bottom_vip_strategy).performClick();
        LocalServers.settle(300);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_vip_strategy);
        // The list's labels are only checked to exist, so find is given View.class.
        for (String name : new String[]{"黄金BS点", "筹码分布", "神奇九转"}) assertTrue(name, find(list, name, View.class) != null);
    }

    /** "更多" opens the list of the other periods; a row picked there draws that period's bars. */
    @Test
    public void morePeriodsListOpensAndDrawsThePickedPeriod() throws Exception {
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600000", "CONTRACT_NAME", "浦发银行");
        click(a, R.id.lineTypeTabContainer, "更多", LineTypeTab.class);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listView);
        // The popup's list must be laid out with rows before a row can be looked for.
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
        int season = 0;
        while (find(list.getChildAt(season), "季K", View.class) == null) season++;
        list.performItemClick(list.getChildAt(season), season, 0);
        LocalServers.settle(3000);
        assertFalse(popup.isShowing());
        assertCandles(a.findViewById(R.id.mainKlineChartView), "sh", "600000", "Season");
    }

    @Test
    public void chipsScreenShowsThePriceRangeOfTheServersDayBars() throws Exception {
        AtyEmpty a = open(CyqDetailFrag.class.getName(), "CONTRACT_MARKET", "sz", "CONTRACT_CODE", "000001");
        // 240 day bars: tv_price_1 must show their highest high and tv_price_4 their lowest low,
        // each with two decimals.
        List<Kline> bars = history("market=sz&inst=000001&servicetype=KLINEB&period=Day&limit=-240", Service.ResponseKline.PARSER).getKlineDataList();
        assertEquals(String.format("%.2f", bars.stream().mapToDouble(Kline::getHigh).max().getAsDouble()),
                ((TextView) a.findViewById(R.id.tv_price_1)).getText().toString());
        assertEquals(String.format("%.2f", bars.stream().mapToDouble(Kline::getLow).min().getAsDouble()),
                ((TextView) a.findViewById(R.id.tv_price_4)).getText().toString());
        // The cycle label reads 120.
        assertEquals("120", ((TextView) a.findViewById(R.id.chart_cycle)).getText().toString());
        // The chart and the prices are on the page: each is drawn with a height once the page is scrolled to it.
        View chart = a.findViewById(R.id.horizontalBarChart);
        assertTrue(chart.getHeight() + " px", chart.isShown() && chart.getHeight() > 0);
        NestedScrollView page = a.findViewById(R.id.scroll_view);
        for (int id : new int[]{R.id.horizontalBarChart, R.id.tv_price_1, R.id.tv_price_4, R.id.tv_cyq_avg_price, R.id.tv_support_price, R.id.tv_pressure_price}) {
            View v = a.findViewById(id);
            int top = 0;
            // Adding each parent's getTop up to the scroll view gives the view's offset in the
            // scrolled content. Scrolling there must leave a visible part with nonzero height.
            for (View p = v; p != page; p = (View) p.getParent()) top += p.getTop();
            page.scrollTo(0, top);
            Rect seen = new Rect();
            assertTrue(a.getResources().getResourceEntryName(id), v.getHeight() > 0 && v.getGlobalVisibleRect(seen) && seen.height() > 0);
        }
        // The 70% range's strip lies on the 90% range's width where its prices put it, its two prices at its ends.
        View strip = a.findViewById(R.id.view_center), start = a.findViewById(R.id.tv_start), end = a.findViewById(R.id.tv_end);
        // A price p maps to (p - low) / (high - low) × w along the parent. For low 10, high 20 and
        // w 1000, a start price of 12 puts the strip's left at 200, within w/100 = 10 px.
        float low = num(a, R.id.tv_price_low), high = num(a, R.id.tv_price_high), w = ((View) strip.getParent()).getWidth();
        assertEquals((num(a, R.id.tv_start) - low) / (high - low) * w, strip.getLeft(), w / 100);
        assertEquals((num(a, R.id.tv_end) - low) / (high - low) * w, strip.getRight(), w / 100);
        assertTrue(strip.getHeight() > 0 && start.getParent() == strip.getParent() && end.getParent() == strip.getParent());
        // Each price label lies outside the strip on its own side, unless it has been pushed to
        // the parent's edge (left 0, or right w).
        assertTrue((start.getRight() <= strip.getLeft() || start.getLeft() == 0) && (end.getLeft() >= strip.getRight() || end.getRight() == w));
    }

    static float num(Activity a, int id) {
        return Float.parseFloat(((TextView) a.findViewById(id)).getText().toString());
    }

    /** The minute chart's figures of a pressed minute, the trade statistics bar and the chips panel's ranges each keep their row. */
    @Test
    public void detailPanelsShowTheirRowsAsRows() {
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600519", "CONTRACT_NAME", "贵州茅台");
        View avg = a.findViewById(R.id.avgChartView);
        long t = SystemClock.uptimeMillis();
        // A down event at the chart's centre with no up. Idling the main looper for one second
        // counts as a long press, and the chart is drawn once onto an off-screen bitmap before the
        // figures are read.
        avg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, avg.getWidth() / 2f, avg.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a long press
        avg.draw(new Canvas(Bitmap.createBitmap(avg.getWidth(), avg.getHeight(), Bitmap.Config.ARGB_8888)));
        LocalServers.settle(500);
        View time = a.findViewById(R.id.tv_avg_top_time_value);
        for (int id : new int[]{R.id.tv_avg_top_time_value, R.id.tv_avg_top_price_value, R.id.tv_avg_top_profit_loss_percent_value, R.id.tv_avg_top_volume, R.id.tv_avg_top_avg_value}) {
            TextView v = a.findViewById(id);
            // Every figure is shown, is not empty, and has the same window top as the time value,
            // so they form one row.
            assertTrue(a.getResources().getResourceEntryName(id), v.isShown() && v.length() > 0 && top(v) == top(time));
        }

        a.findViewById(R.id.tv_tab_trade_statistics).performClick();
        LocalServers.settle(500);
        View bar = a.findViewById(R.id.pv_quote_trade_statistics), out = bar.findViewById(R.id.tv_percent_1), in = bar.findViewById(R.id.tv_percent_3);
        // Outflow and inflow segments are side by side, with no gap and the same top.
        assertTrue(out.getWidth() > 0 && in.getWidth() > 0 && out.getRight() == in.getLeft() && out.getTop() == in.getTop());
        assertFalse(bar.findViewById(R.id.tv_percent_11).isShown()); // its labels are off

        click(a, R.id.lineTypeTabContainer, "日K", LineTypeTab.class);
        a.findViewById(R.id.iv_cyq).performClick();
        // Opening the chips panel shows the left range's price and concentration and hides the
        // right range's; tv_right_range swaps them.
        int[] left = {R.id.tv_cyq_left_price, R.id.tv_cyq_left_jzd}, right = {R.id.tv_cyq_right_price, R.id.tv_cyq_right_jzd};
        for (int id : left) assertTrue(a.findViewById(id).isShown());
        for (int id : right) assertFalse(a.findViewById(id).isShown());
        LocalServers.settle(300);
        View panel = a.findViewById(R.id.cyqView), price = a.findViewById(R.id.tv_cyq_left_price); // below the chart, within the panel
        // The price's bottom edge in window coordinates must not pass the panel's bottom.
        assertTrue(price.getHeight() > 0 && top(price) + price.getHeight() <= top(panel) + panel.getHeight());
        a.findViewById(R.id.tv_right_range).performClick();
        for (int id : left) assertFalse(a.findViewById(id).isShown());
        for (int id : right) assertTrue(a.findViewById(id).isShown());
    }

    /**
     * getLocationInWindow fills {x, y}; the y lets views under different parents be compared.
     */
    static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    /** The order book: each of levels 5 to 2 is one line, its volume beside its price; "更多明细" folds them, leaving level 1. */
    @Test
    public void orderBookShowsEachVolumeBesideItsPrice() {
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600519", "CONTRACT_NAME", "贵州茅台");
        View book = a.findViewById(R.id.quote_grade_view);
        // Levels 5 and 2 of both the sell and buy side are checked.
        for (int[] level : new int[][]{{R.id.tv_sell_price5, R.id.tv_sell_volume5}, {R.id.tv_sell_price2, R.id.tv_sell_volume2},
                {R.id.tv_buy_price2, R.id.tv_buy_volume2}, {R.id.tv_buy_price5, R.id.tv_buy_volume5}}) {
            TextView price = book.findViewById(level[0]), volume = book.findViewById(level[1]);
            assertTrue(price.isShown() && volume.isShown() && volume.getText().length() > 0);
            // Same parent, same top, and the volume starts at or after the price's right edge.
            assertTrue(price.getParent() == volume.getParent() && price.getTop() == volume.getTop() && volume.getLeft() >= price.getRight());
        }
        a.findViewById(R.id.rl_quote_trade_detail_more).performClick();
        LocalServers.settle(300);
        // After folding, level 5 and level 2 are hidden while sell level 1 stays shown.
        assertFalse(book.findViewById(R.id.tv_sell_volume5).isShown() || book.findViewById(R.id.tv_buy_price2).isShown());
        assertTrue(book.findViewById(R.id.tv_sell_volume1).isShown());
    }

    /** In landscape the pressed candle's figures show the previous candle's close as 昨收. */
    @Test
    @Config(qualifiers = "+land")
    public void landscapeKlineCursorShowsThePreviousClose() {
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600519", "CONTRACT_NAME", "贵州茅台");
        click(a, R.id.lineTypeTabContainer, "日K", LineTypeTab.class);
        MainKlineChartView k = a.findViewById(R.id.mainKlineChartView);
        DataSet<?> candles = k.getCandleData().getDataSetByIndex(0);
        // Starting from the last candle, x moves back while the previous close equals this
        // candle's open. The chosen candle's 昨收 then differs from its open, so showing the open
        // wouldn't pass. This needs an entry at x - 1 for every x tried.
        int x = candles.getEntryCount() - 1;
        while (close(candles, x - 1) == ((QuoteData) candles.getEntryForXIndex(x).getData()).getOpen()) x--;
        // Highlighting candle x of data set 0 and drawing once fills in the cursor figures.
        k.highlightValues(new Highlight[]{new Highlight(x, 0)});
        k.draw(new Canvas(Bitmap.createBitmap(k.getWidth(), k.getHeight(), Bitmap.Config.ARGB_8888)));
        // 昨收 is the previous candle's close, with two decimals.
        assertEquals(String.format("%.2f", close(candles, x - 1)), ((TextView) a.findViewById(R.id.tv_base_pre_close_value)).getText().toString());
    }

    static float close(DataSet<?> candles, int x) {
        return ((QuoteData) candles.getEntryForXIndex(x).getData()).getClose();
    }

    @Test
    public void indicatorClosedInSettingsLeavesTheSubChart() {
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600000", "CONTRACT_NAME", "浦发银行");
        click(a, R.id.lineTypeTabContainer, "日K", LineTypeTab.class);
        click(a, R.id.subKlineIndexContainer, "KDJ", IndexTab.class);
        BarLineChartBase<?> sub = a.findViewById(R.id.subKlineChartView1);
        // KDJ's labels are kept to check below that none of them is still drawn.
        List<String> kdj = labels(sub);
        a.findViewById(R.id.ll_kline_index_setting).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(DragSortActivity.class.getName(), intent.getComponent().getClassName());

        // The settings screen is built from the intent the setting button queued.
        org.robolectric.android.controller.ActivityController<DragSortActivity> settings = Robolectric.buildActivity(DragSortActivity.class, intent).setup();
        // Both index lists scroll together under the title bar: the sub list's last row can be brought on screen.
        ListView subList = settings.get().findViewById(R.id.lv_sort_sub);
        // Scrolling the shared scroll view far down must bring the sub list's last row into the
        // visible area.
        settings.get().findViewById(R.id.scrollView).scrollTo(0, 100_000);
        assertTrue(subList.getChildAt(subList.getChildCount() - 1).getGlobalVisibleRect(new Rect()));
        // With LinearLayout as the type, find returns the outermost LinearLayout around the KDJ
        // label inside the list, that is, its row, which holds the toggle.
        View row = find(settings.get().findViewById(R.id.lv_sort_sub), "KDJ", LinearLayout.class);
        ((ToggleButton) row.findViewById(R.id.toggleButton)).performClick(); // switched off
        // The settings screen is destroyed before the check; after that, KDJ is in the
        // closed-index list IndexFactory keeps.
        settings.pause().stop().destroy();
        LocalServers.settle(1000);
        assertTrue(IndexFactory.getCloseKlineIndex(a).contains("KDJ"));
        assertTrue(java.util.Collections.disjoint(kdj, labels(sub))); // the sub chart falls back to an open indicator
    }

    @Test
    public void vipMainIndicatorWithoutPermissionFallsBackToMa() {
        // CONTRACT_LINE_TYPE "1d" opens the day K directly, with 神奇九转 asked for as the main index.
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600000", "CONTRACT_NAME", "浦发银行",
                "CONTRACT_LINE_TYPE", "1d", "INDEX_MAIN_KLINE", "神奇九转");
        assertEquals("MA", IndexFactory.getDefaultIndexName(a, 1)); // the main chart's index, kept for next time
        // The main chart draws MA lines in its place.
        assertTrue(labels((BarLineChartBase<?>) a.findViewById(R.id.mainKlineChartView)).contains("MA5"));
    }

    /** Picking periods leaves the period tabs' padding as the row's first layout set it. */
    @Test
    public void periodTabsKeepTheirPaddingWhilePeriodsArePicked() {
        AtyEmpty a = open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600000", "CONTRACT_NAME", "浦发银行");
        // The last tab's left padding is noted before any period is picked. Day, week and minute
        // are then clicked in turn, and the padding must be unchanged.
        ViewGroup row = a.findViewById(R.id.ll_tab_container);
        View last = row.getChildAt(row.getChildCount() - 1);
        int left = last.getPaddingLeft();
        for (String p : new String[]{"日K", "周K", "分时"}) click(a, R.id.lineTypeTabContainer, p, LineTypeTab.class);
        assertEquals(left, last.getPaddingLeft());
    }
}
