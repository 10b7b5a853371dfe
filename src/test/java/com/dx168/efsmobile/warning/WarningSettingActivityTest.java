package com.dx168.efsmobile.warning;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import stubserver.ApiServer;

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

    /** The warning push history asks from page 0; a pull-up brings the next page, each push once (11 in stubs/data/watch.json). */
    @Test
    public void historyPagesBringEachPushOnce() {
        login();
        Activity host = Robolectric.setupActivity(Activity.class);
        HistoryWarningActivity.startHistoryWarning(host, 1);
        HistoryWarningActivity history = Robolectric.buildActivity(HistoryWarningActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        LocalServers.settle(1500);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        history.onLoadMore((RefreshLayout) history.findViewById(R.id.swipe_refresh_layout)); // as the layout's pull-up calls it
        LocalServers.settle(1500);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void aSetAlertIsListedAndDeletingRemovesIt() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarningSettingActivity.class)
                .putExtra("key_stock_code", "600519").putExtra("key_stock_name", "贵州茅台").putExtra("key_market_id", "sh");
        WarningSettingActivity activity = Robolectric.buildActivity(WarningSettingActivity.class, intent).setup().get();
        LocalServers.settle(1500);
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
}
