/*
 * Drives the Me area against the local replacement servers. Each test builds MainActivity, signs a
 * new phone number in by SMS, opens a weex route and clicks the real views. LocalServers.settle
 * after each UI step lets background work finish before anything is asserted. serverUser then asks
 * the server again with the stored token, so each change is checked both in UserHelper and on the
 * server.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import android.widget.EditText;

import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.utils.Server;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest extends AccountTests {

    /** The user the server answers to a token login, null when the session is gone. */
    static UserInfo serverUser(String token) {
        // Logs in again with the token the app holds; toBlocking().first() waits for the one
        // reply, so the caller gets the server's current view synchronously.
        UserResult<UserInfo> r = ApiFactory.getUserCenterApi().tokenLogin(token, Server.VARIANT.serverId, "", "", "").toBlocking().first();
        // A failed login maps to null, which is how the logout test shows the server dropped the
        // session.
        return r.isSuccess() ? r.data : null;
    }

    /** A nickname change and a new head image are kept by the app and the server. */
    @Test
    public void profileEditsAreKept() throws Exception {
        // setup() runs create, start and resume, so the main screen is live before the login
        // helper navigates from it.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        smsLogin(main, "13700000011");
        // A new phone becomes a new user, whose default nickname ends in the number's last four
        // digits (13700000011 gives 0011).
        assertEquals("用户0011", UserHelper.getInstance(main).getNickName());
        Activity edit = open(main, "edit_user_info");
        edit.findViewById(R.id.rl_nickname).performClick();
        // The nickname row starts its own editor screen, taken from the edit screen's
        // started-activity queue and built.
        Activity change = build(shadowOf(edit).getNextStartedActivity());
        ((EditText) change.findViewById(R.id.et_nickname)).setText("新昵称");
        change.findViewById(R.id.common_toolbar_right_text_action).performClick();
        LocalServers.settle(1500);
        assertTrue(change.isFinishing());
        assertEquals("新昵称", UserHelper.getInstance(main).getNickName());
        // Reads back through a fresh token login, so the server's copy, not only the local cache,
        // must hold the new name.
        assertEquals("新昵称", serverUser(UserHelper.getInstance(main).getToken()).getNickname());

        // a picked image (AvatarSelectWindow's result) is uploaded and becomes the head image
        File image = File.createTempFile("avatar", ".jpg");
        // The file needs only known contents: the download at the end is compared with it byte for
        // byte.
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        // Hands the picker's result straight to the edit screen, skipping the picker window; the
        // file path travels in the upload_result extra.
        shadowOf(edit).callOnActivityResult(EditActivity.REQUEST_CODE_AVATAR, Activity.RESULT_OK, new Intent().putExtra("upload_result", image.getPath()));
        LocalServers.settle(1500);
        String head = UserHelper.getInstance(main).getUserInfo().getHeadImage();
        assertTrue(head, head.contains("/user/head/u13700000011-"));
        assertEquals(head, serverUser(UserHelper.getInstance(main).getToken()).getHeadImage());
        // Fetches the stored URL with plain java.net, so the image must be reachable at the head
        // URL exactly as kept.
        try (InputStream in = new URL(head).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes()); // the server serves the image kept
        }
    }

    @Test
    public void settingsSwitchQuoteLineAndLogout() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        smsLogin(main, "13700000012");
        String token = UserHelper.getInstance(main).getToken();
        Activity config = open(main, "setting");
        // The quote switch is static, so the test compares with whatever value earlier tests left
        // rather than a fixed one.
        boolean before = DxApplication.isQuoteDebug();
        config.findViewById(R.id.rl_changeQuote).performClick();
        assertEquals(!before, DxApplication.isQuoteDebug());
        LocalServers.settle(100);
        config.findViewById(R.id.btn_logout).performClick();
        LocalServers.settle(1500);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance(main).isLogin());
        // The token captured before logout must now fail a token login.
        assertNull(serverUser(token));
    }
}
