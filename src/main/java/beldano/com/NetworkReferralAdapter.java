/*
 * Binds referral rows to network_referral_row views for a RecyclerView. It keeps the caller's list
 * by reference, so the caller adds or clears rows and then notifies this adapter. onBindViewHolder
 * fills ten text views from one NetworkRefferalData, prefixing labels to some fields, and shades
 * alternate rows.
 */
package beldano.com;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NetworkReferralAdapter extends RecyclerView.Adapter<NetworkReferralAdapter.MyViewHolder> {
    /**
     * Always replaced by the list passed to the constructor, so the empty list created here is
     * never used.
     */
    List<NetworkRefferalData> networkRefferalDataList = new ArrayList<>();
    Context mContext;

    public NetworkReferralAdapter(Context context, List<NetworkRefferalData> networkRefferalDataList) {
        this.mContext = context;
        this.networkRefferalDataList = networkRefferalDataList;
    }

    @NonNull
    @Override
    public NetworkReferralAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_referral_row, parent, false);

        return new NetworkReferralAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NetworkReferralAdapter.MyViewHolder holder, int position) {
        // position must be below getItemCount, which reads the same shared list.
        NetworkRefferalData dataItems = networkRefferalDataList.get(position);
        holder.name1.setText(dataItems.getName1());
        holder.status.setText(dataItems.getStatus());
        // Labels are prepended with no space, so a Position value of 4 shows as "position:4".
        holder.position1.setText("position:" + dataItems.getPosition());
        holder.email1.setText(dataItems.getEmail1());
        holder.contact.setText(dataItems.getContact());
        holder.active_date.setText("ActiveOn:" + dataItems.getActive_date());
        holder.date_join.setText("JoinOn:" + dataItems.getDate_join());
        holder.deposit.setText("Deposit:" + dataItems.getDeposit());
        holder.bonus.setText("Bonus:" + dataItems.getBonus());
        holder.no.setText(dataItems.getNo());

        // Even positions get light gray and odd ones white, so rows 0, 2 and 4 are gray. Both
        // branches set a color because a recycled view keeps its previous background.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.linearLayout.setBackgroundColor(Color.LTGRAY);
        } else {
            holder.linearLayout.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public int getItemCount() {
        return networkRefferalDataList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding never searches the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name1, status, position1, email1, contact, active_date, date_join, deposit, bonus,no;
        LinearLayout linearLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name1 = (TextView) itemView.findViewById(R.id.te1);
            status = (TextView) itemView.findViewById(R.id.te2);
            position1 = (TextView) itemView.findViewById(R.id.te3);
            email1 = (TextView) itemView.findViewById(R.id.te4);
            contact = (TextView) itemView.findViewById(R.id.te5);
            active_date = (TextView) itemView.findViewById(R.id.te6);
            date_join = (TextView) itemView.findViewById(R.id.te7);
            deposit = (TextView) itemView.findViewById(R.id.te8);
            bonus = (TextView) itemView.findViewById(R.id.te9);
            no = (TextView) itemView.findViewById(R.id.no);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_top1);

        }
    }
}
