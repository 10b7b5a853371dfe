/*
 * Opens the full ranking lists at a fixed phone-sized configuration against the local servers.
 * open starts MarketAllActivity from the intent that startMarketAll records on a plain host,
 * choosing the rank type by its index in getAllRankType. After each test the Weex bundle manager
 * is taken off the shared event bus. The whole-market list must show six rows with six-digit codes
 * and open the quote detail on a tap, while an index whose members the server does not serve must
 * show an empty grid and its empty view.
 */
package com.dx168.efsmobile.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.nortevio.base.base.AtyEmpty;
import com.dx168.efsmobile.quote.entity.RankTypeBean;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Full ranking lists, opened as the A-share overview's "more" button opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MarketAllActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void endProcess() {
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    /**
     * Waits for the quote socket, calls startMarketAll with the rank type at index market and 0
     * from a bare host, builds MarketAllActivity from the recorded intent, and waits 3 s for its
     * data.
     */
    static Activity open(int market) {
        LocalServers.settle(1500); // the app's quote socket logs in first
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MarketAllActivity.startMarketAll(host, RankTypeBean.getAllRankType().get(market), 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MarketAllActivity.class, intent).setup().get();
        LocalServers.settle(3000);
        return activity;
    }

    @Test
    public void wholeMarketRanksEveryStockAndRowOpensDetail() {
        Activity activity = open(0);
        // Index 0 of getAllRankType is titled as the whole Shanghai–Shenzhen market.
        assertEquals("沪深全市场", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = ((ExcelLayout) activity.findViewById(R.id.excel_layout)).getContentRecycler();
        // Six rows, the number of stocks the local server serves.
        assertEquals(6, rows.getAdapter().getItemCount());
        View first = ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        // Each code cell holds a six-digit stock code.
        assertTrue(((TextView) first.findViewById(R.id.tv_code)).getText().toString().matches("\\d{6}"));

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
    }

    @Test
    public void indexWithoutServedMembersShowsEmptyState() {
        Activity activity = open(9); // 中证500
        View page = activity.findViewById(R.id.progress_widget);
        // Both the grid and the empty view sit inside progress_widget; with no rows, the empty
        // view must be on screen.
        assertEquals(0, ((ExcelLayout) page.findViewById(R.id.excel_layout)).getContentRecycler().getAdapter().getItemCount());
        assertTrue(page.findViewById(R.id.tv_empty_view).isShown());
    }
}
