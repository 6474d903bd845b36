package beldano.com;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecentAdapter extends  RecyclerView.Adapter<RecentAdapter.MyViewHolder> {
    Context context;
    private List<RecentItems> recentdataList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Aff, Aff_dec, At_teme;
        ImageView act_image;
        public MyViewHolder(View view) {
            super(view);
            act_image=(ImageView)view.findViewById(R.id.act_img);
            Aff = view.findViewById(R.id.activity_name);
            Aff_dec= view.findViewById(R.id.activity);
            At_teme=view.findViewById(R.id.hr);
        }
    }
    public RecentAdapter(Context context,List<RecentItems> recentdataList) {
        this.context=context;
        this.recentdataList = recentdataList;
    }
    @Override
    public RecentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recent, parent, false);

        return new RecentAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RecentItems aplyItems1 = recentdataList.get(position);
        holder.Aff.setText(aplyItems1.getAct());
        holder.Aff_dec.setText(aplyItems1.getAct_name());
        holder.At_teme.setText(aplyItems1.getAct_time());
        holder.act_image.setImageResource(R.drawable.did1);
    }

    @Override
    public int getItemCount() {
        return recentdataList.size();
    }

}
