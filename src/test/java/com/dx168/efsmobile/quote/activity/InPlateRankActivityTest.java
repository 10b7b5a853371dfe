/*
 * Checks the sector ranking screens against the local servers. open builds a screen and polls
 * until its list has rows or shows the empty view; column reads one text per attached row; rate
 * turns a percent text into a number for order checks. One test follows a category rank into a
 * sector's stocks, flips their order and opens a stock. Another opens a sector with no stocks, and
 * the last reads the quotes tab's three net-inflow strips and opens a sector card.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.stock.widgets.BarChartData;
import com.dx168.efsmobile.stock.widgets.PlateBarChartView;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.data.javabean.QuoteBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sector rankings: all sectors of a category (as the A-share page's "更多" opens it), a sector's stocks, and the quotes tab's net-inflow strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class InPlateRankActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void endProcess() {
        LocalServers.releaseApp();
    }

    static Activity open(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Runs up to 150 rounds of settle(100) until the adapter has items or the empty view
        // shows. Either condition ends the wait, so both filled and empty screens can be opened
        // through here.
        for (int i = 0; i < 150 && rows.getAdapter().getItemCount() == 0
                && !activity.findViewById(R.id.tv_empty_view).isShown(); i++) LocalServers.settle(100);
        // A further settle after the data arrives lets the rows be bound before they are read.
        LocalServers.settle(300);
        return activity;
    }

    static List<String> column(Activity activity, int id) {
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        // Reads only attached rows, one text each; a row without the id fails with a null error.
        for (int i = 0; i < rows.getChildCount(); i++) out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** The bar labels of the strip's page with this title. */
    static List<String> labels(ViewPager strip, String title) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View page = strip.getChildAt(i);
            // Only attached pages are seen, and any whose title differs is skipped.
            if (!title.equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString())) continue;
            for (BarChartData d : ((PlateBarChartView) page.findViewById(R.id.barchart)).getDataList()) out.add(d.xAxisValue);
        }
        return out;
    }

    static double rate(String percent) {
        // Drops the percent sign and any plus, so +1.25% reads 1.25 and -0.50% reads -0.5.
        return Double.parseDouble(percent.replace("%", "").replace("+", ""));
    }

    @Test
    public void industryRankOpensSectorWhoseStocksOpenDetail() {
        Activity plates = open(PlateRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlateRankActivity.class)
                .putExtra("plate_type", PlateRankType.INDUSTRY.getType()));
        List<String> names = column(plates, R.id.tv_plate_name), rates = column(plates, R.id.tv_profit);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("银行", "酿酒行业", "汽车整车", "电子元件", "电池", "证券")));
        assertEquals(6, names.size());
        // Each rate must be no higher than the one before, so the category list is ranked falling.
        for (int i = 1; i < rates.size(); i++) assertTrue(rates.toString(), rate(rates.get(i - 1)) >= rate(rates.get(i)));

        RecyclerView rows = plates.findViewById(R.id.recycler_view);
        rows.getChildAt(names.indexOf("银行")).performClick();
        Intent next = shadowOf(plates).getNextStartedActivity();
        // The tapped sector's numeric id travels as PLATE_EI; the default 0 would mean the extra
        // is missing.
        assertEquals(475, next.getIntExtra(InPlateRankActivity.PLATE_EI, 0));

        Activity stocks = open(InPlateRankActivity.class, next);
        assertEquals("银行", ((TextView) stocks.findViewById(R.id.common_toolbar_title)).getText().toString());
        List<String> rising = column(stocks, R.id.tv_stock_name);
        // The sector holds exactly these two stocks.
        assertTrue(rising.toString(), rising.containsAll(Arrays.asList("浦发银行", "平安银行")) && rising.size() == 2);
        List<String> up = column(stocks, R.id.tv_rate);
        assertTrue(up.toString(), rate(up.get(0)) >= rate(up.get(1)));

        stocks.findViewById(R.id.tv_profit).performClick(); // falling first
        // Polls up to 150 rounds until the top name changes from the rising list's first.
        for (int i = 0; i < 150 && column(stocks, R.id.tv_stock_name).get(0).equals(rising.get(0)); i++) LocalServers.settle(100);
        List<String> falling = column(stocks, R.id.tv_stock_name);
        // With two stocks, the falling order is the rising order reversed.
        assertEquals(Arrays.asList(rising.get(1), rising.get(0)), falling);

        ((RecyclerView) stocks.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent detail = shadowOf(stocks).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
        // Which stock ends up first decides the expected code, given with its market prefix.
        assertEquals(falling.get(0).equals("浦发银行") ? "sh600000" : "sz000001", detail.getBundleExtra("KEY_FRAG_ARG").getString("CONTRACT_CODE"));
    }

    @Test
    public void sectorWithoutServedStocksShowsEmptyState() {
        Activity stocks = open(InPlateRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), InPlateRankActivity.class)
                .putExtra(InPlateRankActivity.PLATE_EI, 473).putExtra(InPlateRankActivity.PLATE_NAME, "证券"));
        // Here the wait in open ended on the empty view, with no rows bound.
        assertEquals(0, ((RecyclerView) stocks.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(stocks.findViewById(R.id.tv_empty_view).isShown());
    }

    @Test
    public void sectorPageStripShowsSixSectorsPerCategoryAndCardOpensSector() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.settle(1000);
        // After the quotes tab opens from the bottom bar, its pager is moved to page 2, where the
        // net-inflow strip is found.
        activity.findViewById(R.id.tv_quote).performClick();
        LocalServers.settle(300);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        ViewPager strip = activity.findViewById(R.id.quote_choose_view).findViewById(R.id.vp_quote_choose);
        // The industry page is polled for, since its bars can arrive after the page is shown.
        for (int i = 0; i < 150 && labels(strip, "行业主力净流入（亿）").isEmpty(); i++) LocalServers.settle(100);
        // Each category's bar chart carries six sectors.
        assertEquals(6, labels(strip, "行业主力净流入（亿）").size());
        assertTrue(labels(strip, "行业主力净流入（亿）").containsAll(Arrays.asList("银行", "酿酒行业", "汽车整车", "电子元件", "电池", "证券")));
        assertEquals(6, labels(strip, "概念主力净流入（亿）").size());
        assertEquals(6, labels(strip, "地域主力净流入（亿）").size());

        RecyclerView industry = activity.findViewById(R.id.industry_fragment).findViewById(R.id.recycler_view);
        assertEquals(6, industry.getChildCount());
        // Six sector cards are shown, and index 5 is the last of them.
        industry.getChildAt(5).performClick(); // a sector card opens that sector's detail
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
        Bundle args = detail.getBundleExtra("KEY_FRAG_ARG");
        // The detail gets the whole card list plus the tapped position, so the sector is looked up
        // by that position.
        QuoteBean sector = args.<QuoteBean>getParcelableArrayList("CONTRACT_LIST").get(args.getInt("CONTRACT_POSITION"));
        assertEquals("AHZSECTOR", sector.market);
        // The looked-up sector must be the tapped card's, matched by name.
        assertEquals(((TextView) industry.getChildAt(5).findViewById(R.id.tv_group_name)).getText().toString(), sector.name);
    }
}
