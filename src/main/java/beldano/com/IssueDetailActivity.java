/*
 * Shows one support ticket with its reply thread and lets the user post a new reply. onCreate
 * reads the stored login name, Base64-encodes and URL-escapes it into encoded, and reads the
 * ticket number from the launching Intent. It then wires the reply list to its adapter and calls
 * fetch_data, which posts the ticket number, fills the header views from the response rows and
 * appends each row to replyDataList, a list the adapter shares. The Reply button opens a dialog
 * whose Send button stores the typed text in Error_Message and then calls send_data, which posts
 * that text with the ticket number. Results come back only as toasts or log lines.
 */
package beldano.com;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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

public class IssueDetailActivity extends AppCompatActivity implements LoadImageTask.Listener{
    TextView ticket_no,ticket_issue,issue_sub;
    TextView subject,rep_mess,Reply;
    ImageView user_profile;
    SharedPreferences sharedpreferences;
    /**
     * encoded is the account name after Base64 and URL escaping, appended to both request URLs.
     * Ticket_No comes from the launching Intent and is sent as orderId.
     */
    String encoded, Ticket_No;
    private RecyclerView recyclerView1;
    private ReplyDataAdapter mAdapter1;
    /**
     * Shared by reference with mAdapter1, so rows added here appear after notifyDataSetChanged.
     * fetch_data only appends, so calling it a second time would add the same rows again.
     */
    List<ReplyData> replyDataList = new ArrayList<>();

    /**
     * One builder reused for every reply dialog; each Reply click sets its view and both buttons
     * again before create().
     */
    AlertDialog.Builder alert;
    /**
     * Text typed in the reply dialog; it is set just before send_data, whose getParams reads it.
     */
    String Error_Message;
    TextView date_time,username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_detail);


        ticket_issue = (TextView) findViewById(R.id.issue_type);
        ticket_no = (TextView) findViewById(R.id.ticket_no);
        issue_sub = (TextView) findViewById(R.id.issue_sub);
        user_profile = (ImageView) findViewById(R.id.user_profile);

        subject = (TextView) findViewById(R.id.subject);
        rep_mess = (TextView) findViewById(R.id.rep_mess);
        Reply = (TextView) findViewById(R.id.reply);
        sharedpreferences = getSharedPreferences("login", Context.MODE_PRIVATE);

        // Empty string when no login has been stored; it is still encoded and sent.
        String accountName = sharedpreferences.getString("username", "");
        byte[] data = accountName.getBytes();
        Log.v("sharedpreferences  ===", accountName);

        // Base64.DEFAULT ends its output with a newline, and Uri.encode escapes that newline along
        // with '=', '+' and '/'. For the name "ab" the bytes become "YWI=\n" and encoded becomes
        // "YWI%3D%0A".
        byte[] bytes = Base64.encode(data, Base64.DEFAULT);
        encoded = Uri.encode(new String(bytes));

        Log.v("ENCODED========", encoded);
        Intent intent = getIntent();
        // The launching Intent must carry extras with a Ticket_No string; getExtras() returns null
        // when there are none, and this read then fails.
        Ticket_No = intent.getExtras().getString("Ticket_No");
        Log.v("ticket No ", Ticket_No);

        /**
         * found id for recycler view
         */
        recyclerView1 = (RecyclerView) findViewById(R.id.recycle123);
        mAdapter1 = new ReplyDataAdapter(getApplicationContext(), replyDataList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView1.setLayoutManager(mLayoutManager);
        recyclerView1.setAdapter(mAdapter1);
        // The request is asynchronous and Volley delivers its response on the main thread, so the
        // header and list fill in after onCreate returns.
        fetch_data();
        alert = new AlertDialog.Builder(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        Reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = getLayoutInflater();

                // Inflated fresh on each click, so every dialog gets its own EditText for the
                // reply.
                View v1 = inflater.inflate(R.layout.ticket_reply, null);

                final EditText Error_mess = (EditText) v1.findViewById(R.id.error);

                final TextView ticket_no;
                TextView issue_sub, issue_type;

                ticket_no = (TextView) v1.findViewById(R.id.ticket_no);
                issue_sub = (TextView) v1.findViewById(R.id.issue_sub);
                issue_type = (TextView) v1.findViewById(R.id.issue_type);

                alert.setView(v1);
                // The dialog closes only through its two buttons; back presses and outside taps do
                // nothing.
                alert.setCancelable(false);
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(IssueDetailActivity.this.getBaseContext(), "Cancel clicked", Toast.LENGTH_SHORT).show();
                    }
                });

                alert.setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored in the field before the call because getParams runs later, when
                        // Volley builds the request body.
                        Error_Message = Error_mess.getText().toString();
                        send_data();

                    }
                });
                AlertDialog alertd = alert.create();
                alertd.show();

            }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate just finishes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * for fetch data
     */
    public void fetch_data() {
        Log.v("ENCODED========", encoded);
        // The account goes in the query string and orderId in the POST form body; the response
        // must be a JSON array with one object per message in the thread.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/GetTicketDetails.ashx?Account-ID=" + encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.w("TicketDetailActivity", "response" + response);
                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String MsgTopic=object.getString("MsgTopic");
                                Log.v("Ticket Detail",MsgTopic);
                                String msg = object.getString("msg");
                                String Tno = object.getString("Tno");
                                String PostDate = object.getString("PostDate");
                                String MemPic = object.getString("MemPic");
                                String Frm = object.getString("Frm");
                                String Comment = object.getString("Comment");

                                // Starts one image load per row, and each result replaces the
                                // profile picture, so the load that finishes last decides what is
                                // shown.
                                new LoadImageTask(IssueDetailActivity.this).execute(ServerConfig.URL + MemPic);

                                // The header is rewritten on every row, so the last row's topic,
                                // number and message stay visible.
                                ticket_issue.setText(MsgTopic);
                                ticket_no.setText("Ticket No :#" + Tno);
                                issue_sub.setText(msg);

                                // Arguments run sender, post date, picture path and comment, in
                                // the order ReplyData takes them.
                                ReplyData replyData = new ReplyData(Frm,PostDate,MemPic, Comment);
                                replyDataList.add(replyData);
                            }

                            // An empty array adds nothing, so the refresh is skipped.
                            if (replyDataList.size() > 0) {
                                mAdapter1.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // A malformed row or a missing key stops the loop here. Rows added
                            // before it stay in the list, but the adapter is not notified of them.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures are only logged, so the screen stays empty.
                Log.w("LoginActivity", "Error" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("orderId",Ticket_No);

                return params;
            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    public void send_data() {
        // Posts the reply text as message and the ticket as orderId. The response must be a JSON
        // object with Success and Message strings.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerConfig.URL + "AndroidApp_Handler/Reply-Ticket.ashx?Account-ID=" + encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.w("TicketDetailActivity", "response" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String Success = object.getString("Success");
                            String Message = object.getString("Message");
                            // Both outcomes only show the server's Message. The thread is not
                            // fetched again, so the new reply does not appear in the list.
                            if (Success.equals("true")) {
                                Toast.makeText(IssueDetailActivity.this, Message, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(IssueDetailActivity.this, Message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Ticket detail", "Error" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("message",Error_Message);
                params.put("orderId",Ticket_No);

                return params;
            }
        };
        RequestQueue requestQueue = MySingleTon.getInstance(this).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // Receives the bitmap from LoadImageTask once a download completes.
        user_profile.setImageBitmap(bitmap);
    }

    @Override
    public void onError() {

    }
}
