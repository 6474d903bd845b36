package beldano.com;

public class DataItems {
    String linkType,adMobe,Date1;

    public DataItems(String linkType, String adMobe, String date1) {
        this.linkType = linkType;
        this.adMobe = adMobe;
        Date1 = date1;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getAdMobe() {
        return adMobe;
    }

    public void setAdMobe(String adMobe) {
        this.adMobe = adMobe;
    }

    public String getDate1() {
        return Date1;
    }

    public void setDate1(String date1) {
        Date1 = date1;
    }
}
