/*
 * Checks the read streak that TeacherAnalyseAdapter keeps in SharedPreferences. One article row is
 * bound into a laid-out list, and the stored streak is set to 2 with today as the last day
 * counted. Tapping the row must then leave the count at 2 rather than add another day.
 */
package com.dx168.efsmobile.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.TeacherAnalyseAdapter;
import com.dx168.efsmobile.information.WebMajorEventTest;
import com.dx168.efsmobile.utils.DateUtil;
import com.nortevio.data.information.TeacherArticleBean;
import com.nortevio.tools.SharedPreferenceUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The teachers' articles list and its streak of days on which an article was read. */
@RunWith(RobolectricTestRunner.class)
public class TeacherArticlesTest {

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        LocalServers.releaseApp();
    }

    @Test
    public void secondArticleOnTheSameDayKeepsTheStreak() {
        Activity host = Robolectric.setupActivity(Activity.class);
        TeacherAnalyseAdapter adapter = new TeacherAnalyseAdapter(host);
        // Shows a RecyclerView on the host that uses the adapter; the layout after refresh creates
        // the single row the click needs.
        RecyclerView list = WebMajorEventTest.shown(host, adapter);
        TeacherArticleBean bean = new TeacherArticleBean();
        bean.id = 1;
        bean.teacherName = "王晓明";
        adapter.refresh(Collections.singletonList(bean));
        WebMajorEventTest.layout(list);
        // Articles were read yesterday and already today: the streak stands at 2 days.
        SharedPreferenceUtil.saveInt(host, "key_pushSaveDateCount", 2);
        // The saved date is DateUtil's string of the current time, so the click falls on the same
        // day as the last counted read.
        SharedPreferenceUtil.saveString(host, "key_pushSaveDate", DateUtil.millis2String(System.currentTimeMillis()));
        list.getChildAt(0).findViewById(R.id.cl_root).performClick();
        // The 0 default would also fail the check if the key were missing.
        assertEquals(2, SharedPreferenceUtil.getInt(host, "key_pushSaveDateCount", 0));
    }
}
