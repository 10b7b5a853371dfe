/*
 * Drives the 龙虎榜 follow-on screens against the local servers. Each test opens a screen, polls with
 * await until the expected rows are laid out, and reads visible texts or first-column names. It
 * then taps a market filter, date picker, range or row and checks the next screen's intent extras
 * or the refreshed list. Screens reached by a tap are launched from the captured intent through
 * open. dragonTiger gives the tests a home screen whose individual-stock table already shows at
 * least five names.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 龙虎榜's further screens as DragonTigerActivity opens them: the day's list of a market, the per-stock and institution
 * lists of a range, and a stock's trading seats of a day, all from the replacement server's listings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DragonTigerDetailTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void endProcess() {
        // Called after every test, while the servers themselves start only once for the class.
        LocalServers.releaseApp();
    }

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    static void await(Callable<Boolean> condition) {
        // The deadline is 15 s of wall-clock time. When it passes without the condition holding,
        // await returns quietly and the assertion after it reports the failure.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            LocalServers.settle(100);
            try {
                // A condition that throws, such as an index or null error while rows are not laid
                // out, counts as not yet met, and the loop settles again.
                if (condition.call()) return;
            } catch (Exception notYet) {
                // rows not laid out yet
            }
        }
    }

    static Activity dragonTiger() throws Exception {
        Activity home = open(new Intent(RuntimeEnvironment.getApplication(), DragonTigerActivity.class));
        // At least five names are needed because the range test reads the first five of this
        // table.
        await(() -> names(home.findViewById(R.id.container_individual_stocks)).size() >= 5);
        return home;
    }

    /** The texts a person sees under the view, in layout order. */
    static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        // Invisible and gone views both drop out together with all their children, and empty texts
        // are skipped.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        // Children are walked depth-first in index order.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shown(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Names in the first column of a dragon-tiger table. */
    static List<String> names(View root) {
        // Only rows the recycler has attached are read, and children without a txt view are
        // skipped, so the result can be shorter than the child count.
        RecyclerView rows = ((ExcelLayout) root.findViewById(R.id.exl_custom)).getContentRecycler();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.txt);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    static View row(View root, int position) {
        RecyclerView rows = ((ExcelLayout) root.findViewById(R.id.exl_custom)).getContentRecycler();
        // The first child of an attached row is its fixed first-column cell, which the tests tap
        // to open a stock.
        return ((ViewGroup) rows.getChildAt(position)).getChildAt(0);
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // launch, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void marketMoreOpensTheDaysListAndARowOpensTheStocksSeats() throws Exception {
        Activity home = dragonTiger();
        home.findViewById(R.id.rl_sz_more).performClick();
        Activity daily = open(next(home));
        // Opened from the Shenzhen more button, the day's list starts with two names; choosing 全部
        // then adds the two Shanghai names, for four.
        await(() -> names(daily.getWindow().getDecorView()).size() == 2);
        assertEquals("2026-12-14", ((TextView) daily.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(Arrays.asList("比亚迪", "平安银行"), names(daily.getWindow().getDecorView()));

        RecyclerView markets = daily.findViewById(R.id.rv_time_range);
        markets.getChildAt(0).performClick(); // 全部
        await(() -> names(daily.getWindow().getDecorView()).size() == 4);
        assertEquals(Arrays.asList("比亚迪", "平安银行", "贵州茅台", "浦发银行"), names(daily.getWindow().getDecorView()));

        // Position 2 of the combined list is 贵州茅台, so the intent carries its code 600519 and the
        // list's day.
        row(daily.getWindow().getDecorView(), 2).performClick();
        Intent detail = next(daily);
        assertEquals(DragonTigerStockDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600519", detail.getStringExtra("tagCode"));
        assertEquals("2026-12-14", detail.getStringExtra("tagDate"));
    }

    @Test
    public void dayWithoutListingsShowsTheEmptyViewUntilAListingDayIsPicked() throws Exception {
        Activity home = dragonTiger();
        // Opens a Shanghai day with no listings, so the page should settle on the empty view.
        DailyWinnerListActivity.startThis(home, "sh", "2026-12-10");
        Activity daily = open(next(home));
        ProgressWidget progress = daily.findViewById(R.id.progress_widget);
        await(progress::isEmptyViewDisplayed);
        assertTrue(progress.isEmptyViewDisplayed());
        assertTrue(shown(progress).contains("暂无数据"));

        daily.findViewById(R.id.ll_time).performClick();
        // The popup is polled for, since it may not exist right after the tap.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView dates = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await(() -> dates.getChildCount() == 5);
        // The picker lists the listing days newest first; child 1 is 2026-12-11, which has two
        // names.
        assertEquals(Arrays.asList("2026-12-14", "2026-12-11", "2026-11-20", "2026-09-18", "2026-08-07"), shown(dates));
        dates.getChildAt(1).performClick();
        await(() -> names(daily.getWindow().getDecorView()).size() == 2);
        assertEquals("2026-12-11", ((TextView) daily.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(Arrays.asList("中芯国际", "浦发银行"), names(daily.getWindow().getDecorView()));
    }

    @Test
    public void moreKeepsTheChosenRangeAndARowOpensTheStocksSeats() throws Exception {
        Activity home = dragonTiger();
        View individual = home.findViewById(R.id.container_individual_stocks);
        // These are the first five names under the default range. The entry at index 1 then
        // reorders the table, with 平安银行 on top.
        assertEquals(Arrays.asList("宁德时代", "比亚迪", "平安银行", "中芯国际", "贵州茅台"), names(individual).subList(0, 5));
        ((RecyclerView) individual.findViewById(R.id.rv_time_range)).getChildAt(1).performClick(); // 近三月
        await(() -> names(individual).get(0).equals("平安银行"));
        RecyclerView rows = ((ExcelLayout) individual.findViewById(R.id.exl_custom)).getContentRecycler();
        // The last attached row is the 查看更多 footer, which starts the full per-stock list with the
        // chosen range.
        rows.getChildAt(rows.getChildCount() - 1).performClick(); // 查看更多

        Activity more = open(next(home));
        await(() -> names(more.getWindow().getDecorView()).size() == 6);
        assertEquals("个股上榜统计", ((TextView) more.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals("近三月", ((TextView) more.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(Arrays.asList("平安银行", "宁德时代", "比亚迪", "中芯国际", "贵州茅台", "浦发银行"), names(more.getWindow().getDecorView()));
        // Taking the parent of the first-column cell widens shown to the whole row, with all its
        // columns.
        assertTrue(shown((View) row(more.getWindow().getDecorView(), 0).getParent()).contains("3")); // 上榜次数 in three months

        row(more.getWindow().getDecorView(), 0).performClick();
        Intent detail = next(more);
        assertEquals(DragonTigerStockDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("000001", detail.getStringExtra("tagCode"));
        // The detail gets the latest listing day, not the chosen range.
        assertEquals("2026-12-14", detail.getStringExtra("tagDate"));
    }

    @Test
    public void stockSeatsOfTheLatestDayAndOfAnEarlierDay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragonTigerStockDetailActivity.class)
                .putExtra("tagCode", "002594").putExtra("tagDate", "2026-12-14").putExtra("tagName", "比亚迪");
        Activity detail = open(intent);
        View list = detail.findViewById(R.id.rv_search);
        // 合计 heads the total row at the end of the list, so its presence marks the seat list as
        // bound.
        await(() -> shown(list).contains("合计"));
        assertEquals("比亚迪龙虎榜明细", ((TextView) detail.findViewById(R.id.sh_title)).getText().toString());
        assertEquals("2026-12-14", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        List<String> seen = shown(list);
        assertEquals("260.00", ((TextView) detail.findViewById(R.id.close_price)).getText().toString());
        // Nine texts from the listing reason on: four column headers, then the first seat with
        // buy, sell and net, where 8135.00万 − 5268.00万 = 2867.00万.
        assertEquals(Arrays.asList("日跌幅偏离值达7%", "买入营业部名称", "买入", "卖出", "净额", "机构专用", "8135.00万", "5268.00万", "2867.00万"),
                seen.subList(seen.indexOf("日跌幅偏离值达7%"), seen.indexOf("日跌幅偏离值达7%") + 9));
        // The totals follow the same rule: 2.44亿 − 1.58亿 = 0.86亿, shown as 8600.00万.
        assertEquals(Arrays.asList("合计", "2.44亿", "1.58亿", "8600.00万"), seen.subList(seen.size() - 4, seen.size()));

        detail.findViewById(R.id.ll_time).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView dates = (RecyclerView) popup.getContentView();
        // This stock has two listing days, the latest first.
        await(() -> dates.getChildCount() == 2);
        assertEquals(Arrays.asList("2026-12-14", "2026-11-20"), shown(dates));
        dates.getChildAt(1).performClick();
        await(() -> shown(list).contains("2.24亿"));
        seen = shown(list);
        assertEquals("2026-11-20", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("221.00", ((TextView) detail.findViewById(R.id.close_price)).getText().toString());
        // The earlier day's totals: 2.24亿 − 1.58亿 = 0.66亿, shown as 6600.00万.
        assertEquals(Arrays.asList("合计", "2.24亿", "1.58亿", "6600.00万"), seen.subList(seen.size() - 4, seen.size()));
    }

    @Test
    public void stockNeverListedShowsNoSeats() throws Exception {
        // No tagDate is passed, and this stock has no listing days, so no day is ever chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragonTigerStockDetailActivity.class)
                .putExtra("tagCode", "600036").putExtra("tagName", "招商银行");
        Activity detail = open(intent);
        LocalServers.settle(2000); // the stock's (empty) listing days arrive, and nothing follows them
        // With no day chosen, the date stays empty and the close price keeps its -- placeholder.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("--", ((TextView) detail.findViewById(R.id.close_price)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_search)).getAdapter().getItemCount()); // the quote header only
    }

    /** After a rotation the restored page still shows the stock's seats. */
    @Test
    public void stockSeatsSurviveARotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragonTigerStockDetailActivity.class)
                .putExtra("tagCode", "002594").putExtra("tagDate", "2026-12-14").putExtra("tagName", "比亚迪");
        // recreate() destroys the set-up activity and builds a new one with the same intent, as a
        // rotation does; the checks run on the new instance.
        Activity detail = Robolectric.buildActivity(DragonTigerStockDetailActivity.class, intent).setup().recreate().get();
        await(() -> shown(detail.findViewById(R.id.rv_search)).contains("合计"));
        assertEquals("比亚迪龙虎榜明细", ((TextView) detail.findViewById(R.id.sh_title)).getText().toString());
        assertTrue(shown(detail.findViewById(R.id.rv_search)).contains("8600.00万"));
    }
}
