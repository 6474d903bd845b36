/*
 * Builds the member dashboard screen. onCreate wires the views, the navigation drawer and a banner
 * ad. It then Base64-encodes the stored login username into an account ID and sends three Volley
 * GET requests: task wallet, dashboard summary and earning links. Their callbacks fill text views,
 * a rank button and a RecyclerView. A fourth request compares the server's version number with the
 * installed versionCode, then either opens the update screen or shows a StartApp ad. The callbacks
 * share state through fields that hold views and the last parsed profile values, and encoded must
 * be set before any request is built because every request URL appends it.
 */
package beldano.com;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in onCreate as both the drawer item listener and the pull-to-refresh listener,
 * so onNavigationItemSelected and onRefresh are its entry points after startup.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
        ,SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView recyclerView;
    /**
     * Rebuilt inside each earning-links response and bound to dataList, so it shows whatever rows
     * that list holds.
     */
    private DataAdapter mAdapter;

    private VideoDataAdapter vAdapter;
    /**
     * Rows appended by fech_data_ernmoney; mAdapter reads this same list instance, which is why
     * notifyDataSetChanged alone makes new rows appear.
     */
    private List<DataItems> dataList = new ArrayList<>();
    private List<VideoData> videoDataList = new ArrayList<>();

    ImageView userImage,img;
    TextView userName,userEmail,userId,mem_id,name,email,roll,i_wallet,join_date,active_date;
    TextView unconform;
    TextView conform;
    TextView roll_up;
    TextView c_wallet;
    TextView totall_deposit;
    TextView last_deposit;
    TextView last_withdrawal;
    TextView total_withdrawal;
    TextView folows;
    Context context;
    TextView Title;
    TextView Message;
    /**
     * Profile values copied from the dashboard summary response; with several objects in the
     * array, these fields hold the last one parsed.
     */
    String Name,Email,Join,Active,Mem_id,Iwallet,Roll,Image,Follows;
    TextView currsysdate1;
    TextView currsysdate2;
    TextView currsysdate3;
    TextView currsysdate4;
    Dialog mDialog;
    View Layout;
    Button next;
    ImageView close_view;
    ImageView news;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeLayout;
    RelativeLayout top_layout;
    RelativeLayout contentLayout;
    ImageView profile ;
    ImageView user_img;
    RelativeLayout firstLayout;
    /**
     * Starts false, so the first profile click runs the hide branch; its end listener sets true,
     * and the next click runs the reveal branch and sets it back to false.
     */
    private boolean isOpen=false;
    CardView video_card,video_card2,video_card3;
    View view1;
    Handler handler;
    Button btnClosePopup;
    /**
     * Passed unchanged as the third DataAdapter argument each time the adapter is rebuilt.
     */
    private int lenght=1;
    Button goto_next,member_status;
    TextView link,preview;
    SharedPreferences sharedpreferences;
    /**
     * URL-encoded Base64 form of the stored username, appended as the Account-ID query value to
     * each dashboard request; set in onCreate before the first request is built.
     */
    String encoded;
    //********task wallet credit TextView***************
    TextView task_bonus_credit,task_bonus_debit,task_bonus_balance,task_wallet_credit,task_wallet_debit,task_wallet_balance;

    private ImageView[] dots;

    /**
     * Installed versionCode, or -1 if the package lookup fails; check_version compares the
     * server's number against it.
     */
    private int versionCode;
    /**
     * url and version come from the version response; member_status1 holds the rank text that
     * picks the member button background.
     */
    private String version,url,member_status1;
     /**
      * When null, onCreate loads the banner declared in the layout; otherwise it builds a new
      * banner AdView with this unit ID.
      */
     String AdsUnitId;

    Bitmap bitmap;
    AdView adView;

    /**
     * Order matters here: views and preferences are read first, encoded is computed, and only then
     * are the network calls started, because each URL and callback depends on those fields.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        setSupportActionBar(toolbar);
        swipeLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colors while the user pulls down.
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        contentLayout=(RelativeLayout)findViewById(R.id.four);
        member_status=(Button)findViewById(R.id.member);
        firstLayout=findViewById(R.id.first);
        userImage = (SelectableRoundedImageView)findViewById(R.id.userimg);
        userEmail = (TextView)findViewById(R.id.userEmail);
        userName = (TextView)findViewById(R.id.username);
        video_card = (CardView)findViewById(R.id.video_card);
        video_card2 = (CardView)findViewById(R.id.video_card2);
        video_card3 = (CardView)findViewById(R.id.video_card3);
        view1=findViewById(R.id.view1);
        //******************admob add banner***********************
        adView=findViewById(R.id.adview);
        // The banner starts hidden and is shown only from onAdLoaded, so a failed load leaves no
        // empty space in the layout.
        adView.setVisibility(View.GONE);
       // Chooses between the layout-declared banner and a code-built one with a custom unit ID.
       if (AdsUnitId==null)
       {
           MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
           AdRequest adRequest= new AdRequest.Builder().build();
           adView.setAdListener(new AdListener(){

               @Override
               public void onAdLoaded() {
                   // Successful load is the only place the layout banner becomes visible.
                   adView.setVisibility(View.VISIBLE);
                   super.onAdLoaded();
               }

               @Override
               public void onAdFailedToLoad(int errorcode) {
                   super.onAdFailedToLoad(errorcode);
               }

               @Override
               public void onAdOpened() {
                   super.onAdOpened();
               }

               @Override
               public void onAdLeftApplication() {
                   super.onAdLeftApplication();
               }

               @Override
               public void onAdClosed() {
                   super.onAdClosed();
               }
           });
           adView.loadAd(adRequest);
           }else
           {
           //*********create admob banner dynamically with the given unit ID**********
           MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
           // Builds a standard BANNER-sized view whose unit ID comes from AdsUnitId rather than
           // from the layout.
           AdView mAdView= new AdView(this);
           mAdView.setAdSize(AdSize.BANNER);
          mAdView.setAdUnitId(AdsUnitId);

           AdRequest adRequest= new AdRequest.Builder().build();
           mAdView.setAdListener(new AdListener(){

               @Override
               public void onAdLoaded() {

                   super.onAdLoaded();
               }

               @Override
               public void onAdFailedToLoad(int errorcode) {
                   super.onAdFailedToLoad(errorcode);
               }

               @Override
               public void onAdOpened() {
                   super.onAdOpened();
               }

               @Override
               public void onAdLeftApplication() {
                   super.onAdLeftApplication();
               }

               @Override
               public void onAdClosed() {
                   super.onAdClosed();
               }
           });
           mAdView.loadAd(adRequest);
       }

        profile=(ImageView)findViewById(R.id.openprofile);
        user_img=(ImageView)findViewById(R.id.user_img);
        // The circular reveal API needs Lollipop (API 21), so older devices open ProfileActivity
        // as a separate screen instead of toggling the in-place panel.
        profile.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    viewContentProfile();
                }else
                {
                    startActivity(new Intent(HomeActivity.this,ProfileActivity.class));
                }

            }
        });
       unconform=(TextView)findViewById(R.id.text21);
        conform=(TextView)findViewById(R.id.text41);
        roll_up=(TextView)findViewById(R.id.text61);
        c_wallet=(TextView)findViewById(R.id.text81);
        totall_deposit=(TextView)findViewById(R.id.text12);
        last_deposit=(TextView)findViewById(R.id.text11);
        last_withdrawal=(TextView)findViewById(R.id.text15);
        total_withdrawal=(TextView)findViewById(R.id.text16);
        currsysdate1=(TextView)findViewById(R.id.text2);
         currsysdate2=(TextView)findViewById(R.id.text4);
         currsysdate3=(TextView)findViewById(R.id.text6);
        currsysdate4=(TextView)findViewById(R.id.text8);
        mem_id=(TextView)findViewById(R.id.mem_id);
        img =(ImageView) findViewById(R.id.img) ;
        name=(TextView)findViewById(R.id.name);
        email=(TextView)findViewById(R.id.email);
        roll=(TextView)findViewById(R.id.roll);
        i_wallet=(TextView)findViewById(R.id.i_wall);
        join_date =(TextView)findViewById(R.id.date);
        active_date =(TextView)findViewById(R.id.date1);
        link=(TextView)findViewById(R.id.link1);
        preview=(TextView)findViewById(R.id.link_date);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        Menu m = navigationView.getMenu();
        // Walks every top-level drawer item and, for items with a submenu, each child too; a group
        // holding 3 children yields 4 font calls.
        for (int i=0;i<m.size();i++) {
            MenuItem mi = m.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu!=null && subMenu.size() >0 ) {
                for (int j=0; j <subMenu.size();j++) {
                    MenuItem subMenuItem = subMenu.getItem(j) ;
                    applyFontToMenuItem(subMenuItem);
                }
            }
            applyFontToMenuItem(mi);
        }
        sharedpreferences = getSharedPreferences("login",
                Context.MODE_PRIVATE);

        // Falls back to an empty string when nobody is logged in, so the following code runs with
        // an empty username.
        String username=(sharedpreferences.getString("username", ""));
        Log.v("sharedpreferences  ===",username);

        if (username!=null){
            link.setText(getString(R.string.link).concat(username));
            // Base64.DEFAULT ends the output with a newline, and Uri.encode then escapes it along
            // with '=', '+' and '/'; for example "ab" becomes "YWI=\n" and then "YWI%3D%0A", which
            // stays intact as a query value.
            byte[] encodeVal= Base64.encode(username.getBytes(),Base64.DEFAULT);
            encoded=Uri.encode(new String(encodeVal));
        }
        //********task_wallet_TextView initialize credit,debit,balance********
        task_bonus_credit=(TextView)findViewById(R.id.task_credit_ballance);
        task_bonus_debit=(TextView)findViewById(R.id.task_debit_ballance);
        task_bonus_balance=(TextView)findViewById(R.id.task_balance_ballance);
        // ********task wallet TextView****************************

        task_wallet_credit=(TextView)findViewById(R.id.credit_ballance);
        task_wallet_debit=(TextView)findViewById(R.id.debit_ballance);
        task_wallet_balance=(TextView)findViewById(R.id.balance_ballance);
        // All three requests go out back to back and finish in any order; each callback touches
        // the shared progressBar on its own.
        fetch_task_wallet();
        sendRequest();
        fech_data_ernmoney();
        // StartApp is initialised with an ID from resources, and both auto interstitials and the
        // splash are switched off here; check_version turns interstitials back on only when the
        // versions match.
        try {
            StartAppSDK.init(this, getString(R.string.start_app_id), false);
            StartAppAd.disableAutoInterstitial();
            StartAppAd.disableSplash();

        }catch (NullPointerException | IllegalArgumentException e){
            e.printStackTrace();
        }

        //**************check version control ************************
       getVersionInfo();
       check_version();

    }

    /**
     * Reads versionName and versionCode of this app from the package manager; only the code is
     * stored, and the name is just logged.
     */
    private void getVersionInfo() {
        String versionName = "";
        // Kept at -1 if the lookup throws, so any real server version then differs and the update
        // screen opens.
        int versionCode = -1;

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The local variable shadows the field, so it is copied across explicitly here.
        this.versionCode = versionCode;

        Log.v("Current_version", versionName+","+versionCode);
    }

    /**
     * GETs the version handler and reads url and version from the first element of the returned
     * JSON array; the comparison outcome decides between the update screen and an immediate
     * interstitial.
     */
    public void check_version(){
        StringRequest versionRequest= new StringRequest(Request.Method.GET,ServerConfig.URL + "AndroidApp_Handler/Android-Version-update-New.ashx",new Response.Listener<String>()  {

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    JSONObject jsonObject=jsonArray.getJSONObject(0);

                    url=jsonObject.getString("url");
                    version=jsonObject.getString("version").trim();
                    // trim strips surrounding whitespace first, so a server value of " 12 " parses
                    // as 12.
                    int verCode= Integer.valueOf(version);
                    Log.v("versionCode",version);
                    // Any difference counts, higher or lower; for example server 12 against
                    // installed 11 opens UpdateActivity, while 12 against 12 falls through to the
                    // ad branch.
                    if (verCode!=versionCode){
                    startActivity(new Intent(HomeActivity.this,UpdateActivity.class));
                        }
                        else
                    {   try {

                        // Re-enables auto interstitials that onCreate disabled, then shows one
                        // straight away.
                        StartAppAd.enableAutoInterstitial();

                        // Show an ad at will.
                        StartAppAd.showAd(HomeActivity.this);

                    }catch (NullPointerException | IllegalArgumentException e){
                        e.printStackTrace();
                    }

                    }
                    Log.e("URL_VERSION",url+","+version);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("FetchAdsUnitId","Error"+volleyError.toString());
            }
        });
        // Uses the queue shared through MySingleTon, so this request runs alongside the dashboard
        // requests.
        RequestQueue versionQueue = MySingleTon.getInstance(this).getRequestQueue();
        versionQueue.add(versionRequest);

    }

    /**
     * Maps drawer item IDs to screens. IDs with an empty branch still close the drawer and return
     * true, which marks the selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Log.v("HomeActivity", ""+id);

        // Starting a new copy and finishing this one reruns onCreate, which reloads every request
        // from scratch.
        if (id == R.id.nav_dashboard) {
            Intent intent=new Intent(HomeActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();
        } else if (id == R.id.nav_my_profile) {
            startActivity(new Intent(HomeActivity.this,MyProfileActivity.class));
        } else if (id == R.id.nav_deposit) {
            startActivity(new Intent(HomeActivity.this,DepositActivity.class));
        } else if (id == R.id.network) {
            startActivity(new Intent(HomeActivity.this,NetworkActivity.class));
        } else if (id == R.id.i_wallet) {

        } else if (id == R.id.ads) {


            Intent intent=new Intent(HomeActivity.this,AdsActivity.class);
               startActivity(intent);

        } else if (id ==R.id.c_wallet ) {

        } else if (id == R.id.support) {
            startActivity(new Intent(HomeActivity.this,InboxActivity.class));

        } else if (id == R.id.ip_history) {

        } else if (id == R.id.logout) {

            //***************logout********************
            SharedPreferences sharedPreferences=getSharedPreferences("login",MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.clear();
            editor.apply();
            editor.commit();
            Intent intent =new Intent(HomeActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
        }

        // Runs for every selected item, including ones that launched another activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * Shows the progress bar and fetches the dashboard summary for the encoded account. Each
     * object in the response fills the money cards, the profile panel, the drawer header and the
     * rank button.
     */
    private void sendRequest() {
        progressBar.setVisibility(View.VISIBLE);
        Log.v("ENCODED========",encoded);
        RequestQueue requestQueue= MySingleTon.getInstance(this).getRequestQueue();
        // Clearing the cache here, together with setShouldCache(false) below, makes the dashboard
        // come from the server rather than from a stored response.
        requestQueue.getCache().clear();
        StringRequest stringRequest=new StringRequest(Request.Method.GET,ServerConfig.URL + "AndroidApp_Handler/DashBoard-Summary.ashx?Account-ID="+encoded,new Response.Listener<String>()  {

            @Override
            public void onResponse(String response) {

                Log.w("HomeActivity", "response" + response);
                JSONArray jsonArray= null;
                try {
                    jsonArray = new JSONArray(response);
                    JSONObject jsonObject;
                    // Every object rewrites the same views, so if the array holds several objects
                    // the last one is what stays on screen.
                    for (int i=0;i<jsonArray.length();i++){
                        // Each amount is shown as this resource prefix, a space and the value; a
                        // prefix P with UnConfirmedBns "250" displays "P 250".
                        String Rs = getResources().getString(R.string.Rs);
                        jsonObject = jsonArray.getJSONObject(i);
                        String UnConfirmedBns=jsonObject.getString("UnConfirmedBns");
                        String Rollups=jsonObject.getString("Rollups");
                        String ConfirmedBns=jsonObject.getString("ConfirmedBns");
                        String cWalletBal=jsonObject.getString("cWalletBal");
                        String TOTAL_DEPOSIT=jsonObject.getString("TOTAL_DEPOSIT");
                        String LastDepositOn=jsonObject.getString("LastDepositOn");
                        String LastWithdrawalOn=jsonObject.getString("LastWithdrawalOn");
                        String Withdrawal_Total=jsonObject.getString("Withdrawal_Total");
                        String currsysdate=jsonObject.getString("currsysdate");
                        Name=jsonObject.getString("Mem_Name");
                        Mem_id=jsonObject.getString("MemID");
                        Email=jsonObject.getString("email");
                        Join=jsonObject.getString("Sign_UpOn");
                        Active=jsonObject.getString("Actived_On");
                        Iwallet=jsonObject.getString("IWallBal");
                        Roll=jsonObject.getString("RollUpBal");
                        Image=jsonObject.getString("Mem_Profl_Pic");
                        Follows=jsonObject.getString("TOTACT");
                        Log.v("Value of Json",Active);
                        // The same server-relative picture path is loaded into both the panel
                        // image and the drawer header image.
                        Picasso.with(HomeActivity.this).load(ServerConfig.URL + Image)
                                .into(user_img);
                        Picasso.with(HomeActivity.this).load(ServerConfig.URL + Image)
                                .into(userImage);

                        unconform.setText(Rs.concat(" ").concat(UnConfirmedBns));
                        conform.setText(Rs.concat(" ").concat(ConfirmedBns));
                        roll_up.setText(Rs.concat(" ").concat(Rollups));
                        c_wallet.setText(Rs.concat(" ").concat(cWalletBal));
                        totall_deposit.setText(Rs.concat(" ").concat(TOTAL_DEPOSIT));
                        last_deposit.setText(LastDepositOn);
                        last_withdrawal.setText(LastWithdrawalOn);
                        total_withdrawal.setText(Rs.concat(" ").concat(Withdrawal_Total));
                        // All four cards get the same till-date label followed by the server's
                        // currsysdate.
                        currsysdate1.setText(getString(R.string.till_date).concat(currsysdate));
                        currsysdate2.setText(getString(R.string.till_date).concat(currsysdate));
                        currsysdate3.setText(getString(R.string.till_date).concat(currsysdate));
                        currsysdate4.setText(getString(R.string.till_date).concat(currsysdate));
                        mem_id.setText(Mem_id);
                        name.setText(Name);
                        email.setText(Email);
                        userName.setText(Name);
                        userEmail.setText(Email);
                        join_date.setText(Join);
                        active_date.setText(Active);
                        i_wallet.setText(Rs.concat(" ").concat(Iwallet));
                        roll.setText(Rs.concat(" ").concat(Roll));
                        member_status1=jsonObject.getString("DRankforapp");
                      Log.v("DRankforapp=",member_status1);
                      member_status.setText(member_status1);
                        // The rank text is matched exactly and case-sensitively; "Gold" and "Gold
                        // Star" share gold_button, and any other text, including an empty one,
                        // gets member_button.
                        if (member_status1.equals("Star")){
                            member_status.setBackgroundResource(R.drawable.star_button);
                        }
                        else if (member_status1.equals("Silver Star")){
                            member_status.setBackgroundResource(R.drawable.silver_button);
                        }
                        else if (member_status1.equals("Gold")){
                            member_status.setBackgroundResource(R.drawable.gold_button);
                        }
                        else if (member_status1.equals("Diamond Star")){
                            member_status.setBackgroundResource(R.drawable.dimond_button);
                        }
                        else if (member_status1.equals("Crown Ambassador")){
                            member_status.setBackgroundResource(R.drawable.crown_button);
                        }
                        else if (member_status1.equals("Gold Star")){

                             member_status.setBackgroundResource(R.drawable.gold_button);
                        }else {
                            member_status.setBackgroundResource(R.drawable.member_button);
                        }



                        // Compares the raw response text, not the parsed array; a parse failure
                        // instead hides the bar in the catch below.
                        if (!response.equals("null")){
                            progressBar.setVisibility(View.GONE);

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }



            }
        }, new Response.ErrorListener() {
            // Network or server failure hides the bar and tells the user with a long toast; the
            // views keep their layout defaults.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.v("LoginActivity","Error");
                progressBar.setVisibility(View.GONE);
                Toast.makeText(HomeActivity.this, "Could not load the dashboard", Toast.LENGTH_LONG).show();
            }
        });
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the "HowToEarn" link list for the account. It shows view1 when any rows exist,
     * rebuilds the RecyclerView adapter over dataList and appends one DataItems per returned
     * object.
     */
    public void fech_data_ernmoney(){
        progressBar.setVisibility(View.VISIBLE);
        Log.v("ENCODED========",encoded);
        // Clears the cache on the instance got with the application context, while the request
        // itself is queued through getInstance(this).
        MySingleTon.getInstance(getApplicationContext()).getRequestQueue().getCache().clear();
        StringRequest stringRequest=new StringRequest(Request.Method.GET,ServerConfig.URL + "AndroidApp_Handler/Common-Values.ashx?Vs=HowToEarn&Account-ID="+encoded,new Response.Listener<String>()  {

            @Override
            public void onResponse(String response) {

                Log.w("How to EarnActivity", "response" + response);
                try {
                    // This first parse only decides visibility: one or more entries shows view1,
                    // while an empty array or bad JSON leaves it as the layout set it.
                    JSONArray jsonArray = new JSONArray(response);
                    int length=jsonArray.length();
                    if (length>0){
                        view1.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //******************Apply Database with RevClerView***************
                recyclerView = (RecyclerView) findViewById(R.id.recycle);
                // Both the adapter and the loop below refer to the same dataList, so appended rows
                // show up after each notify.
                mAdapter = new DataAdapter(HomeActivity.this, dataList,lenght);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
                // Nested scrolling is off so the list scrolls with its enclosing layout instead of
                // on its own.
                recyclerView.setNestedScrollingEnabled(false);
                //******************Apply Database with RevClerView***************
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    JSONObject jsonObject=null;
                    // Each object becomes one row built from LinkType, Link and Date; after every
                    // append the bar is hidden and the adapter notified, so three objects give
                    // three notifications.
                    for (int i=0;i<jsonArray.length();i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        String Video_title = jsonObject.getString("LinkType");
                        String Follows = jsonObject.getString("Link");
                        String VdoDate = jsonObject.getString("Date");

                        DataItems vitem = new DataItems(Video_title, Follows,VdoDate);
                        dataList.add(vitem);
                        if (dataList.size()>0) {
                            progressBar.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.w("LoginActivity","Error" +volleyError.toString() );
            }
        });
        stringRequest.setShouldCache(false);
        // Queued through the singleton's helper, unlike the other requests, which add to the queue
        // directly.
        MySingleTon.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Waits 3 seconds, then restarts the activity so every request runs again, finishes this
     * instance and stops the spinner.
     */
    @Override
    public void onRefresh() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(HomeActivity.this,HomeActivity.class));
                finish();

                swipeLayout.setRefreshing(false);

            }
        }, 3000);
    }

    /**
     * Toggles the profile panel with a circular animation centred near the profile icon. A reveal
     * animation grows it open over 400 ms, and the hide animation shrinks it to nothing before it
     * is set GONE.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void viewContentProfile(){
        contentLayout.setAlpha(1);
        // The centre x is left plus right, twice the icon's midpoint; an icon spanning 600 to 700
        // gives x = 1300, with y at the icon's top edge.
        int x=profile.getLeft()+profile.getRight();
        int y=profile.getTop();
        int startradius=0;
        // The largest panel side is used as the full radius; a 1080 by 1920 panel gives 1920.
        int endradius= Math.max(contentLayout.getWidth(),contentLayout.getHeight());
        Animator anim= ViewAnimationUtils.createCircularReveal(contentLayout,x,y,startradius,endradius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(400);
        // Below Animation View for Hide prifile Container

        int finalradius=Math.max(contentLayout.getWidth(),contentLayout.getHeight());
        // Same centre and size as the reveal but in reverse, from the full radius down to 0; no
        // duration is set on it.
        Animator anim1=ViewAnimationUtils.createCircularReveal(contentLayout,x,y,finalradius,0);

        // isOpen true means the panel is currently hidden, so this branch dims the rest of the
        // screen to 0.4, shows the panel and plays the reveal.
        if (isOpen){
            firstLayout.setAlpha(0.4f);
            contentLayout.setAlpha(1);
            contentLayout.setVisibility(View.VISIBLE);

            anim.start();
            isOpen=false;
        }
        else {
            // Visibility changes only after the shrink finishes; setting GONE earlier would cut
            // the animation off at its first frame.
            anim1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    contentLayout.setVisibility(View.GONE);
                    firstLayout.setAlpha(1);
                    isOpen=true;
                }
            });
            anim1.start();
        }
    }

    /**
     * Each of these handlers takes a View because that is the signature Android requires for click
     * methods named in a layout, and each one just opens the matching screen.
     */
    public void interstitialAds(View view) {
       startActivity(new Intent(HomeActivity.this,AdsActivity.class));
    }

    public void RewardedAds(View view) {
       startActivity(new Intent(HomeActivity.this,RewardedAdsActivity.class));
    }

    public void BannerAds(View view) {
        startActivity(new Intent(HomeActivity.this,BannerAdsActivity.class));

    }

    public void today_task_detail(View view) {
        startActivity(new Intent(HomeActivity.this,DailyTaskDetailsActivity.class));
    }

    /**
     * Sleeps 5 seconds on a background thread, then shows the update dialog on the UI thread in
     * onPostExecute.
     */
    public class TestAsyncTask extends AsyncTask<Void, Void, String> {



        @Override
        public String doInBackground(Void... arg0) {
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result string is ignored by onPostExecute; only the delay matters.
            return "";
        }



        @Override
        public void onPostExecute(String result) {
            try {

                //********************create alert dailog************************

                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View dailogview = layoutInflater.inflate(R.layout.update_dailog,null);
                AlertDialog.Builder builder=new AlertDialog.Builder(HomeActivity.this);
                builder.setView(dailogview);
                // UPDATE clears the saved login, opens the store page with ACTION_VIEW and
                // finishes this activity, so returning to the app means logging in again.
                builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences sharedPreferences=getSharedPreferences("login",MODE_PRIVATE);
                        SharedPreferences.Editor editor=sharedPreferences.edit();
                        editor.clear();
                        editor.apply();
                        Intent intent=new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.rewardsapp"));
                        startActivity(intent);
                        finish();
                    }
                });

                // With no cancel option, the UPDATE button is the only way out of the dialog.
                builder.setCancelable(false);
                // Skips showing the dialog on an activity that is already finishing, which would
                // otherwise fail because its window is going away.
                if (!isFinishing()) {
                    Log.v("check","cheker");
                    builder.show();
                }

                //************************** alert dailog *****************************
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }


        }
        
    }
    public void ads_show(View view)
    {

    }
    /**
     * Loads the typeface from assets on each call and spans the entire title with it;
     * SPAN_INCLUSIVE_INCLUSIVE lets text added at either end take the same font.
     */
    private void applyFontToMenuItem(MenuItem mi) {
         Typeface font = Typeface.createFromAsset(getAssets(),"fonts/lalezar_regular.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Fetches the task wallet and task bonus figures for the account and writes six values
     * straight into their text views without a currency prefix.
     */
    private void fetch_task_wallet(){

        RequestQueue requestQueue= MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.getCache().clear();
        StringRequest stringRequest=new StringRequest(Request.Method.GET,ServerConfig.URL + "AndroidApp_Handler/Get-Task-Dtls.ashx?Account-ID="+encoded,new Response.Listener<String>()  {
            @Override
            public void onResponse(String response) {
                // The bar is hidden as soon as any response arrives, before parsing, so it also
                // hides when the body turns out to be bad JSON.
                progressBar.setVisibility(View.GONE);
                Log.v("Get-Task-Dtls", "response" + response);
                    JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    JSONObject jsonObject=null;
                    // Only the first array element is read; an empty array throws JSONException,
                    // which the catch below logs, leaving all six views unchanged.
                    jsonObject = jsonArray.getJSONObject(0);
                    String tBal=jsonObject.getString("tBal");
                    String tcr=jsonObject.getString("tcr");
                    String tdr=jsonObject.getString("tdr");

                    //**********Obtain bonus wallet value from server using json object********
                    String tbBal=jsonObject.getString("tbBal");
                    String tbcr=jsonObject.getString("tbcr");
                    String tbdr=jsonObject.getString("tbdr");

                    task_bonus_balance.setText(tbBal);
                    task_bonus_credit.setText(tbcr);
                    task_bonus_debit.setText(tbdr);

                    task_wallet_balance.setText(tBal);
                    task_wallet_credit.setText(tcr);
                    task_wallet_debit.setText(tdr);
                    Log.v("BALANCE",tBal);


            }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // Cache is off for this request and was cleared above, so the wallet figures always come
        // from the server.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

}
