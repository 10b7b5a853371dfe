package com.dx168.efsmobile.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.nortevio.base.base.AtyEmpty;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The native home page (MainActivity builds it but shows the weex home), in the app's fragment host. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    /** The gold-stock block, off in these settings, hides its pager, empty image and unlock button; closing the homework banner hides its button. */
    @Test
    public void hiddenBlocksHideTheirViews() {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), AtyEmpty.class).putExtra(AtyEmpty.KEY_FRAG_NAME, HomeFragment.class.getName());
        Activity a = Robolectric.buildActivity(AtyEmpty.class, home).setup().get();
        LocalServers.settle(2000);
        for (int id : new int[]{R.id.vp, R.id.iv_tone_null, R.id.btn_unlockGoldStock}) assertFalse(a.findViewById(id).isShown());
        View go = a.findViewById(R.id.btn_homework);
        assertTrue(go.isShown());
        a.findViewById(R.id.iv_homework_close).performClick();
        assertFalse(go.isShown());
    }
}
