/*
 * Shows the signed-in user's support tickets. onCreateView reads the stored username from the
 * "login" preferences, Base64- and then URL-encodes it, wires an InboxDataAdapter over dataList1
 * and calls fetch_tickets. fetch_tickets sends a GET through the shared Volley queue, and its
 * response callback refills dataList1 from the returned JSON array and toggles the no-messages
 * text. The encoded account id must be set before fetch_tickets runs, which the order of steps in
 * onCreateView ensures.
 */
package beldano.com;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxFragment extends Fragment {
    private RecyclerView recyclerView1;
    private InboxDataAdapter mAdapter1;
    /**
     * Shared with mAdapter1 by reference; fetch_tickets refills it in place with clear and add
     * rather than reassigning it, so the adapter keeps seeing the same list.
     */
    List<InboxData> dataList1=new ArrayList<>();
    TextView No_mess;
    SharedPreferences sharedpreferences;
    String encoded;
    public InboxFragment() {
        // Required empty public constructor
    }
Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_inbox, container, false);
        sharedpreferences = getActivity().getSharedPreferences("login",
                Context.MODE_PRIVATE);
        String username_string=sharedpreferences.getString("username","");
        byte[] username_byte=username_string.getBytes();
        // Base64.DEFAULT ends its output with a newline, and Uri.encode then escapes that along
        // with any '+', '/' or '=' so the value survives as a query parameter.
        byte[] encoded_username=Base64.encode(username_byte,Base64.DEFAULT);
        encoded=Uri.encode(new String(encoded_username));
        recyclerView1 = (RecyclerView) rootView.findViewById(R.id.recycle_view1);
        No_mess=(TextView)rootView.findViewById(R.id.no_mess);

          // Gets the application context, which is why the adapter adds FLAG_ACTIVITY_NEW_TASK
          // when it opens a ticket.
          mAdapter1 = new InboxDataAdapter(getActivity().getApplicationContext(), dataList1);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView1.setLayoutManager(mLayoutManager);

        recyclerView1.setAdapter(mAdapter1);
        fetch_tickets();

        return rootView;
    }
    public void fetch_tickets(){
        StringRequest ticket_request=new StringRequest(Request.Method.GET, ServerConfig.URL + "AndroidApp_Handler/GetTicketList.ashx?Account-ID="+encoded,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.v("Inbox Data ", response);
                        try {
                            // The body must be a JSON array of ticket objects; anything else
                            // throws JSONException and lands in the catch, which shows the
                            // empty-state text.
                            JSONArray array = new JSONArray(response);
                            // Cleared first so a repeated fetch replaces rows instead of appending
                            // duplicates.
                            dataList1.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                // getString throws when a key is missing, so one incomplete object
                                // ends the parse in the catch, leaving the rows added so far in
                                // the list.
                                String Issue = jsonObject.getString("MsgTopic");
                                String fullname = jsonObject.getString("FullName");
                                Log.v("fullname",fullname);
                                String Issue1 = jsonObject.getString("Subject");
                                String ticket = jsonObject.getString("TicketNo");
                                String date = jsonObject.getString("TktDate");
                                InboxData data = new InboxData(Issue,ticket,date,Issue1);
                                dataList1.add(data);
                            }
                            // An empty array shows the no-messages text instead of refreshing the
                            // list.
                            if (dataList1.size() > 0) {
                                mAdapter1.notifyDataSetChanged();
                               No_mess.setVisibility(View.GONE);
                            } else {
                                No_mess.setVisibility(View.VISIBLE);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            No_mess.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("InBoxFragment","Error"+error.toString());
                No_mess.setVisibility(View.VISIBLE);
            }
        });
        // Volley delivers the result asynchronously, so the callbacks above run after this method
        // has returned.
        RequestQueue queue = MySingleTon.getInstance(getContext()).getRequestQueue();
        queue.add(ticket_request);
    }
}
