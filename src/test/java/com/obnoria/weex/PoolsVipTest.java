/*
 * Robolectric tests that the "/yskj/navigator/sqjz" route opens the pool only for users granted
 * HZFW.sqjz. Each test logs in one account. openPool loads that user's permissions through
 * UserPermissionHelper, waits for them, then navigates and returns the Intent the router started.
 * Teardown revokes the grant on the server, clears the app's cached permissions and logs out, so a
 * grant made in one test cannot reach the other. With the grant, the pool's AtyEmpty page is built
 * and its first tab's list is scrolled to check what it shows and in what order.
 */
package com.obnoria.weex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dx168.efsmobile.R;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.quote.morphology.PoolsMorphologyTest;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.tools.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.ApiServer;

import static com.dx168.efsmobile.information.WebInfoDetailTest.await;
import static com.dx168.efsmobile.information.WebInfoDetailTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The magic nine-turn pool (a VIP pool) opens only with the user's HZFW.sqjz permission from the server. */
@RunWith(RobolectricTestRunner.class)
public class PoolsVipTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void login() {
        LocalServers.login("13800000001");
    }

    @After
    public void release() {
        ApiServer.revokePermissions("13800000001");
        UserPermissionHelper.clear(org.robolectric.RuntimeEnvironment.getApplication());
        UserHelper.getInstance().logout();
        LocalServers.releaseApp();
    }

    /** Loads the user's permissions as the app does, then opens the pool from its router name. */
    private static Intent openPool() {
        Activity a = Robolectric.setupActivity(Activity.class);
        AtomicBoolean loaded = new AtomicBoolean();
        UserPermissionHelper.loadUserPermission(a, ok -> loaded.set(true));
        // The router decides from the loaded permissions, so it must not run before the load's
        // callback has set the flag.
        await(loaded::get);
        new WxRouterProviderImpl().navigation(a, "/yskj/navigator/sqjz", new HashMap<>(), null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void withoutThePermissionTheVipIntroOpens() {
        Intent i = openPool();
        assertEquals("com.dx168.efsmobile.webview.WebViewActivity", i.getComponent().getClassName());
    }

    @Test
    public void grantedPermissionOpensThePool() {
        // The grant is made before openPool, so the permission load returns it.
        ApiServer.grantPermissions("13800000001", "HZFW.sqjz");
        Intent i = openPool();
        assertEquals(AtyEmpty.class.getName(), i.getComponent().getClassName());
        // AtyEmpty hosts the fragment named by the KEY_FRAG_NAME extra, so this checks which page
        // the pool opens.
        assertEquals("com.dx168.efsmobile.stock.fragment.MagicSignalWarnFrag", i.getStringExtra("KEY_FRAG_NAME"));
        // The pool's first tab lists the server's bottom nine-turn signals, newest day first, on the laid-out page.
        Activity pool = Robolectric.buildActivity(AtyEmpty.class, i).setup().get();
        ViewPager pager = pool.findViewById(R.id.view_pager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recycler);
        await(() -> texts(list).contains("下跌九结构："));
        // A positive height shows the list was laid out and is visible, not only holding texts.
        assertTrue(list.getHeight() + " px", list.isShown() && list.getHeight() > 0);
        String t = texts(list).trim();
        assertTrue(t, t.startsWith("下跌九结构：") && t.contains("说明：")); // the tab's rule and its note head the list
        assertTrue(t, t.contains("宁德时代")); // with the newest signal on the first screen
        // Scrolls at most 20 page-high steps and stops when the list can go no further. Each
        // screen's texts are appended, so t gathers all text seen, repeats included.
        for (int n = 0; n < 20 && list.canScrollVertically(1); n++) {
            list.scrollBy(0, list.getHeight());
            LocalServers.settle(50);
            t += texts(list);
        }
        // indexOf > 0 places 宁德时代 after the header and before 浦发银行, newest first, while 比亚迪 must
        // appear nowhere in the gathered text.
        assertTrue(t, t.indexOf("宁德时代") > 0 && t.indexOf("宁德时代") < t.indexOf("浦发银行") && !t.contains("比亚迪"));
        PoolsMorphologyTest.tapOpensChart(list);
    }
}
