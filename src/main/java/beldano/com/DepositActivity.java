/*
 * Lets the signed-in user submit a deposit against the CWallet e-wallet and shows that wallet's
 * balance. onCreate encodes the stored username as the Account-ID query value, wires the views and
 * calls fetch_balance once. The button copies the three inputs into fields and calls sendRequest,
 * whose getParams reads those fields when Volley builds the body. The balance is fetched only at
 * creation, so this screen does not refresh it after a deposit.
 */
package beldano.com;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositActivity extends AppCompatActivity
{

    String ballance;
    TextView Ballance;
    EditText deposit_amt, deposit_for, tid;
    TextView pay_mode;
    String DEPOSIT_AMOUNT, DEPOSIT_FOR, TRA_ID, COMMENT;
    String TDATE, MEM_ID, FROM_MEM_ID, PAY_MODE, INST_MODE;
    SharedPreferences sharedpreferences;
    String encoded;
    Button deposit_now;
    /**
     * One dialog is created up front and reused for every server rejection; its message and button
     * are reset before each show.
     */
    AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_deposit );

        alertDialog = new AlertDialog.Builder( DepositActivity.this ).create();

        deposit_now = (Button) findViewById( R.id.deposit_now );

        if (getSupportActionBar() != null) {
            // Enables the up arrow, which onOptionsItemSelected handles by finishing the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
            getSupportActionBar().setDisplayShowHomeEnabled( true );
        }

        pay_mode = (TextView) findViewById( R.id.c_wallets );
        deposit_amt = (EditText) findViewById( R.id.depo_amut );
        deposit_for = (EditText) findViewById( R.id.depo_amu );
        tid = (EditText) findViewById( R.id.bla_star );
        Ballance = (TextView) findViewById( R.id.bal );


        sharedpreferences = getSharedPreferences("login", MODE_PRIVATE);
        String username = (sharedpreferences.getString("username", ""));

        Log.v("sharedpreferences  ===", username);
        byte[] encodeValue = Base64.encode(username.getBytes(), Base64.DEFAULT);
        // The decoded bytes feed only the log line below; the requests use only the encoded form.
        byte[] decodeValue = Base64.decode(encodeValue, Base64.DEFAULT);
        Log.v("TEST", "defaultValue = " + username);
        Log.v("TEST", "encode = " + new String(encodeValue));
        Log.v("TEST", "decodeValue = " + new String(decodeValue));
        // Base64.DEFAULT adds a trailing newline and may emit '+', '/' and '=', which Uri.encode
        // escapes for the query string.
        encoded = Uri.encode(new String(encodeValue));
        Log.v("ENCODED========", encoded);

        fetch_balance();

        deposit_now.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inputs are trimmed but not otherwise checked; an empty field is sent as an empty
                // string.
                DEPOSIT_AMOUNT = deposit_amt.getText().toString().trim();
                DEPOSIT_FOR = deposit_for.getText().toString().trim();
                TRA_ID = tid.getText().toString().trim();

                sendRequest();
            }
        } );
    }

    private void sendRequest() {

        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();

        // Only Account-ID is in the URL; the deposit details go in the POST form body from
        // getParams.
        final String post_url = ServerConfig.URL + "AndroidApp_Handler/Make-a-Deposit.ashx?Account-ID="+encoded;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                post_url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.w("DepositActivity", "response" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("Success");
                            String msg = jsonObject.getString("Message");

                            // Case-sensitive: only the exact text "true" counts as success, which
                            // clears the three inputs and shows a toast; any other value shows the
                            // server message.
                            if (success.equals("true")) {
                                deposit_amt.setText( "" );
                                deposit_for.setText( "" );
                                tid.setText( "" );
                                Toast.makeText( DepositActivity.this, "You have Successfully Deposit ", Toast.LENGTH_LONG ).show();

                            } else {
                                // The same dialog is reconfigured on each failure; setButton
                                // replaces the previous neutral button rather than adding another.
                                alertDialog.setTitle( "alert" );
                                alertDialog.setMessage( msg );

                                alertDialog.setButton( AlertDialog.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        } );
                                alertDialog.show();
                                return;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON or lacks Success or Message lands here and
                            // gets the same toast as a network error.
                            Toast.makeText( DepositActivity.this, "Deposit not confirmed, please check your balance", Toast.LENGTH_LONG ).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w("LoginActivity", "Error" + error.toString());
                        // Network and HTTP errors leave the inputs untouched so the user can
                        // retry.
                        Toast.makeText( DepositActivity.this, "Deposit not confirmed, please check your balance", Toast.LENGTH_LONG ).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();

                // The second input is sent as the member id, the first as the top-up amount and
                // the third under txtSecPwd; the wallet type is fixed to CWallet.
                MyData.put( "txtMemID", DEPOSIT_FOR );
                MyData.put( "txtTopUpAmount", DEPOSIT_AMOUNT );
                MyData.put( "txtSecPwd", TRA_ID );
                MyData.put( "eWalletType", "CWallet" );

                return MyData;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the CWallet balance with a GET and shows the first entry's ACCOUNT_BALANCE in the
     * balance view.
     */
    private void fetch_balance() {
        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();

        final String post_url = ServerConfig.URL + "AndroidApp_Handler/eWalletBalance.ashx?EwTp=CWallet&Account-ID="+encoded;

        final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                post_url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.w("GetBallaceActivity", "response" + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                                // Only index 0 is read; an empty array makes getJSONObject throw,
                                // and the catch leaves the balance view unchanged.
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                                ballance = jsonObject1.getString("ACCOUNT_BALANCE");
                                Log.v("ACCOUNT_BALANCE=", ballance);

                                Ballance.setText(ballance);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the balance view keeps whatever text the layout
                        // set.
                        Log.w("LoginActivity", "Error" + error.toString());

                    }
                });
        requestQueue.add(stringRequest);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same as back: the activity closes and returns to whatever started it.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
