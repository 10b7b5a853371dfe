/*
 * Robolectric tests of StockAbnormalActivity against LocalServers: each test opens the screen on a
 * page and child tab, waits with LocalServers.settle for the requests to answer, then reads rows
 * out of the fragments' RecyclerViews and checks which activity a tap starts. The open helper
 * replays the intent that a plain host activity fired, and page finds a fragment's view anywhere
 * in the fragment tree. The names helper forces a layout and reads each row's name and type. The
 * settings helper reaches AbnormalSettingActivity through the gear icon. Servers start once per
 * class, and the setting-sync flag, login and app registration are reset after every test.
 */
package com.dx168.efsmobile.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.widget.StockAbnormal;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.base.base.AtyEmpty;
import com.nortevio.tools.UserHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 行情异动 as the app opens it: sector and stock alarms the replacement servers computed, filtered by the user's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StockAbnormalActivityTest {

    /**
     * Runs once for the whole class, before any test's activity is built, so every test talks to
     * the same LocalServers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void endProcess() {
        // Clearing the sync flag makes the next load of the abnormal settings ask the server again
        // (the last test relies on this), so one test's loaded settings do not leak into the next.
        StockAbnormal.getInstance().setSyncAbnormalSetting(false);
        UserHelper.getInstance().logout();
        LocalServers.releaseApp();
    }

    /**
     * The page argument picks the top tab (0 market, 1 stock, as the tests use it) and childIndex
     * the list inside the stock tab (2 is the watch-list tab). The host activity exists only so
     * that startStockAbnormal can fire its intent.
     */
    static Activity open(int page, int childIndex) {
        LocalServers.settle(1500); // the app's quote socket logs in first
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StockAbnormalActivity.startStockAbnormal(host, page, childIndex);
        // Building from the recorded intent gives the screen exactly the extras startStockAbnormal
        // put in, which is what selects the page.
        Activity activity = Robolectric.buildActivity(StockAbnormalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Gives the fragments' alarm and setting requests time to answer before the caller asserts
        // on the lists.
        LocalServers.settle(3000);
        return activity;
    }

    /** The view of the first fragment of that class (the stock tab's lists are its child fragments). */
    static View page(Activity activity, Class<?> type) {
        // The fragments are copied into a new list because child fragments are appended to it
        // while it is walked, so the search goes breadth-first. Top-level fragments come before
        // nested ones, and null is returned when none matches.
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return all.get(i).getView();
            // The index loop re-reads size() on every pass and uses no iterator, so appending here
            // is allowed and the appended fragments are visited later in the same loop.
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    static List<String> names(View page) {
        RecyclerView list = page.findViewById(R.id.recycler);
        // An exact 1080x2000 px measure and layout makes the RecyclerView create and bind its
        // rows, so getChildCount counts the rows that fit in that height. Rows below it are not
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        List<String> out = new ArrayList<>();
        // Each entry is the name and the alarm type joined by a space, the form the assertions
        // compare against.
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_type)).getText());
        return out;
    }

    @Test
    public void marketTabListsTheAlarmsDueAndNameOpensDetail() {
        // the sector alarm feed already runs (the quotes page's alarm chart leaves it on): its alarms show once each
        ExtraDataCenterFactory.getDataCenter("AHZSECTOR", "typePlate", SubscribeType.ALARM).subscribeQuote();
        // page 0, child 0 is the market tab.
        Activity activity = open(0, 0); // as weex hqyd opens it
        // The settings icon is hidden on the market tab and shown on the stock tab (see the next
        // test).
        assertTrue(!activity.findViewById(R.id.iv_setting).isShown());
        RecyclerView list = page(activity, StockAbnormalMarketFragment.class).findViewById(R.id.recycler);
        // One row per sector alarm that the subscribed feed delivered.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("[深圳板块, 上海板块, 融资融券]", rows.toString()); // newest first
        View row = list.getChildAt(0); // its weakest constituent first (加速下跌); 3 stocks: the 4th slot stays empty
        assertEquals("宁德时代", ((TextView) row.findViewById(R.id.tv_name1)).getText().toString());
        // INVISIBLE rather than GONE keeps the empty fourth slot's space in the row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.layout4).getVisibility());
        // The row time is printed as HH:mm:ss.
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().length() > 0);
        row.findViewById(R.id.tv_name).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AtyEmpty.class.getName(), detail.getComponent().getClassName());
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
        // The -1 default tells a missing key apart from position 0.
        assertEquals(0, detail.getBundleExtra("KEY_FRAG_ARG").getInt("CONTRACT_POSITION", -1));
    }

    @Test
    public void stockTabListsStockAlarmsAndRowChartOpensDetail() {
        // The stock tab's first list holds every stock alarm.
        Activity activity = open(1, 0);
        assertTrue(activity.findViewById(R.id.iv_setting).isShown());
        View all = page(activity, StockAbnormalOtherListFragment.class);
        assertEquals("[浦发银行 低位反弹, 贵州茅台 大笔买入]", names(all).toString()); // newest first; sector alarms are not in it
        // The second row is the large-buy alarm, whose volume is checked next.
        View big = ((RecyclerView) all.findViewById(R.id.recycler)).getChildAt(1);
        assertEquals("5230手", ((TextView) big.findViewById(R.id.tv_num)).getText().toString()); // TICK_VOL in shares
        big.performClick();
        // The row tap loads that stock into the chart above the list; the settle lets it load
        // before the chart is tapped, so the detail opens for the tapped stock's code.
        LocalServers.settle(1000);
        activity.findViewById(R.id.ll_chart_container).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteDetailFrag.class.getName(), detail.getStringExtra("KEY_FRAG_NAME"));
        assertEquals("600519", detail.getBundleExtra("KEY_FRAG_ARG").getString("CONTRACT_CODE"));

        // no STAR-board stock moved: that tab's own empty text
        View kcb = page(activity, StockAbnormalKcbListFragment.class);
        // The STAR-board list has no rows, so only the empty view should show.
        assertEquals(0, ((RecyclerView) kcb.findViewById(R.id.recycler)).getAdapter().getItemCount());
        TextView empty = kcb.findViewById(R.id.tv_empty_view);
        assertTrue(empty.isShown());
        assertEquals("暂无异动个股哦~", empty.getText().toString());
    }

    @Test
    public void watchListShortcutWithEmptyWatchListOffersToAddStocks() {
        // With no stocks in the watch list, the custom tab shows custom_layout, whose add button
        // leads to the search screen.
        Activity activity = open(1, 2); // as the watch list's 异动 shortcut opens it
        View custom = page(activity, StockAbnormalCustomListFragment.class);
        assertTrue(custom.findViewById(R.id.custom_layout).isShown());
        custom.findViewById(R.id.tv_add_custom).performClick();
        assertEquals("com.dx168.efsmobile.information.search.SearchActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the gear, checks that the intent targets AbnormalSettingActivity, then builds that
     * activity from the same intent and settles while it loads the user's settings. Callers leave
     * it with onBackPressed so the list reloads with the new filter.
     */
    static Activity settings(Activity abnormal) {
        abnormal.findViewById(R.id.iv_setting).performClick();
        Intent intent = shadowOf(abnormal).getNextStartedActivity();
        assertEquals(AbnormalSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(AbnormalSettingActivity.class, intent).setup().get();
        LocalServers.settle(1500);
        return settings;
    }

    @Test
    public void everyTypeSwitchedOffEmptiesTheList() {
        Activity activity = open(1, 0);
        Activity settings = settings(activity);
        // One click on each group toggle; with both groups off, no alarm type passes the filter.
        settings.findViewById(R.id.tv_price_select).performClick();
        settings.findViewById(R.id.tv_power_select).performClick();
        // Leaving the settings screen is what triggers the list's reload, and the settle waits for
        // it.
        settings.onBackPressed();
        LocalServers.settle(2000);
        View all = page(activity, StockAbnormalOtherListFragment.class);
        assertEquals(0, ((RecyclerView) all.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertTrue(all.findViewById(R.id.tv_empty_view).isShown());
    }

    @Test
    public void typesChosenInSettingsAreSavedForTheUserAndFilterTheList() {
        // Logging in before open makes the screen load this user's server-side settings, not the
        // shared ones.
        LocalServers.login("13900000002"); // a new user: the server's default pushTypes (7 8 21 22) hold neither alarm's type
        Activity activity = open(1, 0);
        View all = page(activity, StockAbnormalOtherListFragment.class);
        assertEquals("[]", names(all).toString());

        Activity settings = settings(activity);
        RecyclerView price = settings.findViewById(R.id.recycler_price);
        // The rebound row is found by its visible name in the price-type list; if no row matches
        // it stays null and the next line throws.
        View rebound = null;
        for (int i = 0; i < price.getChildCount(); i++)
            if ("低位反弹".contentEquals(((TextView) price.getChildAt(i).findViewById(R.id.tv_name)).getText())) rebound = price.getChildAt(i);
        // Unselected at first, so the click below turns the type on rather than off.
        assertTrue(!rebound.findViewById(R.id.tv_name).isSelected());
        rebound.performClick();
        settings.onBackPressed();
        LocalServers.settle(2000);
        assertEquals("[浦发银行 低位反弹]", names(all).toString());

        // the server keeps the choice: a fresh load asks it again
        StockAbnormal.getInstance().setSyncAbnormalSetting(false);
        List<String> saved = new ArrayList<>();
        // The callback copies the push types the server returned for this user.
        StockAbnormal.getInstance().loadAbnormalSettingInfo(bean -> saved.addAll(bean.pushTypes));
        LocalServers.settle(1500);
        // The newly chosen type must show up next to a default type (21) that is kept, which shows
        // the choice was added to the saved set; the list is the failure message.
        assertTrue(saved.toString(), saved.contains("44") && saved.contains("21"));
    }
}
