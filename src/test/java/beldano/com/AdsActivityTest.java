package beldano.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
    /** The Interstitial units of the seed data end in 12 to 23. */
    private static final String UNIT = "ca-app-pub-3940256099942544/10331737";

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    /** Opens the ads list as the member; waits for the 12 units and for the count dialog's number. */
    private static AdsActivity open(String user) throws Exception {
        Portal.login(user);
        AdsActivity activity = Robolectric.setupActivity(AdsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycle_ads);
        Dialog counter = ShadowDialog.getLatestDialog();
        Portal.await(() -> list.getAdapter().getItemCount() == 12 && counter.findViewById(R.id.count) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String adsLeft() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.count)).getText().toString();
    }

    /** Scrolls the row into view, clicks it, lets the ad load and show, and waits for the server's answer to the save. */
    private static String click(AdsActivity activity, int row) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycle_ads);
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        int answers = ShadowLog.getLogsForTag("FetchAdsUnitId12").size();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.linear_ads).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        Portal.await(() -> ShadowLog.getLogsForTag("FetchAdsUnitId12").size() > answers);
        assertFalse("the ad is shown", progress.isShowing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FetchAdsUnitId12");
        return logs.get(logs.size() - 1).msg;
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
    }

    @Test
    public void clickOnAUnitShowsTheAdAndSavesThatUnitsViewWhichIsCounted() throws Exception {
        AdsActivity activity = open("100003");   // carol: 9 of today's 10
        RecyclerView list = activity.findViewById(R.id.recycle_ads);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("3", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.instertial_ads)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", adsLeft());

        String answer = click(activity, 2);
        assertEquals(base64(UNIT + "14"), activity.mAdapter.encoded_ads_id);
        assertTrue(answer, answer.contains("View saved (10 of 10 today)"));
    }

    @Test
    public void atTenTheDialogIsDismissedAndEachClickStillSendsItsOwnRowsUnit() throws Exception {
        AdsActivity activity = open("100002");   // bob: 10 of 10 today
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", adsLeft());

        String answer = click(activity, 0);
        assertEquals(base64(UNIT + "12"), activity.mAdapter.encoded_ads_id);
        assertTrue(answer, answer.contains("Today's task is already complete"));
        // the click re-binds the rows; a row scrolled into view afterwards must still send its own unit
        click(activity, 11);
        assertEquals(base64(UNIT + "23"), activity.mAdapter.encoded_ads_id);
        // only the clicked rows are grey, whichever recycled card a row is bound to
        RecyclerView list = activity.findViewById(R.id.recycle_ads);
        for (int i = 0; i < list.getChildCount(); i++) {
            int row = list.getChildAdapterPosition(list.getChildAt(i));
            assertEquals("row " + row, row == 0 || row == 11 ? Color.LTGRAY : Color.WHITE,
                    ((CardView) list.getChildAt(i)).getCardBackgroundColor().getDefaultColor());
        }
    }
}
