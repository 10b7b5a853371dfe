/*
 * Builds a watch list the way a user would and checks it across screens. add opens SearchActivity,
 * types a code with the search test's type helper and taps the first visible add button.
 * watchTabScreen opens MainActivity on its custom tab, and watchTab returns that tab's text. texts
 * joins cells with '|', as the row-menu assertion shows, so price splits on it, and tests check
 * order by comparing where names fall in that text. releaseApp runs after every test.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.home.CustomSettingActivity;
import com.dx168.efsmobile.home.widget.StockAbnormal;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.quote.activity.EditCustomeSharesActivity;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.WxRouterProviderImpl;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dx168.efsmobile.information.search.SearchActivityTest.texts;
import static com.dx168.efsmobile.information.search.SearchActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch list as a new user keeps it: add from search, see it with the quote server's prices, edit it. */
@RunWith(RobolectricTestRunner.class)
public class WatchListTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /**
     * Depth-first collection of views with the id. A view that isn't VISIBLE stops the walk for
     * its whole subtree, so hidden or gone containers add nothing.
     */
    public static void views(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Searches the code and taps the add button of its first row. */
    static void add(String code) {
        // Each call builds its own search screen and finishes it after the tap. Calls run in
        // order, and the later-added stock is listed first on the watch tab.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LocalServers.settle(800);
        type(search, code);
        LocalServers.settle(1500);
        List<View> adds = new ArrayList<>();
        // Only visible add buttons are collected, and the first one found belongs to the top
        // result row.
        views(search.getWindow().getDecorView(), R.id.iv_add, adds);
        adds.get(0).performClick();
        search.finish();
    }

    /**
     * ARG_SELECTED_INDEX set to the CUSTOM index opens the main screen straight on the watch-list
     * tab.
     */
    static MainActivity watchTabScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.CUSTOM.index);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        LocalServers.settle(3000);
        return main;
    }

    static String watchTab() {
        return texts(watchTabScreen().findViewById(R.id.exl_custom));
    }

    /** The latest price shown after the row's name, market and code. */
    static double price(String shown, String name) {
        // Cutting the text at the name's first occurrence and splitting on '|' puts the name in
        // cell 0, so "name|market|code|price|…" gives the price in cells[3]. If the name is
        // absent, indexOf gives -1 and substring throws.
        String[] cells = shown.substring(shown.indexOf(name)).split("\\|");
        return Double.parseDouble(cells[3]);
    }

    @Test
    public void addedStocksShowWithTheQuoteServersPrices() {
        add("600519");
        add("600000");
        String shown = watchTab();
        // Prices move within the instruments' daily volatility (2%) around the pre-close of instruments.json.
        assertEquals(shown, 1680.00, price(shown, "贵州茅台"), 1680.00 * 0.021);
        assertEquals(shown, 7.85, price(shown, "浦发银行"), 7.85 * 0.021);
        // 浦发银行 was added after 贵州茅台, so it comes first.
        assertTrue(shown, shown.indexOf("浦发银行") < shown.indexOf("贵州茅台"));
    }

    /** A long press on a row that is not first opens its menu: delete, pin to top, edit. */
    @Test
    public void rowMenuNamesWhatItDoes() {
        add("600519");
        add("600000");
        List<View> rows = new ArrayList<>();
        // With two stocks added, 贵州茅台 is the second row, since 浦发银行 was added last. That is why
        // it, and not the first row, gets the long press.
        views(watchTabScreen().findViewById(R.id.exl_custom), R.id.vg_item_left, rows);
        for (View r : rows) if (texts(r).contains("贵州茅台")) r.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's texts, joined with '|', list the three entries in their order.
        assertEquals("删除|置顶|编辑|", texts(menu.getContentView()));
    }

    /**
     * Only attached children are searched. A missing name throws with the whole list's text, so
     * the failure shows what was there.
     */
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        throw new AssertionError(name + " not in " + texts(list));
    }

    @Test
    public void editingRemovesAndReordersAndTheOrderSurvivesARestart() {
        add("600519");
        add("600000");
        add("300750");
        // The editor opens on the three stocks just added, newest first.
        EditCustomeSharesActivity edit = Robolectric.buildActivity(EditCustomeSharesActivity.class).setup().get();
        LocalServers.settle(500);
        ListView list = edit.findViewById(R.id.listView);
        // 浦发银行 is checked, then deleted; the confirm dialog's right button carries out the delete.
        row(list, "浦发银行").findViewById(R.id.list_item_self_check).performClick();
        edit.findViewById(R.id.text_self_edit_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_right).performClick();
        LocalServers.settle(300);
        // Pins 贵州茅台 above 宁德时代, which was added last and so was first.
        row(list, "贵州茅台").findViewById(R.id.list_item_self_top).performClick();
        LocalServers.settle(300);
        // Back is sent as a key event to the editor itself; isFinishing shows the key closed it.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        LocalServers.settle(300);
        assertTrue(edit.isFinishing());

        // A new main screen reads the saved list, which shows that both the delete and the pinned
        // order outlived the editor.
        String shown = watchTab();
        assertFalse(shown, shown.contains("浦发银行"));
        assertTrue(shown, shown.contains("宁德时代") && shown.indexOf("贵州茅台") < shown.indexOf("宁德时代"));
    }

    /** Pinning a lower row while the first row is expanded keeps the detail row under the expanded stock. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void pinningARowKeepsTheDetailUnderTheExpandedStock() {
        // The tall screen in the config lets all three rows and the expanded detail row be laid
        // out at once, so every adapter position has a bound holder below.
        add("600519");
        add("600000");
        add("300750");
        MainActivity main = watchTabScreen();
        List<View> rows = new ArrayList<>();
        views(main.findViewById(R.id.exl_custom), R.id.vg_item_left, rows);
        // The first row is 宁德时代, the last one added.
        rows.get(0).performClick(); // 宁德时代 expands
        LocalServers.settle(300);
        rows.clear();
        // The rows are gathered again because expanding changed the list's views.
        views(main.findViewById(R.id.exl_custom), R.id.vg_item_left, rows);
        for (View r : rows) if (texts(r).contains("贵州茅台")) r.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_top).performClick();
        LocalServers.settle(300);
        RecyclerView content = ((ExcelLayout) main.findViewById(R.id.exl_custom)).getContentRecycler();
        String above = null;
        // The loop starts at 1 so that i - 1 is a valid position. The holder containing
        // ll_ai_similar_kline is the detail row, and the row just before it must be the expanded
        // stock. above stays null if no detail row is found.
        for (int i = 1; i < content.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = content.findViewHolderForAdapterPosition(i);
            if (h.itemView.findViewById(R.id.ll_ai_similar_kline) != null)
                above = texts(content.findViewHolderForAdapterPosition(i - 1).itemView);
        }
        assertTrue(String.valueOf(above), above != null && above.contains("宁德时代"));
    }

    /** A Weex tab-bar jump to the watch list's scene page shows that page, not only its header. */
    @Test
    public void tabBarJumpToTheScenePageShowsThePage() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.CUSTOM.index)).setup();
        LocalServers.settle(3000);
        Map<String, Object> param = new HashMap<>();
        param.put("tabBarIndex", MainActivity.NavigateType.CUSTOM.index);
        param.put("pageIndex", 0);
        // The tab-bar route starts an intent rather than switching in place. That intent is handed
        // back to the same activity through newIntent, as a new launch would be.
        new WxRouterProviderImpl().navigation(screen.get(), "/yskj/navigator/tabbar_change", param, null);
        screen.newIntent(shadowOf(screen.get()).getNextStartedActivity());
        LocalServers.settle(500);
        // The scene tab must be selected and the pager must be on page 0, as pageIndex asked.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments())
            if (f instanceof CustomQuoteNavigatorFrament) {
                assertTrue(f.getView().findViewById(R.id.tab_scene).isSelected());
                assertEquals(0, ((ViewPager) f.getView().findViewById(R.id.view_pager)).getCurrentItem());
                return;
            }
        throw new AssertionError("no watch-list tab");
    }

    /** Two quick taps on a push switch in the settings both ask the server for "on"; the switch and its cache end on. */
    @Test
    public void twoQuickTapsOnAPushSwitchEndAsTheServerHasIt() {
        // A logged-in user is needed for the push setting to reach the server.
        LocalServers.login("13800000005");
        // The sync flag is reset before the settings screen opens, and again before the read-back
        // below.
        StockAbnormal.getInstance().setSyncAbnormalSetting(false);
        CustomSettingActivity settings = Robolectric.buildActivity(CustomSettingActivity.class).setup().get();
        LocalServers.settle(1500);
        View push = settings.findViewById(R.id.btn_abnormal_push);
        // Two clicks with no settle between them, so the second request starts before the first
        // one's answer is in.
        settings.onViewClicked(push);
        settings.onViewClicked(push);
        LocalServers.settle(1500);
        StockAbnormal.getInstance().setSyncAbnormalSetting(false);
        // A one-slot array lets the lambda store pushFlag. The value stays -1 if the callback
        // never runs.
        int[] server = {-1};
        StockAbnormal.getInstance().loadAbnormalSettingInfo(bean -> server[0] = bean.pushFlag);
        LocalServers.settle(1500);
        // Logout comes before the asserts, so a failing assert doesn't skip it.
        UserHelper.getInstance().logout();
        assertEquals(1, server[0]);
        assertTrue(push.isSelected());
    }
}
