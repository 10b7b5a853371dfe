/*
 * Robolectric tests of the detail screens for reports, announcements, flash news and PDFs, plus
 * helpers that other test classes reuse. texts dumps the visible text of a view tree, await polls
 * with LocalServers.settle, and open builds an activity from an intent. Screens reached by
 * navigation are opened by calling WxRouterProviderImpl.navigation on a plain host activity,
 * taking the intent it started and building that activity. Direct screens are built from an
 * explicit intent with the id extra. Servers start once per class and LocalServers.releaseApp runs
 * after each test.
 */
package com.dx168.efsmobile.information;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.obnoria.weex.ApiProviderImpl;
import com.obnoria.weex.WxRouterProviderImpl;

import org.junit.After;
import org.junit.BeforeClass;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.navigate.WeexBundleManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dx168.efsmobile.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.nortevio.data.information.StockEventBean;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebInfoDetailTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        // The process would end with the app; the next test's DxApplication registers again.
        LocalServers.releaseApp();
    }

    /**
     * Depth-first walk; a view that is not VISIBLE returns "" and so hides its whole subtree. Each
     * TextView, buttons included, adds its text and a newline, so callers match with contains.
     */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Lets the app work (main looper and its background calls) until done, for at most about 8 s. */
    public static void await(BooleanSupplier done) {
        // 80 rounds of 100 ms each. On timeout it returns without failing, and the caller's
        // assertions report it.
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) LocalServers.settle(100);
    }

    /**
     * The activity class is loaded by the intent's component name, so any activity the app started
     * can be built. An unknown class throws ClassNotFoundException.
     */
    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        // A short settle lets the first callbacks after setup run.
        LocalServers.settle(200);
        return a;
    }

    /** Opens the screen and waits until it shows the text. */
    static Activity open(Intent intent, String shown) throws Exception {
        Activity a = open(intent);
        await(() -> texts(a.getWindow().getDecorView()).contains(shown));
        return a;
    }

    @Test
    public void reportOpensWithServerContent() throws Exception {
        Activity app = Robolectric.setupActivity(Activity.class);
        Map<String, Object> p = new HashMap<>();
        // The id must be a Long under the key the router reads for this route.
        p.put("reportId", 9001L);
        new WxRouterProviderImpl().navigation(app, "reserch_report", p, null);
        Activity a = open(shadowOf(app).getNextStartedActivity(), "资产质量稳健");
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("资产质量稳健"));
    }

    @Test
    public void announcementOpensWithServerContent() throws Exception {
        Activity app = Robolectric.setupActivity(Activity.class);
        Map<String, Object> p = new HashMap<>();
        p.put("id", 8001L);
        new WxRouterProviderImpl().navigation(app, "optional_note", p, null);
        Activity a = open(shadowOf(app).getNextStartedActivity(), "回购公司股份方案");
        String t = texts(a.getWindow().getDecorView());
        assertTrue(t, t.contains("回购公司股份方案"));
    }

    @Test
    public void flashNewsItemOpensFromTheList() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<StockEventBean> list = new ArrayList<>();
        // The list is filled asynchronously through the callback, so the wait below is needed
        // before list.get(1).
        new ApiProviderImpl().get7x24(new HashMap<>(), list::addAll);
        await(() -> !list.isEmpty());
        // The weex list passes the tapped item on: the second one (the first is pinned) has a stock.
        StockEventBean item = list.get(1);
        // Pins the stub item, so a change in the data's order fails here rather than later.
        assertEquals(7002, item.id);
        Map<String, Object> p = new HashMap<>();
        p.put("title", item.title);
        p.put("content", item.summary);
        p.put("time", item.showTime);
        // The stock list travels as a JSON string.
        p.put("stockList", new Gson().toJson(item.stockBeanList));
        new WxRouterProviderImpl().navigation(host, "seven_twentyfour", p, null);
        Activity a = open(shadowOf(host).getNextStartedActivity());
        String t = texts(a.getWindow().getDecorView());
        // The time is expected as yyyy-MM-dd HH:mm in the default time zone.
        assertTrue(t, t.contains("快讯") && t.contains("回购金额不低于5亿元") && t.contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.showTime)));
    }

    @Test
    public void reportWithoutAbstractOffersThePdf() throws Exception {
        // Report 9003 has no abstract: once its tag text shows, the scroll body must be GONE and
        // the PDF offer layout VISIBLE.
        ReportDetailActivity a = (ReportDetailActivity) open(new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class).putExtra("reportId", 9003L), "中性");
        assertEquals(View.GONE, a.findViewById(R.id.scroll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout).getVisibility());
        assertEquals("中性", ((TextView) a.findViewById(R.id.tv_tag)).getText().toString());
    }

    @Test
    public void unknownReportClosesWithNoData() throws Exception {
        // Id 1 is unknown to the server, so the screen finishes and toasts; the wait ends as soon
        // as isFinishing is true.
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class).putExtra("reportId", 1L));
        await(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void announcementPdfDownloadsIntoThePdfView() throws Exception {
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), AnnounceDetailActivity.class).putExtra("arg_id", 8001L), "回购公司股份方案");
        // tv_see leads to PdfDetailActivity, which downloads the file into the PDFView.
        a.findViewById(R.id.tv_see).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity pdf = open(next);
        PDFView view = pdf.findViewById(R.id.pdf_view);
        // getFile stays null until the download has been handed to the view.
        await(() -> view.getFile() != null);
        File file = view.getFile();
        assertNotNull(file);
        // A PDF file starts with the bytes %PDF; decoding as UTF-8 is enough to compare that ASCII
        // prefix.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("%PDF"));
    }
}
