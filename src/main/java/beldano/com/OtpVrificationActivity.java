package beldano.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class OtpVrificationActivity extends AppCompatActivity {
    EditText otp_code;
    Button verify;
    String Verify_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_vrification);
        otp_code = (EditText) findViewById(R.id.otp_code);
        verify = (Button) findViewById(R.id.verify);
        Verify_code = getIntent().getStringExtra("verify_code");

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otp_code.getText().toString().trim().equals(Verify_code)) {
                    startActivity(new Intent(OtpVrificationActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Toast.makeText(OtpVrificationActivity.this, "Wrong verification code", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
