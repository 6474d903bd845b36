/*
 * Holds one daily-task row as four strings. The strings are filled from the server's JSON and read
 * back by DailyTaskDetailAdapter when a row is bound.
 */
package beldano.com;

public class DailyTaskDetail {
    /**
     * Values are kept exactly as received; the adapter appends a period to sr_no and compares
     * status with "Complete".
     */
    String sr_no, task_date, total_ads_click, status;

    public DailyTaskDetail(String sr_no, String task_date, String total_ads_click, String status) {
        this.sr_no = sr_no;
        this.task_date = task_date;
        this.total_ads_click = total_ads_click;
        this.status = status;
    }

    public String getSr_no() {
        return sr_no;
    }

    public void setSr_no(String sr_no) {
        this.sr_no = sr_no;
    }

    public String getTask_date() {
        return task_date;
    }

    public void setTask_date(String task_date) {
        this.task_date = task_date;
    }

    public String getTotal_ads_click() {
        return total_ads_click;
    }

    public void setTotal_ads_click(String total_ads_click) {
        this.total_ads_click = total_ads_click;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
