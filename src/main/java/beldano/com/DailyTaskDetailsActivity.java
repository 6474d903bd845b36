/*
 * Shows the signed-in account's daily task history as a list that loads ten more rows when the
 * user scrolls to the end. onCreate encodes the stored username into the Account-ID query value,
 * starts the StartApp SDK and an ad, then requests page 1 through fetch_daily_ads_detail. The
 * scroll listener bumps page and calls the same method again, and each response appends rows to
 * dailyTaskDetailList and refreshes the adapter. The total page count reaches the listener only
 * through TotPg, which the response handler sets.
 */
package beldano.com;

import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyTaskDetailsActivity extends AppCompatActivity {
    private InterstitialAd interstitial;
    String AdsUnitId,encoded;
    SharedPreferences sharedpreferences;
    private String PgSz="10";
    /**
     * Total page count as text; null until a successful response has rows.
     */
    private String TotPg,pagen;
    DailyTaskDetailAdapter adapter;
    List<String> adsUnitId = new ArrayList<>();
    /**
     * Zero-based position of the last loaded row: 9 for the first ten rows, then 19, 29 and so on.
     */
    int items = 9;
    RecyclerView recyclerView;
    /**
     * One-based page number sent as Pno.
     */
    int page=1 ;
    ProgressBar progressBar;
    /**
     * Rows of all loaded pages; every adapter built in fetch_daily_ads_detail wraps this same
     * list.
     */
    List<DailyTaskDetail> dailyTaskDetailList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_daily_task_details );

        sharedpreferences = getSharedPreferences("login", MODE_PRIVATE);
        String username = (sharedpreferences.getString("username", ""));
        // Base64.DEFAULT output ends in a newline and can contain '+', '/' and '=', so Uri.encode
        // escapes these before the value goes into a query string.
        byte[] encodeValue = Base64.encode(username.getBytes(), Base64.DEFAULT);
        encoded = Uri.encode(new String(encodeValue));

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
        }

        progressBar=(ProgressBar)findViewById(R.id.progress1);
        recyclerView=(RecyclerView)findViewById(R.id.recycle_daily_task) ;

        StartAppSDK.init(this,getString(R.string.start_app_id), false);
        AdRequest adRequest = new AdRequest.Builder().build();

        StartAppAd.showAd(this);

        fetch_daily_ads_detail();

        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView r, int dx, int y) {
                // The cast relies on the LinearLayoutManager that fetch_daily_ads_detail installs
                // before this listener is added.
                LinearLayoutManager layoutManager = (LinearLayoutManager) r.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                final int pg = Integer.valueOf(PgSz);
                // With items at 9, showing row index 9 as the last visible row requests page 2 and
                // moves the threshold to 19. PgSz is never reassigned, so the size check always
                // passes.
                if(pg ==10 && lastVisibleItem == items)
                {
                    Log.v("Totalpage", "," + pg);
                    final int Tot_Pg1 = Integer.valueOf(TotPg);

                    // With TotPg 3, only pages 2 and 3 are ever requested from here.
                    if (page < Tot_Pg1)
                    {
                        progressBar.setVisibility(View.VISIBLE);
                        page++;
                        fetch_daily_ads_detail();
                        // fetch_daily_ads_detail has just installed a new layout manager, which
                        // would otherwise show the list from the first row; this returns the view
                        // to the threshold row.
                        r.getLayoutManager().scrollToPosition(items);
                        items = items + 10;
                    }
                }
            }
        });
    }

    /**
     * Each call installs a fresh adapter and LinearLayoutManager over the shared list, then posts
     * one page request. Rows already in the list stay, so earlier pages remain visible while the
     * new one loads.
     */
    private void fetch_daily_ads_detail() {

        adapter = new DailyTaskDetailAdapter(DailyTaskDetailsActivity.this, dailyTaskDetailList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


        // Only Account-ID travels in the URL; the paging values go in the POST form body.
        String task_url = ServerConfig.URL + "AndroidApp_Handler/Daily-Task-Details.ashx?Account-ID="+encoded;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                task_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is hidden on any reply, before parsing, so a malformed body
                        // still clears it.
                        progressBar.setVisibility(View.GONE);
                        Log.v("fetch_daily_ads_detail", "response" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("Success");
                            String message = jsonObject.getString("Message");
                            // "Object" holds the row array as a JSON string that is parsed
                            // separately below. All three keys must be present, or getString
                            // throws and control falls to the catch.
                            String object=jsonObject.getString("Object");

                            // Case-sensitive: only "True" adds rows; anything else shows the
                            // server message in a toast.
                            if (success.equals("True"))
                            {
                                JSONArray jsonArray = new JSONArray(object);

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);

                                    TotPg=object1.getString("TotPg");
                                    String sr_no=object1.getString("SrNo");
                                    // Every row carries TotPg, so the last row's value wins. The
                                    // date comes from the key "Column1" and the click count from
                                    // "AdsID"; a missing key throws and stops the loop, keeping
                                    // rows already added.
                                    String task_date=object1.getString("Column1");
                                    String total_ads_click=object1.getString("AdsID");
                                    String status = object1.getString("TASKSTATUS");

                                    DailyTaskDetail dailyTaskDetail=new DailyTaskDetail(sr_no,task_date,total_ads_click,status);

                                    dailyTaskDetailList.add(dailyTaskDetail);
                                    // A row was just added, so this check always passes and the
                                    // adapter is refreshed once per parsed row.
                                    if (dailyTaskDetailList.size()>0)
                                    {
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            }
                            else
                            {
                                Toast.makeText(DailyTaskDetailsActivity.this, message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            // Parse errors are only printed; rows added before the failure stay in
                            // the list.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.v("fetch_daily_ads_detail", "Error" + error.toString());
                        // Failures are logged and the spinner hidden; no rows are added and
                        // earlier pages stay shown.
                        progressBar.setVisibility(View.GONE);

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley reads these parameters when it builds the request body, so Pno reflects
                // page at send time; SrchTxt is sent empty.
                Map<String, String> MyData = new HashMap<String, String>();

                MyData.put("Pno", String.valueOf(page));
                MyData.put("Psize", "10");
                MyData.put("SrchTxt","");

                return MyData;
            }
        };

        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:

                // There is no break, so this falls through to the superclass call after finish.
                finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    /**
     * Starts HomeActivity and finishes this screen, so pressing back from home does not return
     * here.
     */
    public void back_arrow(View view) {
        Intent intent = new Intent(DailyTaskDetailsActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    /**
     * Posts a request for interstitial ad unit ids and appends each trimmed UnitID to adsUnitId;
     * the list only grows across calls.
     */
    public void fetch_ads_id() {
        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();

        final String post_url =

                ServerConfig.URL + "AndroidApp_Handler/Get-Ads-Unit-Id.ashx?Account-ID="+encoded;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST,
                post_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.v("FetchAdsUnitId", "response" + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject1= jsonArray.getJSONObject(i);
                                AdsUnitId = jsonObject1.getString("UnitID").trim();
                                int unitid = Integer.valueOf(jsonObject1.getString("ID"));

                                adsUnitId.add(AdsUnitId);
                                Log.v("Array_size=", String.valueOf(adsUnitId.size()));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.v("FetchAdsUnitId", "Error" + error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();

                MyData.put("UnitTyp","Interstitial");

                return MyData;
            }
        };

        requestQueue.add(stringRequest);
    }
}
