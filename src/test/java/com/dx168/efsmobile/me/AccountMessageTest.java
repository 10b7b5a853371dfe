/*
 * Checks the message centre for a user logged in by SMS code through AccountTests.smsLogin. The
 * list shows one row per message type, newest first. Tapping the top row starts
 * MessageDetailActivity, which is built from the recorded intent and lists that type's single
 * message. Both lists get an explicit measure and layout, because otherwise they have no rows to
 * inspect.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.LocalServers;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.me.detail.MessageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountMessageTest extends AccountTests {

    /** The message centre lists the newest message of each type for the user; a row opens that type's messages. */
    @Test
    public void messagesListAndOpen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logs this number in first, since the messages are fetched for the logged-in user.
        smsLogin(main, "13700000031");
        Activity list = open(main, "message");
        LocalServers.settle(1000);
        RecyclerView rows = list.findViewById(R.id.rc_list);
        // The stub data gives this user three message types.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The row is taken by adapter position rather than child index; the holder exists only
        // because the list was just laid out.
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("沪指午后拉升", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        newest.performClick();
        // The detail screen is built from the intent the row click started.
        Activity detail = build(shadowOf(list).getNextStartedActivity());
        assertTrue(detail instanceof MessageDetailActivity);
        LocalServers.settle(1000);
        RecyclerView items = detail.findViewById(R.id.rc_list);
        assertEquals(1, items.getAdapter().getItemCount());
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        // The detail row shows the full message text, longer than the summary in the list.
        assertEquals("沪指午后拉升，成交额放大。", ((TextView) items.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
