package beldano.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdsActivityTest {
    private RewardedAdsActivity activity;
    private int done;   // dave's views counted today when the screen opened

    @Before
    public void setUp() throws Exception {
        Portal.start();
        Portal.login("100004");   // dave: the rewarded views of these tests are his
        activity = Robolectric.setupActivity(RewardedAdsActivity.class);
        Portal.await(() -> activity.Second == 3 && text(R.id.total_image).equals("3") && activity.set_count != null
                && activity.recyclerView != null);
        shadowOf(Looper.getMainLooper()).idle();
        done = 10 - Integer.parseInt(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.count)).getText().toString());
    }

    private String text(int id) {
        return Portal.text(activity, id);
    }

    /** Waits for the server's answer to the view saved when the timer ended. */
    private String saved(int answers) throws Exception {
        Portal.await(() -> ShadowLog.getLogsForTag("FetchAdsUnitId12").size() == answers);
        return ShadowLog.getLogsForTag("FetchAdsUnitId12").get(answers - 1).msg;
    }

    @Test
    public void nextLoadsTheAdAndTheTimersEndSavesTheViewWithPreviousVideosAndRefresh() throws Exception {
        RecyclerView videos = activity.findViewById(R.id.recycle_vedio);
        assertEquals(3, videos.getAdapter().getItemCount());
        WebView first = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_view);
        assertTrue(shadowOf(first).getLastLoadData().data.contains("src=https://www.youtube.com/embed/xyz "));

        activity.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onRewardedVideoAdLoaded", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.clock).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.clock).getVisibility());
        String answer = saved(1);
        assertTrue(answer, answer.contains("View saved (" + (done + 1) + " of 10 today)"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next).getVisibility());

        activity.findViewById(R.id.prev).performClick();
        assertEquals("0", text(R.id.image_no));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next).getVisibility());

        for (int item : new int[] {R.id.refresh, R.id.refresh1}) {
            shadowOf(activity).clickMenuItem(item);
            assertEquals(RewardedAdsActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loginWhoseBase64HasAPlusGetsItsOwnCount() throws Exception {
        Portal.login("ra~vi@example.com");   // 4 views today
        RewardedAdsActivity ravi = Robolectric.setupActivity(RewardedAdsActivity.class);
        Portal.await(() -> ravi.set_count != null);
        assertEquals("6", ravi.set_count.getText().toString());
    }

    @Test
    public void eachTimersEndSavesAndCountsTheUnitShown() throws Exception {
        String[] units = {"ca-app-pub-3940256099942544/5224354917", "ca-app-pub-3940256099942544/5224354918"};
        for (int view = 1; view <= 2; view++) {
            activity.findViewById(R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String answer = saved(view);
            assertEquals(Base64.encodeToString(units[view - 1].getBytes(), Base64.DEFAULT), activity.encoded_ads_id);
            assertTrue(answer, answer.contains("View saved (" + (done + view) + " of 10 today)"));
            assertEquals(view, activity.count);
            assertEquals(String.valueOf(view), text(R.id.image_no));
        }
    }
}
