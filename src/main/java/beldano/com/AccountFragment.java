/*
 * Shows two password-change forms for the logged-in account and posts each old/new pair to the
 * server's Account-Settings handler. onCreateView reads the stored username from the "login"
 * preferences, builds the encoded Account-ID once, and wires each button to its sender.
 * login_update and setupdate differ only in the SaveTp value, the inputs they read and the form
 * keys they post. Both parse the same JSON reply and report the outcome in a toast. The encoded
 * field must be set by onCreateView before either sender runs.
 */
package beldano.com;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFragment extends Fragment {
    EditText old_pass,new_pass,pre_pass,post_pass;
    Button set_pass,set_login;
    /**
     * Trimmed copies of the inputs, taken when a button is clicked and read back by getParams when
     * Volley builds the POST body.
     */
    String Old_Pass,New_Pass,Pre_Pas,Post_Pass;
    SharedPreferences sharedpreferences;
    /**
     * URL-escaped Base64 form of the stored username, appended as the Account-ID query value to
     * both request URLs.
     */
    String encoded;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        sharedpreferences =getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // Falls back to an empty string when no username is stored, so the encoding below never
        // receives null.
        String username = sharedpreferences.getString("username","");
        Log.v("sharedpreferences  ===", username);

        // the server expects the account id Base64-encoded
        byte[] result = Base64.encode(username.getBytes(), Base64.DEFAULT);

        // Base64.DEFAULT ends its output with a newline and may pad with '='; Uri.encode escapes
        // both. For username "ab" the Base64 text is "YWI=" plus a newline, which becomes
        // "YWI%3D%0A".
        encoded = Uri.encode(new String(result));

        Log.v("ENCODED========", encoded);

        old_pass = (EditText)view.findViewById(R.id.star);
        new_pass = (EditText)view.findViewById(R.id.star1);
        set_pass = (Button)view.findViewById(R.id.update_log);

        pre_pass = (EditText)view.findViewById(R.id.star2);
        post_pass = (EditText)view.findViewById(R.id.star3);
        set_login = (Button)view.findViewById(R.id.update_login);

        // set_pass (update_log) triggers login_update and set_login (update_login) triggers
        // setupdate; every click queues a new request.
        set_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_update();
            }
        });

        set_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupdate();
            }
        });

        return view;
    }

    /**
     * Posts the star/star1 values with SaveTp=SSecPWD. No local checks are made, so empty inputs
     * are posted as empty strings.
     */
    public void login_update(){
        Old_Pass = old_pass.getText().toString().trim();
        New_Pass = new_pass.getText().toString().trim();
        // Volley sends the getParams map as a form-encoded body, while SaveTp and Account-ID
        // travel in the query string.
        StringRequest request = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Account-Settings.ashx?SaveTp=SSecPWD&Account-ID=" + encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.w("UPDATA USERINFO","response"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // Only a "Success" value equal to "true" counts as success; getString coerces
                    // a JSON boolean, so true passes too. A missing key or a non-JSON reply throws
                    // JSONException and reaches the catch below, which shows the same failure
                    // toast.
                    if(jsonObject.getString("Success").equals("true")){
                        Toast.makeText(getContext(),"Successfully Update",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getContext(),"Not Updated ",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getContext(),"Not Updated ",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Runs for transport failures and non-2xx HTTP replies, neither of which reaches
                // onResponse.
                Toast.makeText(getContext(),"NetWork Error",Toast.LENGTH_LONG).show();
                Log.v("UpdateActivity", "Error");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("txtoldsecPWD",Old_Pass);
                params.put("txtNewsecPWD",New_Pass);
                return params;
            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(getContext()).getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Same flow as login_update, but for the star2/star3 pair with SaveTp=SLgPWD and the
     * txtoldpass/txtnewpass keys.
     */
    public void setupdate(){
        Pre_Pas = pre_pass.getText().toString().trim();
        Post_Pass = post_pass.getText().toString().trim();
        StringRequest request = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Account-Settings.ashx?SaveTp=SLgPWD&Account-ID=" + encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.w("UPDATA USERINFO","response"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    if(jsonObject.getString("Success").equals("true")){
                        Toast.makeText(getContext(),"Successfully Update",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getContext(),"Not Updated ",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getContext(),"Not Updated ",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getContext(),"NetWork Error",Toast.LENGTH_LONG).show();
                Log.w("UpdateActivity", "Error"+volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("txtoldpass",Pre_Pas);
                params.put("txtnewpass",Post_Pass);
                return params;
            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(getContext()).getRequestQueue();
        requestQueue.add(request);
    }
}
