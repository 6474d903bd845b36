package beldano.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity {

    TextView goto_signin;
    AlertDialog alertDialog;
    EditText name, email, mobile, password,sponsor_id, trasaction_pass;
    String Name, Email, Mobile, Password, Sponsor_id, Trasaction_pass, Country, Country_code;
    Button sign_up;
    String USER_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        name=(EditText)findViewById(R.id.input_name);
        email=(EditText)findViewById(R.id.input_email);
        mobile=(EditText)findViewById(R.id.input_mobile);
        sponsor_id =(EditText)findViewById(R.id.input_sponsor_id);
        password=(EditText)findViewById(R.id.input_password);
        trasaction_pass=(EditText)findViewById(R.id.input_trasaction_paass);
        goto_signin=(TextView)findViewById(R.id.link_login);
        sign_up=(Button)findViewById(R.id.btn_signup);

        if (getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        USER_ID=getIntent().getExtras().getString("User_name");
        sponsor_id.setText(USER_ID);
        ArrayList<ItemData> list=new ArrayList<>();
        list.add(new ItemData("India",R.drawable.india));
        list.add(new ItemData("NorthKoria",R.drawable.north_koria));
        list.add(new ItemData("Israel",R.drawable.israel));
        list.add(new ItemData("Azerbaijan",R.drawable.south_korea));
        list.add(new ItemData("Canada",R.drawable.canada));
        list.add(new ItemData("USA",R.drawable.united_state));
        list.add(new ItemData("Japan",R.drawable.japan));
        list.add(new ItemData("Maxico",R.drawable.maxico));

        Spinner spinner = (Spinner)findViewById(R.id.spinner);
        SpinnerAdapter adapter = new SpinnerAdapter(RegistrationActivity.this, R.layout.custom_spinner_row,R.id.txt,list);

        spinner.setAdapter(adapter);

        goto_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(RegistrationActivity.this,LoginActivity.class);
                startActivity(i);
            }
        });
        sign_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Name = name.getText().toString().trim();
                Email = email.getText().toString().trim();
                Mobile = mobile.getText().toString().trim();
                Password = password.getText().toString().trim();
                Trasaction_pass = trasaction_pass.getText().toString().trim();
                Sponsor_id = sponsor_id.getText().toString().trim();
                if (Name.equals("")) {
                    Toast.makeText(RegistrationActivity.this, "Please fill the Name", Toast.LENGTH_LONG).show();
                } else if (Email.equals("")) {
                    Toast.makeText(RegistrationActivity.this, "Please fill the Email", Toast.LENGTH_LONG).show();
                } else if (Mobile.equals("")) {
                    Toast.makeText(RegistrationActivity.this, "Please fill the Mobile No.", Toast.LENGTH_LONG).show();
                } else if (Password.equals("")) {
                    Toast.makeText(RegistrationActivity.this, "Please fill the Password", Toast.LENGTH_LONG).show();
                } else if (Trasaction_pass.equals("")) {
                    Toast.makeText(RegistrationActivity.this, "Please fill the trasaction PassWord", Toast.LENGTH_LONG).show();
                }

                else {
                    sendRequest();
                }
            }
        });
    }

    private void sendRequest() {

        Country="India";
        Country_code="+91";
        StringRequest request=new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Register-Now.ashx", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.v("RegisterActivity","response"+response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String success=jsonObject.getString("Success");
                    String Message=jsonObject.getString("Message");
                    String Verify=jsonObject.getString("detail");
                    Log.v("Verify Code",Verify);
                    if (success.equals("true")) {
                        Intent i= new Intent(RegistrationActivity.this,OtpVrificationActivity.class)
                                .putExtra("password",Password).putExtra("verify_code",Verify);
                        startActivity(i);
                    } else {
                        Toast.makeText(RegistrationActivity.this,Message,Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("RegitrationActivity","Error"+error.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params=new HashMap<String, String>();
                //creating parameters for the request
                params.put("invite_input",Sponsor_id);
                params.put("email_input",Email);
                params.put("phone_input",Mobile);
                params.put("firstname_input",Name);
                params.put("password_input",Password);
                params.put("password_Sec",Trasaction_pass);
                params.put("CountryCode",Country_code);
                params.put("Country_input",Country);


                //returning parameters
                return  params;
            }


        };

        RequestQueue requestQueue= MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);

    }
}
