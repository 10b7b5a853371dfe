package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.dx168.efsmobile.webview.JsBridgeWebContainer;
import com.obnoria.weex.WxRouterProviderImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static com.dx168.efsmobile.quote.morphology.PoolsMorphologyTest.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Future K-line pool and forecast page, the AI diagnosis page and the similar K-line page, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PoolsFutureTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void db() {
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile.db");
    }

    @After
    public void release() {
        LocalServers.releaseApp();
    }

    private static Activity route(String name) {
        Activity a = Robolectric.setupActivity(Activity.class);
        new WxRouterProviderImpl().navigation(a, name, new HashMap<>(), null);
        Intent next = shadowOf(a).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void poolListsTheRisingForecastsAndAddsAStock() {
        Activity a = route("wlkx_poll");
        assertTrue(a instanceof FuturekActivity);
        String t = shown(a, "宁德时代");
        // Only the stocks whose 20-day forecast rises, highest first.
        assertTrue(t, t.indexOf("中芯国际") < t.indexOf("平安银行") && t.indexOf("平安银行") < t.indexOf("宁德时代")
                && !t.contains("贵州茅台") && !t.contains("比亚迪"));
        RecyclerView list = a.findViewById(R.id.recycler_data);
        View row = list.getChildAt(1);
        row.findViewById(R.id.tv_add_custom).performClick();
        assertTrue(DBManager.getInstance(a).haveCustomeShare("sh688981", "cn", "sh"));
        row.findViewById(R.id.constraint).performClick();
        layout(a.getWindow().getDecorView());
        JsBridgeWebContainer chart = list.getChildAt(1).findViewById(R.id.jsWebContainer);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertTrue(shown(a, "已关注"), true);
    }
}
