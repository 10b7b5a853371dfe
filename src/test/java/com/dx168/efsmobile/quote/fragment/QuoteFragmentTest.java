/*
 * Drives the quotes tab of MainActivity under Robolectric against local servers started once for
 * the class, and checks what its overview, sector and index pages show and which screens their
 * taps start. openQuoteTab builds the main screen, taps the bottom-bar quote entry and moves the
 * tab's ViewPager to a page, with a LocalServers.settle after each step. column reads one TextView
 * per attached row of a RecyclerView. Started screens are read from the shadow activity's queue of
 * intents, not launched, so each test stays on the screen it built.
 */
package com.dx168.efsmobile.quote.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.home.MarketAllActivity;
import com.dx168.efsmobile.home.StockStrongWeakActivity;
import com.dx168.efsmobile.quote.activity.DragonTigerActivity;
import com.dx168.efsmobile.quote.activity.PlateListActivity;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.tools.BusProvider;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quotes tab as a user opens it from the bottom bar: its pages load what the replacement servers compute. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class QuoteFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before any test; every test here opens screens that load from these servers.
        LocalServers.start();
    }

    /** The app registers its Weex bundle manager on the process-wide bus once per process; each test starts the app anew. */
    @After
    public void endProcess() {
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    /**
     * Page 0 is the overview and page 2 the sector page, as the tests use them. The longest wait
     * comes after the page switch, when the page's own lists load.
     */
    static Activity openQuoteTab(int page) {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.settle(1000);
        activity.findViewById(R.id.tv_quote).performClick();
        LocalServers.settle(300);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page);
        LocalServers.settle(4000);
        return activity;
    }

    /**
     * Only rows attached as children are read, so rows scrolled out of a long list are left out.
     * Every attached row must hold a TextView with that id, or the cast or the getText call
     * throws.
     */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    @Test
    public void overviewShowsGainersSpreadAndLatestLimitUpAndRowOpensDetail() {
        Activity activity = openQuoteTab(0);
        RecyclerView ranks = activity.findViewById(R.id.recycler);
        // Six ranked items; the rise-and-fall spread check below uses this as its upper bound.
        assertEquals(6, ranks.getAdapter().getItemCount());
        List<String> rates = column(ranks, R.id.text1);
        // Each rate must be at least the next one. The percent sign is dropped before parsing, so
        // "+10.00%" reads as 10.0.
        for (int i = 1; i < rates.size(); i++) {
            assertTrue(rates.toString(), Double.parseDouble(rates.get(i - 1).replace("%", "")) >= Double.parseDouble(rates.get(i).replace("%", "")));
        }
        // matches() must succeed on the whole label before group(1) can be read. Both labels are
        // checked in one assert, so either failing to match fails the test.
        Matcher up = Pattern.compile("涨(\\d+)家").matcher(((TextView) activity.findViewById(R.id.tv_left)).getText());
        Matcher down = Pattern.compile("跌(\\d+)家").matcher(((TextView) activity.findViewById(R.id.tv_right)).getText());
        assertTrue(up.matches() && down.matches());
        // Rising plus falling counts can't exceed the six ranked stocks; the sum may be lower,
        // since a stock can be in neither count.
        assertTrue(Integer.parseInt(up.group(1)) + Integer.parseInt(down.group(1)) <= 6);
        // the latest limit-up is the market's own: the top gainer, sealed at its +10% limit (平安银行 in stubs/data/instruments.json)
        assertEquals("平安银行", ((TextView) activity.findViewById(R.id.tv_limitup_contract_name)).getText().toString());
        assertEquals("+10.00%", ((TextView) activity.findViewById(R.id.tv_limitup_profit_loss_value)).getText().toString());
        // The first cell of the descending column is the top gainer, so it must equal the limit-up
        // card's +10%.
        assertEquals(10.0, Double.parseDouble(rates.get(0).replace("%", "")), 0.001);

        // A row tap starts AtyEmpty, and the fragment it hosts is named by the KEY_FRAG_NAME
        // extra.
        ranks.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
    }

    @Test
    public void overviewEntriesOpenTheMarketScreens() {
        Activity activity = openQuoteTab(0);
        // Each getNextStartedActivity call takes one intent off the queue, so each assertion reads
        // the intent of the click just made.
        activity.findViewById(R.id.ll_updown).performClick();
        assertEquals(StockStrongWeakActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.image1).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketAllActivity.class.getName(), all.getComponent().getClassName());
        ViewPager menu = activity.findViewById(R.id.view_pager_menu);
        // The menu pager's second page is a RecyclerView; its third child is the entry named on
        // the click line.
        RecyclerView second = (RecyclerView) menu.getChildAt(1);
        second.getChildAt(2).performClick(); // 龙虎榜
        assertEquals(DragonTigerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marketWithoutStocksShowsEmptyRanking() {
        Activity activity = openQuoteTab(0);
        // The market selector opens its own window. The last view the window manager holds is
        // taken as that window, and its list is searched there, not in the activity.
        activity.findViewById(R.id.tv_select).performClick();
        LocalServers.settle(300);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        RecyclerView markets = windows.get(windows.size() - 1).findViewById(R.id.recycler_view);
        // Position 9 is scrolled into view first: findViewHolderForAdapterPosition returns null
        // for a position that has no bound holder.
        markets.scrollToPosition(9);
        LocalServers.settle(300);
        markets.findViewHolderForAdapterPosition(9).itemView.performClick(); // 中证500: no instrument of the market belongs to it
        LocalServers.settle(3000);
        assertEquals("中证500", ((TextView) activity.findViewById(R.id.tv_select)).getText().toString());
        View ranks = activity.findViewById(R.id.recycler);
        // No items, and the empty view shown instead. That view sits under the list's grandparent,
        // not inside the list.
        assertEquals(0, ((RecyclerView) ranks).getAdapter().getItemCount());
        View empty = ((ViewGroup) ranks.getParent().getParent()).findViewById(R.id.tv_empty_view);
        assertTrue(empty.isShown());
    }

    @Test
    public void sectorPageShowsSectorsOfEachCategoryAndOpensFullList() {
        // Page 2 holds the industry and concept fragments, each with its own recycler_view.
        Activity activity = openQuoteTab(2);
        RecyclerView industry = activity.findViewById(R.id.industry_fragment).findViewById(R.id.recycler_view);
        assertTrue(column(industry, R.id.tv_group_name).containsAll(java.util.Arrays.asList("银行", "酿酒行业", "汽车整车")));
        RecyclerView concept = activity.findViewById(R.id.concept_fragment).findViewById(R.id.recycler_view);
        assertTrue(column(concept, R.id.tv_group_name).containsAll(java.util.Arrays.asList("新能源", "半导体")));

        activity.findViewById(R.id.rl_concept_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlateListActivity.class.getName(), next.getComponent().getClassName());
        // tab_index 1 picks the concept tab in the full list. The -1 default makes a missing extra
        // fail the assert.
        assertEquals(1, next.getIntExtra("tab_index", -1));
    }

    /** The index pages' live quotes are dropped with their views. */
    @Test
    public void indexPagesDropTheirQuotesWithTheirViews() {
        // ExponentFragment is hosted alone in AtyEmpty, so the only subscriptions in the log are
        // its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtyEmpty.class).putExtra(AtyEmpty.KEY_FRAG_NAME, ExponentFragment.class.getName());
        ActivityController<AtyEmpty> screen = Robolectric.buildActivity(AtyEmpty.class, intent).setup();
        LocalServers.settle(1000);
        // While the screen lives, the quote service's subscription log names HsStockFragment.
        // After destroy, and a wait, the name must be gone.
        assertTrue(QuoteService.getInstance().showSubLog().contains("HsStockFragment"));
        screen.pause().stop().destroy();
        LocalServers.settle(500);
        assertFalse(QuoteService.getInstance().showSubLog(), QuoteService.getInstance().showSubLog().contains("HsStockFragment"));
    }
}
