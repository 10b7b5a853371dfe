/*
 * Launches SplashActivity with the package's launch intent, as the launcher does, against the
 * local servers. It checks that start-up stops at the signature check. After 1.5 s of settling,
 * the latest dialog must be showing the check's failure title and message, must stay showing after
 * back is pressed, and the splash must neither start another activity nor finish. texts collects
 * the visible text of a view tree so those messages can be searched.
 */
package com.dx168.efsmobile.application;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void close() {
        FreshStart.close();
    }

    /** The launcher start meets the signature check: its dialog, and nothing else starts. */
    @Test
    public void launcherStartShowsOnlyTheSignatureDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = FreshStart.open(SplashActivity.class, launch);
        // Gives the work begun in onCreate time to reach the dialog before it is inspected.
        LocalServers.settle(1500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String texts = texts(dialog.getWindow().getDecorView());
        // The gathered text is passed as the failure message, so a failing run prints everything
        // the dialog showed.
        assertTrue(texts, texts.contains("签名校验失败"));
        assertTrue(texts, texts.contains("当前App证书签名异常"));
        // Back must not dismiss this dialog; it is still showing afterwards.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    /**
     * Depth-first walk that returns the text of visible views only. An invisible view adds
     * nothing, and neither do its children. Each visible TextView adds its text and a newline, and
     * a group adds its children's texts in child order. For example, a visible layout holding a
     * title and a message yields "title\nmessage\n".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
