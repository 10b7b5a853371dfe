/*
 * Robolectric tests for the major-event screens: the big-event block placed into a news fragment,
 * the full event list, and the best-comment link in a list row. Each test drives real views
 * against the local servers, which start once per class and release the app after each test. The
 * test records the activity each click starts and checks its target and url. The static helpers
 * layout, shown and insertions are also used by other test classes in this package. Without
 * layout, a list has not yet created the child rows the tests click.
 */
package com.dx168.efsmobile.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.ItemInformationCommonAdapter;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.component.BigEventComponentProviderImpl;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Major events: the weex big-event block and its "more" list. */
@RunWith(RobolectricTestRunner.class)
public class WebMajorEventTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before the first test in the class, so the servers are up for every test here.
        LocalServers.start();
    }

    @After
    public void appEnds() {
        // Runs after each test, so the next test does not inherit the app this one used.
        LocalServers.releaseApp();
    }

    /** The weex news page's fragment, into which the big-event component puts its block. */
    public static class NewsFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The fragment's view is an empty FrameLayout, so the block added later is its only
            // child.
            return new FrameLayout(inflater.getContext());
        }
    }

    /** The frame the screen would draw (the paused test looper draws none by itself). */
    public static void layout(View v) {
        // EXACTLY specs force a 1080 by 1920 frame whatever the content asks for. Without this
        // pass a RecyclerView or ViewPager has no laid-out children, and getChildAt returns null.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** A plain screen showing the adapter's rows in a list. */
    public static RecyclerView shown(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Setting the list as the content view attaches it to the window, so a later layout of the
        // list or decor view reaches its rows.
        host.setContentView(list);
        return list;
    }

    /** The start and count of the last range of rows the adapter reports inserted. */
    public static int[] insertions(RecyclerView.Adapter<?> adapter) {
        // -1 in both slots means no insertion has been reported since the observer was registered.
        int[] inserted = {-1, -1};
        // Only changes made after registration are seen, so callers register after the initial
        // data and before the change under test.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // Each callback overwrites the slots, so only the last inserted range survives.
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        return inserted;
    }

    @Test
    public void bigEventBlockShowsTheBreakingArticles() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        NewsFragment news = new NewsFragment();
        // commitNow runs the transaction at once; with a plain commit, getView below could still
        // be null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news, "NewsFragment").commitNow();
        FrameLayout block = new BigEventComponentProviderImpl().getBigEvent(host);
        ((ViewGroup) news.getView()).addView(block);
        // Runs the work the block posted to the main looper, which the paused looper would
        // otherwise hold back.
        shadowOf(Looper.getMainLooper()).idle();
        layout(host.getWindow().getDecorView());
        XTabLayout tabs = block.findViewById(R.id.tab_layout);
        // The tabs fill only after the block's data arrives, so the test waits on the tab count
        // instead of asserting straight away.
        WebInfoDetailTest.await(() -> tabs.getTabCount() > 0);
        assertEquals(3, tabs.getTabCount());
        assertEquals("央行", ((android.widget.TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("半导体", ((android.widget.TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_name)).getText().toString());
        // A tap on the card of the first event opens its article.
        ViewPager pager = block.findViewById(R.id.view_pager);
        // A second layout lets the pager lay out the pages it built after the tabs arrived.
        layout(host.getWindow().getDecorView());
        View page = null;
        // The card is found by its text, not by index, because the pager's child order is not tied
        // to page position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (((android.widget.TextView) child.findViewById(R.id.tv_content)).getText().toString().contains("央行开展逆回购")) page = child;
        }
        // If no card matched, page is still null here and the test fails with an exception.
        page.performClick();
        // Robolectric records the started intent rather than launching the activity.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("id=5001"));
    }

    @Test
    public void moreListOpensAnArticle() throws Exception {
        MajorEventActivity a = Robolectric.setupActivity(MajorEventActivity.class);
        RecyclerView list = a.findViewById(R.id.rc_list);
        // The rows come from the local server, so the test waits until the adapter holds any
        // before counting.
        WebInfoDetailTest.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        layout(list);
        // This clicks the title inside the second row (index 1), which the test expects to open
        // the article with id 5002.
        list.getChildAt(1).findViewById(R.id.tv_title).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("id=5002"));
    }

    @Test
    public void bestCommentOpensTheComments() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ItemInformationCommonAdapter adapter = new ItemInformationCommonAdapter(host);
        RecyclerView list = shown(host, adapter);
        InformationCommonBean bean = new InformationCommonBean();
        bean.id = 5002;
        bean.title = "半导体板块午后拉升";
        bean.discussNickname = "股友";
        bean.discussContent = "说得好";
        // One bean carrying a nickname and comment content is enough to give the row a
        // best-comment view to click.
        adapter.setItems(Collections.singletonList(bean), true);
        layout(list);
        list.getChildAt(0).findViewById(R.id.tv_best_comment).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The url must name the article id and also carry position=1.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("id=5002") && next.getStringExtra("url").contains("position=1"));
    }
}
