package beldano.com;

import static beldano.com.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Account settings (AccountFragment) and bank details (BankFragment) on MyProfileActivity; carol's are changed. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {
    private static final int[] BANK_FIELDS = {R.id.did_e, R.id.support, R.id.my_no, R.id.account_type2, R.id.sbin,
            R.id.awz, R.id.chinu, R.id.pay_tm, R.id.ybl};

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    private static MyProfileActivity open(String user) {
        Portal.login(user);
        return Robolectric.setupActivity(MyProfileActivity.class);
    }

    /** Types the values into the fields, clicks the button and returns the toast that answers it. */
    private static String submit(Activity activity, int button, int[] fields, String... values) throws Exception {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(button).performClick();
        Portal.await(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changesTransactionAndLoginPasswords() throws Exception {
        MyProfileActivity activity = open("100003");
        int[] txn = {R.id.star, R.id.star1}, login = {R.id.star2, R.id.star3};
        assertEquals("Successfully Update", submit(activity, R.id.update_log, txn, "7003", "7103"));
        assertEquals("Successfully Update", submit(activity, R.id.update_login, login, "carol123", "carol456"));
        // the new passwords are in force: changing back from them succeeds (and leaves carol as she was)
        assertEquals("Successfully Update", submit(activity, R.id.update_log, txn, "7103", "7003"));
        assertEquals("Successfully Update", submit(activity, R.id.update_login, login, "carol456", "carol123"));
    }

    @Test
    public void wrongOldPasswordIsNotUpdated() throws Exception {
        MyProfileActivity activity = open("100003");
        assertEquals("Not Updated ", submit(activity, R.id.update_log, new int[] {R.id.star, R.id.star1}, "7999", "7104"));
        assertEquals("Not Updated ", submit(activity, R.id.update_login, new int[] {R.id.star2, R.id.star3}, "wrong", "x"));
    }

    @Test
    public void savedBankDetailsLoadIntoTheFields() throws Exception {
        MyProfileActivity activity = open("100001");
        Portal.await(() -> !text(activity, R.id.did_e).isEmpty());
        String[] alice = {"Alice Sharma", "State Bank of India", "30110000001", "Savings", "SBIN0000123", "ABCDE1234F",
                "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "9810000001", "alice@upi"};
        for (int i = 0; i < BANK_FIELDS.length; i++) {
            assertEquals(alice[i], text(activity, BANK_FIELDS[i]));
        }
        assertTrue("the account number stays out of the log",
                ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("30110000001")));
    }

    @Test
    public void bankBtcPaytmAndUpiEachSave() throws Exception {
        MyProfileActivity activity = open("100003");
        String[] carol = {"Carol Singh", "Punjab National Bank", "40220000003", "Current", "PUNB0112233", "FGHIJ5678K",
                "3J98t1WpEZ73CNmQviecrnyiWrnqRhWNLy", "9810000003", "carol@okaxis"};
        assertEquals("Successfully Update", submit(activity, R.id.update, new int[] {R.id.did_e, R.id.support, R.id.my_no,
                R.id.account_type2, R.id.sbin, R.id.awz}, carol));
        assertEquals("Successfully Update", submit(activity, R.id.btcdetail, new int[] {R.id.chinu}, carol[6]));
        assertEquals("Successfully Update", submit(activity, R.id.paytmupdate, new int[] {R.id.pay_tm}, carol[7]));
        assertEquals("Successfully Update", submit(activity, R.id.upiupdate, new int[] {R.id.ybl}, carol[8]));

        MyProfileActivity reopened = open("100003");
        Portal.await(() -> !text(reopened, R.id.did_e).isEmpty());
        for (int i = 0; i < BANK_FIELDS.length; i++) {
            assertEquals(carol[i], text(reopened, BANK_FIELDS[i]));
        }
    }
}
