package beldano.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class InboxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
    }
}
