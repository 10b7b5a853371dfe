/*
 * Drives screens built on the UI-library replacements under Robolectric against the local servers,
 * which servers starts once per class. release undoes the app-wide bus registration and restores
 * the click debounce after each test. The stock header test opens the quote detail fragment and
 * toggles its expandable row, with animate moving the main looper's clock past the animation. The
 * essay tests reach PublishEssaysActivity through the Weex router's mine_suibi path and feed it
 * picker results. They then check the image grid, the picker's preselection and, through
 * ApiServer, the posted essay and its uploaded image.
 */
package com.dx168.efsmobile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dx168.efsmobile.information.WebMajorEventTest;
import com.dx168.efsmobile.me.essays.PublishEssaysActivity;
import com.dx168.efsmobile.stock.fragment.ChartQuoteDetailTest;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.nortevio.base.base.AtyEmpty;
import com.obnoria.weex.WxRouterProviderImpl;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Screens that rest on the UI-library replacements: the stock header's expandable row and the image picker of the essay screen, and the essay's post. */
@RunWith(RobolectricTestRunner.class)
public class UiLibraryScreensTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void release() {
        LocalServers.releaseApp();
    }

    private static void animate() {
        // Moves the paused main looper's clock 600 ms ahead, so animation frames and delayed posts
        // within that span run before heights and states are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static boolean shows(Activity a, ImageView v, int drawable) {
        // Drawables loaded from the same resource share a constant state, so this tells which
        // resource the arrow shows without comparing pixels.
        return a.getDrawable(drawable).getConstantState().equals(v.getDrawable().getConstantState());
    }

    @Test
    public void tappingTheStockHeaderExpandsAndCollapsesTheMoreFigures() {
        // The arguments after the fragment name are key and value pairs: the stock's market, code
        // and name.
        AtyEmpty a = ChartQuoteDetailTest.open(QuoteDetailFrag.class.getName(), "CONTRACT_MARKET", "sh", "CONTRACT_CODE", "600000", "CONTRACT_NAME", "浦发银行");
        View header = a.findViewById(R.id.latestQuoteView);
        ExpandableLinearLayout more = a.findViewById(R.id.expandableLinearLayout);
        TextView marketValue = a.findViewById(R.id.tv_base_total_market_value);
        ImageView arrow = a.findViewById(R.id.iv_latest_quote_expand_arrow);
        // The height is taken before any click; once expanded, the header must be exactly this
        // plus the height of the more row.
        int collapsed = header.getHeight();
        assertFalse(more.isExpanded());
        // getGlobalVisibleRect returns false when no part of the view is on screen, so the market
        // value is hidden while collapsed.
        assertFalse(marketValue.getGlobalVisibleRect(new Rect()));

        header.performClick();
        animate();
        assertTrue(more.isExpanded());
        assertTrue(more.getHeight() > 0);
        assertEquals(collapsed + more.getHeight(), header.getHeight());
        // Once expanded, the total market value carries the 亿 unit and is on screen.
        assertTrue(marketValue.getText().toString().endsWith("亿") && marketValue.getGlobalVisibleRect(new Rect()));
        // The arrow shows ic_dyna_down while expanded and ic_dyna_up while collapsed.
        assertTrue(shows(a, arrow, R.drawable.ic_dyna_down));

        header.performClick();
        animate();
        assertFalse(more.isExpanded());
        assertEquals(collapsed, header.getHeight());
        assertTrue(shows(a, arrow, R.drawable.ic_dyna_up));
    }

    @Test
    public void imagesChosenInThePickerJoinTheEssayAndArePreselectedNextTime() {
        // A bare activity acts as the caller, so the intent the router starts can be captured and
        // built into PublishEssaysActivity.
        Activity host = Robolectric.setupActivity(Activity.class);
        new WxRouterProviderImpl().navigation(host, "/yskj/navigator/mine_suibi", new HashMap<>(), null);
        PublishEssaysActivity a = Robolectric.buildActivity(PublishEssaysActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The storage permission is granted before the add tile is tapped, and a picker launch is
        // then expected from that tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = a.findViewById(R.id.rv_img);
        // Forces a measure and layout pass, so the grid has child views to query.
        WebMajorEventTest.layout(grid);
        // The add tile's count stands inside the cell the adapter sizes (rl_add_root).
        Rect cell = new Rect(), count = new Rect();
        grid.getChildAt(0).findViewById(R.id.rl_add_root).getGlobalVisibleRect(cell);
        grid.getChildAt(0).findViewById(R.id.tv_count).getGlobalVisibleRect(count);
        // The message prints both rectangles when the check fails.
        assertTrue(cell + " " + count, count.height() > 0 && cell.contains(count));

        grid.getChildAt(0).findViewById(R.id.iv_img_add).performClick();
        LocalServers.settle(500);
        // The add tile starts Matisse's activity; its intent is kept, so the result below can be
        // matched to it.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());

        // A gallery item whose path goes in the path list while the item itself goes in the item
        // list, as the picker's result carries both.
        Item chosen = new Item(7, "image/png", Uri.parse("content://media/external/images/media/7"), 2048, "/sdcard/DCIM/k.png");
        Intent result = new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(chosen.path)))
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_ITEM, new ArrayList<>(Collections.singletonList(chosen)));
        // receiveResult matches the started intent, so the result reaches onActivityResult with
        // the request code the screen used.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        LocalServers.settle(500);
        WebMajorEventTest.layout(grid);
        assertEquals(2, grid.getChildCount()); // the chosen image, then the add tile
        // The add tile's count shows images so far over the limit of 9, so one image gives 1/9.
        assertEquals("1/9", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_count)).getText().toString());

        grid.getChildAt(1).findViewById(R.id.iv_img_add).performClick();
        LocalServers.settle(500);
        // The second picker launch carries the items picked before as its default selection, so
        // the same Item comes back equal.
        ArrayList<Item> preselected = shadowOf(a).getNextStartedActivity().getParcelableArrayListExtra(Matisse.EXTRA_DEFAULT_SELECTION);
        assertEquals(Collections.singletonList(chosen), preselected);
    }

    @Test
    public void deletingOneOfNineImagesBringsBackTheAddTile() {
        Activity host = Robolectric.setupActivity(Activity.class);
        new WxRouterProviderImpl().navigation(host, "/yskj/navigator/mine_suibi", new HashMap<>(), null);
        PublishEssaysActivity a = Robolectric.buildActivity(PublishEssaysActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Nine copies of one path fill the grid to the limit of nine images, and the item list may
        // be empty.
        shadowOf(a).callOnActivityResult(1000, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.nCopies(9, "/sdcard/DCIM/k.png")))
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_ITEM, new ArrayList<Item>()));
        RecyclerView grid = a.findViewById(R.id.rv_img);
        WebMajorEventTest.layout(grid);
        // told follows the count as the adapter's change notifications report it, e.g. removing
        // one image and inserting the add tile gives 9 - 1 + 1 = 9.
        int[] told = {grid.getAdapter().getItemCount()}; // the item count the grid is told of
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeRemoved(int start, int n) { told[0] -= n; }
            @Override public void onItemRangeInserted(int start, int n) { told[0] += n; }
        });
        // Deletes the first image.
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(9, grid.getAdapter().getItemCount()); // 8 images and the add tile
        // The notifications must add up to the adapter's new count, or RecyclerView's view holders
        // and the adapter disagree.
        assertEquals(9, told[0]);
        WebMajorEventTest.layout(grid);
        // The removal animation runs between two layout passes, so the children end in their final
        // places.
        animate();
        WebMajorEventTest.layout(grid);
        // With eight images, the add tile is the ninth child (index 8) and reads 8/9.
        assertEquals("8/9", ((TextView) grid.getChildAt(8).findViewById(R.id.tv_count)).getText().toString());
    }

    /** An essay with a picked image: the image is uploaded and kept, the essay saved for the user with the image's URL. */
    @Test
    public void anEssayWithAnImageIsPostedAndKept() throws Exception {
        // Logs in first, so the post is stored under the user u13800000001.
        LocalServers.login("13800000001");
        Activity host = Robolectric.setupActivity(Activity.class);
        new WxRouterProviderImpl().navigation(host, "/yskj/navigator/mine_suibi", new HashMap<>(), null);
        PublishEssaysActivity a = Robolectric.buildActivity(PublishEssaysActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        File image = File.createTempFile("essay", ".png");
        // A few bytes with a PNG-style signature; only the bytes matter, compared after the round
        // trip through the server.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff});
        shadowOf(a).callOnActivityResult(1000, Activity.RESULT_OK, new Intent() // the picker's answer to the screen's request
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(image.getPath())))
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_ITEM, new ArrayList<Item>()));
        ((EditText) a.findViewById(R.id.et_publish_content)).setText("今日复盘：银行股走强");
        // The publish text in the title bar sends the essay; settle gives the upload and the save
        // 2 seconds.
        a.findViewById(R.id.tv_title_publish).performClick();
        LocalServers.settle(2000);

        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> essays = ApiServer.getEssays("u13800000001");
        // The newest essay is the last in the user's list.
        Map<String, Object> essay = essays.get(essays.size() - 1);
        assertEquals("今日复盘：银行股走强", essay.get("content"));
        // The stored URL points at the local API server, and reading it back must yield exactly
        // the bytes written to the temp file.
        try (InputStream in = new URL((String) ((List<?>) essay.get("imgUrls")).get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }
}
