/*
 * Steps the user through a server-supplied list of rewarded video ad units, one at a time, and
 * reports each finished viewing back to the server. onCreate Base64-encodes the stored user name
 * into the Account-ID query value, then queues Volley requests whose responses fill shared state
 * later. That state is Second (the wait per ad), adsUnitId (rewarded units), the daily remaining
 * count shown in a dialog, and video links for a horizontal list. Pressing next loads the ad at
 * index count and starts a CountDownTimer of Second seconds. When the timer finishes, send_unit_id
 * posts that unit and count advances; because responses arrive in any order, the click handlers
 * check Second and list sizes first.
 */
package beldano.com;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own RewardedVideoAdListener: rewardAds registers this instance, and
 * onRewardedVideoAdLoaded below shows each ad as soon as it has loaded.
 */
public class RewardedAdsActivity extends AppCompatActivity implements RewardedVideoAdListener {
    TextView Top_text,image_no,total_image,message1,clock,view_ads_no,view_ads1;
    CardView timer,cardView;
    SharedPreferences sharedpreferences;
    private RewardedVideoAd mRewardedVideoAd;
    AdView adView;
    String AdsUnitId,encoded_ads_id,encoded,Count;
    ImageView next,prev,copy,share,image1;
    /**
     * Second is the per-ad wait in seconds, set only by the check_version response and 0 until
     * then; next refuses to start while it is 0. Max_count is 10 minus the server's click count.
     */
    int Max_count,Second,seconds;
    /**
     * Tick counter used by startClock; it is reset to 0 when that clock reaches zero.
     */
    int min=0;
    TextView mess,set_count;
    /**
     * Index into adsUnitId of the ad being worked on. It rises only when a timer or clock finishes
     * and falls when prev is pressed.
     */
    int count=0;
    Handler handler;
    String message;
    Context context;
    Dialog dialog;
    /**
     * Loop condition for the startClock thread; stop1 clears it and the next press of next sets it
     * again.
     */
    boolean exit = true;
    List<VideoData>videoDataList=new ArrayList<>();
    /**
     * Every list is only ever appended to in this class. adsUnitId is filled by fetch_ads_id or
     * fetch_data, unitIdList only by prepareAd, and videoDataList by fetch_video.
     */
    List<String>imageList=new ArrayList<>();
    List<String>adsUnitId=new ArrayList<>();
    List<String>unitIdList=new ArrayList<>();
    VideoDataAdapter vAdapter;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarded_ads);
        next=(ImageView)findViewById(R.id.next);
        prev=(ImageView)findViewById(R.id.prev);
        image_no=(TextView)findViewById(R.id.image_no);
        total_image=(TextView)findViewById(R.id.total_image);
        message1=(TextView)findViewById(R.id.message);
        clock=(TextView)findViewById(R.id.clock);
        view_ads_no=(TextView)findViewById(R.id.view_ads);
        view_ads1=(TextView)findViewById(R.id.view_ads1);
        cardView=(CardView)findViewById(R.id.card4);
        Top_text=(TextView)findViewById(R.id.text1);
        // The request callbacks have not run yet, so the counter starts at the initial count over
        // an empty list.
        image_no.setText(""+count);
        timer=(CardView)findViewById(R.id.card3);
        total_image.setText(""+imageList.size());
        // The progress card stays hidden until next starts a timer, and onFinish hides it again.
        cardView.setVisibility(View.GONE);
        // The dialog is created empty here; fetch_count shows it at once and update gives it its
        // layout when the count response arrives.
        dialog=new Dialog(this);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        sharedpreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // The account id sent to the server is the Base64 form of the stored user name
        byte[] bytes = sharedpreferences.getString("username", "").getBytes();
        byte[] base64_str2 = Base64.encode(bytes, Base64.DEFAULT);
        // Base64.DEFAULT ends with a line break and can emit '+', '/' and '=', so Uri.encode
        // escapes the result for the query string. For example, "ab" becomes "YWI=\n" and then
        // "YWI%3D%0A".
        encoded =Uri.encode(new String(base64_str2));
        Log.v("ENCODED1========", encoded);
        // Hidden at start because count is 0 and there is nothing to step back to.
        prev.setVisibility(View.GONE);



        // These four calls only queue requests and return. Second, the ad lists and the dialog
        // fields are filled later, in their callbacks.
        check_version();

        fetch_count();
        fetch_ads_id();
        fetch_video();


        // AdsUnitId is assigned only inside response callbacks. On a fresh create it is normally
        // still null here, so the banner already in the layout is loaded.
        if(AdsUnitId==null)
        {
            // Initializes the Mobile Ads SDK with the app id before any ad request is built.
            MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            adView =(AdView)findViewById(R.id.adView);
            AdRequest adRequest =new AdRequest.Builder().build();
            // The callbacks are empty; banner load results do not affect the rest of the screen.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }
            });
            adView.loadAd(adRequest);

        }
        else {

            MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            AdView adView =new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(unitIdList.get(count));

            AdRequest adPRequest=new AdRequest.Builder().build();
            adView.loadAd(adPRequest);

        }



        // Starts viewing the ad at index count. Credit for it is sent only when the timer started
        // here finishes.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Second of 0 means no wait length has arrived from check_version, so no timer
                // could be started.
                if(Second==0) {
                    Toast.makeText(RewardedAdsActivity.this, "Please wait, the ad time is loading", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(count<adsUnitId.size()) {
                    if(count<=adsUnitId.size()) {
                        // Requests the rewarded ad for the current index; it is shown from
                        // onRewardedVideoAdLoaded, not here.
                        rewardAds();
                        prev.setVisibility(View.VISIBLE);
                        next.setVisibility(View.VISIBLE);


                        if(count<adsUnitId.size()) {
                            view_ads_no.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.VISIBLE);
                            view_ads1.setVisibility(View.VISIBLE);
                            // Positions are shown 1-based: with count 0 and five units, both
                            // counters read "1" and "5".
                            view_ads_no.setText((count+1)+" ");
                            view_ads1.setText(adsUnitId.size() + " ");
                            image_no.setText("" + (count+1));
                            total_image.setText("" + adsUnitId.size() );
                            Log.v("ads_unit_size=", "" + adsUnitId.size());
                            exit = true;
                            // Converts the wait to milliseconds with one-second ticks; for
                            // example, Second 30 gives a 30000 ms timer.
                            long mill=Second*1000;
                            startTimer(mill,1000);
                        }


                        // The banner's unit is switched only when prepareAd has filled unitIdList.
                        if(unitIdList.size()!=0)
                        {
                            adView.setAdUnitId(unitIdList.get(count));
                            AdRequest adRequest =new AdRequest.Builder().build();
                            adView.loadAd(adRequest);

                        }
                    }
                    Log.v("count_value =", "" + count);
                }
                else if (count>=adsUnitId.size()) {
                    next.setVisibility(View.GONE);

                }
                // After any press the clock is shown at "00" and next is hidden. This stops a
                // second timer from starting while one runs, and onFinish shows next again.
                clock.setText("00");
                clock.setVisibility(View.VISIBLE);
                timer.setVisibility(View.VISIBLE);
                next.setVisibility(View.GONE);

            }

        });

        // Steps back one ad and reloads it without starting a timer, so going back never reports a
        // view.
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only steps back while count is above 0; at 0 the else branch hides prev instead.
                if(count>0) {
                    if(count>0)
                    {
                        count = count - 1;
                        rewardAds();
                        Log.v("count_value =", "" + count);
                        image_no.setText("" + count);
                        total_image.setText("" + adsUnitId.size());
                        next.setVisibility(View.VISIBLE);

                        if(unitIdList.size()!=0)
                        {
                            adView.setAdUnitId(unitIdList.get(count));
                            AdRequest adRequest =new AdRequest.Builder().build();
                            adView.loadAd(adRequest);
                        }
                    }

                }
                else if (count<=0){
                    prev.setVisibility(View.GONE);
                    next.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /**
     * Fetches the user's video links with a GET and adds each non-empty Video_Path to the
     * horizontal RecyclerView as embedded HTML.
     */
    public void fetch_video()
    {
        StringRequest stringRequest=new StringRequest(Request.Method.GET, ServerConfig.URL + "AndroidApp_Handler/GetPopupNews.ashx?Account-ID="+encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.v("Video DATA","response"+s);

                        // The adapter wraps the same videoDataList object that the loop below
                        // appends to, so notifyDataSetChanged is enough to show new items. Each
                        // response builds a fresh adapter over that shared list.
                        recyclerView=(RecyclerView)findViewById(R.id.recycle_vedio);
                        vAdapter=new VideoDataAdapter(getApplicationContext(),videoDataList);
                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(vAdapter);

                        try {
                            JSONArray jsonArray=new JSONArray(s);
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject jsonObject=jsonArray.getJSONObject(i);
                                String videoLink=jsonObject.getString("Video_Path");
                                Log.v("VideoLInk1",videoLink);


                                if(!videoLink.equals("")) {
                                    // VideoData receives a complete iframe HTML string that fills
                                    // 100% of its container.
                                    VideoData videoData = new VideoData("<iframe width=\"100%\" height=\"100%\"src=" + videoLink + " frameborder=\"0\" allow=\"autoplay; encrypted-media\" allowfullscreen></iframe>");

                                    videoDataList.add(videoData);
                                }
                                // Refreshes after each item once the list is non-empty, so items
                                // appear even if a later element fails to parse.
                                if (videoDataList.size() > 0) {
                                    vAdapter.notifyDataSetChanged();
                                }
                            }


                        } catch (JSONException e) {
                            // Bad JSON stops the loop; items added before the failure stay in the
                            // list.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {


                Log.w("Fetchyoutube","Error"+volleyError.toString());

            }
        });

        RequestQueue rQueue = MySingleTon.getInstance(RewardedAdsActivity.this).getRequestQueue();
        rQueue.add(stringRequest);
    }


    /**
     * Posts UnitTyp=Rewarded and appends each returned UnitID to adsUnitId, like fetch_ads_id;
     * onCreate calls fetch_ads_id, not this method.
     */
    public void fetch_data()
    {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Get-Ads-Unit-Id.ashx?Account-ID="+encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONArray jsonArray=new JSONArray(s);
                            for(int i=0;i<jsonArray.length();i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String adsId = jsonObject.getString("UnitID");
                                int ads = Integer.parseInt(jsonObject.getString("ID"));

                                adsUnitId.add(adsId);
                                Log.v("Array size=", "" + adsUnitId.size());
                                // The counter is refreshed per item so the total tracks the list
                                // as it grows.
                                image_no.setText("" + count);
                                total_image.setText("" + adsUnitId.size());


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.v("FetchAdsUnitId","Error"+volleyError.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String>params=new HashMap<String,String>();
                params.put("UnitTyp","Rewarded");
                return params;

            }
        };

        RequestQueue rQueue = MySingleTon.getInstance(RewardedAdsActivity.this).getRequestQueue();
        rQueue.add(stringRequest);
    }


    /**
     * Posts UnitType=Banner and appends each returned UnitID to unitIdList, which the next and
     * prev handlers use for the banner. AdsUnitId ends holding the last unit in the response.
     */
    public void prepareAd()
    {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/GetAdd_Mob_Units_Test.ashx?Account-ID="+encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.w("FetchBannerAdsUnitId","response"+s);
                        try {
                            JSONArray jsonArray=new JSONArray(s);
                            for(int i=0;i<jsonArray.length();i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                AdsUnitId = jsonObject.getString("UnitID");
                                Log.w("FetchBannerAdsUnitId",AdsUnitId);
                                unitIdList.add(AdsUnitId);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.w("FetchAdsUnitId","Error"+volleyError.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<String, String>();
                params.put("UnitType","Banner");
                return params;

            }
        };

        RequestQueue rQueue = MySingleTon.getInstance(RewardedAdsActivity.this).getRequestQueue();
        rQueue.add(stringRequest);

    }

    /**
     * Home closes the screen. Both refresh items start a new copy of this activity and finish this
     * one, which reruns every request in onCreate and starts over with empty lists and count 0.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return super.onOptionsItemSelected(item);
            case R.id.refresh:{
                Intent intent1 = new Intent(RewardedAdsActivity.this, RewardedAdsActivity.class);
                startActivity(intent1);
                finish();
                return true;

            }

            case R.id.refresh1:{
                Intent intent = new Intent(RewardedAdsActivity.this, RewardedAdsActivity.class);
                startActivity(intent);
                finish();
                return true;

            }

            default:
                return super.onOptionsItemSelected(item);
        }




    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.refresh, menu);
        return true;
    }

    /**
     * Shows the dialog at once, then GETs how many ads have been counted today and fills in the
     * remaining number.
     */
    public void fetch_count()
    {
        Log.v("ENCODED1========", "encoded"+encoded);
        dialog.show();
        StringRequest stringRequest1 = new StringRequest(Request.Method.GET, ServerConfig.URL + "AndroidApp_Handler/GetAddclickCount.ashx?Account-ID="+encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.v("FetchAdsCount", "response" + s);
                        // set_count and mess exist only after update inflates the dialog layout,
                        // so it must run before they are set.
                        update();
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            Count=jsonObject.getString("detail").trim();
                            Log.v("FetchAdsCount",Count);
                            // Remaining views are 10 minus the server count. For example, a detail
                            // of "3" gives 7, and "10" gives 0 and the completed message.
                            Max_count=10-Integer.valueOf(Count);
                            set_count.setText(""+Max_count);

                            if(Max_count<=0)
                            {
                                Log.v("FetchAdsCount1",Count);
                                mess.setText("Today task is completed");

                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("FetchAdsCount", "Error" + volleyError.toString());

            }
        });

        RequestQueue requestQueue1= MySingleTon.getInstance(RewardedAdsActivity.this).getRequestQueue();
        requestQueue1.add(stringRequest1);
    }
    /**
     * A background thread wakes every second and posts a countdown step to the UI thread. It ends
     * when exit is cleared or the thread is interrupted.
     */
    private void startClock(){

        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    while (!isInterrupted() && exit) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                Calendar c=Calendar.getInstance();
                                seconds=c.get(Calendar.SECOND);
                                Log.v("counter12=",""+Second);


                                // The Calendar second is subtracted here and added back on the
                                // next step, so seconds works out to Second minus min.
                                int temp=Second-c.get(Calendar.SECOND);
                                Log.v("checking_value",""+temp+"="+(temp+c.get(Calendar.SECOND)));
                                // Because min is post-incremented, with Second 30 the display
                                // reads 30, 29 and so on, and reaches 0 on the 31st tick.
                                seconds=(temp+c.get(Calendar.SECOND))-min++;
                                clock.setText(""+seconds);
                                Log.v("Second=",""+seconds);

                                // At zero it stops the loop, resets min for the next run, reports
                                // the current unit, and then advances count. The report must come
                                // first because send_unit_id reads adsUnitId at count.
                                if(seconds==0)
                                {
                                    stop1();
                                    min=0;
                                    send_unit_id();
                                    next.setVisibility(View.VISIBLE);
                                    clock.setVisibility(View.GONE);
                                    timer.setVisibility(View.GONE);
                                    count++;
                                }





                            }
                        } );
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        t.start();
    }

    /**
     * Clearing exit makes the clock thread leave its loop at the next check, after its current
     * sleep.
     */
    public void stop1()
    {
        exit=false;
    }
    /**
     * Base64-encodes the unit at index count and posts it as AdsId, with the encoded account id in
     * the query. Callers must call this before advancing count.
     */
    public void send_unit_id()
    {
        Log.v("ads_id_value= ",adsUnitId.get(count));
        byte[] bytes = adsUnitId.get(count).getBytes();
        byte[] base64_str2 = Base64.encode(bytes, Base64.DEFAULT);
        // This string is not URL-escaped because it goes into the form body, which Volley encodes;
        // getParams reads this field when the request body is built.
        encoded_ads_id =new String(base64_str2);
        Log.v("ENCODED12========", encoded);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Save-Promotional-Task.ashx?Account-ID="+encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        Log.v("FetchAdsUnitId12", "response" + s);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.v("FetchAdsUnitId12", "Error" + volleyError.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String>params=new HashMap<String,String>();
                Log.v("Click_unit_id12 = ",encoded_ads_id);
                params.put("AdsId",encoded_ads_id);
                return params;
            }

        };
        RequestQueue requestQueue = MySingleTon.getInstance(RewardedAdsActivity.this).getRequestQueue();
        requestQueue.add(stringRequest);


    }

    /**
     * The source of adsUnitId used by onCreate. It posts UnitTyp=Rewarded to the same handler
     * prepareAd uses with a banner type, and leaves AdsUnitId holding the last unit returned.
     */
    public void fetch_ads_id()
    {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/GetAdd_Mob_Units_Test.ashx?Account-ID="+encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.v("FetchAdsUnitId", "response" + s);
                        try {
                            JSONArray jsonArray = new JSONArray(s);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                AdsUnitId = jsonObject.getString("UnitID");
                                int ads = Integer.parseInt(jsonObject.getString("ID"));

                                adsUnitId.add(AdsUnitId);
                                Log.v("Array size=", "" + adsUnitId.size());
                                // The counter is refreshed per item so the total tracks the list
                                // as it grows.
                                image_no.setText("" + count);
                                total_image.setText("" + adsUnitId.size());


                                Log.v("FetchAdsUnitId123",adsUnitId.get(0));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.v("FetchAdsUnitId", "Error" + volleyError.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("UnitTyp", "Rewarded");
                return params1;

            }
        };

        RequestQueue rQueue = MySingleTon.getInstance(RewardedAdsActivity.this).getRequestQueue();
        rQueue.add(stringRequest);
    }

    /**
     * Inflates the count layout into the shared dialog and rebinds set_count and mess to the new
     * views, so each call replaces the previous content. The close icon dismisses the dialog.
     */
    private void update() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ads_count_alert, null);
        dialog.setContentView(view);
        set_count = (TextView) view.findViewById(R.id.count);
        mess = (TextView) view.findViewById(R.id.mess);

        ImageView close_view = (ImageView) view.findViewById(R.id.close_view1);
        close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Reads the per-ad wait from the MobileAdsSec field of the first array element into Second. An
     * empty array or an error leaves Second at 0, and next keeps refusing.
     */
    public void check_version() {
        StringRequest stringRequest1=new StringRequest(Request.Method.GET, ServerConfig.URL + "AndroidApp_Handler/Android-Version-update.ashx",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            Log.v("second_reponse=",s);
                            JSONArray jsonArray=new JSONArray(s);
                            JSONObject jsonObject=jsonArray.getJSONObject(0);
                            String second_count=jsonObject.getString("MobileAdsSec");
                            Second=Integer.parseInt(second_count);
                            Log.v("counter12=",""+Second);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("Second", "Error" + volleyError.toString());

            }
        });
        RequestQueue requestQueue1 = MySingleTon.getInstance(RewardedAdsActivity.this).getRequestQueue();
        requestQueue1.add(stringRequest1);
    }

    /**
     * Fetches the SDK's rewarded instance again and registers this activity before each load, so
     * the callbacks below handle every ad.
     */
    private void rewardAds()
    {

        mRewardedVideoAd=MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {

        // Loads only for a valid index, so a count that has reached the list size loads nothing.
        if(count<adsUnitId.size())
        {
            Log.v("Rewarded_unit_id=",adsUnitId.get(count));
            mRewardedVideoAd.loadAd(adsUnitId.get(count),
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "onRewardedVideoAdLeftApplication",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Toast.makeText(this, "onRewardedVideoAdClosed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only shows a toast; the view is reported to the server by send_unit_id when the timer
     * finishes, not here.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        Toast.makeText(this, "Download to Earn" + reward.getType() + "  amount: " +
                        reward.getAmount(),
                Toast.LENGTH_SHORT).show();



    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad", Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows the ad as soon as it has loaded, so the user does not need a second tap.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();


        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(this, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onRewardedVideoCompleted() {


    }

    /**
     * The first argument is in milliseconds, even though its name says minutes; next passes Second
     * times 1000.
     */
    public void startTimer(long noOfMinutes, long countdownInterval) {
        CountDownTimer cTimer=new CountDownTimer(noOfMinutes, countdownInterval) {
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // The remainder maps a full wait back to 0. For example, with Second 30, 29500 ms
                // left gives 29 % 30, which is 29.
                clock.setText(String.valueOf(seconds % (Second)) );
            }

            // When the wait ends, the current unit is reported and count advances, but only while
            // count is still a valid index. Then the timer and progress views are hidden.
            public void onFinish() {
                clock.setText("00");

                if(count<adsUnitId.size())
                {
                    next.setVisibility(View.VISIBLE);
                    prev.setVisibility(View.VISIBLE);
                    send_unit_id();
                    count=count+1;
                }
                clock.setVisibility(View.GONE);
                timer.setVisibility(View.GONE);
                view_ads_no.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);

                // Ten views matches the limit of 10 that fetch_count subtracts from. For example,
                // count 9 becomes 10 after the report and this toast appears.
                if(count==10)
                {
                    Toast.makeText(RewardedAdsActivity.this, "Today task is completed", Toast.LENGTH_LONG).show();
                }

                cancel();
            }
        };
        cTimer.start();
    }
}
