package beldano.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyTaskDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    private static DailyTaskDetailsActivity open(String user) {
        Portal.login(user);
        return Robolectric.setupActivity(DailyTaskDetailsActivity.class);
    }

    private static RecyclerView list(DailyTaskDetailsActivity activity) {
        return activity.findViewById(R.id.recycle_daily_task);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void daysComeTenAPageWithMoreOnScrollAndBackArrowReturnsHome() throws Exception {
        DailyTaskDetailsActivity activity = open("100001");   // alice: 12 days, read only
        Portal.await(() -> list(activity).getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        list(activity).scrollBy(0, 10_000);
        Portal.await(() -> list(activity).getAdapter().getItemCount() == 12);
        list(activity).scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12.", text(list(activity).findViewHolderForAdapterPosition(11), R.id.tv1));

        ((ViewGroup) activity.findViewById(R.id.progress1).getParent()).getChildAt(0).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachDayIsCompleteAtTenClicksElsePendingAndNoDaysGiveTheServersMessage() throws Exception {
        DailyTaskDetailsActivity activity = open("100001");
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        Portal.await(() -> adapter.getItemCount() == 10);
        String[] clicks = {"10", "10", "7", "10", "4", "10", "10", "2", "10", "6"};
        LocalDate newest = null;
        for (int i = 0; i < clicks.length; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list(activity), 0);
            adapter.bindViewHolder(row, i);
            LocalDate day = LocalDate.parse(text(row, R.id.tv2));
            newest = i == 0 ? day : newest;
            assertEquals(newest.minusDays(i), day);
            assertEquals((i + 1) + ".", text(row, R.id.tv1));
            assertEquals(clicks[i], text(row, R.id.tv3));
            assertEquals(activity.getString(clicks[i].equals("10") ? R.string.complete : R.string.pending), text(row, R.id.tv4));
        }

        DailyTaskDetailsActivity none = open("100128");   // a team member with no views: no days (dave's get views from the rewarded tests)
        Portal.await(() -> "No record found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(none).getAdapter().getItemCount());
    }
}
