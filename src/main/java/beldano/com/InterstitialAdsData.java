/*
 * Holds one interstitial ad entry: a serial number and the ad unit id that
 * InterstitialAdsDataAdapter loads and reports when its card is tapped.
 */
package beldano.com;

public class InterstitialAdsData {
    String unit_id;
    int sr_no;

    public InterstitialAdsData(int sr_no,String unit_id) {
        this.sr_no=sr_no;
        this.unit_id = unit_id;
    }

    public int getSr_no() {
        return sr_no;
    }

    public void setSr_no(int sr_no) {
        this.sr_no = sr_no;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }
}
