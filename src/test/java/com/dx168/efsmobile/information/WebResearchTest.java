/*
 * Robolectric tests for research reports: reports for one organisation, the organisation search,
 * and the paging of the newest-reports adapter. The first two tests reach their screens through
 * WxRouterProviderImpl with a route name and a parameter map, then build the started intent with
 * WebInfoDetailTest.open. The last test works on NewestAdapter directly. It records insertions
 * with WebMajorEventTest.insertions and shows the rows with WebMajorEventTest.shown and layout.
 */
package com.dx168.efsmobile.information;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.NewestAdapter;
import com.dx168.efsmobile.information.pinnedheader.RecyclerExpandBaseAdapter.ExpandGroupItemEntity;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.WxRouterProviderImpl;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Research reports by organisation (weex org_yanbao) and the organisation search (weex org_search). */
@RunWith(RobolectricTestRunner.class)
public class WebResearchTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Starts the local servers once before any test in the class.
        LocalServers.start();
    }

    @After
    public void appEnds() {
        // Releases the app after each test so state does not carry into the next.
        LocalServers.releaseApp();
    }

    @Test
    public void organisationListOpensAReport() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        Map<String, Object> p = new HashMap<>();
        // orgName and orgId are strings, and newsTotal is an Integer, in the map handed to the
        // route.
        p.put("orgName", "远景证券");
        p.put("orgId", "301");
        p.put("newsTotal", 2);
        new WxRouterProviderImpl().navigation(host, "org_yanbao", p, null);
        // The route only starts an activity, so the recorded intent is built here, together with a
        // text the screen is expected to show.
        Activity a = WebInfoDetailTest.open(shadowOf(host).getNextStartedActivity(), "海外产能释放");
        String t = WebInfoDetailTest.texts(a.getWindow().getDecorView());
        // The page must show the organisation and two of its reports, and must not show the one
        // title that belongs elsewhere.
        assertTrue(t, t.contains("远景证券") && t.contains("资产质量稳健") && t.contains("海外产能释放") && !t.contains("国产替代"));
        RecyclerView list = a.findViewById(R.id.recycler);
        WebMajorEventTest.layout(list);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as a long extra, so 0 is the default if it is missing.
        assertEquals(9001L, next.getLongExtra("reportId", 0));
    }

    @Test
    public void searchFindsOrganisationsAndShowsEmptyOtherwise() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        new WxRouterProviderImpl().navigation(host, "org_search", new HashMap<>(), null);
        Activity a = WebInfoDetailTest.open(shadowOf(host).getNextStartedActivity());
        EditText edit = a.findViewById(R.id.edit);
        edit.setText("长河");
        a.findViewById(R.id.tv_search).performClick();
        RecyclerView list = a.findViewById(R.id.recycler);
        // Results load asynchronously after the search tap, so the test waits for any row.
        WebInfoDetailTest.await(() -> list.getAdapter().getItemCount() > 0);
        WebMajorEventTest.layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MechanismActivity.class.getName(), next.getComponent().getClassName());
        // The hit opens MechanismActivity and passes the full organisation name, although the
        // query was only part of it.
        assertEquals("长河证券", next.getStringExtra("orgName"));

        // A query with no match, run on the same screen, should switch the progress widget to its
        // empty view.
        edit.setText("没有这家");
        a.findViewById(R.id.tv_search).performClick();
        ProgressWidget progress = a.findViewById(R.id.progress_widget);
        // isShown is true only when the empty view and all its ancestors are visible.
        WebInfoDetailTest.await(() -> progress.findViewById(R.id.tv_empty_view).isShown());
        assertTrue(progress.findViewById(R.id.tv_empty_view).isShown());
    }

    /**
     * Builds one expanded date group with a single report, keyed by the date string the bean
     * derives from publishDate.
     */
    private static ExpandGroupItemEntity<String, NewsInfoBean> day(long date, String title) {
        ExpandGroupItemEntity<String, NewsInfoBean> g = new ExpandGroupItemEntity<>();
        NewsInfoBean b = new NewsInfoBean();
        b.publishDate = date;
        b.title = title;
        // Only an expanded group contributes its child rows to the item count.
        g.expand = true;
        g.parent = b.getDate();
        g.childList = new ArrayList<>(Arrays.asList(b));
        return g;
    }

    @Test
    public void newestListInsertsEveryGroupOfTheNextPage() {
        NewestAdapter adapter = new NewestAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList(day(1, "甲报告"))));
        // The observer is registered after setData, so only the rows added by addData are
        // recorded.
        int[] inserted = WebMajorEventTest.insertions(adapter);
        // The next page starts on the same day as the last group and then holds an older day.
        adapter.addData(new ArrayList<>(Arrays.asList(day(1, "乙报告"), day(-86400000L, "丙报告"))));
        // The header and report from before make 2 rows. The first new report joins the existing
        // day, and the older day brings a header plus a report, giving 2 + 1 + 2 = 5.
        assertEquals(5, adapter.getItemCount());
        // The three new rows sit next to each other from position 2: the joined report at 2, the
        // new header at 3 and its report at 4. They must be reported as one insertion of 3.
        assertArrayEquals(new int[]{2, 3}, inserted);
        RecyclerView list = WebMajorEventTest.shown(Robolectric.setupActivity(Activity.class), adapter);
        WebMajorEventTest.layout(list);
        String t = WebInfoDetailTest.texts(list);
        assertTrue(t, t.contains("乙报告") && t.contains("丙报告"));
    }
}
