/*
 * Robolectric tests of two Weex pieces on a plain Activity: the "barrage-czy" danmaku component,
 * created by WXSDKEngine.createComponent and fed attributes through updateProperties, and
 * WXCommonModule's record and play calls. Danmaku timing runs on the paused main looper, which
 * idle advances, and drawn reads what is shown from a ShadowCanvas's text history. The voice test
 * reaches the module's MediaRecorder by reflection into VoiceRecorder. It registers the mp3's
 * length with ShadowMediaPlayer so playback can finish. Local servers start once per class and are
 * released after each test along with the voice player.
 */
package com.obnoria.weex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.ViewGroup;

import com.dx168.efsmobile.LocalServers;
import com.obnoria.danmaku.HsDanmakuView;
import com.obnoria.voice.VoiceRecorder;
import com.obnoria.voice.utils.VoiceManager;
import com.obnoria.voice.utils.VoiceUtils;
import com.obnoria.weex.module.WXCommonModule;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.ui.component.WXComponent;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The danmaku a Weex page shows through its "barrage-czy" tag, and voice recording and playback through WXCommonModule, as a page's JS calls them. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuVoiceTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        // Stops any player left by the playback test, so no playback outlives its test.
        VoiceUtils.killPlayer();
        LocalServers.releaseApp();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs each task due within it, so comment
        // timing never depends on wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts the view draws now. */
    private static List<String> drawn(HsDanmakuView view) {
        // A fresh canvas per call keeps the text history to this one draw; its 1080×400 size
        // matches the view's layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas c = shadowOf(canvas);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < c.getTextHistoryCount(); i++) out.add(c.getDrawnTextEvent(i).text);
        return out;
    }

    /** Each comment of the list is kept and shown from its time on: the second one 1.8 s after the first; long ones are cut at maxCount. */
    @Test
    public void barrageCommentsAreKeptTimedAndShown() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WXComponent barrage = WXSDKEngine.createComponent("barrage-czy", "barrage_1", new WXSDKInstance(page), null);
        HsDanmakuView view = (HsDanmakuView) barrage.getHostView();
        page.setContentView(view, new ViewGroup.LayoutParams(1080, 400));
        Map<String, Object> attrs = new LinkedHashMap<>();
        // With maxCount 8, the 14-character second comment keeps its first 8 characters, 北向资金今天大幅,
        // plus "...". The 6-character first comment stays whole.
        attrs.put("maxCount", 8);
        attrs.put("fontSize", 28);
        attrs.put("color", "#FFFFFF");
        attrs.put("barrageList", "[{\"content\":\"券商要起飞了\",\"icon\":\"\"},{\"content\":\"北向资金今天大幅流入券商板块\",\"icon\":\"\"}]");
        barrage.updateProperties(attrs);

        idle(400);
        assertEquals(1, drawn(view).size());
        assertEquals("券商要起飞了", drawn(view).get(0));
        // 400 + 1600 = 2000 ms after the attributes were set, past the second comment's 1.8 s
        // offset, so both comments are drawn.
        idle(1600);
        List<String> shown = drawn(view);
        assertEquals(2, shown.size());
        assertEquals("北向资金今天大幅...", shown.get(1));
    }

    /** A page that sets no maxCount sees its comments whole. */
    @Test
    public void barrageWithoutMaxCountShowsTheWholeComment() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WXComponent barrage = WXSDKEngine.createComponent("barrage-czy", "barrage_1", new WXSDKInstance(page), null);
        HsDanmakuView view = (HsDanmakuView) barrage.getHostView();
        page.setContentView(view, new ViewGroup.LayoutParams(1080, 400));
        Map<String, Object> attrs = new LinkedHashMap<>();
        attrs.put("barrageList", "[{\"content\":\"券商要起飞了\",\"icon\":\"\"}]");
        barrage.updateProperties(attrs);

        idle(400);
        assertEquals("券商要起飞了", drawn(view).get(0));
    }

    /** Recording writes what the microphone takes to a file, stopping converts it to mp3, and play plays it through to the page's callback. */
    @Test
    public void aVoiceIsRecordedAndPlayedBack() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WXCommonModule common = (WXCommonModule) WXSDKEngine.createModule("WXCommonModule", new WXSDKInstance(page));
        common.startRecord(null);
        VoiceRecorder voice = VoiceManager.getVoiceRecorder(page);
        // The recorder field is private; its MediaRecorder's shadow gives the state, audio source
        // and output path checked below.
        Field f = VoiceRecorder.class.getDeclaredField("recorder");
        f.setAccessible(true);
        ShadowMediaRecorder mic = shadowOf((MediaRecorder) f.get(voice));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, mic.getAudioSource());
        // The shadow recorder writes no audio, so a few bytes are put in its output file for the
        // mp3 conversion to read.
        Files.write(Paths.get(mic.getOutputPath()), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        LocalServers.settle(1200);

        common.stopRecord(null);
        LocalServers.settle(500);
        assertFalse(voice.isRecording());
        String mp3 = voice.getMp3Path();
        assertTrue(mp3, mp3.endsWith(".mp3"));

        // ShadowMediaPlayer needs media info for a data source before it can play it; this one is
        // a 2000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<Object> done = new ArrayList<>();
        // Both callback methods record the value, so the answer is caught whichever way the module
        // sends it.
        common.play(new JSCallback() {
            @Override
            public void invoke(Object data) {
                done.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                done.add(data);
            }
        });
        assertTrue(VoiceUtils.isPlaying());
        // 2500 ms is longer than the 2000 ms track, so playback completes and the callback fires.
        idle(2500);
        // Taking null from an empty list makes a missing answer fail as a plain mismatch instead
        // of an index error.
        assertEquals("true", done.isEmpty() ? null : done.get(0));
    }
}
