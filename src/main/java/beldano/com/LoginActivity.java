/*
 * Signs the user in and remembers the account across launches. onCreate goes straight to
 * HomeActivity when the "login" preferences already hold a username. Otherwise the Login button
 * checks that both fields are filled and calls sendRequest, which clears the shared Volley cache
 * and posts the user ID and password. A reply whose Success is "true" saves the user ID as
 * username and opens HomeActivity; the other screens read and encode that username for their own
 * requests. Tapping each input shows its own highlight layout and hides the other's.
 */
package beldano.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    EditText email, password;
    TextView Login;
    @NonNull
    String Email, Pass;
    ProgressBar progressBar;
    RelativeLayout relativeemail, relativepassword;
    TextView sign_up, forget_pass;
    /**
     * The same "login" file the other screens read; the presence of its username key serves as the
     * signed-in flag.
     */
    SharedPreferences sharedpreferences;
    String encoded;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
    String IMEINo,txtLoginip,IPaddress;
    int versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        Login = (TextView) findViewById(R.id.btn_login);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        relativeemail = (RelativeLayout) findViewById(R.id.relativeemail);
        relativepassword = (RelativeLayout) findViewById(R.id.relativepassword);
        sign_up = (TextView) findViewById(R.id.sign_up);
        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class).putExtra("User_name", ""));
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the highlight layout for the field tapped last is visible.
                relativeemail.setVisibility(View.VISIBLE);
                relativepassword.setVisibility(View.GONE);
            }
        });

        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeemail.setVisibility(View.GONE);
                relativepassword.setVisibility(View.VISIBLE);
            }
        });

        sharedpreferences = getSharedPreferences("login", Context.MODE_PRIVATE);

        // A stored username means an earlier login succeeded. The form is skipped, and this
        // activity finishes so that back does not return to it.
        if (sharedpreferences.contains("username")) {
            Email = email.getText().toString().trim();
            Pass = password.getText().toString().trim();
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
        }

        /**
         * validate the input and send the login request
         */
        Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Email = email.getText().toString().trim();
                Pass = password.getText().toString().trim();
                // The checks run in order, so an empty ID is reported before an empty password. A
                // request is sent only when both are non-empty after trimming.
                if (Email.equals("")) {
                    Toast.makeText(LoginActivity.this, "please fill the UserID", Toast.LENGTH_LONG).show();
                } else if (Pass.equals("")) {
                    Toast.makeText(LoginActivity.this, "please fill the Password", Toast.LENGTH_LONG).show();
                } else if (Email.equals("") || Pass.equals("")) {
                    Toast.makeText(LoginActivity.this, "Incorrect Login Email & password", Toast.LENGTH_LONG).show();
                } else {
                    Log.v("LoginActivity",Email);
                    // The progress bar stays visible until a response, a parse failure or a
                    // network error hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    try{
                        sendRequest();
                    }catch (SecurityException e)
                    {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });

    }

    /**
     * Sendrequest for verify
     */
    private void sendRequest() {
       try {
           RequestQueue queue = MySingleTon.getInstance(this).getRequestQueue();
           // Clears the cache of the shared queue so that no stored response answers this login;
           // the request itself is also marked not to be cached further down.
           queue.getCache().clear();
           StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Account-login.ashx",
                   new Response.Listener<String>() {
                       @Override
                       public void onResponse(String response) {
                           Log.w("LoginActivity", "response" + response);
                           try {
                               JSONObject object = new JSONObject(response);
                               String Success = object.getString("Success");
                               String Message = object.getString("Message");
                               // Success is compared as the string "true"; any other value shows
                               // the server's Message instead.
                               if (Success.equals("true")) {
                                   progressBar.setVisibility(View.GONE);
                                   SharedPreferences.Editor editor = sharedpreferences.edit();
                                   // Saves the trimmed user ID and not the password. apply writes
                                   // asynchronously, and HomeActivity is opened without finishing
                                   // this screen.
                                   editor.putString("username", Email);
                                   editor.apply();
                                   startActivity(new Intent(LoginActivity.this, HomeActivity.class));

                               } else {
                                   progressBar.setVisibility(View.GONE);
                                   Toast.makeText(LoginActivity.this, Message, Toast.LENGTH_SHORT).show();

                               }
                           } catch (JSONException e) {
                               // Reached when the reply is not a JSON object or lacks Success or
                               // Message.
                               e.printStackTrace();
                               progressBar.setVisibility(View.GONE);
                               Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
                           }

                       }
                   }, new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
                   // A network error only hides the progress bar and logs; the user sees no
                   // message.
                   progressBar.setVisibility(View.GONE);

                   Log.v("LoginActivity", "Error" + error.toString());
               }
           }) {
               @Override
               protected Map<String, String> getParams() {
                   Map<String, String> params = new HashMap<String, String>();
                   params.put("txtUserID",Email);
                   params.put("txtPasswordSU",Pass);
                   return params;


               }
           };
           stringRequest.setShouldCache(false);
           queue.add(stringRequest);
       }catch (SecurityException e)
       {

           progressBar.setVisibility(View.GONE);
           Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();

       }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
