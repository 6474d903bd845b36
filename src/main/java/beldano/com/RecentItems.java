package beldano.com;

public class RecentItems {
    String act_name ;
    String act ;
    String act_img;
    String act_time;
    public RecentItems(String act_name, String act, String act_img, String act_time) {
        this.act_name = act_name;
        this.act = act;
        this.act_img = act_img;
        this.act_time = act_time;
    }
    public RecentItems(String act_name, String act, String act_time) {
        this.act_name = act_name;
        this.act = act;
        this.act_time = act_time;
    }
    public String getAct_name() {
        return act_name;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getAct_img() {
        return act_img;
    }

    public void setAct_img(String act_img) {
        this.act_img = act_img;
    }

    public String getAct_time() {
        return act_time;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }
}
