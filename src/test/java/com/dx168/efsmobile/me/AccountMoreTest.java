package com.dx168.efsmobile.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.RetrofitFactory;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.utils.validator.CsrValidator;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.CodeLoginDialog;
import com.dx168.efsmobile.widgets.UpdateDialog;
import com.google.gson.Gson;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountMoreTest extends AccountTests {

    /** The WeChat screens built here, taken off the app-wide bus after each test (they are never destroyed). */
    private final List<Activity> wechatScreens = new ArrayList<>();

    private <T extends Activity> T wechatScreen(T a) {
        wechatScreens.add(a);
        return a;
    }

    @After
    public void offBus() {
        for (Activity a : wechatScreens) BusProvider.getInstance().unregister(a);
    }

    /** A tap, then the main looper runs (ButterKnife's click guard re-opens there). */
    private static void tap(View v) {
        v.performClick();
        LocalServers.settle(300);
    }

    /** What WeChat hands the app after the user authorises it (its entry activity posts the code). */
    private static void wechatAnswers(String code) {
        BusProvider.getInstance().post(new MeEvent.WxLoginEvent(code));
        LocalServers.settle(2500);
    }

    /** Without WeChat the login button ends in the app's "not installed" message; unticked terms stop it first. */
    @Test
    public void wxLoginWithoutWechatShowsFallback() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity wx = wechatScreen(open(main, "login_wx"));
        tap(wx.findViewById(R.id.rl_loginConfirm));
        assertEquals("请先阅读协议并勾选同意", ShadowToast.getTextOfLatestToast());
        ((CheckBox) wx.findViewById(R.id.cb_privacy)).setChecked(true);
        tap(wx.findViewById(R.id.rl_loginConfirm));
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());
    }

    /** A WeChat account nobody has bound logs in as a user without a phone, whose phone row leads to binding one. */
    @Test
    public void unboundWechatGoesToBindPhone() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity wx = wechatScreen(open(main, "login_wx"));
        wechatAnswers("newcomer:1");
        assertTrue(wx.isFinishing());
        assertTrue(UserHelper.getInstance().hasWeiXin());
        assertTrue(UserHelper.getInstance().getUserInfo().getPhone() == null || UserHelper.getInstance().getUserInfo().getPhone().isEmpty());
        Activity config = open(main, "setting");
        tap(config.findViewById(R.id.account_bind));
        Activity bind = build(shadowOf(config).getNextStartedActivity());
        tap(bind.findViewById(R.id.tv_phone));
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.toUri(0), next.toUri(0).contains("uonewcomer"));
    }

    /** A phone user binds WeChat from account binding; afterwards the same WeChat account logs into that user, and a used code is refused. */
    @Test
    public void boundWechatLogsIn() {
        LocalServers.login("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity config = open(main, "setting");
        tap(config.findViewById(R.id.account_bind));
        Activity bind = build(shadowOf(config).getNextStartedActivity());
        assertEquals("138*****001", ((TextView) bind.findViewById(R.id.tv_phone)).getText().toString());
        tap(bind.findViewById(R.id.tv_wechat));
        Intent wxBindIntent = shadowOf(bind).getNextStartedActivity();
        Activity wxBind = wechatScreen(build(wxBindIntent));
        wechatAnswers("friend1:1");
        assertTrue(wxBind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wxBind).getResultCode());
        shadowOf(bind).receiveResult(wxBindIntent, Activity.RESULT_OK, null);
        assertEquals("微信friend1", ((TextView) bind.findViewById(R.id.tv_wechat)).getText().toString());
        // the binding screens close (and leave the bus) before the next WeChat login
        wechatScreens.remove(wxBind);
        BusProvider.getInstance().unregister(wxBind);

        UserHelper.getInstance().logout();
        Activity wx = wechatScreen(open(main, "login_wx"));
        wechatAnswers("friend1:1");
        assertEquals("微信授权, 请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());
        wechatAnswers("friend1:2");
        assertTrue(wx.isFinishing());
        assertEquals("13800000001", UserHelper.getInstance().getUserInfo().getPhone());
    }

    /** MainActivity asked to log in (no one-key number) shows the code login dialog, which logs in with an SMS code. */
    @Test
    public void codeLoginDialogLogsIn() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.saveString(app, "privacy_version", "1");
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.INTNET_NEEDLOGIN_TYPE, true)).setup().get();
        LocalServers.settle(500);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof CodeLoginDialog && d.isShowing());
        ((EditText) d.findViewById(R.id.et_account)).setText("13700000031");
        tap(d.findViewById(R.id.tv_get_verify));
        LocalServers.settle(1500);
        ((EditText) d.findViewById(R.id.et_verify)).setText(ApiServer.getSmsCode("13700000031"));
        tap(d.findViewById(R.id.v_privacy));
        tap(d.findViewById(R.id.btn_confirm));
        LocalServers.settle(2000);
        assertFalse(ShadowToast.getTextOfLatestToast(), d.isShowing());
        assertEquals("13700000031", UserHelper.getInstance(main).getUserInfo().getPhone());
    }

    /** Settings open About, which shows the app's version and opens the service terms. */
    @Test
    public void aboutFromSettings() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity config = open(main, "setting");
        tap(config.findViewById(R.id.rl_about_us));
        Activity about = build(shadowOf(config).getNextStartedActivity());
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().endsWith("2.9.6"));
        tap(about.findViewById(R.id.rl_userService));
        assertEquals(WebViewActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    /** With nothing new the start stays quiet and About's check says so; a newer server version is offered, downloaded and handed to the installer. */
    @Test
    public void aboutOffersTheServersUpdate() throws Exception {
        String current = AppUtil.getAppVersion(org.robolectric.RuntimeEnvironment.getApplication());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServers.settle(1500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals(0, ShadowToast.shownToastCount());
        Activity about = build(new Intent(main, AboutActivity.class));
        tap(about.findViewById(R.id.rl_update));
        LocalServers.settle(1500);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        ApiServer.setAppUpdate("9.1.0", current);
        try {
            tap(about.findViewById(R.id.rl_update));
            LocalServers.settle(1500);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(d), d instanceof UpdateDialog && d.isShowing());
            assertEquals("发现新版本", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().startsWith("1. 行情刷新更快"));
            assertEquals(View.VISIBLE, d.findViewById(R.id.tv_ignore).getVisibility());
            // the buttons name what a tap does: start the download, or leave it for now
            assertEquals("立即更新", ((TextView) d.findViewById(R.id.btn_confirm)).getText().toString());
            assertEquals("暂不更新", ((TextView) d.findViewById(R.id.tv_ignore)).getText().toString());
            tap(d.findViewById(R.id.btn_confirm));
            LocalServers.settle(1500);
            Intent install = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(about.getPackageName() + ".app.fileprovider", install.getData().getAuthority());
            // file_paths.xml maps "cache" to the cache directory: the package the server holds lies there
            assertEquals("cache", install.getData().getPathSegments().get(0));
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/static/app/efsmobile.apk")),
                    Files.readAllBytes(new File(about.getCacheDir(), install.getData().getLastPathSegment()).toPath()));
        } finally {
            ApiServer.setAppUpdate(current, current);
        }
    }

    /** Below the server's lowest version the start-up check shows an update that cannot be dismissed. */
    @Test
    public void updateBelowMinVersionIsForced() {
        ApiServer.setAppUpdate("9.1.0", "9.0.0");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            LocalServers.settle(1500);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(d), d instanceof UpdateDialog && d.isShowing());
            assertFalse(shadowOf(d).isCancelable());
            assertEquals(View.GONE, d.findViewById(R.id.tv_ignore).getVisibility());
        } finally {
            String current = AppUtil.getAppVersion(org.robolectric.RuntimeEnvironment.getApplication());
            ApiServer.setAppUpdate(current, current);
        }
    }

    /** Settings' environment switch: services built after it take the test hosts at once, as the web pages do. */
    @Test
    public void environmentSwitchMovesTheHostsAtOnce() {
        Activity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        LocalServers.settle(500);
        // the app's own host maps instead of the local server; nothing is called while they are in use
        DXDomainConfig.setLocalBaseUrl(null);
        try {
            assertEquals("https://user-info.alpha-host.example/", RetrofitFactory.getRetrofit(ServerDomainType.QH_USER_CENTER).baseUrl().toString());
            config.findViewById(R.id.rl_changeHost).performClick();
            assertEquals("https://test-user.alpha-host.example/", RetrofitFactory.getRetrofit(ServerDomainType.QH_USER_CENTER).baseUrl().toString());
            assertTrue(PageDomain.get(PageDomainType.PRIVACY).startsWith("https://test-h5.alpha.example/"));
        } finally {
            DXDomainConfig.setLocalBaseUrl(LocalServers.api.baseUrl());
            LocalServers.settle(300);
        }
    }

    /** The WeChat dialog shows the service WeChat id the server dispatches and copies it for the user. */
    @Test
    public void wechatDialogShowsDispatchedId() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = NavigateUtil.showWechatDialog(main, "客服");
        LocalServers.settle(1500);
        String id = ((TextView) d.findViewById(R.id.tv_wx_id)).getText().toString();
        assertTrue(id, id.startsWith("hzkf"));
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The customer-service check lets a logged-in user through once the chat account is fetched; an expired session is held at the retry prompt. */
    @Test
    public void csrValidatorNeedsChatAccount() {
        LocalServers.login("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] passed = new boolean[1];
        VerifyInterceptor.create().addValidator(CsrValidator.create(main)).start(() -> passed[0] = true);
        LocalServers.settle(1500);
        assertTrue(passed[0]);
        assertEquals("kf_", UserHelper.getInstance().getCsr().getHXID().substring(0, 3));

        UserHelper.getInstance().logout();
        UserHelper.getInstance().saveUserInfo(new Gson().fromJson("{\"token\":\"expired\",\"username\":\"u13900000002\",\"phone\":\"13900000002\"}", UserInfo.class));
        passed[0] = false;
        VerifyInterceptor.create().addValidator(CsrValidator.create(main)).start(() -> passed[0] = true);
        LocalServers.settle(1500);
        assertFalse(passed[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Leaving the phone-binding screen while its image code loads: on return the load has ended and the fields are usable. */
    @Test
    public void bindPhoneLeftWhileLoadingIsUsableOnReturn() {
        ActivityController<BindPhoneActivity> c = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        LocalServers.settle(1500);
        c.get().findViewById(R.id.iv_captcha).performClick();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.pb_loading).getVisibility());
        c.pause().stop();
        LocalServers.settle(1500);
        c.restart().resume();
        assertEquals(View.GONE, c.get().findViewById(R.id.pb_loading).getVisibility());
        assertTrue(c.get().findViewById(R.id.et_new_num).isEnabled());
    }
}
