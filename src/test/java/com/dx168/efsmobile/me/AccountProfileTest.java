package com.dx168.efsmobile.me;

import android.app.Activity;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest extends AccountTests {

    /** The nickname the server answers to a token login, null when the session is gone. */
    static String serverNickname(String token) {
        UserResult<UserInfo> r = ApiFactory.getUserCenterApi().tokenLogin(token, Server.VARIANT.serverId, "", "", "").toBlocking().first();
        return r.isSuccess() ? r.data.getNickname() : null;
    }

    @Test
    public void nicknameChangeIsKept() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        smsLogin(main, "13700000011");
        assertEquals("用户0011", UserHelper.getInstance(main).getNickName());
        Activity edit = open(main, "edit_user_info");
        edit.findViewById(R.id.rl_nickname).performClick();
        Activity change = build(shadowOf(edit).getNextStartedActivity());
        ((EditText) change.findViewById(R.id.et_nickname)).setText("新昵称");
        change.findViewById(R.id.common_toolbar_right_text_action).performClick();
        LocalServers.settle(1500);
        assertTrue(change.isFinishing());
        assertEquals("新昵称", UserHelper.getInstance(main).getNickName());
        assertEquals("新昵称", serverNickname(UserHelper.getInstance(main).getToken()));
    }

    @Test
    public void settingsSwitchQuoteLineAndLogout() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        smsLogin(main, "13700000012");
        String token = UserHelper.getInstance(main).getToken();
        Activity config = open(main, "setting");
        boolean before = DxApplication.isQuoteDebug();
        config.findViewById(R.id.rl_changeQuote).performClick();
        assertEquals(!before, DxApplication.isQuoteDebug());
        LocalServers.settle(100);
        config.findViewById(R.id.btn_logout).performClick();
        LocalServers.settle(1500);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance(main).isLogin());
        assertNull(serverNickname(token));
    }
}
