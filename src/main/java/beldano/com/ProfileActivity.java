package beldano.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity implements LoadImageTask.Listener {
    ImageView img;
    Button copy, preview;
    TextView rank, team, mem_id, spon_id, direct, name, email, contact, join_date, active_date, userId;
    SharedPreferences sharedpreferences;
    String encoded, name1;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        if (getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        rank=findViewById(R.id.rank);
        mem_id=findViewById(R.id.silver);
        spon_id=findViewById(R.id.zero);
        img=findViewById(R.id.ing_pro);
        name=findViewById(R.id.india);

        team=findViewById(R.id.t813);
        direct=findViewById(R.id.d87);
        email=findViewById(R.id.useremail);
        contact=findViewById(R.id.sp_contact);
        join_date=findViewById(R.id.oct);
        active_date=findViewById(R.id.oct18);
        userId=findViewById(R.id.id1);
        preview=findViewById(R.id.preview);
        copy=findViewById(R.id.copy);

        sharedpreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        String defaultValue = sharedpreferences.getString("username","");
        Log.v("sharedpreferences  ===",defaultValue);
        byte[] bytes = defaultValue.getBytes();
        byte[] encode = Base64.encode (bytes, Base64.DEFAULT);
        byte[] decodeValue = Base64.decode(encode, Base64.DEFAULT);
        Log.v ("TEST","defaultValue = " + defaultValue);
        Log.v ("TEST","encode = " + new String(encode));
        Log.v ("TEST","decodeValue = " + new String(decodeValue));

         encoded = Uri.encode(new String(encode));
        Log.v("ENCODED========",encoded);
        sendRequest();

        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ProfileActivity.this,LoginActivity.class);
                startActivity(i);
            }
        });
    }

    public void sendRequest(){
        Log.v("ENCODED========",encoded);
        StringRequest request=new StringRequest(Request.Method.GET, ServerConfig.URL + "AndroidApp_Handler/DashBoard-Summary.ashx?Account-ID="+encoded, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("profileActivity","response"+response);
                try {
                    //converting the string in json array
                    JSONArray array=new JSONArray(response);
                    for(int i=0;i<array.length();i++){
                        JSONObject jsonObject=array.getJSONObject(i);
                        String mem_name=jsonObject.getString("Mem_Name");
                        String mem_id=jsonObject.getString("MemID");
                        String email=jsonObject.getString("email");
                        String Sign_UpOn=jsonObject.getString("Sign_UpOn");
                        String Actived_On=jsonObject.getString("Actived_On");
                        String Profl_Pic=jsonObject.getString("Mem_Profl_Pic");
                        new LoadImageTask(ProfileActivity.this).execute(ServerConfig.URL + Profl_Pic);
                        Log.v("Value of Json",Actived_On);
                        ProfileActivity.this.mem_id.setText(mem_id);
                        name.setText(mem_name);
                        ProfileActivity.this.email.setText(email);
                        join_date.setText(Sign_UpOn);
                        active_date.setText(Actived_On);
                        userId.setText(mem_id);
                        spon_id.setText(mem_id);

                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("ProfileActivity","Error"+error.toString());
            }
        });
        RequestQueue requestQueue= MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.add(request);
    }
    @Override
    public void onError() {
        // Image loading failed; nothing is done
    }
    @Override
    public void onImageLoaded(Bitmap bitmap) {
        img.setImageBitmap(bitmap);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            this.finish();
        return super.onOptionsItemSelected(item);

    }
}
