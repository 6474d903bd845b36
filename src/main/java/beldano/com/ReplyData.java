package beldano.com;

import android.graphics.Bitmap;

public class ReplyData {
    String name,time_Date,profile_Image,comment;
    Bitmap profile_Image1;

    public Bitmap getProfile_Image1() {
        return profile_Image1;
    }

    public void setProfile_Image1(Bitmap profile_Image1) {
        this.profile_Image1 = profile_Image1;
    }

    public ReplyData() {
    }
    public ReplyData(String name, String time_Date, String profile_Image, String comment) {
        this.name = name;
        this.time_Date = time_Date;
        this.profile_Image = profile_Image;
        this.comment = comment;
    }

    public ReplyData(String name, String time_Date, Bitmap profile_Image1, String comment) {
        this.name = name;
        this.time_Date = time_Date;
        this.profile_Image1 = profile_Image1;
        this.comment = comment;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime_Date() {
        return time_Date;
    }

    public void setTime_Date(String time_Date) {
        this.time_Date = time_Date;
    }

    public String getProfile_Image() {
        return profile_Image;
    }

    public void setProfile_Image(String profile_Image) {
        this.profile_Image = profile_Image;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
