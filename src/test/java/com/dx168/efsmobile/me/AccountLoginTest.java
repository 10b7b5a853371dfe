/*
 * Robolectric tests for logging in from LoginActivity, with a password or an SMS code, against the
 * local stub server. They rely on AccountTests for open and the shared set-up. Each step is
 * followed by LocalServers.settle, so server replies and posted UI work finish before the next
 * assertion. Failure shows up as a toast and no logged-in user. Success shows up in UserHelper,
 * the push tokens ApiServer holds, and UserInfoModule's callback.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.CheckBox;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.WxRouterProviderImpl;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.BeforeClass;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.navigate.WeexBundleManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.ApiServer;

import com.obnoria.weex.module.UserInfoModule;
import org.apache.weex.bridge.JSCallback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends AccountTests {


    /** The Me page's login route opens LoginActivity (one-key login unavailable); a wrong password shows the error, the right one logs in and re-registers the push id. */
    @Test
    @SuppressWarnings("unchecked")
    public void passwordLogin() {
        // MainActivity is the screen the login route is started from.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.settle(500);
        new WxRouterProviderImpl().navigation(main, "/yskj/navigator/login", new HashMap<>(), null);
        LocalServers.settle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the exact intent the route started, so its extras are
        // kept.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        LocalServers.settle(300);
        // Switches the screen to password entry before the account and password fields are filled.
        login.findViewById(R.id.tv_pwd_login).performClick();
        LocalServers.settle(300);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_confirm).performClick();
        LocalServers.settle(1500);
        // The failed attempt must produce exactly this toast and leave UserHelper logged out.
        assertEquals("登录失败：账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance(login).isLogin());

        ((EditText) login.findViewById(R.id.et_password)).setText("test1234");
        login.findViewById(R.id.btn_confirm).performClick();
        LocalServers.settle(1500);
        assertTrue(UserHelper.getInstance(login).isLogin());
        assertEquals("测试用户", UserHelper.getInstance(login).getNickName());
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        // the login registers the push client id the push SDK issued again, now for the user
        assertTrue(ApiServer.getDeviceTokens().containsValue(PushManager.getInstance().getClientid(login)));
        // the Me page (weex mine_page) reads the user through UserInfoModule
        Map<String, Object>[] me = new Map[1];
        new UserInfoModule().getUserInfo(new JSCallback() {
            public void invoke(Object data) { me[0] = (Map<String, Object>) data; }
            // Both delivery methods record the data, so the check holds whichever one the module
            // calls.
            public void invokeAndKeepAlive(Object data) { invoke(data); }
        });
        assertEquals("测试用户", me[0].get("nickname"));
        assertEquals("13800000001", me[0].get("phone"));
    }

    /** A wrong SMS code shows the server's reason and keeps the user out; the right one then logs in. */
    @Test
    public void wrongSmsCodeIsRefused() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = open(main, "login");
        ((EditText) login.findViewById(R.id.et_account)).setText("13700000051");
        // Asks the server for a code; ApiServer then holds the code it issued for this number.
        login.findViewById(R.id.tv_get_verify).performClick();
        LocalServers.settle(1500);
        String code = ApiServer.getSmsCode("13700000051");
        ((EditText) login.findViewById(R.id.et_verify)).setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_confirm).performClick();
        LocalServers.settle(1500);
        assertEquals("登录失败：验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance(main).isLogin());
        ((EditText) login.findViewById(R.id.et_verify)).setText(code);
        // Lets the field change settle before the retry.
        LocalServers.settle(100);
        login.findViewById(R.id.btn_confirm).performClick();
        LocalServers.settle(1500);
        assertTrue(UserHelper.getInstance(main).isLogin());
    }

    /** A number mistyped while the code countdown runs can be corrected afterwards, and a new code asked for. */
    @Test
    public void getCodeAgainAfterCorrectingTheNumber() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = open(main, "login");
        EditText account = login.findViewById(R.id.et_account);
        account.setText("13700000061");
        login.findViewById(R.id.tv_get_verify).performClick();
        LocalServers.settle(1500);
        // Dropping the last digit leaves a 10-digit number while the countdown runs.
        account.setText("1370000006");
        // Advances the main looper's clock 61 seconds, which the test expects to be past the
        // countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        account.setText("13700000061");
        // With the full number restored after the countdown, the get-code button must be usable
        // again.
        assertTrue(login.findViewById(R.id.tv_get_verify).isEnabled());
    }
}
