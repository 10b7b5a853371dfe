/*
 * Robolectric tests of StockStrongWeakActivity fed by LocalServers. Each test builds the activity
 * from an explicit intent and settles three seconds so its requests answer, then reads numbers and
 * rows from the views by id. The first test checks the up/down/flat counts and the rows in
 * recycler2, and derives the expected price of the board-break row from the stock's minute history
 * fetched through ChartQuoteDetailTest.history. The second test checks the note card and that a
 * tap on its text opens the article. After each test WeexBundleManager is taken off the shared
 * BusProvider bus.
 */
package com.dx168.efsmobile.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivityTest;
import com.alvelor.quote.MinOuterClass.Min;
import com.alvelor.quote.Service;
import com.dx168.efsmobile.stock.fragment.ChartQuoteDetailTest;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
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
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 市场强弱, as the A-share overview opens it: counts and limit rows computed by the replacement servers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StockStrongWeakActivityTest {

    /**
     * Runs once for the whole class, before any test's activity is built.
     */
    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void endProcess() {
        // BusProvider.getInstance() is shared beyond one test's activity, so the registration is
        // undone here.
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    /**
     * Parses the TextView's text as an int; text that is not a number throws and fails the test.
     */
    static int num(Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    @Test
    public void showsMarketBreadthAndLatestLimitUpThatOpensDetail() throws Exception {
        Activity activity = Robolectric.buildActivity(StockStrongWeakActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockStrongWeakActivity.class)).setup().get();
        LocalServers.settle(3000);
        // six stocks in stubs/data/instruments.json; the market's prices took one of them (平安银行) to both its limits by now
        assertEquals(6, num(activity, R.id.tv_up_value) + num(activity, R.id.tv_down_value) + num(activity, R.id.tv_flat_value));
        // One stock at limit-up and one at limit-down.
        assertEquals(1, num(activity, R.id.tv_up_stop_value));
        assertEquals(1, num(activity, R.id.tv_down_stop_value));

        // Rows in order: 0 the latest limit-up, 1 the latest limit-down, 2 the latest board break.
        RecyclerView latest = activity.findViewById(R.id.recycler2);
        assertEquals("最新涨停", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("平安银行", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+10.00%", ((TextView) latest.getChildAt(0).findViewById(R.id.tv_updown)).getText().toString());
        assertEquals("-10.00%", ((TextView) latest.getChildAt(1).findViewById(R.id.tv_updown)).getText().toString());

        // 炸板: 平安银行 left its limit-up (12.43 over 11.30); the latest one shows its price at the first minute off it
        assertEquals(1, num(activity, R.id.tv_board_value));
        assertEquals(1, num(activity, R.id.tv_stockfried_value)); // the track chart's last minute
        // The stock's minute bars from LocalServers, parsed with the ResponseMin protobuf parser.
        List<Min> mins = ChartQuoteDetailTest.history("market=sz&inst=000001&servicetype=MIN&limit=-1", Service.ResponseMin.PARSER).getMinDataList();
        // The first loop stops at the first minute priced 12.43 and the second skips every minute
        // after it that is still at 12.43, leaving m on the first minute off the limit. For prices
        // 12.10, 12.43, 12.43, 12.40, m ends at 3 and 12.40 is expected.
        int m = 0;
        while (mins.get(m).getPrice() != 12.43) m++;
        while (mins.get(m).getPrice() == 12.43) m++;
        assertEquals("平安银行", ((TextView) latest.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        // Formatted to two decimals to match the row's text.
        assertEquals(String.format("%.2f", mins.get(m).getPrice()), ((TextView) latest.getChildAt(2).findViewById(R.id.tv_price)).getText().toString());

        // Tapping the limit-up row opens the quote detail.
        latest.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
    }

    /** The latest teacher's note shows as a card under the breadth; a tap on its text opens the article. */
    @Test
    public void teachersNoteCardOpensTheArticle() {
        Activity activity = Robolectric.buildActivity(StockStrongWeakActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockStrongWeakActivity.class)).setup().get();
        LocalServers.settle(3000);
        View card = activity.findViewById(R.id.layout_brother_say);
        TextView note = activity.findViewById(R.id.brother_say_text);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(note.getText().toString(), note.getText().toString().startsWith("新能源午后回落")); // stubs/data/quotes.json, the newest note

        // Goes through SearchActivityTest.tap instead of performClick, then settles so the started
        // intent is recorded.
        SearchActivityTest.tap(note);
        LocalServers.settle(200);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the tap opened nothing", article);
        assertEquals(ArticleWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article id from the stub data must reach the page's url; the url is the failure
        // message.
        assertTrue(article.getStringExtra("url"), article.getStringExtra("url").contains("id=502"));
    }
}
