/*
 * Opens QuoteTradeFrag inside AtyEmpty through ChartQuoteDetailTest.open, passing market, code,
 * name and STOCK_PAGE arguments. It advances the main looper so the batched ticks appear on
 * screen. The test then reads the price-point statistics straight from the local API and compares
 * the total tick count, the average price and the number of price rows with what the screen shows.
 */
package com.nortevio.chart.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.ChartQuoteDetailTest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.data.Result;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trades screen (QuoteTradeFrag in AtyEmpty, opened from the chart's trade list): ticks from the socket, statistics by price. */
@RunWith(RobolectricTestRunner.class)
public class ChartQuoteTradeTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Test
    public void tradesAndStatisticsShowTheServersData() throws Exception {
        // Arguments are given as alternating key and value pairs.
        AtyEmpty a = ChartQuoteDetailTest.open(QuoteTradeFrag.class.getName(), "CONTRACT_MARKET", "sz", "CONTRACT_CODE", "002594",
                "CONTRACT_NAME", "比亚迪", "STOCK_PAGE", 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // ticks are shown in batches every 500 ms
        RecyclerView ticks = a.findViewById(R.id.rv_quote_trade_detail);
        // The tick list must hold exactly 100 rows after the one-second advance.
        assertEquals(100, ticks.getAdapter().getItemCount()); // the newest 100 trades the socket sends first

        Result<TradeStatisticsData> expected;
        // The expected figures are fetched from the local API at run time, so the test follows
        // what the server returns and holds no fixed numbers.
        try (InputStreamReader in = new InputStreamReader(new URL(LocalServers.api.baseUrl() + "quotes/pricePoint/v2?market=sz&instCode=002594")
                .openStream(), StandardCharsets.UTF_8)) {
            // An anonymous TypeToken subclass keeps the generic Result<TradeStatisticsData> type,
            // which Gson needs to fill the data field.
            expected = new Gson().fromJson(in, new TypeToken<Result<TradeStatisticsData>>() {}.getType());
        }
        assertEquals(String.valueOf(expected.data.TotalTick), ((TextView) a.findViewById(R.id.tv_total_tick_num)).getText().toString());
        // The screen must show the average to two decimals; for example, 245.5 becomes "245.50".
        assertEquals(String.format("%.2f", expected.data.AvgPrice), ((TextView) a.findViewById(R.id.tv_avg)).getText().toString());
        RecyclerView prices = a.findViewById(R.id.rv_quote_trade_statistics);
        assertEquals(expected.data.PricePoints.size(), prices.getAdapter().getItemCount());
    }
}
