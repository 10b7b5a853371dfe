/*
 * Opens the 龙虎榜 screen against the local servers, waits a fixed three seconds for the replies,
 * then checks the Shanghai title and rows and the Shenzhen rows. It also checks that tapping a
 * Shenzhen row starts the stock-detail screen with that stock's code.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 龙虎榜, as the A-share overview opens it: the latest day's Shanghai and Shenzhen lists from the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class DragonTigerActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Started once for the whole class, so every test here talks to the same local servers.
        LocalServers.start();
    }

    @After
    public void endProcess() {
        // Takes the Weex bundle manager off the shared bus after each test, so its registration
        // does not carry into the next test.
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    static String text(RecyclerView list, int row, int id) {
        // Reads a text from a row the list has already laid out. getChildAt counts only attached
        // children, so a row that is not yet bound, or is off screen, fails with an exception
        // rather than giving a value.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void latestDayListsByMarketAndCellOpensStockDetail() {
        Activity activity = Robolectric.buildActivity(DragonTigerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DragonTigerActivity.class)).setup().get();
        LocalServers.settle(3000);
        assertEquals("12-14沪市上榜", ((TextView) activity.findViewById(R.id.sh_title)).getText().toString());
        RecyclerView sh = activity.findViewById(R.id.sh_fragment).findViewById(R.id.recycler_view);
        assertEquals(2, sh.getAdapter().getItemCount());
        assertEquals("浦发银行", text(sh, 0, R.id.tv_group_name));
        assertEquals("贵州茅台", text(sh, 1, R.id.tv_group_name));
        RecyclerView sz = activity.findViewById(R.id.sz_fragment).findViewById(R.id.recycler_view);
        assertEquals("平安银行", text(sz, 0, R.id.tv_group_name));
        assertEquals("-10.00%", text(sz, 1, R.id.tv_plate_range));

        // The second Shenzhen row, the one showing -10.00%, is expected to open the detail for
        // 002594.
        sz.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DragonTigerStockDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("002594", next.getStringExtra("tagCode"));
    }
}
