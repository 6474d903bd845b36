package beldano.com;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

public class VideoDataAdapter extends RecyclerView.Adapter<VideoDataAdapter.MyViewHolder> {
    Context context;
    List<VideoData> videoDataList;

    public VideoDataAdapter(Context context, List<VideoData> videoDataList) {
        this.context = context;
        this.videoDataList = videoDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.videoWeb.loadData(videoDataList.get(position).getVideoUrl(), "text/html", "utf-8");
    }

    @Override
    public int getItemCount() {
        return videoDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        WebView videoWeb;

        public MyViewHolder(View view) {
            super(view);
            videoWeb = (WebView) view.findViewById(R.id.video_view);
            videoWeb.getSettings().setJavaScriptEnabled(true);
        }
    }
}
