package beldano.com;

public class InboxData {
    String issue, ticket, dat, issue1;

    public InboxData(String issue, String ticket, String dat, String issue1) {
        this.issue = issue;
        this.ticket = ticket;
        this.dat = dat;
        this.issue1 = issue1;
    }

    public String getIssue() {
        return issue;
    }

    public String getTicket() {
        return ticket;
    }

    public String getDat() {
        return dat;
    }

    public String getIssue1() {
        return issue1;
    }
}
