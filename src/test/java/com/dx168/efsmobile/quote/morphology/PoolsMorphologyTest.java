/*
 * Checks the pattern-picking screens against what the local servers computed: MorphologyActivity
 * lists forms and their picks, and MorphologyDetailActivity lists one form's picks. shown blocks
 * until a text appears on the laid-out screen and returns all of its text. tapOpensChart taps the
 * first stock row and waits for that row's chart to get a height. A database content provider is
 * set up before each test, and releaseApp runs after each.
 */
package com.dx168.efsmobile.quote.morphology;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DatabaseContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dx168.efsmobile.information.WebInfoDetailTest.await;
import static com.dx168.efsmobile.information.WebInfoDetailTest.texts;
import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pattern picking: the forms and picks the server computed, a form's detail, opening a picked stock. */
@RunWith(RobolectricTestRunner.class)
public class PoolsMorphologyTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void db() {
        // The provider under this authority is registered before any activity of the test is
        // built.
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
    }

    @After
    public void release() {
        LocalServers.releaseApp();
    }

    /**
     * await repeats the check. Laying out the root before each read makes texts see current views,
     * not those of the last layout pass.
     */
    public static String shown(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        await(() -> {
            layout(root);
            return texts(root).contains(text);
        });
        return texts(root);
    }

    /** A user taps the first stock row on screen by its row (`constraint`): the row has a size and its chart opens below it. */
    public static void tapOpensChart(RecyclerView rows) {
        // Children without a constraint view, such as non-stock rows, are skipped. If no child has
        // one, getChildAt runs past the end and the lookup throws.
        int i = 0;
        while (rows.getChildAt(i).findViewById(R.id.constraint) == null) i++;
        View ct = rows.getChildAt(i).findViewById(R.id.constraint);
        // The adapter position is kept so the row's holder can be found again after the tap,
        // whatever child index it then has.
        int pos = rows.getChildAdapterPosition(rows.getChildAt(i));
        // A row of zero size couldn't be tapped on screen, so width and height are checked before
        // the click.
        assertTrue(ct.getWidth() + "x" + ct.getHeight(), ct.getWidth() > 0 && ct.getHeight() > 0);
        ct.performClick();
        View[] chart = new View[1];
        await(() -> {
            layout(rows.getRootView());
            chart[0] = rows.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.view_chart);
            return chart[0].isShown() && chart[0].getHeight() > 0;
        });
        assertTrue(chart[0].getHeight() + " px", chart[0].isShown() && chart[0].getHeight() > 0);
    }

    @Test
    public void listShowsPicksAndOpensFormAndStock() {
        MorphologyActivity a = Robolectric.setupActivity(MorphologyActivity.class);
        String t = shown(a, "宁德时代");
        assertTrue(t, t.contains("贵州茅台") && t.contains("平安银行") && t.contains("浦发银行") && t.contains("红三兵"));
        RecyclerView forms = a.findViewById(R.id.recycler_menu);
        // The first form opens MorphologyDetailActivity, read from the started-intent queue.
        forms.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MorphologyDetailActivity.class.getName(), detail.getComponent().getClassName());
        RecyclerView rows = a.findViewById(R.id.recycler_data);
        // Child 1's ll_detail starts the stock's detail fragment, named by the KEY_FRAG_NAME
        // extra.
        rows.getChildAt(1).findViewById(R.id.ll_detail).performClick();
        assertEquals("com.dx168.efsmobile.stock.fragment.QuoteDetailFrag", shadowOf(a).getNextStartedActivity().getStringExtra("KEY_FRAG_NAME"));
    }

    @Test
    public void detailListsTheFormsPicksByDay() {
        // The type extra "1" picks which form's detail opens.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MorphologyDetailActivity.class).putExtra("type", "1");
        MorphologyDetailActivity a = Robolectric.buildActivity(MorphologyDetailActivity.class, i).setup().get();
        // The assert itself passes on its constant; the test depends on shown having waited for
        // "2只".
        assertTrue(shown(a, "2只"), true);
        RecyclerView rows = a.findViewById(R.id.recycler_data);
        // Scrolling to the last item brings the lower rows into layout before their text is read.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        String t = shown(a, "平安银行");
        // This form's picks include 贵州茅台 and code 000001 and leave out 宁德时代, which the list screen
        // shows.
        assertTrue(t, t.contains("贵州茅台") && t.contains("000001") && !t.contains("宁德时代"));
        tapOpensChart(rows);
    }
}
