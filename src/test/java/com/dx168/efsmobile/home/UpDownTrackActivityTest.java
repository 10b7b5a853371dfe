package com.dx168.efsmobile.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 涨停追踪, as 市场强弱's "更多" opens it: counts and rows from the limit events of the quote server's prices so far. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class UpDownTrackActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void endProcess() {
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysLimitUpsListedAndOpenedOnesUnderOpen() {
        Activity activity = Robolectric.buildActivity(UpDownTrackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpDownTrackActivity.class)).setup().get();
        LocalServers.settle(3000);
        View up = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0); // the current (limit-up) page is added first
        RecyclerView counts = up.findViewById(R.id.recycler);
        assertEquals("1", text(counts.getChildAt(0), R.id.tv_price_today)); // 涨停板: 平安银行, at its limit from the open
        assertEquals("0", text(counts.getChildAt(1), R.id.tv_price_today)); // 连续涨停: no close at the limit before today
        // yesterday, as the day K-lines show: 贵州茅台 and 浦发银行 closed at their limit-up, 平安银行 reached it and closed below
        assertEquals("3", text(counts.getChildAt(0), R.id.tv_price_yesterday));
        assertEquals("1", text(counts.getChildAt(1), R.id.tv_price_yesterday)); // 贵州茅台 closed there the day before too
        assertEquals("1", text(counts.getChildAt(2), R.id.tv_price_yesterday));

        ViewPager tabs = up.findViewById(R.id.view_pager);
        View today = null, opened = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            String head = text(tabs.getChildAt(i), R.id.tv_up_down);
            if (head.equals("涨停形态")) today = tabs.getChildAt(i);
            if (head.equals("打开时间")) opened = tabs.getChildAt(i);
        }
        RecyclerView rows = today.findViewById(R.id.recycler);
        assertEquals(1, rows.getChildCount());
        assertEquals("平安银行", text(rows.getChildAt(0), R.id.tv_name));
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));

        up.findViewById(R.id.rb_right).performClick(); // 涨停打开: its price left the limit a minute after the open
        LocalServers.settle(2000);
        assertEquals("平安银行", text(((RecyclerView) opened.findViewById(R.id.recycler)).getChildAt(0), R.id.tv_name));
    }

    /** Recreated while on 跌停池 (as on rotation), the screen comes back on that page. */
    @Test
    public void recreatedOnLimitDownPageComesBackOnIt() {
        ActivityController<UpDownTrackActivity> c = Robolectric.buildActivity(UpDownTrackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpDownTrackActivity.class)).setup();
        try {
            ((ViewPager) c.get().findViewById(R.id.view_pager)).setCurrentItem(1, false);
            LocalServers.settle(2000);
            Activity again = c.recreate().get();
            LocalServers.settle(2000);
            assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getCurrentItem());
        } finally {
            c.pause().stop().destroy();
        }
    }
}
