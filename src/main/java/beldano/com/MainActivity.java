/*
 * Registers a listener with SmsReceiver that pulls a numeric code out of each incoming message and
 * logs it.
 */
package beldano.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity {
    /**
     * Matches runs of one to six digits. A longer run is split, so "1234567" yields "123456" and
     * then "7".
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                Log.v("Message", messageText);
                Pattern pattern = Pattern.compile(OTP_REGEX);
                Matcher matcher = pattern.matcher(messageText);
                // Stays null when the message has no digits and is then logged as "null". For
                // "Code 4821, valid 10 min" the result is "10".
                String code = null;
                // keep the last digit group found in the message
                while (matcher.find()) {
                    code=matcher.group();
                }
                Log.v("Message", String.valueOf(code));
            }
        });
    }
}
