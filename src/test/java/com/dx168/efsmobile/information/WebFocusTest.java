/*
 * Robolectric tests for TodayFocusActivity, HistoryFocusActivity, HotTrackingActivity and
 * HotTrackingAdapter against LocalServers. Screens are opened by open, which alternates layout
 * passes and settles until a known text appears in the dump of visible TextViews built by
 * WebInfoDetailTest.texts. Assertions then search that dump, which also serves as their failure
 * message. The last test checks the adapter's insert notification without any screen.
 */
package com.dx168.efsmobile.information;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.HotTrackingAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nortevio.tools.BusProvider;
import com.nortevio.data.information.HotTrack;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.dx168.efsmobile.information.WebInfoDetailTest.texts;
import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Today's focus, the past days' focus and the hot topics. */
@RunWith(RobolectricTestRunner.class)
public class WebFocusTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        LocalServers.releaseApp();
    }

    /** Opens the screen and lets it draw frames until it shows the text (at most about 6 s). */
    private static <T extends Activity> T open(Class<T> type, String shown) {
        T a = Robolectric.setupActivity(type);
        for (int i = 0; i < 30 && !texts(a.getWindow().getDecorView()).contains(shown); i++) {
            layout(a.getWindow().getDecorView());
            LocalServers.settle(200);
            layout(a.getWindow().getDecorView());
        }
        return a;
    }

    @Test
    public void todayFocusOnATradingDayShowsTheMarketPhases() {
        // The server marks today a trading day (dealFlag): the title gives way to the phase tabs.
        TodayFocusActivity a = open(TodayFocusActivity.class, "盘后");
        // The phase tabs must be present and the plain title absent.
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("盘前") && t.contains("盘中") && t.contains("盘后") && !t.contains("今日焦点"));
        // A pull on the first phase page refreshes all phases: today's pre-market article, not the old one.
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // The layout sits inside the condition so rows from the refresh are bound before each
        // check.
        WebInfoDetailTest.await(() -> {
            layout(a.getWindow().getDecorView());
            return texts(a.getWindow().getDecorView()).contains("央行开展逆回购操作");
        });
        t = texts(a.getWindow().getDecorView());
        // The old article must be gone, which shows the refresh replaced the phase content rather
        // than adding to it.
        assertTrue(t, t.contains("央行开展逆回购操作") && !t.contains("三季度上市公司业绩综述"));
        a.findViewById(R.id.iv_right_more).performClick();
        assertEquals(HistoryFocusActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pastDayIsChosenFromTheHistory() {
        HistoryFocusActivity a = open(HistoryFocusActivity.class, "三季度上市公司业绩综述");
        RecyclerView list = a.findViewById(R.id.rv_main);
        // Two past days in the stub data.
        assertEquals(2, list.getAdapter().getItemCount());
        String t = texts(list);
        assertTrue(t, t.contains("半导体板块午后拉升") && t.contains("三季度上市公司业绩综述"));
        list.getChildAt(0).performClick();
        // Choosing a day ends the history screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void hotTopicOpensItsPage() {
        // The system creates the app's database provider when the process starts.
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
        // Needs the content provider registered just above, because the tap records the topic in
        // the database.
        HotTrackingActivity a = open(HotTrackingActivity.class, "#半导体");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        String t = texts(list);
        assertTrue(t, t.contains("#新能源汽车") && t.contains("#半导体"));
        // The second row is the topic with resource id 12; the click both opens its page and marks
        // it as tracked.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("/jsapp/app/topicdetails/index.html") && next.getStringExtra("url").contains("resourceId=12"));
        assertTrue(DBManager.getInstance(a).hasTracked(12));
    }

    @Test
    public void nextTopicsAreInsertedAfterTheShownOnes() {
        HotTrackingAdapter adapter = new HotTrackingAdapter(RuntimeEnvironment.getApplication());
        // Wrapped in an ArrayList because Arrays.asList is fixed-size and more items are added
        // later.
        adapter.setDatas(new ArrayList<>(Arrays.asList(new HotTrack(), new HotTrack())));
        int[] inserted = WebMajorEventTest.insertions(adapter);
        adapter.addDatas(Collections.singletonList(new HotTrack()));
        // Adding one item after two must report an insertion of one item starting at position 2,
        // not a full refresh.
        assertArrayEquals(new int[]{2, 1}, inserted);
    }
}
