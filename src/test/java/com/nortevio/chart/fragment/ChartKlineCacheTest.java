/*
 * Checks the K-line cache's rule for a trading day that has already been written. One KlineInfo
 * row is saved as the parent. Three bars then go through KlineDataDao.saveOrUpadate: two on the
 * same trading day, with closes 7.8 and then 7.9, and one on the following day. The expected
 * result is two rows, and the earlier day's row holds the rewritten close and keeps its trading
 * day through toQuoteData.
 */
package com.nortevio.chart.fragment;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.nortevio.chart.db.dao.KlineDataDao;
import com.nortevio.chart.db.model.KlineData;
import com.nortevio.chart.db.model.KlineInfo;
import com.nortevio.chart.model.QuoteData;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The K-line history cache (tab_kline_info / tab_kline_data): one row per trading day of an instrument's line. */
@RunWith(RobolectricTestRunner.class)
public class ChartKlineCacheTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start(); // the app starts its quote socket: keep it on the local servers for the tests after this one
    }

    @Test
    public void barOfTheSameTradingDayIsRewrittenNotAdded() {
        // The app's database provider is set up before the first row is written.
        Robolectric.setupContentProvider(DatabaseContentProvider.class);
        KlineInfo info = new KlineInfo();
        info.market = "sh";
        info.contractCode = "600000";
        info.lineType = "1d";
        // Saving gives the info row its id, which the DAO calls below use to tie bars to this
        // line.
        info.save();
        KlineDataDao dao = new KlineDataDao();
        DateTime day = new DateTime(2026, 12, 14, 0, 0);
        QuoteData bar = new QuoteData();
        bar.setTradingDay(day);
        bar.setClose(7.8f);
        // First write for the day inserts a row. The second write, with close 7.9 and the same
        // day, must replace it. The third, moved to the next day, adds a second row.
        dao.saveOrUpadate(bar, info);
        bar.setClose(7.9f);
        dao.saveOrUpadate(bar, info);
        bar.setTradingDay(day.plusDays(1));
        dao.saveOrUpadate(bar, info);

        assertEquals(2, dao.getCount(info.getId()));
        // Rows come ordered by trade date, so the first one is the earlier day, the one that was
        // rewritten.
        KlineData first = dao.findFirstDataOrderByTradeDate(info.getId());
        // A delta of 0 demands exactly the last close written, not the first.
        assertEquals(7.9f, first.close, 0f);
        assertEquals(day, first.toQuoteData().getTradingDay());
    }
}
