package com.dx168.efsmobile.quote.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static com.dx168.efsmobile.quote.morphology.PoolsMorphologyTest.shown;
import static org.junit.Assert.*;

/** Gold BS points: the server's buy points grouped by day, ranked by the rise since the signal. */
@RunWith(RobolectricTestRunner.class)
public class PoolsBSPointTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void release() {
        LocalServers.releaseApp();
    }

    @Test
    public void listsTheDaysBuyPointsAndExpandsARow() {
        BSPointActivity a = Robolectric.setupActivity(BSPointActivity.class);
        String t = shown(a, "贵州茅台");
        // Newest day first, its rows ranked by the rise since the signal (BYD from 250 ranks above Moutai from 1660).
        assertTrue(t, t.indexOf("2025-12-15") < t.indexOf("比亚迪") && t.indexOf("比亚迪") < t.indexOf("贵州茅台")
                && t.indexOf("贵州茅台") < t.indexOf("2025-12-12"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        View row = list.getChildAt(2);
        row.findViewById(R.id.constraint).performClick();
        layout(a.getWindow().getDecorView());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.view_chart).getVisibility());
    }
}
