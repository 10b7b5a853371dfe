/*
 * Hosts stock-detail tab fragments alone in a bare FragmentActivity, each given a market and stock
 * code as arguments, and checks which texts appear once the local servers answer. The host helper
 * sets the arguments, adds the fragment, then repeatedly lays out and reads the window's texts
 * until an expected string shows. Each test then checks that certain strings are present or
 * absent, and in what order they appear. The servers start once for the class, and the app is
 * released after each test.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dx168.efsmobile.LocalServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dx168.efsmobile.information.WebInfoDetailTest.await;
import static com.dx168.efsmobile.information.WebInfoDetailTest.texts;
import static com.dx168.efsmobile.information.WebMajorEventTest.layout;
import static org.junit.Assert.*;

/** Stock-detail tabs hosted on their own, with the arguments QuoteTabPagerAdp gives them. */
@RunWith(RobolectricTestRunner.class)
public class PoolsQuoteTabsTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void release() {
        LocalServers.releaseApp();
    }

    /**
     * Arguments are set before the fragment is added so they are in place when it builds its view.
     * The method returns every text of the window once `shown` appears.
     */
    private static String host(android.support.v4.app.Fragment f, String market, String code, String shown) {
        Bundle args = new Bundle();
        args.putString("CONTRACT_MARKET", market);
        args.putString("CONTRACT_CODE", code);
        f.setArguments(args);
        FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment synchronously, so its view exists before polling starts.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View root = a.getWindow().getDecorView();
        // Layout runs again on each poll because rows arrive with the data and need laying out
        // before their texts can be read.
        await(() -> {
            layout(root);
            return texts(root).contains(shown);
        });
        return texts(root);
    }

    @Test
    public void announcementsAreTheStocksOwnNewestFirst() {
        String t = host(new QuoteAnnouncementFrag(), "sh", "600519", "第三季度报告");
        // Newest first means 回购股份 comes before 第三季度报告. The two excluded strings show that the list
        // holds neither another stock's item nor the news item.
        assertTrue(t, t.indexOf("回购股份") < t.indexOf("第三季度报告") && !t.contains("平安银行") && !t.contains("白酒板块"));
    }

    @Test
    public void aStockWithoutAnnouncementsShowsTheEmptyState() {
        String t = host(new QuoteAnnouncementFrag(), "sz", "300750", "暂无公告");
        assertTrue(t, t.contains("暂无公告"));
    }

    @Test
    public void newsTabShowsTheStocksNewsNotItsAnnouncements() {
        String t = host(new QuoteNewsFrag(), "sh", "600519", "白酒板块");
        // 回购股份 is an announcement of this stock, so it must not leak into the news tab.
        assertTrue(t, t.contains("白酒板块") && !t.contains("回购股份"));
    }
}
