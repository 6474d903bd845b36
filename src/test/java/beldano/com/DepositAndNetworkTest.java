package beldano.com;

import static beldano.com.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** DepositActivity (bob deposits) and NetworkActivity (alice's referrals, 25 a page). */
@RunWith(RobolectricTestRunner.class)
public class DepositAndNetworkTest {

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    private static DepositActivity depositScreen(String user) throws Exception {
        Portal.login(user);
        DepositActivity activity = Robolectric.setupActivity(DepositActivity.class);
        Portal.await(() -> !text(activity, R.id.bal).isEmpty());
        return activity;
    }

    private static void deposit(DepositActivity activity, String amount, String member, String txnPassword) {
        ((EditText) activity.findViewById(R.id.depo_amut)).setText(amount);
        ((EditText) activity.findViewById(R.id.depo_amu)).setText(member);
        ((EditText) activity.findViewById(R.id.bla_star)).setText(txnPassword);
        activity.findViewById(R.id.deposit_now).performClick();
    }

    private static String alertAfter(DepositActivity activity, String amount, String member, String txnPassword)
            throws Exception {
        ShadowDialog.reset();
        deposit(activity, amount, member, txnPassword);
        Portal.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        alert.dismiss();
        return message;
    }

    @Test
    public void depositIsTakenFromTheShownCWalletBalance() throws Exception {
        DepositActivity activity = depositScreen("100002");
        BigDecimal before = new BigDecimal(text(activity, R.id.bal));
        deposit(activity, "100", "100002", "7002");
        Portal.await(() -> "You have Successfully Deposit ".equals(ShadowToast.getTextOfLatestToast()));
        for (int field : new int[] {R.id.depo_amut, R.id.depo_amu, R.id.bla_star}) {
            assertEquals("", text(activity, field));
        }
        assertEquals(before.subtract(new BigDecimal("100")), new BigDecimal(text(depositScreen("100002"), R.id.bal)));
    }

    @Test
    public void refusedDepositShowsTheServersMessageInAnAlert() throws Exception {
        DepositActivity activity = depositScreen("100002");
        String balance = text(activity, R.id.bal);
        assertEquals("Invalid transaction password", alertAfter(activity, "10", "100002", "7999"));
        assertEquals("Member id 999999 does not exist", alertAfter(activity, "10", "999999", "7002"));
        assertEquals("Insufficient balance in C-Wallet (" + balance + ")",
                alertAfter(activity, "1000000", "100002", "7002"));
        assertEquals("1000000", text(activity, R.id.depo_amut)); // a refused deposit keeps what was typed
    }

    private static RecyclerView referrals(NetworkActivity activity) {
        return activity.findViewById(R.id.recycle12);
    }

    /** Waits for the page's rows and returns the serial number shown in the first. */
    private static String awaitPage(NetworkActivity activity) throws Exception {
        RecyclerView list = referrals(activity);
        Portal.await(() -> list.getAdapter().getItemCount() > 0 && !list.isLayoutRequested());
        return ((TextView) list.getChildAt(0).findViewById(R.id.no)).getText().toString();
    }

    @Test
    public void referralsShowTwentyFiveAPageWithNextAndPrevious() throws Exception {
        Portal.login("100001");
        NetworkActivity activity = Robolectric.setupActivity(NetworkActivity.class);
        assertEquals("1", awaitPage(activity));
        assertEquals(25, referrals(activity).getAdapter().getItemCount());
        activity.findViewById(R.id.click2).performClick();
        assertEquals("26", awaitPage(activity));
        int secondPage = referrals(activity).getAdapter().getItemCount();
        assertTrue(secondPage >= 5 && secondPage < 25); // 30 seeded referrals; a sign-up test may add one
        activity.findViewById(R.id.click1).performClick();
        assertEquals("1", awaitPage(activity));
        assertEquals(25, referrals(activity).getAdapter().getItemCount());
    }

    @Test
    public void loginWhoseBase64HasAPlusSeesItsOwnReferrals() throws Exception {
        Portal.login("ra~vi@example.com");
        NetworkActivity activity = Robolectric.setupActivity(NetworkActivity.class);
        assertEquals("1", awaitPage(activity));
        assertEquals(2, referrals(activity).getAdapter().getItemCount());
    }

    @Test
    public void pageButtonsDoNothingAtTheEnds() throws Exception {
        Portal.login("100001");
        NetworkActivity activity = Robolectric.setupActivity(NetworkActivity.class);
        awaitPage(activity);
        activity.findViewById(R.id.click1).performClick(); // previous on page 1
        assertEquals(25, referrals(activity).getAdapter().getItemCount());
        activity.findViewById(R.id.click2).performClick();
        assertEquals("26", awaitPage(activity));
        activity.findViewById(R.id.click2).performClick();
        Portal.await(() -> ShadowLog.getLogsForTag("NetWorkActivity").stream().anyMatch(l -> l.msg.startsWith("response3")));
        assertEquals(0, referrals(activity).getAdapter().getItemCount()); // page 3 is empty
        activity.findViewById(R.id.click2).performClick(); // next on the empty page stays on page 3
        activity.findViewById(R.id.click1).performClick();
        assertEquals("26", awaitPage(activity));
    }
}
