package com.dx168.efsmobile.warning;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.fragment.MyWarningFragment;
import com.nortevio.notification.NotificationType;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import stubserver.ApiServer;

import static com.dx168.efsmobile.information.search.SearchActivityTest.tap;
import static com.dx168.efsmobile.information.search.SearchActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Price alerts of a logged-in user: set one for a stock, see it under "my alerts", delete it. */
@RunWith(RobolectricTestRunner.class)
public class WarningSettingActivityTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    static void login() {
        LocalServers.login("13800000001");
        LocalServers.settle(200);
    }

    /** The view is shown and laid out with a height, not squeezed out by a sibling. */
    static void assertShown(View v) {
        assertTrue(v.isShown());
        assertTrue(v.getHeight() > 0);
    }

    @Test
    public void aSetAlertIsListedAndDeletingRemovesIt() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarningSettingActivity.class)
                .putExtra("key_stock_code", "600519").putExtra("key_stock_name", "贵州茅台").putExtra("key_market_id", "sh");
        WarningSettingActivity activity = Robolectric.buildActivity(WarningSettingActivity.class, intent).setup().get();
        LocalServers.settle(1500);
        for (int id : new int[]{R.id.quote_view, R.id.v_warnings, R.id.tv_save}) assertShown(activity.findViewById(id));
        activity.findViewById(R.id.tb_switch).performClick();
        ((EditText) activity.findViewById(R.id.et_value)).setText("1800");
        LocalServers.settle(200);
        activity.findViewById(R.id.tv_save).performClick();
        LocalServers.settle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
        activity = Robolectric.buildActivity(WarningSettingActivity.class, new Intent().putExtra(WarningSettingActivity.KEY_INDEX, 1)).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        LocalServers.settle(1500);
        String mine = texts(activity.findViewById(R.id.rc_warnings));
        assertTrue(mine, mine.contains("贵州茅台"));

        activity.findViewById(R.id.tv_delete).performClick();
        LocalServers.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        LocalServers.settle(1500);
        // The list is gone and the empty state shows in its place.
        View list = activity.findViewById(R.id.rc_warnings), widget = list;
        while (widget.getId() != R.id.progress_widget) widget = (View) widget.getParent();
        assertFalse(list.isShown());
        assertTrue(texts(widget).contains("暂无数据"));
    }

    /** "My alerts" refreshed twice while loading, then closed before the answers are handled: no answer reaches the gone list. */
    @Test
    public void myAlertsClosedWhileRefreshingDoNotCrash() throws Exception {
        login();
        ActivityController<WarningSettingActivity> c = Robolectric.buildActivity(WarningSettingActivity.class,
                new Intent().putExtra(WarningSettingActivity.KEY_INDEX, 1)).setup();
        LocalServers.settle(1500);
        for (Object f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyWarningFragment) {
                ((MyWarningFragment) f).onRefresh();
                ((MyWarningFragment) f).onRefresh();
            }
        }
        Thread.sleep(1000); // both answers arrive and wait for the main thread
        Thread.UncaughtExceptionHandler app = Thread.currentThread().getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            c.pause().stop().destroy();
            LocalServers.settle(800);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(app);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Opened without a stock, tab 0 starts on its stock search; a hit picked there brings up that stock's alert rows and Save. */
    @Test
    public void aStockPickedInTheSearchGetsItsAlertRows() {
        login();
        WarningSettingActivity activity = Robolectric.buildActivity(WarningSettingActivity.class).setup().get();
        LocalServers.settle(1000);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("600");
        LocalServers.settle(1500);
        RecyclerView results = activity.findViewById(R.id.rc_results);
        // Each hit is one row: the second stands under the first and starts inside the list.
        assertTrue(results.getChildCount() > 1 && results.getChildAt(1).getTop() >= results.getChildAt(0).getBottom()
                && results.getChildAt(1).getTop() < results.getHeight());
        search.setText("600519");
        LocalServers.settle(1500);
        assertShown(results);
        assertTrue(texts(results).contains("贵州茅台"));
        results.getChildAt(0).performClick();
        LocalServers.settle(1500);
        assertFalse(results.isShown());
        assertEquals("贵州茅台", ((TextView) activity.findViewById(R.id.tv_category_name)).getText().toString());
        for (int id : new int[]{R.id.v_warnings, R.id.tv_save}) assertShown(activity.findViewById(id));
        String page = texts(activity.getWindow().getDecorView());
        assertTrue(page, page.contains("切换|") && page.contains("保存|") && !page.contains("Save|"));
        // A tap on a group's name folds the group: its alert rows go with it.
        View group = activity.findViewById(R.id.rl_group), rows = ((View) group.getParent()).findViewById(R.id.ll_child);
        assertShown(rows);
        tap(group.findViewById(R.id.tv_name));
        assertFalse(rows.isShown());
    }

    /** The alert-push history (the message centre's 预警推送 row) lists the user's pushes, newest first, from page 0; a pull-up
     *  brings the next page, each push once (11 in stubs/data/watch.json); a row's detail opens its stock. The newest push
     *  (贵州茅台 at 1702.50, 30 minutes ago) shows its time and its change over the pre-close of 1680.00. */
    @Test
    public void alertPushHistoryListsThePushes() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HistoryWarningActivity.startHistoryWarning(host, NotificationType.QUOTEWARNING.getValue());
        HistoryWarningActivity activity = Robolectric.buildActivity(HistoryWarningActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        LocalServers.settle(1500);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertShown(list);
        assertTrue(list.getChildCount() > 1);
        assertEquals(10, list.getAdapter().getItemCount());
        String rows = texts(list);
        assertTrue(rows, rows.indexOf("贵州茅台") >= 0 && rows.indexOf("贵州茅台") < rows.indexOf("浦发银行"));
        View row = list.getChildAt(0);
        long at = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(((TextView) row.findViewById(R.id.tv_format_time)).getText().toString()).getTime();
        assertTrue(at <= System.currentTimeMillis() - 30 * 60_000L && at > System.currentTimeMillis() - 24 * 3600_000L);
        assertEquals("1.34%", ((TextView) row.findViewById(R.id.tv_value2)).getText().toString());
        // Each figure stands beside its label, inside the line the adapter hides for an announcement.
        View label = row.findViewById(R.id.tv_info1), value = row.findViewById(R.id.tv_value1);
        assertEquals(row.findViewById(R.id.ll_info1), value.getParent());
        assertTrue(value.getTop() == label.getTop() && value.getLeft() >= label.getRight());
        assertFalse(rows, rows.contains("Detail|"));
        row.findViewById(R.id.tv_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("600519", detail.getBundleExtra("KEY_FRAG_ARG").getString("CONTRACT_CODE"));
        activity.onLoadMore((RefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)); // as the layout's pull-up calls it
        LocalServers.settle(1500);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
