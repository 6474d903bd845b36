/*
 * Binds IpHistoryData records into ip_history_row cards, one per list entry, showing the IP
 * address, device identifier and time beside a fixed user image. The list is held by reference, so
 * the caller must notify the adapter after changing it.
 */
package beldano.com;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class IpHistoryDataAdapter extends RecyclerView.Adapter<IpHistoryDataAdapter.MyViewHolder> {
    List<IpHistoryData> ipHistoryDataList=new ArrayList<>();
    Context context;

    public IpHistoryDataAdapter(Context context,List<IpHistoryData> ipHistoryDataList) {
        this.context=context;
        this.ipHistoryDataList=ipHistoryDataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.ip_history_row,parent,false);
        return new MyViewHolder(itemView) ;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The time is set only by the three-argument IpHistoryData constructor; for records built
        // with the other one, getTime returns null and the TextView shows empty text.
        IpHistoryData ipHistoryData=ipHistoryDataList.get(position);
        holder.Ipaddress.setText(ipHistoryData.getIp_address());
        holder.Iemi.setText(ipHistoryData.getIemi_no());
        holder.Date.setText(ipHistoryData.getTime());
        holder.userimg.setImageResource(R.drawable.userimg);

    }

    @Override
    public int getItemCount() {
        return ipHistoryDataList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView Iemi ;
        TextView Ipaddress;
        TextView Date;
        ImageView userimg;
        /**
         * The ids do not follow the field names: Iemi fills the username view and Ipaddress fills
         * the subject view.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            Iemi =(TextView)itemView.findViewById(R.id.username);
            Ipaddress=(TextView)itemView.findViewById(R.id.subject) ;
            Date=(TextView)itemView.findViewById(R.id.date);
            userimg=(ImageView)itemView.findViewById(R.id.userimg);

        }
    }
}
