/*
 * Checks the main-force holdings screen for a logged-in user against the local servers. While
 * locked, only the top stock may show. A wrong password keeps the constraint view up, the right
 * one reveals the full rank in order, and tapping a row opens quote detail. Before each test the
 * database provider is registered and a user logs in; after it, the user logs out and the app is
 * released. The screen's text is read through shown, a helper of PoolsMorphologyTest.
 */
package com.dx168.efsmobile.choice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.nortevio.tools.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static com.dx168.efsmobile.information.WebInfoDetailTest.await;
import static com.dx168.efsmobile.information.WebInfoDetailTest.texts;
import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static com.dx168.efsmobile.quote.morphology.PoolsMorphologyTest.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Main-force holdings: locked to the top stock until the column's password unlocks the whole rank. */
@RunWith(RobolectricTestRunner.class)
public class PoolsMainForceTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void db() {
        // Registers the provider under the authority the app queries, so the screen's database
        // calls resolve.
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
        LocalServers.login("13800000001");
    }

    @After
    public void release() {
        UserHelper.getInstance().logout();
        LocalServers.releaseApp();
    }

    @Test
    public void lockedRankShowsTheTopStockUntilThePasswordUnlocksIt() {
        MainForceHoldActivity a = Robolectric.setupActivity(MainForceHoldActivity.class);
        String t = shown(a, "贵州茅台");
        // While locked, neither the second nor the third stock may appear.
        assertFalse(t, t.contains("平安银行") || t.contains("宁德时代"));
        EditText edit = a.findViewById(R.id.edit);
        edit.setText("wrong");
        a.findViewById(R.id.iv_commit).performClick();
        // Gives the rejected password's request time to be answered before the lock is checked.
        LocalServers.settle(1500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.constraint).getVisibility());
        edit.setText("zl2025");
        a.findViewById(R.id.iv_commit).performClick();
        t = shown(a, "宁德时代");
        // Text positions give the rank's order top to bottom; a missing stock's index of -1 breaks
        // the ordering and fails the check.
        assertTrue(t, t.indexOf("贵州茅台") < t.indexOf("平安银行") && t.indexOf("平安银行") < t.indexOf("宁德时代"));
        // The constraint view that stayed up after the wrong password is gone once the right one
        // is accepted.
        assertEquals(View.GONE, a.findViewById(R.id.constraint).getVisibility());
        RecyclerView rows = a.findViewById(R.id.rc_stocks);
        rows.getChildAt(1).performClick();
        // The tapped row opens a container activity whose KEY_FRAG_NAME names the quote detail
        // fragment.
        assertEquals("com.dx168.efsmobile.stock.fragment.QuoteDetailFrag", shadowOf(a).getNextStartedActivity().getStringExtra("KEY_FRAG_NAME"));
    }
}
