/*
 * Opens the replay detail screen through the Weex router's live_detail route, against the local
 * servers, and checks what it shows and does. routed builds the intent from a plain host activity,
 * open sets up the screen and waits for server replies, and text reads a TextView by id. The tests
 * cover four cases: a known video playing with its server info, an unknown id leaving the page
 * blank and not playing, batched likes checked by reopening the page, and the shrink button
 * handing playback to the floating-window service, which a tap leaves for the detail again. The
 * app is released after each test.
 */
package com.dx168.efsmobile.applive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.applive.activity.PlayBackDetailActivity;
import com.dx168.efsmobile.applive.floatview.FloatingWindowService;
import com.dx168.efsmobile.applive.playerview.CustomVideoPlayer;
import com.obnoria.weex.WxRouterProviderImpl;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A replay opened as the Weex router opens it: the server's video info, the player stand-in playing, likes, the floating player. */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        LocalServers.releaseApp();
    }

    /** The intent the router's live_detail route builds for a video id. */
    private static Intent routed(int id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("shareUrl", "http://127.0.0.1/share/" + id);
        // A bare activity acts as the navigating page; the router starts the detail from it, so
        // its next started intent is the routed one.
        Activity weexPage = Robolectric.buildActivity(Activity.class).setup().get();
        new WxRouterProviderImpl().navigation(weexPage, "/yskj/navigator/live_detail", param, null);
        return shadowOf(weexPage).getNextStartedActivity();
    }

    private static ActivityController<PlayBackDetailActivity> open(Intent intent) {
        ActivityController<PlayBackDetailActivity> c = Robolectric.buildActivity(PlayBackDetailActivity.class, intent).setup();
        // Waits for the video-info request to be answered before the caller asserts on the page.
        LocalServers.settle(1500);
        return c;
    }

    private static String text(PlayBackDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void replayShowsServerInfoAndPlays() {
        PlayBackDetailActivity page = open(routed(101)).get();
        assertEquals("午间复盘：量能与板块轮动", text(page, R.id.tv_video_theme));
        assertEquals("十年投研经验，擅长趋势与量价分析", text(page, R.id.tv_teacher_introduction));
        CustomVideoPlayer player = page.findViewById(R.id.video_player);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void unknownVideoDoesNotPlay() {
        PlayBackDetailActivity page = open(routed(999)).get();
        CustomVideoPlayer player = page.findViewById(R.id.video_player);
        assertNotEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // With no info for id 999, the theme stays empty.
        assertEquals("", text(page, R.id.tv_video_theme));
    }

    /** Quick taps are sent as one batch after the pause; a later batch sends only its own taps, so the server's total grows by exactly the taps. */
    @Test
    public void likesAreCountedOnceByTheServer() {
        PlayBackDetailActivity page = open(routed(102)).get();
        // Strips every non-digit and prefixes "0", so an empty label parses as 0. For example, ""
        // becomes "0", giving 0, and "12" becomes "012", giving 12.
        int before = Integer.parseInt("0" + text(page, R.id.tv_like_num).replaceAll("\\D", ""));
        page.findViewById(R.id.iv_like).performClick();
        page.findViewById(R.id.iv_like).performClick();
        // The shown count rises at once for each tap, before anything is sent.
        assertEquals(String.valueOf(before + 2), text(page, R.id.tv_like_num));
        // Four seconds on the main looper pass the batching pause so the batch is sent; settle
        // lets the server receive it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LocalServers.settle(1000);
        page.findViewById(R.id.iv_like).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LocalServers.settle(1000);
        // Reopening reads the server's total. It equals before + 3 only if the second batch sent
        // its single tap and did not send the first two again.
        PlayBackDetailActivity again = open(routed(102)).get();
        assertEquals(String.valueOf(before + 3), text(again, R.id.tv_like_num));
    }

    @Test
    public void floatingPlayerOpensAndATapReturnsToTheDetail() {
        // With the overlay permission granted, shrinking goes on to the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        PlayBackDetailActivity page = open(routed(101)).get();
        page.findViewById(R.id.iv_shrink).performClick();
        assertTrue(page.isFinishing());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records started services without running them, so the service is built and
        // started here from the recorded intent.
        Robolectric.buildService(FloatingWindowService.class, service).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The view added last to the window manager is taken as the floating player.
        View window = views.get(views.size() - 1);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING,
                ((GSYBaseVideoPlayer) window.findViewById(R.id.float_window_video_player)).getCurrentState());

        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayBackDetailActivity.class.getName(), back.getComponent().getClassName());
        // The video id comes back as the string "101", although the router was given an int.
        assertEquals("101", back.getStringExtra(PlayBackDetailActivity.PARAM_VIDEO_ID));
        // After the tap, the floating window is removed.
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(window));
    }
}
