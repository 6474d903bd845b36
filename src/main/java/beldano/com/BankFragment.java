/*
 * Loads the account's bank details and three single-value payment fields into editable inputs, and
 * sends edits back in four separate groups. onCreateView binds the inputs, builds the encoded
 * Account-ID from the stored username, starts fetch_data and wires one button per group.
 * fetch_data fills the shared String fields from the profile reply and copies them into the
 * inputs. Each update method overwrites its own String fields from the inputs and posts them to
 * Account-Settings.ashx with a group-specific SaveTp. All four senders read the same Success flag
 * and show the same toasts.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankFragment extends Fragment {
    MyProfileActivity context;
    /**
     * The first six inputs form the bank group posted together by update_bank_detail.
     * bitcon_adress, pay_tm and upi_address are each posted alone by their own button.
     */
    EditText account_name,bank_name,accont_no,ifsc_code,account_type,pan_card,bitcon_adress,pay_tm,upi_address;
    Button update_bank;
    /**
     * Shared by fetch_data and the senders. fetch_data writes server values here, and each sender
     * overwrites its group from the inputs just before posting. getParams reads them when the body
     * is built.
     */
    String Account_Name,Bank_Name,Account_No,IFSC_Code,Account_Type,Pan_Card,Bitcoin_address,Pay_Tm,Upi_Address;
    /**
     * URL-escaped Base64 of the stored username, used as the Account-ID query value on every
     * request here.
     */
    String encoded;
    SharedPreferences sharedpreferences;
    /**
     * These button fields share names with the methods they trigger. Java keeps fields and methods
     * in separate namespaces, so a call such as update_btc() still resolves to the method.
     */
    Button update_btc,update_ptm,update_upi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank, container, false);

        account_name = (EditText)view.findViewById(R.id.did_e);
        bank_name = (EditText)view.findViewById(R.id.support);
        accont_no = (EditText)view.findViewById(R.id.my_no);
        account_type = (EditText)view.findViewById(R.id.account_type2);
        ifsc_code = (EditText)view.findViewById(R.id.sbin);
        pan_card = (EditText)view.findViewById(R.id.awz);

        bitcon_adress = (EditText)view.findViewById(R.id.chinu);
        pay_tm = (EditText)view.findViewById(R.id.pay_tm);
        upi_address = (EditText)view.findViewById(R.id.ybl);

        update_bank = (Button)view.findViewById(R.id.update);
        update_btc = (Button)view.findViewById(R.id.btcdetail);
        update_ptm = (Button)view.findViewById(R.id.paytmupdate);
        update_upi = (Button)view.findViewById(R.id.upiupdate);



        sharedpreferences =getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // The empty default keeps the encoding below from receiving null when no login is stored.
        String username = sharedpreferences.getString("username","");
        Log.v("sharedpreferences  ===", username);

        // the server expects the account id Base64-encoded
        byte[] result = Base64.encode(username.getBytes(), Base64.DEFAULT);

        // Uri.encode turns the newline that Base64.DEFAULT appends into %0A, and any '=' padding
        // into %3D, so the value can sit in a query string.
        encoded = Uri.encode(new String(result));

        // Runs while the view is being built; the reply arrives asynchronously and fills the
        // inputs when it is handled.
        fetch_data();

        update_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_bank_detail();
            }
        });

        update_btc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_btc();
            }
        });

        update_ptm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_ptm();
            }
        });

        update_upi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_upi();
            }
        });


        return view;
    }

    public void fetch_data(){
        // This constructor takes no method argument, so Volley issues a GET; Account-ID is the
        // only parameter sent.
        StringRequest request = new StringRequest(ServerConfig.URL + "AndroidApp_Handler/get-Profile-Details.ashx?Account-ID="+encoded,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.w("PersonalFragment","response received");

                try {
                    // Expects a JSON array of profile objects; every key read below must be
                    // present, or getString throws.
                    JSONArray jsonArray = new JSONArray(s);

                    // Each element overwrites the same fields, so with several elements the last
                    // one wins. With an empty array, the inputs are refilled from whatever the
                    // fields held before.
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Account_Name = jsonObject.getString("AccountName");
                        Bank_Name = jsonObject.getString("bankname");
                        Account_No = jsonObject.getString("accno");
                        IFSC_Code = jsonObject.getString("IFSC");
                        Account_Type = jsonObject.getString("BnkAccType");
                        Pan_Card = jsonObject.getString("pan");
                        Bitcoin_address = jsonObject.getString("BitCoin");
                        Pay_Tm = jsonObject.getString("Paytm");
                        Upi_Address = jsonObject.getString("UPI");
                        Log.v("Name of the user",Account_Name);
                    }

                    // Reached only if the whole loop succeeds; a JSONException in any element
                    // skips all of these calls and leaves the inputs untouched.
                    account_name.setText(Account_Name);
                    bank_name.setText(Bank_Name);
                    accont_no.setText(Account_No);
                    ifsc_code.setText(IFSC_Code);
                    account_type.setText(Account_Type);
                    pan_card.setText(Pan_Card);
                    bitcon_adress.setText(Bitcoin_address);
                    pay_tm.setText(Pay_Tm);
                    upi_address.setText(Upi_Address);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are only logged; the inputs keep whatever they already held.
                Log.v("PersonalFragment","Error");
            }
        });
        RequestQueue requestQueue = MySingleTon.getInstance(getActivity()).getRequestQueue();
        requestQueue.add(request);
    }
    /**
     * Posts the six bank inputs with SaveTp=BankInfo; the three payment inputs are not read here.
     */
    public void update_bank_detail(){
        // Trimmed before storing, so leading or trailing spaces never reach the server. An empty
        // input is still posted, as an empty string.
        Account_Name = account_name.getText().toString().trim();
        Bank_Name = bank_name.getText().toString().trim();
        Account_No = accont_no.getText().toString().trim();
        Account_Type = account_type.getText().toString().trim();
        IFSC_Code = ifsc_code.getText().toString().trim();
        Pan_Card = pan_card.getText().toString().trim();

        // The form keys (txtAccFName and the rest) go in the body through getParams; only SaveTp
        // and Account-ID are in the URL.
        StringRequest request = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Account-Settings.ashx?SaveTp=BankInfo&Account-ID=" + encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.w("UPDATA USERINFO","response"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // getString coerces a JSON boolean, so both "true" and true count as success.
                    // The comparison is case-sensitive, so "True" gives the failure toast.
                    if(jsonObject.getString("Success").equals("true")){
                        Toast.makeText(getActivity(),"Successfully Update",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(),"Not Updated ",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // Reached when the reply is not a JSON object or lacks Success, so a malformed
                    // reply looks the same to the user as a refused update.
                    Toast.makeText(getActivity(),"Not Updated ",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Covers transport failures and non-2xx HTTP statuses.
                Toast.makeText(getActivity(),"NetWork Error",Toast.LENGTH_LONG).show();
                Log.w("UpdateActivity", "Error"+volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when Volley builds the body, from the fields set at the top of
                // update_bank_detail.
                Map<String, String> params = new HashMap<String, String>();
                params.put("txtAccFName",Account_Name);
                params.put("txtBakName",Bank_Name);
                params.put("txtAccountNo",Account_No);
                params.put("ddlAccType",Account_Type);
                params.put("txtIFSCode",IFSC_Code);
                params.put("txtPanCard",Pan_Card);
                return params;
            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(getActivity()).getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Single-field sender: SaveTp=BTCInfo with the txtBitcoinAddress key; the reply is handled as
     * in update_bank_detail.
     */
    public void update_btc(){
        Bitcoin_address = bitcon_adress.getText().toString().trim();
        StringRequest request = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Account-Settings.ashx?SaveTp=BTCInfo&Account-ID=" + encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.w("UPDATA USERINFO","response"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    if(jsonObject.getString("Success").equals("true")){
                        Toast.makeText(getActivity(),"Successfully Update",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(),"Not Updated ",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getActivity(),"Not Updated ",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(),"NetWork Error",Toast.LENGTH_LONG).show();
                Log.w("UpdateActivity", "Error"+volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("txtBitcoinAddress",Bitcoin_address);
                return params;
            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(getActivity()).getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Single-field sender: SaveTp=SvPTM with the txtpaytmid key; the reply is handled as in
     * update_bank_detail.
     */
    public void update_ptm(){
        Pay_Tm = pay_tm.getText().toString().trim();
        StringRequest request = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Account-Settings.ashx?SaveTp=SvPTM&Account-ID=" + encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.w("UPDATA USERINFO","response"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    if(jsonObject.getString("Success").equals("true")){
                        Toast.makeText(getActivity(),"Successfully Update",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(),"Not Updated ",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getActivity(),"Not Updated ",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(),"NetWork Error",Toast.LENGTH_LONG).show();
                Log.w("UpdateActivity", "Error"+volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("txtpaytmid",Pay_Tm);
                return params;
            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(getActivity()).getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Single-field sender: SaveTp=SvUPI with the txtupiAddress key; the reply is handled as in
     * update_bank_detail.
     */
    public void update_upi(){
        Upi_Address = upi_address.getText().toString().trim();
        StringRequest request = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Account-Settings.ashx?SaveTp=SvUPI&&Account-ID=" + encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.w("UPDATA USERINFO","response"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.getString("Success").equals("true")){
                        Toast.makeText(getActivity(),"Successfully Update",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(),"Not Updated ",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(getActivity(),"Not Updated ",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getActivity(),"NetWork Error",Toast.LENGTH_LONG).show();
                Log.w("UpdateActivity", "Error"+volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("txtupiAddress",Upi_Address);
                return params;
            }
        };
        // Each click queues a new request, so repeated clicks send repeated posts.
        RequestQueue requestQueue = MySingleTon.getInstance(getActivity()).getRequestQueue();
        requestQueue.add(request);
    }

}
