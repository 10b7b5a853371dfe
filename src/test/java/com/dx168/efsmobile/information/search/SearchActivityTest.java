package com.dx168.efsmobile.information.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Types as a person does, a key at a time: the first key switches to the results pages. */
    public static void type(SearchActivity activity, String text) {
        for (int i = 1; i <= text.length(); i++) {
            ((EditText) activity.findViewById(R.id.et_search)).setText(text.substring(0, i));
            LocalServers.settle(100);
        }
    }

    @Test
    public void searchingACodeFindsIt() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LocalServers.settle(1000);
        type(activity, "600519");
        LocalServers.settle(2500);
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("贵州茅台"));
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyState() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LocalServers.settle(1000);
        type(activity, "zzq");
        LocalServers.settle(2500);
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("未找到相关内容"));
    }
}
