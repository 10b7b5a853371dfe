package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.quote.activity.BSPointActivity;
import com.dx168.efsmobile.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountVipTest extends AccountTests {

    private static View jjldButton(Activity vip) {
        RecyclerView rows = vip.findViewById(R.id.rc_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 3000);
        return rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.iv_btn);
    }

    /** A VIP row without its permission takes the locked path: unpaid opens the row's pay link, paid opens the function (JJLD: the BS point pool). */
    @Test
    public void lockedRowGoesThroughPayCheck() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        smsLogin(main, "13700000041");
        Activity vip = open(main, "mine_vip");
        jjldButton(vip).performClick();
        LocalServers.settle(1500);
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(WebViewActivity.INTENT_URL), String.valueOf(next.getStringExtra(WebViewActivity.INTENT_URL)).contains("h5/pay/jjld"));

        ApiServer.setPaid("13700000041", true);
        LocalServers.settle(500);
        jjldButton(vip).performClick();
        LocalServers.settle(1500);
        assertEquals(BSPointActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }
}
