/*
 * Checks MainActivity's start-up behaviour against the local servers, with each test starting as a
 * new process would. freshStart rebuilds the start-up singletons and the database provider through
 * FreshStart, close ends every activity opened through FreshStart.open, and releaseApp clears bus
 * and debounce state. start opens the activity without an intent and runs the looper for 2.5 s, so
 * server calls and delayed posts finish. shown finds the current page in the content container.
 * The tests cover the bottom bar, a configured bar across recreation, the spread-click report,
 * watch-list and unread sync for a stored login, web links, and the home pop-up for plain, VIP and
 * paid users.
 */
package com.dx168.efsmobile.application;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.fragment.QuoteFragment;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdvertisementDialog;
import com.google.gson.Gson;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.view.WXPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void freshStart() throws Exception {
        FreshStart.reset();
    }

    @After
    public void close() {
        FreshStart.close();
    }

    private static MainActivity start() {
        // FreshStart keeps the controller, so close can pause, stop and destroy the activity after
        // the test.
        MainActivity main = FreshStart.open(MainActivity.class, null);
        // FreshStart.run also moves the main looper's clock, so start-up work posted with a delay
        // runs within the 2.5 s.
        FreshStart.run(2500);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // Several tab pages can be added to the content container at once; only the one that is
        // not hidden is the current page.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.rl_fragment_content) return f;
        // Null when no page is shown in the container.
        return null;
    }

    @Test
    public void defaultTabsSwitchTheirPages() {
        MainActivity main = start();
        // texts joins the bar's labels with one line each; the 我 tab (tv_me) is gone in the
        // default bar.
        String bar = SplashActivityTest.texts(main.getBottomTab());
        assertEquals("自选\n行情\n首页\n资讯\n广场\n", bar);
        assertEquals(View.GONE, main.findViewById(R.id.tv_me).getVisibility());
        assertTrue(main.findViewById(R.id.tv_index).isSelected());
        assertTrue(shown(main) instanceof WXPageFragment);

        main.findViewById(R.id.tv_quote).performClick();
        FreshStart.run(300);
        assertTrue(shown(main) instanceof QuoteFragment);
        assertTrue(main.findViewById(R.id.tv_quote).isSelected());
        assertFalse(main.findViewById(R.id.tv_index).isSelected());

        // A NavigateEvent posted on the app bus switches tabs as a tap would; the news page is
        // matched by its fragment tag.
        BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.NEWS));
        FreshStart.run(300);
        assertEquals(main.getSupportFragmentManager().findFragmentByTag("NewsFragment"), shown(main));
        assertTrue(main.findViewById(R.id.tv_news).isSelected());
    }

    /** A configured bar skips a tab name this version lacks, and an activity recreated on the 行情 tab stays on it. */
    @Test
    public void configuredBarSkipsUnknownTabAndKeepsTabOnRecreate() {
        // The config is stored before the activity is built, so the bar is made from this list.
        AppConfigHelper.getInstance().putString("bottomTab", "[\"CUSTOM\",\"QUOTE\",\"HOME\",\"NEWS\",\"SQUARE\",\"LIVE\"]");
        // Built directly rather than through FreshStart.open, so the finally block must destroy it
        // itself.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            FreshStart.run(1000);
            c.get().findViewById(R.id.tv_quote).performClick();
            FreshStart.run(300);
            // recreate destroys the activity and builds a new one from its saved state; the new
            // instance must come back on the 行情 tab.
            MainActivity main = c.recreate().get();
            FreshStart.run(1000);
            assertTrue(main.findViewById(R.id.tv_quote).isSelected());
            assertTrue(shown(main) instanceof QuoteFragment);
        } finally {
            c.pause().stop().destroy();
        }
    }

    /** The start reports the app's spread click (HomeStarApi.ttCallback), which the server takes. */
    @Test
    public void startReportsTheAppsSpreadClick() {
        // The count is taken first because the server's list keeps the clicks of earlier tests in
        // this JVM.
        int before = ApiServer.getSpreadClicks().size();
        start();
        List<Map<String, String>> clicks = ApiServer.getSpreadClicks();
        assertTrue(clicks.size() > before);
        // The newest click carries the app's package name as appId.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), clicks.get(clicks.size() - 1).get("appId"));
    }

    /** A logged-in start takes the cloud watch list into the local one and marks unread message types. */
    @Test
    public void loggedInStartSyncsWatchListAndUnreadMessages() {
        FreshStart.storeLogin("13800000001", "测试用户");
        // The red-dot helper is released before the start, so the read flags checked below come
        // from this start.
        RedDotHelper.getInstance().release();
        Application app = RuntimeEnvironment.getApplication();
        // After the start, the local shares must equal the server's list as sets, so this entry
        // saved beforehand remains only if that list holds it.
        DBManager.getInstance(app).saveCustomeShare("sz000001", "平安银行", "sz", Double.NaN);
        start();

        List<String> local = new ArrayList<>();
        for (CustomeQuote q : DBManager.getInstance(app).queryCustomShares()) local.add(q.stockId);
        assertEquals(new HashSet<>(ApiServer.getWatchList("13800000001")), new HashSet<>(local));
        // checkReadStatus gives false for message types marked unread; MAGIC_SIGNAL must stay
        // read.
        assertFalse(RedDotHelper.getInstance().checkReadStatus(NotificationType.CUSTOM_ABNORMAL));
        assertFalse(RedDotHelper.getInstance().checkReadStatus(NotificationType.SYSTEM_NOTIFY));
        assertTrue(RedDotHelper.getInstance().checkReadStatus(NotificationType.MAGIC_SIGNAL));
    }

    private static String pageOpenedByLink(String page) {
        MainActivity main = FreshStart.open(MainActivity.class, new Intent().setData(
                Uri.parse("efs://app/webtype").buildUpon().appendQueryParameter("data", page).build()));
        FreshStart.run(1500);
        // Drains every started intent and returns the url extra of the first web view among them;
        // null means no web view was opened.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; )
            if (WebViewActivity.class.getName().equals(next.getComponent().getClassName())) return next.getStringExtra("url");
        return null;
    }

    /** A link's /webtype page opens in the app's web view only on the app's own page host. */
    @Test
    public void webLinkOpensOnlyTheAppsOwnPages() {
        String own = PageDomain.get(PageDomainType.DISCLAIMER);
        assertEquals(own, pageOpenedByLink(own));
        // Ends the first activity, so the second link is handled by a new MainActivity.
        FreshStart.close();
        assertEquals(null, pageOpenedByLink("https://www.example.org/news.html"));
    }

    private static Dialog popupAfterStart(MainActivity main) {
        // Loads the home_popup banners, then PopupAdEvent asks for the pop-up as the home page
        // does.
        LaunchActivityHandler.getInstance(main.getApplicationContext(), BannerType.HOME_POPUP.getKey()).loadLaunchActivity();
        FreshStart.run(2000);
        BusProvider.getInstance().post(new LaunchActivityHandler.PopupAdEvent());
        FreshStart.run(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing AdvertisementDialog counts; any other dialog, or none, gives null.
        return d instanceof AdvertisementDialog && d.isShowing() ? d : null;
    }

    /** The home pop-up comes from the server's home_popup banner when the page asks for it. */
    @Test
    public void homePopupShowsTheServerBannerToUsersWithoutVip() {
        FreshStart.storeLogin("13800000001", "测试用户");
        MainActivity main = start();
        AdvertisementDialog popup = (AdvertisementDialog) popupAfterStart(main);
        assertTrue(popup != null);
        // The pop-up's seat is the banner key, and its image is the one the server serves for the
        // pop-up.
        assertEquals(BannerType.HOME_POPUP.getKey(), popup.getHomeMessage().seat);
        assertTrue(popup.getHomeMessage().photoUrl.endsWith("static/ad/popup.png"));
    }

    @Test
    public void homePopupStaysHiddenForVipUsers() {
        FreshStart.storeLogin("13900000002", "会员用户");
        // The server grants this user HZFW.sqjz; the finally block revokes it because ApiServer
        // keeps its state for the whole JVM.
        ApiServer.grantPermissions("13900000002", "HZFW.sqjz");
        try {
            MainActivity main = start();
            assertEquals(null, popupAfterStart(main));
        } finally {
            ApiServer.revokePermissions("13900000002");
        }
    }

    /** A paid user (PayApi answer, queried by the floating ad's flow at start) counts as VIP: no pop-up. */
    @Test
    public void homePopupStaysHiddenForPaidUsers() {
        FreshStart.storeLogin("13800000001", "测试用户");
        // Marked as paid only for this test; the finally block clears it for the later tests that
        // share the server.
        ApiServer.setPaid("13800000001", true);
        try {
            MainActivity main = start();
            assertEquals(null, popupAfterStart(main));
        } finally {
            ApiServer.setPaid("13800000001", false);
        }
    }
}
