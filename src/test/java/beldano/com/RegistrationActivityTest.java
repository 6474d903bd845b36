package beldano.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    private static final int[] FIELDS = {R.id.input_name, R.id.input_email, R.id.input_mobile, R.id.input_password,
            R.id.input_trasaction_paass};

    @Before
    public void setUp() throws Exception {
        Portal.start();
    }

    private RegistrationActivity form(String... values) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent().putExtra("User_name", "100001")).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
        return activity;
    }

    @Test
    public void signUpOpensTheCodeCheckThatLeadsToLogin() throws Exception {
        RegistrationActivity activity = form("Erin Rao", "erin@example.com", "9810000009", "erin123", "7009");
        assertEquals("100001", ((EditText) activity.findViewById(R.id.input_sponsor_id)).getText().toString());
        assertEquals(8, ((Spinner) activity.findViewById(R.id.spinner)).getAdapter().getCount());
        activity.findViewById(R.id.btn_signup).performClick();
        Portal.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent otp = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtpVrificationActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("erin123", otp.getStringExtra("password"));
        assertTrue(otp.getStringExtra("verify_code").matches("[0-9]{6}"));

        OtpVrificationActivity check = Robolectric.buildActivity(OtpVrificationActivity.class, otp).setup().get();
        ((EditText) check.findViewById(R.id.otp_code)).setText("x" + otp.getStringExtra("verify_code"));
        check.findViewById(R.id.verify).performClick();
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.otp_code)).setText(otp.getStringExtra("verify_code"));
        check.findViewById(R.id.verify).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachEmptyFieldIsRefused() {
        String[] toasts = {"Please fill the Name", "Please fill the Email", "Please fill the Mobile No.",
                "Please fill the Password", "Please fill the trasaction PassWord"};
        for (int empty = 0; empty < FIELDS.length; empty++) {
            String[] values = {"Erin", "e@example.com", "1", "p", "t"};
            values[empty] = " ";
            RegistrationActivity activity = form(values);
            activity.findViewById(R.id.btn_signup).performClick();
            assertEquals(toasts[empty], ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void failedSignUpShowsTheServersMessage() throws Exception {
        form("Alice Again", "alice@example.com", "9810000001", "a", "b").findViewById(R.id.btn_signup).performClick();
        Portal.await(() -> "This e-mail is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsCodeReachesTheBoundListener() {
        Robolectric.setupActivity(MainActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {deliverPdu("Ref 98765: your code is 123456")}).putExtra("format", "3gpp"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Message");
        assertEquals("Ref 98765: your code is 123456", logs.get(0).msg);
        assertEquals("123456", logs.get(1).msg);
    }

    /** An SMS-DELIVER PDU as the radio hands it on: no SMSC, sender 1234, GSM 7-bit text. */
    private static byte[] deliverPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.writeBytes(new byte[] {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x00,
                0x62, 0x21, (byte) 0x81, 0x21, 0x43, 0x00, 0x00, (byte) text.length()});
        int bits = 0, septets = 0;
        for (char c : text.toCharArray()) {
            septets |= (c & 0x7f) << bits;
            for (bits += 7; bits >= 8; bits -= 8, septets >>= 8) {
                pdu.write(septets & 0xff);
            }
        }
        if (bits > 0) {
            pdu.write(septets);
        }
        return pdu.toByteArray();
    }
}
