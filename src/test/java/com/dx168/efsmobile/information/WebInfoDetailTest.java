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

import java.util.ArrayList;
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
        BusProvider.getInstance().unregister(WeexBundleManager.getInstance());
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        LocalServers.settle(1500);
        return a;
    }

    @Test
    public void reportOpensWithServerContent() throws Exception {
        Activity app = Robolectric.setupActivity(Activity.class);
        Map<String, Object> p = new HashMap<>();
        p.put("reportId", 9001L);
        new WxRouterProviderImpl().navigation(app, "reserch_report", p, null);
        Activity a = open(shadowOf(app).getNextStartedActivity());
        String t = texts(a.getWindow().getDecorView());
        System.out.println(t);
        assertTrue(t, t.contains("资产质量稳健"));
    }

    @Test
    public void announcementOpensWithServerContent() throws Exception {
        Activity app = Robolectric.setupActivity(Activity.class);
        Map<String, Object> p = new HashMap<>();
        p.put("id", 8001L);
        new WxRouterProviderImpl().navigation(app, "optional_note", p, null);
        Activity a = open(shadowOf(app).getNextStartedActivity());
        String t = texts(a.getWindow().getDecorView());
        System.out.println(t);
        assertTrue(t, t.contains("回购公司股份方案"));
    }

    @Test
    public void flashNewsOpens() throws Exception {
        Activity app = Robolectric.setupActivity(Activity.class);
        List<Object> got = new ArrayList<>();
        new ApiProviderImpl().get7x24(new HashMap<>(), list -> got.addAll(list));
        LocalServers.settle(1500);
        System.out.println(got);
    }
}
