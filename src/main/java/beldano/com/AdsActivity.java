/*
 * Lists interstitial ad units for the logged-in account and shows a dialog with how many ad clicks
 * remain. onCreate builds the encoded Account-ID, attaches the RecyclerView and its adapter,
 * queues fetch_data and fetch_count, then shows the dialog at once. fetch_data fills the adapter's
 * list from a POSTed unit query. fetch_count's reply calls update() to give the dialog its layout,
 * then writes the remaining count into it or dismisses it. Both refresh menu items restart the
 * activity so that both requests run again.
 */
package beldano.com;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class AdsActivity extends AppCompatActivity {
    RecyclerView mRecyclerView;
    InterstitialAdsDataAdapter mAdapter;
    /**
     * Handed to the adapter in onCreate; fetch_data appends to it and then notifies the adapter.
     */
    List<InterstitialAdsData> interstitialAdsDataList = new ArrayList<>();
    /**
     * Count keeps the raw "detail" string from the fetch_count reply.
     */
    String encoded,Count;
    SharedPreferences sharedpreferences;
    TextView set_count;
    /**
     * Created empty and shown in onCreate; update() sets its content view only once the count
     * reply arrives.
     */
    Dialog dialog;
    /**
     * Clicks left out of ten, computed in fetch_count.
     */
    int Max_count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dialog = new Dialog(this);
        sharedpreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        String username = sharedpreferences.getString("username","");
        byte[] result = Base64.encode(username.getBytes(), Base64.DEFAULT);
        // Base64 then URL-escape, as in the fragments, so the trailing newline from Base64.DEFAULT
        // ends up as %0A in the query value.
        encoded = Uri.encode(new String(result));
        Log.v("ENCODED1========", encoded);

        mRecyclerView = (RecyclerView)findViewById(R.id.recycle_ads);
        mAdapter = new InterstitialAdsDataAdapter(this,interstitialAdsDataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The two requests are independent, so their replies may arrive in either order; the
        // dialog is shown before either one is handled.
        fetch_data();
        fetch_count();
        dialog.show();
    }

    public void fetch_data(){
        // POSTs UnitTyp=Interstitial as a form body. The reply is expected to be a JSON array of
        // objects with UnitID and ID values.
        StringRequest request = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/GetAdd_Mob_Units_Test.ashx?Account-ID=" + encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String unitId = jsonObject.getString("UnitID");
                        // ID arrives as a string and is parsed to an int before building the item.
                        int id = Integer.parseInt(jsonObject.getString("ID"));
                        Log.v("FetchAdsUnitId",unitId);
                        InterstitialAdsData data = new InterstitialAdsData(id,unitId);
                        interstitialAdsDataList.add(data);
                        // The list cannot be empty right after an add, so the adapter is notified
                        // once per unit.
                        if(interstitialAdsDataList.size() > 0){
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException ends the loop early; units added before it stay in the list.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("FetchAdsUnitId", "Error" + volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("UnitTyp","Interstitial");
                return params;
            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Inflates ads_count_alert into the dialog and binds set_count and the close icon. set_count
     * is assigned only here, so this must run before fetch_count writes to it.
     */
    private void update() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewAlert = layoutInflater.inflate(R.layout.ads_count_alert, null);
        dialog.setContentView(viewAlert);
        set_count = (TextView)viewAlert.findViewById(R.id.count);
        ImageView imageView = (ImageView)viewAlert.findViewById(R.id.close_view1);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void fetch_count(){
        Log.v("ENCODED1========", "encoded"+encoded);
        // A GET with no body. The reply is a JSON object whose "detail" holds the click count as a
        // string.
        StringRequest request = new StringRequest(Request.Method.GET, ServerConfig.URL + "AndroidApp_Handler/GetAddclickCount.ashx?Account-ID=" + encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.v("FetchAdsCount","response"+s);
                // Called before parsing, so the dialog gets its layout even when the reply is not
                // valid JSON.
                update();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Count = jsonObject.getString("detail");
                    Log.v("FetchAdsCount",Count);
                    // at most 10 ad clicks are counted; show how many are left
                    Max_count = 10 - Integer.parseInt(Count);
                    // For detail "3", Max_count is 10 - 3 = 7, and the dialog shows "7".
                    set_count.setText(Max_count + "");
                    // Compares the raw string, so the dialog closes only when detail is exactly
                    // "10", which leaves 0 clicks.
                    if(Count.equals("10")) {
                        Log.v("FetchAdsCount1", Count);
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("FetchAdsCount", "Error" + volleyError.toString());
            }
        });
        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.add(request);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home finishes the activity and, through break, returns the superclass result. Both
        // refresh items start a new AdsActivity and finish this one, so the new instance begins
        // with an empty list and refetches both values.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.refresh:
                Intent i = new Intent(this,AdsActivity.class);
                startActivity(i);
                finish();
                return true;

            case R.id.refresh1:
                Intent i1 = new Intent(this,AdsActivity.class);
                startActivity(i1);
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.refresh, menu);
        // Returning true makes the inflated refresh menu visible.
        return true;
    }
}
