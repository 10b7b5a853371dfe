/*
 * Opens Topic PK pages through the Weex router by id and checks what the stub server returns. The
 * checks cover the header's sides and participant count, votes by logged-in and guest users, an
 * ended topic, publishing a viewpoint, and following a teacher. Votes and follows stay on the
 * server across tests, so counts are read before each action and compared relative to that
 * reading. The After step logs out and releases the app.
 */
package com.dx168.efsmobile.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.essays.PublishDiscussActivity;
import com.nortevio.tools.UserHelper;
import com.obnoria.weex.WxRouterProviderImpl;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A Topic PK opened as the Weex router opens it: both sides from the server, a vote the server counts. */
@RunWith(RobolectricTestRunner.class)
public class TopicPkTest {

    /**
     * Runs once per class, so the servers are up before any page is routed.
     */
    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    @After
    public void appEnds() {
        UserHelper.getInstance().logout();
        LocalServers.releaseApp();
    }

    private static void login(String phone) {
        LocalServers.login(phone);
    }

    /**
     * Routes /yskj/navigator/topick_detail with the id parameter from a blank activity, builds the
     * started intent into TopicPkActivity, and settles so the topic and its posts can load.
     */
    private static TopicPkActivity open(int id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        Activity weexPage = Robolectric.buildActivity(Activity.class).setup().get();
        new WxRouterProviderImpl().navigation(weexPage, "/yskj/navigator/topick_detail", param, null);
        Intent intent = shadowOf(weexPage).getNextStartedActivity();
        TopicPkActivity page = Robolectric.buildActivity(TopicPkActivity.class, intent).setup().get();
        LocalServers.settle(1500);
        return page;
    }

    /**
     * A RecyclerView lays out no children until it is measured, so it is measured and laid out at
     * a fixed 1080x1920 before position 0, the header, is looked up. Calling this again after a
     * change reads the header as rebound with the latest data.
     */
    private static View header(TopicPkActivity page) {
        RecyclerView rv = page.findViewById(R.id.rv_topic);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Reads the text of the TextView with the given id inside v.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void topicShowsBothSidesAndAJoinedVoteIsCounted() {
        login("13900000002");
        TopicPkActivity page = open(7);
        View head = header(page);
        assertEquals("下周大盘能否站上3500点？", text(head, R.id.tv_pk_title));
        assertEquals("能站上", text(head, R.id.tv_left));
        assertEquals("站不上", text(head, R.id.tv_right));
        // The count text is the number followed by a fixed suffix, and stripping the suffix leaves
        // the integer. Votes from other tests may already be included, so only a floor of 60 is
        // checked, and later checks are relative to it.
        int before = Integer.parseInt(text(head, R.id.tv_participate).replace("人已参与", ""));
        assertTrue(before >= 60);

        // A vote for the right side must raise the count by exactly one and show that side's label
        // in its chosen view.
        head.findViewById(R.id.view_right).performClick();
        LocalServers.settle(1500);
        head = header(page);
        assertEquals((before + 1) + "人已参与", text(head, R.id.tv_participate));
        assertEquals("站不上", text(head, R.id.tv_right_out));
    }

    @Test
    public void aGuestsVoteAsksForLoginAndCountsNothing() {
        TopicPkActivity page = open(7);
        View head = header(page);
        String before = text(head, R.id.tv_participate);
        head.findViewById(R.id.view_left).performClick();
        LocalServers.settle(800);
        // A guest's tap starts another activity instead of voting, and the count stays unchanged.
        assertNotNull(shadowOf(page).getNextStartedActivity());
        assertEquals(before, text(header(page), R.id.tv_participate));
    }

    /** After standing, the user's viewpoint is published and comes back from the server as the first post of their side. */
    @Test
    public void aStoodUserPublishesAViewpoint() {
        login("13800000001");
        TopicPkActivity page = open(7);
        // Standing on the left side makes the announce bar visible, and tapping it opens the
        // publish editor.
        header(page).findViewById(R.id.view_left).performClick();
        LocalServers.settle(1500);
        View announce = page.findViewById(R.id.ll_announce);
        assertEquals(View.VISIBLE, announce.getVisibility());
        announce.performClick();
        Intent publish = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishDiscussActivity.class.getName(), publish.getComponent().getClassName());

        PublishDiscussActivity editor = Robolectric.buildActivity(PublishDiscussActivity.class, publish).setup().get();
        ((EditText) editor.findViewById(R.id.et_publish_content)).setText("北向资金连续流入，看多");
        editor.findViewById(R.id.tv_title_publish).performClick();
        // Publishing is asynchronous, so the editor is polled up to ten times, 500 ms apart, until
        // it finishes. If it never finishes, the latest toast becomes the failure message.
        for (int i = 0; i < 10 && !editor.isFinishing(); i++) LocalServers.settle(500);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The editor's OK result is handed to the page directly. The page reloads, the new post
        // lands at position 1 right after the header, and the announce bar hides.
        shadowOf(page).receiveResult(publish, Activity.RESULT_OK, null);
        LocalServers.settle(1500);
        header(page);
        RecyclerView rv = page.findViewById(R.id.rv_topic);
        assertEquals("北向资金连续流入，看多", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_content));
        assertEquals(View.GONE, announce.getVisibility());
    }

    /** An ended PK shows the over badge and the no-data footer, and a tap on a side sends no vote. */
    @Test
    public void anEndedTopicTakesNoVotes() {
        login("13800000001");
        // Topic 8 has ended, and its count stays at 22 because no vote on it is counted.
        TopicPkActivity page = open(8);
        View head = header(page);
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_pk_over).getVisibility());
        assertEquals("22人已参与", text(head, R.id.tv_participate));
        RecyclerView rv = page.findViewById(R.id.rv_topic);
        // The adapter's last item is the no-data footer.
        assertEquals("暂无数据", text(rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView, R.id.tv_viewpoint));
        head.findViewById(R.id.view_left).performClick();
        LocalServers.settle(800);
        assertEquals("22人已参与", text(header(page), R.id.tv_participate));
    }

    /** An ended PK with a teacher's conclusion shows it with the server's teacher numbers; a follow is counted by the server. */
    @Test
    public void aConcludedTopicShowsTheTeacherAndAFollowIsCounted() {
        login("13900000002");
        // Topic 8 also carries a teacher's conclusion in its header.
        View head = header(open(8));
        assertEquals("观点：估值已到高位，等待回调再上车", text(head, R.id.tv_viewpoint));
        assertEquals("大师兄", text(head, R.id.tv_name_publish));
        assertEquals("关注", text(head, R.id.tv_attention));
        // The fan count is read before following, so the check after it is relative.
        int fans = Integer.parseInt(text(head, R.id.tv_fans));
        head.findViewById(R.id.tv_attention).performClick();
        LocalServers.settle(1500);
        assertEquals("已关注", text(head, R.id.tv_attention));
        // Reopening the page reloads it from the server, which shows the follow and the added fan
        // were stored there and not only shown locally.
        head = header(open(8));
        assertEquals("已关注", text(head, R.id.tv_attention));
        assertEquals(String.valueOf(fans + 1), text(head, R.id.tv_fans));
    }
}
