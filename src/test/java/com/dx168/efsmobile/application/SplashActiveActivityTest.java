/*
 * Runs the start-up ad screen against the local servers and walks it from the first banner to the
 * main screen. It first fetches the global setting and writes it to its file, then clears the
 * cache so the countdown length comes from that file. It then fetches the start-page banners and
 * opens LZCJSplashActiveActivity with the first one. Before each test, RxJava's computation
 * scheduler is replaced by the test clock, and it is reset after, so the countdown only moves when
 * the test advances it. The test checks the opening skip label, that nothing starts early, and
 * that three clock seconds later MainActivity starts and the ad finishes.
 */
package com.dx168.efsmobile.application;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.config.LocalConfigHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.nortevio.data.banner.AdBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-up ad: the server's start-page banner, the countdown of the downloaded global settings, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActiveActivityTest {

    @After
    public void releaseApp() {
        // Runs after every test; the servers themselves start once for the whole class.
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /** The countdown's clock: the test moves it, so a slow machine cannot run the ad out before it is looked at. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void freshStart() throws Exception {
        FreshStart.reset();
        // Installed before the activity opens, so the countdown's interval is scheduled on the
        // test clock; RxJavaHooks.reset in close gives later tests the real scheduler again.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void close() {
        FreshStart.close();
        RxJavaHooks.reset();
    }

    @Test
    public void startPageAdCountsDownIntoMain() {
        Application app = RuntimeEnvironment.getApplication();
        new LocalConfigHelper().updateGlobalSettingFile(app, ApiFactory.getAppConfigApi()
                .queryDictJson("1001", "" + Server.VARIANT.serverId, "android", "globalSetting").toBlocking().first().data);
        // Without clearing the cache, the activity could read an older countdown instead of the
        // setting just written.
        Util.clearGlobalSettingCache();
        List<AdBanner> ads = ApiFactory.getSEOInfoApi().queryBanners(Server.VARIANT.serverId, BannerType.Start_Page.getKey(), "android")
                .toBlocking().first().data.ad;
        // The local server answers with two start-page banners; only the first is handed to the
        // activity.
        assertEquals(2, ads.size());

        Intent intent = new Intent(app, LZCJSplashActiveActivity.class).putExtra(SplashActiveActivity.SPLASH_ACTIVE_KEY, ads.get(0));
        LZCJSplashActiveActivity ad = FreshStart.open(LZCJSplashActiveActivity.class, intent);
        TextView skip = ad.findViewById(R.id.tv_jump);
        // The countdown subscribes on an io thread; its first tick comes once it has.
        for (long end = System.currentTimeMillis() + 10000; "跳过".equals(skip.getText().toString()) && System.currentTimeMillis() < end; ) {
            // Each pass fires whatever is due on the test clock, then lets 50 ms of real work run.
            // The loop stops once the label is no longer the bare "跳过", or after 10 s of wall
            // time.
            clock.triggerActions();
            FreshStart.run(50);
        }
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iv_page).getVisibility());
        // Three seconds matches efs_countdown in the downloaded global setting, which
        // StartupStepsTest reads back as 3.
        assertEquals("跳过 3s", skip.getText().toString());
        assertEquals(null, shadowOf(ad).getNextStartedActivity());

        // Advancing exactly three clock seconds runs every remaining tick; the 300 ms run lets the
        // resulting activity start and finish take effect.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        FreshStart.run(300);
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
