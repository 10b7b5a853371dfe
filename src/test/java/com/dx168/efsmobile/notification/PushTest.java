/*
 * Runs the push path without the push service. A payload is wrapped in a transmit message,
 * delivered through PushManager, and the GtIntentService start it causes is run by hand; the test
 * then inspects started screens, the in-app dialog or posted notifications. freshSingletons clears
 * the static push singletons, InitializeHelper and the started-screen count before each test.
 * closeScreens tears down every controller kept in screens. Taps are simulated by clicking the
 * dialog's button or by running NotificationReceiver on a notification's saved intent.
 */
package com.dx168.efsmobile.notification;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.application.DxService;
import com.dx168.efsmobile.application.InitializeHelper;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.doraemonKit.PushMockKit;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.application.SplashActivity;
import com.dx168.efsmobile.getui.PushTestUtil;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.web_live.LiveWebViewActivity;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.notification.CommonHandler;
import com.nortevio.notification.ForegroundHandler;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationProcessor;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.UserHelper;
import com.obnoria.push.GtIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes handed to the app's Getui service as the push service does: the in-app dialog while the
 * app is in front, a system notification otherwise, and where a tap on either leads.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Each test gets a new Application, so this is re-read in freshSingletons.
     */
    private Application app;
    /**
     * Every controller created in a test, so closeScreens can pause, stop and destroy each and
     * bring the started count back down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /** The push singletons keep the context of the Application they first saw (each test has a new one); the started-screen count is static too. */
    @Before
    public void freshSingletons() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Nulls each class's private static instance, so the next getInstance builds one around
        // this test's Application.
        for (Class<?> c : new Class<?>[]{NotificationProcessor.class, ForegroundHandler.class, CommonHandler.class, InitializeHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The counter is set on the LifecycleCallBacks singleton; a count left by an earlier test
        // would make the app look in front.
        Field count = LifecycleCallBacks.class.getDeclaredField("startedCount");
        count.setAccessible(true);
        count.setInt(LifecycleCallBacks.getInstance(), 0);
    }

    /** The app's lifecycle counts are static: screens of this test are closed again. */
    @After
    public void closeScreens() {
        LocalServers.releaseApp();
        for (ActivityController<?> c : screens) {
            try {
                // Each close is wrapped, so a screen that is already finished or cannot change
                // state does not fail the teardown of the rest.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() brings the screen to resumed, which raises the started count and puts the app in
        // front.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        LocalServers.settle(500);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return c;
    }

    private void deliver(NotificationType type) throws Exception {
        // buildTestMessage is private in PushTestUtil, so it is reached by reflection and invoked
        // statically to get the sample payload for the type.
        Method m = PushTestUtil.class.getDeclaredMethod("buildTestMessage", NotificationType.class);
        m.setAccessible(true);
        deliver((String) m.invoke(null, type));
    }

    /** The push service hands the message to the intent service that GtPush registered, which passes it to MainActivity's callback. */
    private void deliver(String payload) {
        // The SDK must turn the message into a start of the registered intent service, which the
        // next lines check and then run.
        PushManager.getInstance().deliverMessage(app, new GTTransmitMessage("appid", "task", "msg", payload.getBytes(), app.getPackageName(), "cid"));
        Intent pushed = shadowOf(app).getNextStartedService();
        assertEquals(GtIntentService.class.getName(), pushed.getComponent().getClassName());
        // Nothing runs the started service by itself in the test, so it is created and given a
        // start command here. Settling before destroy lets the callback's work finish.
        ServiceController<GtIntentService> service = Robolectric.buildService(GtIntentService.class, pushed).create().startCommand(0, 1);
        LocalServers.settle(300);
        service.destroy();
    }

    /** Shows the started dialog activity and confirms its dialog; returns the screens then started. */
    private List<Intent> confirmDialog() {
        // The push must have started the dialog activity; building it shows the dialog, found
        // through ShadowDialog.
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
        screens.add(Robolectric.buildActivity(NotificationDialogActivity.class, dialogIntent).setup());
        LocalServers.settle(1500);
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去看看").performClick();
        LocalServers.settle(300);
        List<Intent> started = new ArrayList<>();
        // Collects every activity started by the confirm, in start order, until the queue is
        // empty.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i);
        return started;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly. It
     * returns the first match or null, so callers either assert non-null or click, where null
     * fails.
     */
    private static TextView textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = textView(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private Notification onlyNotification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Fails unless exactly one notification was posted, so both a stray and a missing one are
        // caught.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Tapping a notification sends its broadcast; NotificationReceiver runs as the system would run it. */
    private void tap(Notification n) {
        // The notification's PendingIntent is unwrapped to its saved broadcast, which must target
        // NotificationReceiver.
        Intent broadcast = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), broadcast.getComponent().getClassName());
        // The receiver is called directly with the app context instead of the broadcast being
        // sent.
        new NotificationReceiver().onReceive(app, broadcast);
    }

    /** In front: a quote warning shows its dialog; a live start meanwhile becomes a notification; each opens its target. */
    @Test
    public void quoteWarningDialogAndLiveStartNotification() throws Exception {
        // Opening MainActivity puts the app in front and registers the push callback.
        open(MainActivity.class, null);
        deliver(NotificationType.QUOTEWARNING);
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
        screens.add(Robolectric.buildActivity(NotificationDialogActivity.class, dialogIntent).setup());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(textView(root, "预警推送"));
        // The dialog shows the sample message's title and body exactly, line break included.
        assertNotNull(textView(root, "上证50（000016）价格跌到 您预设的 2332.00\n最新价：2331.66    涨跌幅：-0.97%"));

        // the dialog activity is on top: MainActivity's checker leaves the next push to the notification handler
        deliver(NotificationType.LIVE_START);
        // The second push starts no screen; it only posts a notification.
        assertNull(shadowOf(app).getNextStartedActivity());
        Notification live = onlyNotification();
        assertEquals("您预约的陈一鸣小号老师今日直播已开始,点击观看直播", shadowOf(live).getContentText().toString());

        // Confirming the first dialog opens the quote: a host activity whose extras name
        // QuoteDetailFrag and the contract code sh000016.
        textView(root, "去看看").performClick();
        Intent quote = shadowOf(app).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), quote.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), quote.getStringExtra("KEY_FRAG_NAME"));
        assertEquals("sh000016", quote.getBundleExtra("KEY_FRAG_ARG").getString("CONTRACT_CODE"));
        // The dialog closes itself once confirmed.
        assertFalse(dialog.isShowing());

        tap(live);
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveWebViewActivity.class.getName(), room.getComponent().getClassName());
        // The live room screen receives the room number in its URL.
        assertTrue(room.getStringExtra("url"), room.getStringExtra("url").contains("roomNo=QHR10000046"));
    }

    /** An article confirmed in the dialog goes through DxService, which opens the article page by its id. */
    @Test
    public void articleDialogOpensArticleThroughService() throws Exception {
        open(MainActivity.class, null);
        deliver(NotificationType.NEWS_MOVE);
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        screens.add(Robolectric.buildActivity(NotificationDialogActivity.class, dialogIntent).setup());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(textView(root, "荔枝动态"));
        textView(root, "去看看").performClick();

        // This confirm starts DxService instead of an activity; the service is created and run
        // here to see what it opens.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DxService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DxService.class, service).create().startCommand(0, 1);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("id=516382"));
    }

    /** With the app left in the background, a push is a notification and its tap restarts the app, carrying the message. */
    @Test
    public void backgroundPushIsNotificationAndTapStartsApp() throws Exception {
        // Pausing and stopping the only screen takes the started count from 1 back to 0, so the
        // app counts as in the background.
        open(MainActivity.class, null).pause().stop();
        deliver(NotificationType.NEWS_MOVE);
        // In the background no dialog is started; only a notification is posted.
        assertNull(shadowOf(app).getNextStartedActivity());
        Notification n = onlyNotification();
        assertEquals("荔枝", shadowOf(n).getContentTitle().toString());
        tap(n);
        Intent start = shadowOf(app).getNextStartedActivity();
        // The tap starts the splash screen, flagged as a notification launch and carrying the
        // message parcel with its type and content id.
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra(SplashActivity.KEY_IS_NOTIFICATION_NAVIGATION, false));
        NotificationMessage m = start.getParcelableExtra(NotificationMessage.class.getSimpleName());
        assertEquals(NotificationType.NEWS_MOVE, m.type);
        assertEquals(516382, m.contentId);
    }

    /** The client id the push SDK issued reaches the server when MainActivity registers its callback; a later id is not sent again. */
    @Test
    public void clientIdReachesServerOnce() {
        open(MainActivity.class, null);
        LocalServers.settle(1500);
        // The id the SDK issued must be among the server's device tokens once MainActivity has
        // registered its callback.
        String issued = PushManager.getInstance().getClientid(app);
        assertTrue(ApiServer.getDeviceTokens().toString(), ApiServer.getDeviceTokens().containsValue(issued));
        // A later id handed to the callback directly must not be uploaded, shown by its absence
        // from the server's tokens.
        GetuiCallback.getInstance().onReceiveClientId(app, "cid-second");
        LocalServers.settle(1500);
        assertFalse(ApiServer.getDeviceTokens().containsValue("cid-second"));
    }

    /** A magic-nine push opens the quote only with HZFW.sqjz; a permission push reloads the user's permissions. */
    @Test
    public void magicSignalNeedsPermissionGrantedByPush() throws Exception {
        // Logs in before MainActivity starts, so a user is present when the pushes arrive.
        LocalServers.login("13800000001");
        open(MainActivity.class, null);
        // Hand-built payload carrying dataType 59 and the stock's market, code and name in
        // extra.json.
        String magic = "{\"body\":{\"title\":\"神奇九转\",\"text\":\"出现神奇九转信号\"},\"extra\":{\"dataType\":59,"
                + "\"json\":{\"market\":\"sh\",\"inst\":\"600519\",\"instName\":\"贵州茅台\"}}}";
        deliver(magic);
        // Without the permission, confirming starts no quote host screen; the loop also passes
        // when nothing starts at all.
        for (Intent i : confirmDialog()) assertNotEquals(AtyEmpty.class.getName(), i.getComponent().getClassName());

        // The grant is made on the server only. The app learns of it through the permission push
        // that follows, whose dialog is confirmed to clear it.
        ApiServer.grantPermissions("13800000001", "HZFW.sqjz");
        deliver(NotificationType.USER_PERMISSION);
        confirmDialog();
        deliver(magic);
        // After the reload, the first screen started on confirm is the quote for the pushed code.
        Intent quote = confirmDialog().get(0);
        assertEquals(QuoteDetailFrag.class.getName(), quote.getStringExtra("KEY_FRAG_NAME"));
        assertEquals("600519", quote.getBundleExtra("KEY_FRAG_ARG").getString("CONTRACT_CODE"));
        // Revokes the grant and logs out, so later tests start with no permissions and no user.
        ApiServer.revokePermissions("13800000001");
        UserHelper.getInstance().logout();
    }

    /**
     * Clicks every row of the latest support AlertDialog's list whose text equals the label, then
     * settles; a label matching no row clicks nothing.
     */
    private static void pickItem(String label) {
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        LocalServers.settle(300);
    }

    /** The developer panel's push mock kit (registered by DxApplication) sends the chosen sample push into the app. */
    @Test
    public void devKitPushMockSendsChosenPush() {
        open(MainActivity.class, null);
        // Finds the push mock kit among the registered developer kits and opens it, which shows
        // the first list dialog.
        for (IKit kit : DoraemonKit.getKits()) if (kit instanceof PushMockKit) kit.onClick(app);
        // Each pick answers one list dialog in turn.
        pickItem("直播提醒");
        pickItem("立即");
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());
        // The dialog intent carries the parsed message, whose type and room number come from the
        // chosen sample.
        NotificationMessage m = dialogIntent.getParcelableExtra(NotificationMessage.class.getSimpleName());
        assertEquals(NotificationType.LIVE_START, m.type);
        assertEquals("QHR10000046", m.roomNo);
    }
}
