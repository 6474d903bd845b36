package beldano.com;

public class VideoData {
    String videoUrl;

    public VideoData(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
