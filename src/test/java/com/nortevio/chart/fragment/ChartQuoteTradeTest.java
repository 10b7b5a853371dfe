package com.nortevio.chart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.stock.fragment.CyqDetailFrag;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.base.base.NavHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChartQuoteTradeTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    static AtyEmpty open(String frag, Bundle args) {
        Robolectric.setupContentProvider(com.dx168.efsmobile.utils.DatabaseContentProvider.class);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NavHelper.launchFrag(host, frag, args);
        Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        AtyEmpty a = Robolectric.buildActivity(AtyEmpty.class, intent).setup().get();
        LocalServers.settle(4000);
        return a;
    }

    static void print(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(ind + ((TextView) v).getText());
        else System.out.println(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void probeTrade() {
        ShadowLog.stream = System.out;
        AtyEmpty a = open(QuoteTradeFrag.class.getName(), NavHelper.obtainArg("成交明细", "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600000", "CONTRACT_NAME", "浦发银行", "STOCK_PAGE", 0));
        android.support.v7.widget.RecyclerView rv = a.findViewById(com.dx168.efsmobile.R.id.rv_quote_trade_detail);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("TP " + com.nortevio.chart.dataProvider.ExtraDataProviderFactory.getDataProvider("sh", "600000", com.nortevio.chart.model.SubscribeType.TICK).getDatas().size());
        System.out.println("RV " + rv.getAdapter() + " " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " lm=" + rv.getLayoutManager());
        print(a.getWindow().getDecorView(), "");
    }

    @Test
    public void probeCyq() {
        ShadowLog.stream = System.out;
        AtyEmpty a = open(CyqDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600000"));
        print(a.getWindow().getDecorView(), "");
    }
}
