package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.quote.activity.BSPointActivity;
import com.dx168.efsmobile.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLog;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountVipTest extends AccountTests {

    /**
     * The login also starts pay-status queries of the main screens (this test's and earlier tests' still-registered ones) on
     * the shared AdProcessLogicHelper, whose one set of fields every flow overwrites: wait (bounded) until its log is quiet.
     */
    private static void quiet() {
        int seen = -1;
        for (int i = 0; i < 12 && seen != ShadowLog.getLogsForTag("AdProcessLogicHelper").size(); i++) {
            seen = ShadowLog.getLogsForTag("AdProcessLogicHelper").size();
            LocalServers.settle(700);
        }
    }

    /** The button of the VIP row at position (5: CDXF, 6: JJLD). */
    private static View button(Activity vip, int position) {
        quiet();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        RecyclerView rows = vip.findViewById(R.id.rc_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 3000);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_btn);
    }

    /** A VIP row without its permission takes the locked path: unpaid opens the row's pay link, paid opens the function (JJLD: the BS point pool). */
    @Test
    public void lockedRowGoesThroughPayCheck() {
        // the helper keeps its first caller's context for good; an earlier test's activity must not be it
        ReflectionHelpers.setStaticField(AdProcessLogicHelper.class, "instance", null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        smsLogin(main, "13700000041");
        Activity vip = open(main, "mine_vip");
        button(vip, 6).performClick();
        LocalServers.settle(1500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(WebViewActivity.INTENT_URL), String.valueOf(next.getStringExtra(WebViewActivity.INTENT_URL)).contains("h5/pay/jjld"));
        button(vip, 5).performClick(); // CDXF: its own seat's pay link
        LocalServers.settle(1500);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && String.valueOf(next.getStringExtra(WebViewActivity.INTENT_URL)).contains("h5/pay/cdxf"));

        ApiServer.setPaid("13700000041", true);
        LocalServers.settle(500);
        button(vip, 6).performClick();
        LocalServers.settle(1500);
        assertEquals(BSPointActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The newcomer page (weex new_right) lists the server's articles of its tag (WPCL), newest first. */
    @Test
    public void newcomerPageListsTheTagsArticles() {
        Activity rookie = open(Robolectric.setupActivity(Activity.class), "new_right");
        RecyclerView rows = rookie.findViewById(R.id.rookie_privilege_recycler_view);
        for (int i = 0; i < 30 && rows.getAdapter().getItemCount() == 0; i++) LocalServers.settle(300);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 3000);
        assertEquals("新能源汽车销量同比大增 产业链景气延续", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }
}
