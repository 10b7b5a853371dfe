package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.WxRouterProviderImpl;
import com.obnoria.weex.navigate.WeexBundleManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.HashMap;

import stubserver.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the account-area tests: the replacement servers, the Me page's routes, SMS login. */
public abstract class AccountTests {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /** The app's singletons outlive a test: the weex bundle manager is registered on the static bus once per app start, and the user stays in memory. */
    @After
    public void release() {
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
        UserHelper.getInstance().logout();
    }

    /** Opens a route of the weex router (as the Me page does) and builds the screen it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, String route) {
        new WxRouterProviderImpl().navigation(from, "/yskj/navigator/" + route, new HashMap<>(), null);
        LocalServers.settle(300);
        return build(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T build(Intent next) {
        assertNotNull(next);
        try {
            T a = (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            LocalServers.settle(500);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** SMS login on LoginActivity's first page (a new phone becomes a new user). */
    public static void smsLogin(Activity main, String phone) {
        Activity login = open(main, "login");
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        login.findViewById(R.id.tv_get_verify).performClick();
        LocalServers.settle(1500);
        ((EditText) login.findViewById(R.id.et_verify)).setText(ApiServer.getSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_confirm).performClick();
        LocalServers.settle(1500);
        assertTrue(UserHelper.getInstance(main).isLogin());
    }
}
