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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-up ad: the server's start-page banner, the countdown of the downloaded global settings, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActiveActivityTest {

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

    @Test
    public void startPageAdCountsDownIntoMain() {
        Application app = RuntimeEnvironment.getApplication();
        new LocalConfigHelper().updateGlobalSettingFile(app, ApiFactory.getAppConfigApi()
                .queryDictJson("1001", "" + Server.VARIANT.serverId, "android", "globalSetting").toBlocking().first().data);
        Util.clearGlobalSettingCache();
        List<AdBanner> ads = ApiFactory.getSEOInfoApi().queryBanners(Server.VARIANT.serverId, BannerType.Start_Page.getKey(), "android")
                .toBlocking().first().data.ad;
        assertEquals(2, ads.size());

        Intent intent = new Intent(app, LZCJSplashActiveActivity.class).putExtra(SplashActiveActivity.SPLASH_ACTIVE_KEY, ads.get(0));
        LZCJSplashActiveActivity ad = FreshStart.open(LZCJSplashActiveActivity.class, intent);
        FreshStart.run(300);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.iv_page).getVisibility());
        String skip = ((TextView) ad.findViewById(R.id.tv_jump)).getText().toString();
        assertTrue(skip, skip.matches("跳过 [123]s"));
        assertEquals(null, shadowOf(ad).getNextStartedActivity());

        FreshStart.run(4000);
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
