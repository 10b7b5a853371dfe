/*
 * Opens the capital-flows screen on its second tab, as the overview's entry does, at a fixed
 * phone-sized configuration against the local servers. Before each test the database provider is
 * registered; after it, the Weex bundle manager is taken off the shared event bus. The test tells
 * the pager's pages apart by whether their custom_layout prompt is visible. With no login, the
 * watch-list page must show its add prompt, while the other page lists six stocks, and a tap on
 * the first row opens the quote detail.
 */
package com.dx168.efsmobile.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 资金流向, as the overview's 主力资金 entry opens it (tab_index 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CapitalFlowsActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /** The manifest's database provider, which the platform starts with the app. */
    @Before
    public void startProvider() {
        // The authority must match the provider's, so the app's content-resolver calls reach it.
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
    }

    @After
    public void endProcess() {
        // The bus is a singleton that outlives the test, so the registration is removed by hand.
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    @Test
    public void aShareFlowsListStocksAndEmptyWatchListShowsAddPrompt() {
        LocalServers.settle(1500); // the app's quote socket logs in first
        Activity activity = Robolectric.buildActivity(CapitalFlowsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CapitalFlowsActivity.class).putExtra("tab_index", 1)).setup().get();
        // Lets each page's data requests be answered before the pages are inspected.
        LocalServers.settle(3000);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // tab_index 1 selects the second page.
        assertEquals(1, pager.getCurrentItem());
        View custom = null;
        RecyclerView rows = null;
        for (int i = 0; i < pager.getChildCount(); i++) { // pages are added current one first
            View page = pager.getChildAt(i), prompt = page.findViewById(R.id.custom_layout);
            // A page whose prompt is visible is the watch-list page; a page whose prompt exists
            // but is hidden supplies the stock grid. If several pages match, the last one found
            // wins.
            if (prompt != null && prompt.getVisibility() == View.VISIBLE) custom = prompt;
            else if (prompt != null) rows = ((ExcelLayout) page.findViewById(R.id.excel_layout)).getContentRecycler();
        }
        assertTrue("not logged in: the 自选 page prompts to add stocks", custom != null);
        // The local server serves six stocks for this list.
        assertEquals(6, rows.getAdapter().getItemCount());

        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        // The first cell of the first row opens AtyEmpty hosting QuoteDetailFrag.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
    }
}
