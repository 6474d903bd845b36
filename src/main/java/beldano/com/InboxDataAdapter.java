/*
 * Shows a list of InboxData entries as cards in a RecyclerView, each with topic, subject, ticket
 * number, date and an icon picked from the first letter of the topic. Cards alternate white and
 * light grey by position. Tapping a card starts IssueDetailActivity with that row's ticket number
 * as the "Ticket_No" extra. The adapter reads the caller's list directly, so the caller must call
 * a notify method after changing it.
 */
package beldano.com;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class InboxDataAdapter extends RecyclerView.Adapter<InboxDataAdapter.MyViewHolder> {

    private List<InboxData> dataList;
    Context context;

    public InboxDataAdapter(Context mContext, List<InboxData> dataList) {
        this.context=mContext;
        this.dataList=dataList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView issue,ticket,dat1;
        TextView  issue1;
        Button open;
        CardView cardView;
        ImageView img1;

        /**
         * Looks up each child view once per holder, so binding does not search the layout for
         * every row.
         */
        public MyViewHolder(View view) {
            super(view);
            issue = (TextView) view.findViewById(R.id.issue);
            issue1=(TextView) view.findViewById(R.id.issue1);

            dat1 = (TextView) view.findViewById(R.id.da1);
            ticket = (TextView) view.findViewById(R.id.ticket);
           cardView=(CardView)view.findViewById(R.id.card1);
           img1=(ImageView)view.findViewById(R.id.text_img);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inbox_row, parent, false);
        Log.v("Just calling","it is calling ===");
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final InboxData inboxData = dataList.get(position);
        holder.issue.setText(inboxData.getIssue());
        holder.issue1.setText(inboxData.getIssue1());
        holder.ticket.setText("Ticket: #"+inboxData.getTicket());
        holder.dat1.setText(inboxData.getDat());

        // The icon is keyed on the first character of the topic, so the topic must be non-empty,
        // since charAt(0) throws on an empty string; matching is case-sensitive, e.g. "Billing"
        // gets bb but "billing" gets no icon.
        String text=inboxData.getIssue();
        char c=text.charAt(0);
        // Even positions get white and odd ones light grey, e.g. 0 white, 1 grey, 2 white; both
        // branches set a colour so a recycled card never keeps the previous row's shade.
        if (holder.getAdapterPosition()%2==0){
            holder.cardView.setCardBackgroundColor(Color.WHITE);
        }
        else {
            holder.cardView.setCardBackgroundColor(Color.LTGRAY);
        }
        if(c=='B'){
            holder.img1.setImageResource(R.drawable.bb);
        }
        else if(c=='D'){
            holder.img1.setImageResource(R.drawable.dd);
        }

        else if(c=='O'){
            holder.img1.setImageResource(R.drawable.oo);
        }
        else if(c=='P'){
            holder.img1.setImageResource(R.drawable.pp);
        }
        else if(c=='T'){
            holder.img1.setImageResource(R.drawable.tt);
        }
        else if(c=='W'){
            holder.img1.setImageResource(R.drawable.ww);
        }
        else {
            // Clears the image so a recycled holder does not keep the icon of the row it showed
            // before.
            holder.img1.setImageDrawable(null);
        }
        // Set again on every bind and capturing the final inboxData, so a recycled card opens the
        // ticket of the row it currently shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent=new Intent().setClass(context.getApplicationContext(), IssueDetailActivity.class);
            // The start uses the application context, not an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK for that; MULTIPLE_TASK with it allows a new task per tap.
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Ticket_No",inboxData.getTicket());
            Log.v("Ticket_No",inboxData.getTicket());
            context.getApplicationContext().startActivity(intent);

           }
        });
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
