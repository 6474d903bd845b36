package beldano.com;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReplyDataAdapter extends RecyclerView.Adapter<ReplyDataAdapter.MyViewHolder> {


    List<ReplyData> replyDataList=new ArrayList<>();
    Context mContext;
    public ReplyDataAdapter( Context mcontext, List<ReplyData> replyDataList) {
     mContext=mcontext;
        this.replyDataList = replyDataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_row, parent, false);

        return new ReplyDataAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReplyData replyData=replyDataList.get(position);
        Picasso.with(mContext).load(ServerConfig.URL + replyData.getProfile_Image()).into(holder.profile_img);
        holder.name.setText(replyData.getName());
        holder.date_time.setText(replyData.getTime_Date());
        holder.comment.setText(replyData.getComment());
        if(replyData.getName().equals("Support Team"))
            holder.row_element.setCardBackgroundColor(Color.LTGRAY);

    }

    @Override
    public int getItemCount() {
        return replyDataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView profile_img;

        CardView row_element;
        TextView name, date_time, comment;
        public MyViewHolder(@NonNull View itemView){
            super(itemView);
            profile_img=itemView.findViewById(R.id.user_profile);
            name=itemView.findViewById(R.id.username);
            date_time=itemView.findViewById(R.id.date_time);
            comment=itemView.findViewById(R.id.subject);
            row_element=itemView.findViewById(R.id.card11);
        }
    }
}
