/*
 * Tests VideoListPresenter against a recording VideoListView, and VideoListAdapter inside a hosted
 * RecyclerView. The view keeps only the delivered pages, so the page count shows which loads
 * reached it. One test checks that a load replaced by a refresh delivers nothing once the
 * presenter is destroyed. Another captures System.err to see failing hit-count requests stop after
 * onDestroy. The last checks that rows appended by setMore make the list scrollable.
 */
package com.dx168.efsmobile.web_live;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.information.WebMajorEventTest;
import com.dx168.efsmobile.live.adapter.VideoListAdapter;
import com.dx168.efsmobile.web_live.presenter.VideoListPresenter;
import com.google.gson.Gson;
import com.nortevio.data.VideoInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The video list: the presenter's page and hit-count requests, and the adapter's load-more rows. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Each delivered page is appended here. JUnit makes a new test instance per test, so the list
     * starts empty each time.
     */
    private final List<List<VideoInfo>> pages = new ArrayList<>();
    /**
     * Only onLoadDataSuccess records anything; the other callbacks are ignored.
     */
    private final VideoListView view = new VideoListView() {
        @Override public void onLoadDataSuccess(List<VideoInfo> datas, boolean hasMore) { pages.add(datas); }
        @Override public void onHitCountSuccess(int hitCount, int position) { }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showError(int type) { }
        @Override public void showContent(int type) { }
    };

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void release() {
        LocalServers.releaseApp();
    }

    @Test
    public void aLoadReplacedByARefreshReachesNoViewAfterDestroy() {
        VideoListPresenter presenter = new VideoListPresenter(view);
        presenter.load();
        LocalServers.settle(1000);
        // The first load alone delivers exactly one page.
        assertEquals(1, pages.size());

        presenter.load();
        presenter.refresh();
        presenter.onDestroy();
        LocalServers.settle(1000);
        // Destroy comes before any answer is handled, so neither the second load nor the refresh
        // adds a page.
        assertEquals(1, pages.size());
    }

    @Test
    public void failingHitCountsStopAtDestroy() {
        VideoListPresenter presenter = new VideoListPresenter(view);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true)); // the server logs each path it does not serve
        try {
            presenter.hitCount(1L, 0); // not served, so every try fails, as offline
            presenter.hitCount(2L, 1);
            LocalServers.settle(300);
            // Seeing id=2 logged proves the requests were being made before destroy.
            assertTrue(log.toString().contains("hitCountAuto?id=2"));
            presenter.onDestroy();
            LocalServers.settle(300);
            // The log is cleared after a first settle past destroy, so only requests made in the
            // following 500 ms count.
            log.reset();
            LocalServers.settle(500);
        } finally {
            // Restored in finally so a failed assertion inside does not leave System.err captured
            // for later tests.
            System.setErr(err);
        }
        assertFalse(log.toString().contains("hitCountAuto"));
    }

    @Test
    public void rowsOfTheNextPageCanBeScrolledTo() {
        Activity host = Robolectric.setupActivity(Activity.class);
        VideoListAdapter adapter = new VideoListAdapter(host);
        RecyclerView list = WebMajorEventTest.shown(host, adapter);
        list.setHasFixedSize(true); // as the list screen sets it
        // One VideoInfo is parsed and reused for every row.
        VideoInfo video = new Gson().fromJson("{\"content\":\"http://127.0.0.1/v.mp4\",\"showTime\":\"0\"}", VideoInfo.class);
        List<VideoInfo> videos = new ArrayList<>(Collections.singletonList(video));
        adapter.setDatas(videos);
        // Idling the main looper runs the pending layout, so the scroll check sees the bound row.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.canScrollVertically(1)); // one row fills the list

        videos.add(video);
        // setMore appends the next page's row; after layout, the list can scroll down to it.
        adapter.setMore(Collections.singletonList(video));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.canScrollVertically(1));
    }
}
