/*
 * Carries one login-history record: a device identifier, an IP address, and either country details
 * or a time. Its plain getters and setters validate nothing, so any field may be null.
 */
package beldano.com;

public class IpHistoryData {
    String iemi_no;
    String  ip_address;
    String country_image;
    String coutry_code;
    String time;

    /**
     * Sets the country image and code; time stays null.
     */
    public IpHistoryData(String iemi_no,String ip_address,String country_image,String coutry_code) {
        this.iemi_no=iemi_no;
        this.ip_address=ip_address;
        this.country_image=country_image;
        this.coutry_code=coutry_code;
    }
    /**
     * Sets time instead, leaving country_image and coutry_code null; IpHistoryDataAdapter displays
     * the time, so rows meant for it come from this constructor.
     */
    public IpHistoryData(String iemi_no,String ip_address,String time) {
        this.iemi_no=iemi_no;
        this.ip_address=ip_address;
        this.time=time;

    }

    public String getIemi_no() {
        return iemi_no;
    }

    public void setIemi_no(String iemi_no) {
        this.iemi_no = iemi_no;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getCountry_image() {
        return country_image;
    }

    public void setCountry_image(String country_image) {
        this.country_image = country_image;
    }

    public String getCoutry_code() {
        return coutry_code;
    }

    public void setCoutry_code(String coutry_code) {
        this.coutry_code = coutry_code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
