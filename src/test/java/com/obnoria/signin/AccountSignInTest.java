/*
 * Robolectric tests of the daily sign-in page. Each test starts MainActivity, signs in by SMS
 * through smsLogin from AccountTests, and reaches the page through open or the Weex router. It
 * then lets LocalServers answer before checking views, dialogs and toasts.
 */
package com.obnoria.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.me.AccountTests;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.WxRouterProviderImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest extends AccountTests {

    /** The first sign-in of the day shows the coins won and adds them; opening the page again the same day adds nothing. */
    @Test
    public void signingInAddsCoinsOncePerDay() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        smsLogin(main, "13700000021");
        Activity page = open(main, "sign_in");
        // Gives the local server's sign-in answer time to reach the page before the count and the
        // dialog are read.
        LocalServers.settle(1000);
        assertEquals("1", ((TextView) page.findViewById(R.id.sign_num)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignInDialog);
        assertEquals("+5", ((TextView) dialog.findViewById(R.id.coin)).getText().toString());
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());

        Activity again = open(main, "sign_in");
        LocalServers.settle(1000);
        assertEquals("1", ((TextView) again.findViewById(R.id.sign_num)).getText().toString());
        // The latest dialog is still the first one, so the second visit opened no new sign-in
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The coin store address carries the user's coins; ending in coins=5 shows the five coins
        // were added once and not again on the second visit.
        String store = ApiFactory.getAnswerApi().queryCoinStore(UserHelper.getInstance(main).getUserInfo().getCtxsUserName()).toBlocking().first().data.url;
        assertTrue(store, store.endsWith("coins=5"));
    }

    /** Leaving the page before the sign-in answer arrives shows nothing afterwards. */
    @Test
    public void leavingBeforeTheAnswerShowsNoMessage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        smsLogin(main, "13700000022");
        new WxRouterProviderImpl().navigation(main, "/yskj/navigator/sign_in", new HashMap<>(), null);
        LocalServers.settle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Counts the toasts shown before the page exists, so only toasts raised by this page can
        // change the total.
        int shown = ShadowToast.shownToastCount();
        // The page runs from create straight to destroy, so the sign-in answer can only arrive
        // after it is gone.
        Robolectric.buildActivity(SignInActivity.class, next).create().start().resume().pause().stop().destroy();
        LocalServers.settle(1000);
        // The latest toast's text is the failure message, naming what was shown if a toast does
        // appear.
        assertEquals(ShadowToast.getTextOfLatestToast(), shown, ShadowToast.shownToastCount());
    }
}
