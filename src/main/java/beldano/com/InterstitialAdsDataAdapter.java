/*
 * Lists interstitial ad slots as numbered cards. Tapping a card records its position, shows a
 * spinner dialog and loads an interstitial for that row's unit id; once loaded, the ad is shown,
 * send_unit_id posts the unit id and stored username to the server, and the dialog closes. Tapped
 * positions are kept in post[0..count-1], and each bind greys any card found there, so tapped
 * slots stay marked while the adapter lives. The click handler, the bind loop and send_unit_id
 * share the fields i, count, clickedPosition and mInterstitialAd.
 */
package beldano.com;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialAdsDataAdapter extends RecyclerView.Adapter<InterstitialAdsDataAdapter.MyViewHolder> {
    List<InterstitialAdsData> interstitialAdsDataList=new ArrayList<>();
    InterstitialAdsData interstitialAdsData;
    Context context;
    int Adp_position;
    int lay_position;
    /**
     * Position of the latest tap; send_unit_id reads it after the ad loads, so a second tap before
     * then makes the report use the later row.
     */
    int clickedPosition=-1;
    InterstitialAd mInterstitialAd;
    List<Integer> pos=new ArrayList<>();
    /**
     * Positions tapped so far, in order, with only the first count entries valid; its 1000 slots
     * cap how many taps fit before indexing past the end throws.
     */
    int post[]=new int[1000];
    List<CardView> cardViewList=new ArrayList<>();
    String encoded;
    String encoded_ads_id;
    int count;
    /**
     * Loop index shared by the click handler and the bind loop; the bind loop leaves it equal to
     * count, which the click loop relies on to write the next free slot.
     */
    int i;
    SharedPreferences sharedpreferences;
    ProgressDialog progressBar;
    MyViewHolder holder21;

    public InterstitialAdsDataAdapter( Context context,List<InterstitialAdsData> interstitialAdsDataList) {
        this.context=context;
        this.interstitialAdsDataList=interstitialAdsDataList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_row,parent,false);
        return new MyViewHolder(itemView) ;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        interstitialAdsData=interstitialAdsDataList.get(position);
        holder.unit_id.setText(""+(holder.getAdapterPosition()+1));
        holder.ads_id.setText("Advertisement ");
        Adp_position=holder.getAdapterPosition();
        lay_position=holder.getLayoutPosition();
        cardViewList.add(holder.cardView);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedPosition=position;
                count=count+1;
                // With i equal to the old count, this writes just post[count-1] = position; e.g.
                // after taps on positions 3 and 5, post starts 3, 5 and count is 2.
                for(;i<count;i++){
                    post[i]=position;
                }
                i=i+1;
                // Rebinds the visible rows so the tapped card turns grey, and the bind loop resets
                // i to count.
                notifyDataSetChanged();

                progressBar=new ProgressDialog(context);
                progressBar.setCancelable(true);//you can cancel it by pressing back button
                progressBar.setMessage("Fetching data from server ...");
                progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                progressBar.show();
                // A new InterstitialAd per tap replaces the previous one, so showInterstitial sees
                // only the latest request.
                mInterstitialAd=new InterstitialAd(context);
                mInterstitialAd.setAdUnitId(interstitialAdsDataList.get(position).getUnit_id());
                AdRequest adRequest=new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                // Both outcomes close the spinner: a failure closes it here, and a successful load
                // closes it inside showInterstitial.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        progressBar.dismiss();
                    }
                });
            }
        });

        // Grey out every card that has already been clicked; a recycled card starts white
        holder.cardView.setCardBackgroundColor(Color.WHITE);
        // Greys the card if its position appears anywhere in post; the loop also leaves i equal to
        // count for the next tap.
        for(i=0;i<count;i++){
            if(post[i]==position){
                holder.cardView.setCardBackgroundColor(Color.LTGRAY);
            }
        }
    }

    private void showInterstitial() {
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
            send_unit_id();
            progressBar.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return interstitialAdsDataList.size();
    }
    public class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView ads_id;
        TextView unit_id;
        LinearLayout linearLayout;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ads_id=(TextView)itemView.findViewById(R.id.instertial_ads_id);
            unit_id=(TextView)itemView.findViewById(R.id.instertial_ads);
            linearLayout=(LinearLayout)itemView.findViewById(R.id.linear_ads);
            cardView=(CardView)itemView.findViewById(R.id.card_ads);
        }
    }
    /**
     * Reports the unit id of the row at clickedPosition, so it must run after a tap has set that
     * field.
     */
    public  void send_unit_id(){
        sharedpreferences=context.getSharedPreferences("login",Context.MODE_PRIVATE);
        String username_string=sharedpreferences.getString("username","");
        byte[] username_byte=username_string.getBytes();
        byte[] ads_id=interstitialAdsDataList.get(clickedPosition).getUnit_id().getBytes();
        // The unit id is only Base64-encoded because it travels as a form parameter that Volley
        // encodes itself; the username goes into the query string, so it is also Uri-encoded.
        byte[] ads=Base64.encode(ads_id,Base64.DEFAULT);
        byte[] encoded_username=Base64.encode(username_byte,Base64.DEFAULT);
        encoded_ads_id=new String(ads);
        encoded=Uri.encode(new String(encoded_username));
        Log.e("ENCODED========",encoded);
        StringRequest unit_id_request=new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Save-Promotional-Task.ashx?Account-ID=" + encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("FetchAdsUnitId12", "response" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.v("FetchAdsUnitId12", "Error" + error.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("AdsId", encoded_ads_id);
                return params;
            }
        };
        RequestQueue queue = MySingleTon.getInstance(context).getRequestQueue();
        queue.add(unit_id_request);

    }
}
