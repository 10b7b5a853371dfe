/*
 * Robolectric tests for SearchActivity: stock code search, the empty result, the hot stocks shown
 * before typing, and opening a found article. The static helpers build each check. texts flattens
 * the visible text of a view tree. tap sends a real down/up touch pair through the window. type
 * enters the query one prefix at a time. The local servers start once per class and the app is
 * released after each test. Each test lets the screen settle, types, settles again and then reads
 * the shown text or the started intent.
 */
package com.dx168.efsmobile.information.search;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.fragment.WatchListTest;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void releaseApp() {
        // Releases the app after each test so the next one starts fresh.
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /**
     * Walks the tree depth first and joins the text of every visible TextView, each followed by
     * '|'.
     */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // INVISIBLE and GONE views are skipped together with their whole subtree, so hidden pages
        // add no text.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** A finger's tap on the middle of the view: it goes to whatever takes the touch there, as on a screen. */
    public static void tap(View v) {
        int[] at = new int[2];
        // Window coordinates are needed because the events go to the root view, not to v itself.
        v.getLocationInWindow(at);
        // x and y are the centre of v, for example 540 for a view 1080 wide at the left edge.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching from the root lets hit-testing choose the receiver, unlike performClick,
        // which calls v's listener directly.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event uses the same point 50 ms after the down, so it completes a tap rather than
        // a move.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // a list clicks its row after the pressed state shows
    }

    /** Types as a person does, a key at a time: the first key switches to the results pages. */
    public static void type(SearchActivity activity, String text) {
        // i runs from 1 to the length, so "zzq" is entered as "z", "zz", then "zzq".
        for (int i = 1; i <= text.length(); i++) {
            ((EditText) activity.findViewById(R.id.et_search)).setText(text.substring(0, i));
            // Settling between keys gives each intermediate query its turn before the next key.
            LocalServers.settle(100);
        }
    }

    @Test
    public void searchingACodeFindsIt() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Lets the start-up loading finish before the first key is typed.
        LocalServers.settle(1000);
        type(activity, "600519");
        LocalServers.settle(2500);
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("贵州茅台"));
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyState() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LocalServers.settle(1000);
        type(activity, "zzq");
        LocalServers.settle(2500);
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("未找到相关内容"));
    }

    /** Before anything is typed, the hot stocks of the quote server head the page; a tap opens that stock. */
    @Test
    public void anEmptySearchShowsTheHotStocks() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LocalServers.settle(1500);
        RecyclerView grid = activity.findViewById(R.id.rc_select_list);
        assertTrue(grid.isShown() && grid.getHeight() > 0);
        String shown = texts(grid);
        // The expected names are read from the same hot-stock endpoint the screen uses, so each
        // stockName in its data array must appear in the grid.
        try (InputStreamReader in = new InputStreamReader(new URL(LocalServers.api.baseUrl() + "api/1/stock/hot").openStream(), "UTF-8")) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("data"))
                assertTrue(shown, shown.contains(e.getAsJsonObject().get("stockName").getAsString()));
        }
        // performClick is enough here, because the grid's first child has been laid out by the
        // settle above.
        grid.getChildAt(0).performClick();
        // The stock page is identified by the fragment class name carried in the KEY_FRAG_NAME
        // extra.
        assertEquals(QuoteDetailFrag.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_FRAG_NAME"));
    }

    /** An article found by its title is one block (title, summary, time); a tap on its title opens the article. */
    @Test
    public void aTapOnAFoundArticleOpensIt() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LocalServers.settle(1000);
        type(activity, "茅台");
        LocalServers.settle(2500);
        List<View> titles = new ArrayList<>();
        // Collects the views with id tv_title_2 from the whole window into titles.
        WatchListTest.views(activity.getWindow().getDecorView(), R.id.tv_title_2, titles);
        View title = titles.get(0);
        assertTrue(((TextView) title).getText().toString().contains("贵州茅台三季度营收稳步增长"));
        // The title is reached by a real touch, so the test also checks that nothing laid over it
        // takes the tap.
        tap(title);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("id=9001"));
    }
}
