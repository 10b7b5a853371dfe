/*
 * Drives the sector list page under Robolectric against the local stub servers. It opens the page
 * on its second tab, waits for the list to arrive, reads the sector names from the rows of the
 * first pager child, and checks that tapping a row starts the quote detail host. The servers start
 * once per class. After each test the Weex bundle manager is unregistered from the event bus, so
 * its registration does not outlive the test.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** All sectors of a category, as the sector page's "更多" opens them (tab_index 1 = concepts). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PlateListActivityTest {

    /**
     * Runs once for the whole class, so the servers are up before any activity is built.
     */
    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void endProcess() {
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    @Test
    public void conceptTabListsTheServedConceptSectorsAndRowOpensDetail() {
        LocalServers.settle(1500); // the app's quote socket logs in first: the page sends its list request once, unqueued
        Activity activity = Robolectric.buildActivity(PlateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlateListActivity.class).putExtra("tab_index", 1)).setup().get();
        // This second wait lets the list response come back and the rows bind before the view tree
        // is read.
        LocalServers.settle(3000);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The tab_index extra of 1 must select the pager's second page.
        assertEquals(1, pager.getCurrentItem());
        View page = pager.getChildAt(0); // the current page is added first
        // Rows live in the ExcelLayout's content recycler, and the first child of each row holds
        // the name cell.
        RecyclerView rows = ((ExcelLayout) page.findViewById(R.id.quote_list_linkageScrollView)).getContentRecycler();
        Set<String> names = new HashSet<>();
        // Only rows attached as children are read, so the names are those the w360dp-h760dp window
        // shows. Collecting them into a set makes the check independent of row order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0).findViewById(R.id.tv_nick_name)).getText().toString());
        }
        // Six concept sectors are expected and compared as a set, so a change in ranking does not
        // break the test.
        assertEquals(new HashSet<>(java.util.Arrays.asList("BK0493", "BK0891", "BK0900", "BK1036", "BK0596", "BK0896")), names);

        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        // The detail opens through the generic empty host activity, with the fragment class passed
        // by name in KEY_FRAG_NAME.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
    }
}
