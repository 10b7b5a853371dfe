/*
 * Checks the screen of board-secretary replies. Each test starts SecretResponseActivity and polls
 * with WebInfoDetailTest.await until a condition on its laid-out views holds, then asserts on the
 * texts or the empty view. The user is stored straight into UserHelper instead of logging in, and
 * appEnds logs out and releases the app.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.google.gson.Gson;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dx168.efsmobile.information.WebInfoDetailTest;
import com.dx168.efsmobile.information.WebMajorEventTest;

import static com.dx168.efsmobile.information.WebInfoDetailTest.texts;
import static org.junit.Assert.*;

/** Board-secretary replies to the signed-in user's questions. */
@RunWith(RobolectricTestRunner.class)
public class WebSecretResponseTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        UserHelper.getInstance().logout();
        LocalServers.releaseApp();
    }

    private Activity open(BooleanSupplier shown) {
        Activity a = Robolectric.setupActivity(SecretResponseActivity.class);
        // Each poll lays the decor view out again before testing, so texts and visibility reflect
        // data that arrived since the last poll.
        WebInfoDetailTest.await(() -> {
            WebMajorEventTest.layout(a.getWindow().getDecorView());
            return shown.test(a);
        });
        return a;
    }

    /**
     * Takes the activity as its argument, so the condition can be written before the activity
     * exists.
     */
    interface BooleanSupplier {
        boolean test(Activity a);
    }

    @Test
    public void signedInUserSeesTheReplies() {
        // What a sign-in leaves behind (the server's user info, kept by UserHelper).
        UserHelper.getInstance().saveUserInfo(new Gson().fromJson("{\"username\":\"u13800000001\",\"phone\":\"13800000001\"}", UserInfo.class));
        // Waits until the reply text itself is shown, then collects all texts once so the heading,
        // question and reply are checked together.
        String t = texts(open(a -> texts(a.getWindow().getDecorView()).contains("公司回购正按方案推进")).getWindow().getDecorView());
        assertTrue(t, t.contains("董秘回复") && t.contains("请问公司回购进展如何") && t.contains("公司回购正按方案推进"));
    }

    @Test
    public void userWithoutQuestionsSeesTheEmptyState() {
        // No user is saved here (appEnds logged the last one out), and the empty view must become
        // visible.
        assertTrue(open(a -> a.findViewById(R.id.tv_empty_view).isShown()).findViewById(R.id.tv_empty_view).isShown());
    }
}
