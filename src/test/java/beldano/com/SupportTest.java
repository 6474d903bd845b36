package beldano.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The support inbox (InboxActivity with InboxFragment) and a ticket's thread (IssueDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    /** Waits until the list holds the given number of rows. */
    private static RecyclerView rows(RecyclerView list, int count) throws Exception {
        Portal.await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The row at position, scrolled into sight (the screen holds few rows). */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static IssueDetailActivity thread(String ticket) {
        return Robolectric.buildActivity(IssueDetailActivity.class, new Intent().putExtra("Ticket_No", ticket)).setup().get();
    }

    @Test
    public void ticketListOpensTheTicketsThread() throws Exception {
        Portal.login("100001");
        InboxActivity inbox = Robolectric.setupActivity(InboxActivity.class);
        RecyclerView tickets = rows(inbox.findViewById(R.id.recycle_view1), 2);
        assertEquals(View.GONE, inbox.findViewById(R.id.no_mess).getVisibility());
        assertEquals("Payment issue", text(tickets, 0, R.id.issue));
        assertEquals("Ticket: #5002", text(tickets, 1, R.id.ticket));

        row(tickets, 0).findViewById(R.id.card1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IssueDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5001", open.getStringExtra("Ticket_No"));

        IssueDetailActivity detail = Robolectric.buildActivity(IssueDetailActivity.class, open).setup().get();
        RecyclerView messages = rows(detail.findViewById(R.id.recycle123), 3);
        assertEquals("Payment issue", ((TextView) detail.findViewById(R.id.issue_type)).getText().toString());
        assertEquals("Alice Sharma", text(messages, 0, R.id.username));
        assertEquals("We are checking your deposit, please wait 24 hours.", text(messages, 1, R.id.subject));
        assertEquals("Support Team", text(messages, 1, R.id.username));
        // the header trades the layout's 24 px placeholder for the portal's 64 px picture
        ImageView header = detail.findViewById(R.id.user_profile);
        Portal.await(() -> header.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void emptyInboxSaysNoMessages() throws Exception {
        Portal.login("100004");
        InboxActivity inbox = Robolectric.setupActivity(InboxActivity.class);
        Portal.await(() -> inbox.findViewById(R.id.no_mess).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) inbox.findViewById(R.id.recycle_view1)).getAdapter().getItemCount());
    }

    @Test
    public void replyIsSentAndJoinsTheThread() throws Exception {
        Portal.login("100001");
        IssueDetailActivity detail = thread("5002");
        rows(detail.findViewById(R.id.recycle123), 2);
        detail.findViewById(R.id.reply).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.error)).setText("Still pending after 7 days.");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Portal.await(() -> "Reply sent".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView messages = rows(thread("5002").findViewById(R.id.recycle123), 3);
        assertEquals("Still pending after 7 days.", text(messages, 2, R.id.subject));
    }
}
