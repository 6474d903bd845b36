/*
 * Binds a list of DailyTaskDetail objects to rows of the daily_task_row layout, one row per list
 * entry. The adapter keeps the caller's list reference rather than building its own, so rows the
 * caller adds appear after notifyDataSetChanged. Each bind writes the four fields, then replaces
 * the status text and icon depending on whether the status is "Complete".
 */
package beldano.com;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DailyTaskDetailAdapter extends RecyclerView.Adapter<DailyTaskDetailAdapter.MyViewHolder> {
    Context context;

    /**
     * This empty list is replaced by the constructor argument, so the adapter shares the
     * activity's list.
     */
    List<DailyTaskDetail> dailyTaskDetailList = new ArrayList<>();

    public DailyTaskDetailAdapter(Context context, List<DailyTaskDetail> dailyTaskDetailList) {
        this.context = context;
        this.dailyTaskDetailList = dailyTaskDetailList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.daily_task_row, parent, false );
        return new MyViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DailyTaskDetail dailyTaskDetail = dailyTaskDetailList.get(position);

        // The serial number is shown with a trailing period, e.g. "3" becomes "3.".
        holder.sr_no.setText(dailyTaskDetail.getSr_no()+".");
        holder.task_date.setText(dailyTaskDetail.getTask_date());
        holder.total_ads_click.setText(dailyTaskDetail.getTotal_ads_click());
        holder.status.setText(dailyTaskDetail.getStatus());

        holder.sr_no.setBackgroundResource(R.drawable.bg_circle);

        // Only the exact, case-sensitive text "Complete" takes this branch; any other status,
        // including an empty one, is shown as pending. The raw status set above is overwritten
        // here by a string resource, so the server's wording never stays on screen.
        if(dailyTaskDetail.getStatus().equals("Complete"))
        {
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.status.setTextColor(Color.parseColor("#01b127"));
            holder.status.setText(R.string.complete);
            holder.status_img.setImageResource(R.drawable.ic_complete);
        }
        else{
            holder.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.status.setTextColor(Color.parseColor("#d40404"));
            holder.status.setText(R.string.pending);
            holder.status_img.setImageResource(R.drawable.ic_pending);
        }

    }

    @Override
    public int getItemCount() {
        return dailyTaskDetailList.size();
    }
    /**
     * Looks up the row's views once per inflated row so later binds reuse them instead of
     * searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sr_no,task_date,total_ads_click,status;
        RelativeLayout relativeLayout;
        ImageView status_img;

        public MyViewHolder(View view) {
            super( view );

            sr_no=(TextView)view.findViewById(R.id.tv1);
            task_date=(TextView) view.findViewById(R.id.tv2);
            total_ads_click=(TextView)view. findViewById(R.id.tv3);
            status=(TextView) view.findViewById(R.id.tv4);
            relativeLayout = (RelativeLayout)  view.findViewById(R.id.relative);
            status_img=(ImageView) view.findViewById(R.id.status_img);
        }
    }
}
