/*
 * Plain holder of three strings (link type, link and date) that DataAdapter reads when binding a
 * row; setters replace a value without checks.
 */
package beldano.com;

public class DataItems {
    String linkType,link,Date1;

    public DataItems(String linkType, String link, String date1) {
        this.linkType = linkType;
        this.link = link;
        Date1 = date1;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDate1() {
        return Date1;
    }

    public void setDate1(String date1) {
        Date1 = date1;
    }
}
