/*
 * Exercises, one by one, the steps SplashActivity's start-up runs, by calling the same helpers
 * directly against the local servers. The steps are: global-setting download, app config stored by
 * page key, hot stocks seeding the watch list, token login, the phone-state permission step, the
 * risk-device query, and the privacy guide's consent and refusal. FreshStart.reset runs both
 * before and after each test, so stored settings do not carry from one test to the next.
 * FreshStart.run lets queued work and server replies finish before assertions. The private helpers
 * open a host activity, drive a dialog or screen, and capture callback results in one-element
 * arrays written from lambdas.
 */
package com.dx168.efsmobile.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.config.LocalConfigHelper;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.PrivacyHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;
import com.obnoria.applypermission.PermissionChecker;
import com.yanzhenjie.permission.PermissionActivity;
import com.belromex.library.provider.ApiFactory;
import com.nortevio.data.BaseResult;
import com.nortevio.data.BriefStockBean;
import com.nortevio.data.GlobalSetting;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps SplashActivity runs behind its check, through the classes it calls. */
@RunWith(RobolectricTestRunner.class)
public class StartupStepsTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }
    /**
     * Set anew in freshStart before each test.
     */
    private Application app;

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @Before
    public void freshStart() throws Exception {
        FreshStart.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void leaveNoConfig() throws Exception {
        FreshStart.close();
        // Resetting after the test as well leaves no downloaded config behind for test classes
        // that run later.
        FreshStart.reset();
    }

    @Test
    public void globalSettingIsDownloadedIntoItsFile() {
        BaseResult<Long> version = ApiFactory.getAppConfigApi().queryDictVersion("1001", "" + Server.VARIANT.serverId, "android", "globalSetting")
                .toBlocking().first();
        // The server's dictionary version must be newer than the stored one, with 0 standing for
        // none stored, before a download is worth making.
        assertTrue(version.isSuccess() && version.data > SharedPreferenceUtil.getLong(app, "key_new_globalSetting", 0));
        BaseResult<GlobalSetting> dict = ApiFactory.getAppConfigApi().queryDictJson("1001", "" + Server.VARIANT.serverId, "android", "globalSetting")
                .toBlocking().first();
        // The setting written here is read back through getGlobalSetting, so the check covers the
        // round trip through the file.
        assertTrue(new LocalConfigHelper().updateGlobalSettingFile(app, dict.data));
        GlobalSetting stored = LocalConfigHelper.getGlobalSetting(app);
        assertEquals(3, stored.efs_countdown);
        assertTrue(stored.efs_tone_visible);
    }

    @Test
    public void appConfigIsStoredByPageKey() {
        // Both updates answer asynchronously; the 1.5 s run waits for them.
        AppConfigHelper.getInstance().update("bottomTab");
        AppConfigHelper.getInstance().updateTitle("launchAdLoginTitle");
        FreshStart.run(1500);
        assertArrayEquals(new String[]{"CUSTOM", "QUOTE", "HOME", "NEWS", "SQUARE", "ME"}, AppConfigHelper.getInstance().get("bottomTab", String[].class));
        // The title is checked in its own preference under KEY_SHANYAN_TITLE, not through
        // AppConfigHelper.get.
        assertEquals("一键登录，同步你的自选股", SharedPreferenceUtil.getString(app, AppConfigHelper.KEY_SHANYAN_TITLE, null));
    }

    /** Hot stocks come without their market prefix; market + code is again the server's code, as the seeding saves it. */
    @Test
    public void hotStocksSeedTheEmptyWatchList() {
        List<BriefStockBean> hot = new ArrayList<>();
        // Only onSuccess fills the list; a failure leaves it empty and the size check below fails.
        DataCenter.getInstance().fetchHotStockData(new DataCenter.HotStockCallBack() {
            @Override
            public void onSuccess(List<BriefStockBean> stocks) {
                hot.addAll(stocks);
            }

            @Override
            public void onFailure() {
            }
        });
        FreshStart.run(1500);
        assertTrue(hot.size() > 3);
        DBManager db = DBManager.getInstance(app);
        assertTrue(db.queryCustomShares().isEmpty());
        // Saved from the third stock down to the first. The comparison below lists them first to
        // third, so it expects queryCustomShares to return the last saved first.
        for (int i = 2; i >= 0; i--) db.saveCustomeShare(hot.get(i).stockType + hot.get(i).stockCode, hot.get(i).stockName, hot.get(i).stockType, Double.NaN);
        List<String> seeded = new ArrayList<>();
        for (CustomeQuote q : db.queryCustomShares()) seeded.add(q.stockId + " " + q.quoteName);
        List<String> expected = new ArrayList<>();
        for (BriefStockBean b : hot.subList(0, 3)) {
            // Each code must come without its market prefix, so prefixing the market yields the
            // full code once, not twice.
            assertFalse(b.stockCode.startsWith(b.stockType));
            expected.add(b.stockType + b.stockCode + " " + b.stockName);
        }
        assertEquals(expected, seeded);
    }

    @Test
    public void tokenLoginRefreshesTheStoredUser() {
        // A login stored with an old nickname. After the token login, loginSuccess must replace
        // the nickname with the server's while keeping the phone and token.
        FreshStart.storeLogin("13800000001", "旧昵称");
        String token = UserHelper.getInstance().getToken();
        UserResult<UserInfo> result = ApiFactory.getUserCenterApi().tokenLogin(token, Server.VARIANT.serverId, "", "", "2.9.6").toBlocking().first();
        assertTrue(result.isSuccess());
        LoginActivity.loginSuccess(app, UserHelper.getInstance().getWeixin(), result.data);
        assertEquals("测试用户", UserHelper.getInstance().getUserInfo().getNickname());
        assertEquals("13800000001", UserHelper.getInstance().getUserInfo().getPhone());
        assertEquals(token, UserHelper.getInstance().getToken());

        // A token the local server does not know must fail.
        UserResult<UserInfo> expired = ApiFactory.getUserCenterApi().tokenLogin("expired", Server.VARIANT.serverId, "", "", "2.9.6").toBlocking().first();
        assertFalse(expired.isSuccess());
    }

    /** SplashActivity's permission step: READ_PHONE_STATE through the permission library's screen; the start goes on after either answer. */
    @Test
    public void permissionStepPassesOnBothAnswers() {
        assertEquals("denied", answerPhoneState(false));
        assertEquals("granted", answerPhoneState(true));
    }

    /**
     * Opens MainActivity as the host and drains the activities it started. It then runs the
     * app-open permission check without the library's own dialog, and opens the PermissionActivity
     * that the check launched. It answers that screen's request with grant or deny, and returns
     * which of the check's callbacks ran.
     */
    private String answerPhoneState(boolean grant) {
        Activity host = FreshStart.open(MainActivity.class, null);
        FreshStart.run(300);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // One-element array, so the lambdas can store their answer.
        String[] goOn = {null};
        // a screen the manifest lacks does not start, as on a device; the system's permission dialog is not in Robolectric's package manager
        shadowOf(app).checkActivities(true);
        PermissionChecker.create(host, PermissionChecker.GROUP_APP_OPEN).showDialog(false)
                .check(() -> goOn[0] = "granted", denied -> goOn[0] = "denied");
        // Turned off again before the permission screen is opened by hand.
        shadowOf(app).checkActivities(false);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity prompt = FreshStart.open(PermissionActivity.class, ask);
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        // Granting in the shadow application first makes the stored permission state agree with
        // the result passed next: 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant ? 0 : -1});
        FreshStart.run(300);
        // Stays null if neither callback ran, which fails the caller's equality check.
        return goOn[0];
    }

    /** After that step every start asks whether this device is a risk device: the flag SplashActivity's start-up ad check reads (no ad on one). */
    @Test
    public void riskDeviceIsToldByTheServer() {
        // The first id is one the local server reports as a risk device; the second is one it
        // reports as not.
        assertTrue(askRisk("5b1f0c8e2d7a4936b0e1c2d3f4a5b6c7d8e9f012"));
        assertFalse(askRisk("0f1e2d3c4b5a69788796a5b4c3d2e1f00f1e2d3c"));
    }

    /** The device's encoded id as TelephoneUtil keeps it, then the query the start makes. */
    private boolean askRisk(String deviceId) {
        SharedPreferenceUtil.saveString(app, "key_encoded_device_id", deviceId);
        Boolean[] risk = {null};
        RiskDeviceHelper.getInstance().queryIsRisk(isRisk -> risk[0] = isRisk);
        FreshStart.run(1000);
        // The value given to the callback must match what the helper keeps, since that kept flag
        // is what the splash reads.
        assertEquals(risk[0], RiskDeviceHelper.getInstance().isRisk());
        // If the callback never ran, risk[0] is null and unboxing it throws, failing the test.
        return risk[0];
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly;
     * contentEquals also compares spanned text character by character. Returns null when no view
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Opens MainActivity, fetches the protocol version and installs a callback that records the
     * user's choice, calling onPrivacyGranted on acceptance. It asserts that the guide is due and
     * shown, then returns the array so the caller can read the choice after clicking.
     */
    private Boolean[] showPrivacy() {
        FreshStart.open(MainActivity.class, null);
        // The version query is given 1.5 s to answer before checkAndShowPrivacyDialog is asked.
        PrivacyHelper.getInstance().queryProtocolVersion();
        FreshStart.run(1500);
        Boolean[] granted = {null};
        PrivacyHelper.getInstance().setDialogCallback(new PrivacyHelper.DialogCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss(boolean check) {
                granted[0] = check;
                // onPrivacyGranted is called only on acceptance; a refusal just records false.
                if (check) PrivacyHelper.getInstance().onPrivacyGranted();
            }
        });
        assertTrue(PrivacyHelper.getInstance().checkAndShowPrivacyDialog());
        FreshStart.run(300);
        return granted;
    }

    /** Consent is acknowledged by the server; only then is the fetched protocol version taken as accepted. */
    @Test
    public void privacyConsentIsAcknowledged() {
        Boolean[] granted = showPrivacy();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "个人信息保护指引"));
        // Every document the guide names (《…》) is a link to its page.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.content_top)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is exactly the
        // number of 《, even when one ends the text. For example, "a《b》c《d》" splits into three
        // pieces, so two links are expected.
        assertEquals(text.toString().split("《", -1).length - 1, links.length);
        // Each link must cover one whole bracketed title, both brackets included.
        for (ClickableSpan l : links) assertTrue(text.subSequence(text.getSpanStart(l), text.getSpanEnd(l)).toString().matches("《[^》]+》"));
        // The guide scrolls in its frame; read to its end, the scroll hint goes.
        dialog.findViewById(R.id.scroll).scrollTo(0, 100_000);
        assertEquals(View.GONE, dialog.findViewById(R.id.tip_view).getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();
        FreshStart.run(1500);
        assertEquals(Boolean.TRUE, granted[0]);
        // After the acknowledgement, the fetched version counts as accepted and is stored as the
        // string the local server's version list prints to.
        assertFalse(PrivacyHelper.getInstance().isVersionChanged());
        assertEquals("[3, 2, 1]", SharedPreferenceUtil.getString(app, "privacy_version", ""));
    }

    /** Refusing offers guest browsing; the guide stays due. */
    @Test
    public void privacyRefusalGivesGuestMode() {
        Boolean[] granted = showPrivacy();
        // Cancelling opens a second dialog, which becomes the latest one, offering guest browsing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        FreshStart.run(300);
        View guest = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "游客浏览");
        guest.performClick();
        FreshStart.run(300);
        assertEquals(Boolean.FALSE, granted[0]);
        // The version still counts as changed, so the guide is due again on the next start.
        assertTrue(PrivacyHelper.getInstance().isVersionChanged());
    }
}
