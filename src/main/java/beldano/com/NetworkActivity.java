/*
 * Pages through the user's referrals, 25 at a time. onCreate encodes the stored login name for the
 * query string and loads page 1 through fetch_data. The next and previous buttons change count,
 * empty networkRefferalDataList and fetch again. fetch_data posts the page number and size, then
 * appends each returned object to the list the adapter shares and refreshes the view as it goes.
 */
package beldano.com;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkActivity extends AppCompatActivity {
RecyclerView mRecyclerView;
NetworkReferralAdapter mAdapter;
SharedPreferences sharedpreferences;
/**
 * The login name after Base64 and URL escaping; built once in onCreate and added to every request
 * URL.
 */
String encoded;
/**
 * Current page number. It starts at 1 and the buttons never take it below 1; getParams reads it
 * when each request is built.
 */
int count = 1;
    List<NetworkRefferalData> networkRefferalDataList =new ArrayList<>();
    /**
     * Holds only the row parsed most recently.
     */
    NetworkRefferalData dataItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        mRecyclerView = findViewById(R.id.recycle12);
        // The adapter and this activity share the list, so clearing or adding here changes what is
        // shown after a notify.
        mAdapter = new NetworkReferralAdapter(NetworkActivity.this,networkRefferalDataList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        sharedpreferences = getSharedPreferences("login", Context.MODE_PRIVATE);

        String accountName = sharedpreferences.getString("username", "");
        byte[] data = accountName.getBytes();
        byte[] bytes = Base64.encode(data, Base64.DEFAULT);

        encoded = Uri.encode(new String(bytes));

        Log.v("ENCODED========", encoded);

        fetch_data();
        Button click_previous = findViewById(R.id.click1);
        Button click_next = findViewById(R.id.click2);

        click_next.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Moves forward only while the current page has rows, so an empty page stops paging.
            // Example: on page 2 with 25 rows, count becomes 3 and Pno=3 is requested.
            if (networkRefferalDataList.size()>0) {
                count=count+1;
                // Empties the list in place, keeping the reference the adapter holds.
                networkRefferalDataList.removeAll(networkRefferalDataList);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setAdapter(mAdapter);
                fetch_data();
            }

        }
    });
        click_previous.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           // Stops at page 1; from page 3 a click requests page 2.
           if (count>1) {
               count = count - 1;

               networkRefferalDataList.removeAll(networkRefferalDataList);
               mAdapter.notifyDataSetChanged();
               mRecyclerView.setAdapter(mAdapter);
               fetch_data();
           }
        }
    });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    public void fetch_data(){
        // The account goes in the query string and the paging values in the POST form body. The
        // response must be a JSON array of referral objects.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/My-Referrals.ashx?Account-ID="+encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.w("NetWorkActivity", "response"+count+response);
                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object=array.getJSONObject(i);
                                // Every key must be present. A missing one throws, and the catch
                                // block shows a failure toast while keeping the rows already
                                // added.
                                dataItems = new NetworkRefferalData(object.getString("SrNo"),object.getString("Name"),object.getString("Status"),object.getString("Position"),object.getString("email"),object.getString("Mobile"),object.getString("SignupOn"),object.getString("ActivedOn"),object.getString("Withdrawal"),object.getString("Bonus"));
                                networkRefferalDataList.add(dataItems);
                                // Always true right after an add, so the adapter is refreshed once
                                // for each row.
                                if (networkRefferalDataList.size() > 0) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NetworkActivity.this, "Could not load the referrals", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Failures are only logged; after a page change the cleared list stays empty.
                Log.w("NetworkActivity", "Error" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The page number is sent as a decimal string; the page size is fixed at 25.
                params.put("Pno",count+"");
                params.put("Psize","25");
                return params;


            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.add(stringRequest);
    }
}
