/*
 * Binds DataItems entries to rows of the testimonial_layout layout, showing link type, link and
 * date. Each row's image gets one of four bubble drawables chosen by its position. The length
 * passed in is only compared with a row's adapter position to write a log line.
 */
package beldano.com;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.MyViewHolder> {
/**
 * Scratch value for the drawable choice; it is overwritten on every bind, so it carries nothing
 * between rows.
 */
int value =0;
int length;

    Context context ;
    private List<DataItems> DataList;

    public DataAdapter(Context context, List<DataItems> dataList, int length) {
        this.context = context;
        this.DataList = dataList;
        this.length = length;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.testimonial_layout, parent, false );
        return new MyViewHolder( view );
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DataItems dataItems = DataList.get(position);

        holder.linktype.setText(dataItems.getLinkType());
        holder.link.setText(dataItems.getLink());
        holder.date1.setText(dataItems.getDate1());

        String ad1="";

        // Guards substring, which would throw on an empty link type; ad1 is used only in the log
        // line below.
        if(!dataItems.getLinkType().equals(""))
        {
            ad1=dataItems.getLinkType().substring(0,1);
        }
        Log.v("Position",holder.getAdapterPosition()+ad1);
        // Cycle the bubble background through four colours by position
        value = position % 4;
        // For example, position 6 gives 6 % 4 = 2 and the bubble_green drawable. RecyclerView
        // positions are never negative, so one of the four branches always runs.
        if (value==0)
        {
            holder.img1.setBackgroundResource(R.drawable.bubble_yellow);
        }
        else if (value == 1) {
            holder.img1.setBackgroundResource(R.drawable.bubble_red);
        } else if (value == 2) {
            holder.img1.setBackgroundResource(R.drawable.bubble_green);
        } else if (value == 3) {
            holder.img1.setBackgroundResource(R.drawable.bubble);
        }

        // Only writes an error-level log line when the adapter position equals length; nothing
        // else depends on this check.
        if (holder.getAdapterPosition() == length) {
            Log.e("Positions",""+position);
        }

    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView linktype,link,date1;
        ImageView img1,img2;

        public MyViewHolder(View view) {
            super( view );

            linktype = (TextView) view.findViewById( R.id.link_type );
            link = (TextView) view.findViewById( R.id.link );
            date1 = (TextView) view.findViewById( R.id.link_date );
            img1 = (ImageView) view.findViewById( R.id.img1 );

        }
    }
}
