/*
 * Exercises ShareProxy's card sharing inside a MainActivity. The page side is a BridgeWebView
 * subclass whose callHandler records each call as "handler data" in pageEvents, so tests compare
 * the events the bridge sent. openApp resets the shared lifecycle counter by reflection and the
 * static card info, then builds the main screen and binds the recording page. closeApp unbinds it
 * and destroys the screen. shareGameAndPick opens the share dialog for a game card and taps a
 * target by its label, checking that the dialog and card view go away.
 */
package com.dx168.efsmobile.share;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.nortevio.tools.LifecycleCallBacks;
import com.obnoria.jsbridge.BridgeEventBusHelper;
import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.jsbridge.CallBackFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The game share card a web page asks for (Navigator's ShareCard): shared on WeChat through the ShareSDK stand-in, the
 * app reports the done share back to the page when the user returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private ActivityController<MainActivity> main;
    private final List<String> pageEvents = new ArrayList<>();
    private BridgeWebView page;

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /** The app's started-screen count is static: screens other tests left open would keep it from going to the background. */
    @Before
    public void openApp() throws Exception {
        // The counter is reached by reflection and set to 0 on the shared instance before this
        // test's MainActivity starts, so pause and stop below can bring it back to zero.
        Field count = LifecycleCallBacks.class.getDeclaredField("startedCount");
        count.setAccessible(true);
        count.setInt(LifecycleCallBacks.getInstance(), 0);
        // The static card info is cleared, so the article test sees only what this test's
        // MainActivity fetched at start.
        ShareProxy.shareCardInfo = null;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        LocalServers.settle(500);
        // Overriding callHandler keeps events from going to any page and records each one in
        // order.
        page = new BridgeWebView(main.get()) {
            @Override
            public void callHandler(String data, CallBackFunction callBack, String handlerName) {
                pageEvents.add(handlerName + " " + data);
            }
        };
        BridgeEventBusHelper.getInstance().bindWebview(page);
    }

    @After
    public void closeApp() {
        LocalServers.releaseApp();
        BridgeEventBusHelper.getInstance().unBindWebview(page);
        main.pause().stop().destroy();
    }

    /**
     * Every item whose tv_name equals the target is clicked. If none matches, nothing is clicked
     * and the following asserts catch it.
     */
    private static void pick(Dialog dialog, String target) {
        ViewGroup row = dialog.findViewById(R.id.ll_container);
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            if (target.equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) item.performClick();
        }
        LocalServers.settle(200);
    }

    /**
     * The card view is on screen while the dialog shows, and it is removed once a target is
     * picked.
     */
    private Dialog shareGameAndPick(String target) {
        CardShare card = new CardShare();
        card.subType = CardShare.CardType.BIG_MOTHER_SHARE;
        ShareProxy.shareCard(main.get(), card);
        LocalServers.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        assertNotNull(main.get().findViewById(R.id.cardView));
        pick(dialog, target);
        assertFalse(dialog.isShowing());
        assertNull(main.get().findViewById(R.id.cardView));
        return dialog;
    }

    @Test
    public void wechatShareReportsDoneOnReturn() {
        shareGameAndPick("微信好友");
        // Nothing is reported at the pick itself; the report waits for the return.
        assertEquals(Collections.emptyList(), pageEvents);
        // Pause and stop stand for leaving the app; restart, start and resume for coming back.
        main.pause().stop(); // over to WeChat
        main.restart().start().resume(); // and back
        LocalServers.settle(200);
        // Exactly one done event once the screen is back in front.
        assertEquals(Collections.singletonList("yskj:event_sub {\"type\":\"share_event\",\"action_done\":\"1\"}"), pageEvents);
    }

    /** Saving the card as a picture counts as done at once. */
    @Test
    public void savedPictureReportsDoneAtOnce() {
        shareGameAndPick("保存图片");
        assertEquals(Collections.singletonList("yskj:event_sub {\"type\":\"share_event\",\"action_done\":\"1\"}"), pageEvents);
    }

    /** An article share with a card: the card shows the share-card info MainActivity fetched from the server at start. */
    @Test
    public void articleCardShowsServersCardInfo() {
        // The summary has leading ASCII spaces and a trailing full-width space; the card must show
        // it with both removed.
        ShareData data = new ShareData("标题", "  摘要内容　", "http://example.invalid/a");
        data.card = new ShareData.Card();
        ShareProxy.share(main.get(), data);
        LocalServers.settle(300);
        pick(ShadowDialog.getLatestDialog(), "荔枝卡片");
        assertEquals("股市助手", ((TextView) main.get().findViewById(R.id.tv_name)).getText().toString());
        // The name and the article count come from the server's card info, not from the share
        // data.
        assertEquals("128", ((TextView) main.get().findViewById(R.id.tv_article_number)).getText().toString());
        assertEquals("摘要内容", ((TextView) main.get().findViewById(R.id.tv_content)).getText().toString());
        // Picking the card opens a second dialog, whose targets share the card picture; picking
        // one closes it and removes the card.
        Dialog images = ShadowDialog.getLatestDialog();
        pick(images, "朋友圈");
        assertFalse(images.isShowing());
        assertNull(main.get().findViewById(R.id.rl_card));
    }
}
