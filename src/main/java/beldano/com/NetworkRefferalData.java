package beldano.com;

public class NetworkRefferalData {
    String no, name1, status, position, email1, contact, date_join, active_date, deposit, bonus;

    public NetworkRefferalData(String no, String name1, String status, String position, String email1, String contact,
                               String date_join, String active_date, String deposit, String bonus) {
        this.no = no;
        this.name1 = name1;
        this.status = status;
        this.position = position;
        this.email1 = email1;
        this.contact = contact;
        this.date_join = date_join;
        this.active_date = active_date;
        this.deposit = deposit;
        this.bonus = bonus;
    }

    public String getNo() {
        return no;
    }

    public String getName1() {
        return name1;
    }

    public String getStatus() {
        return status;
    }

    public String getPosition() {
        return position;
    }

    public String getEmail1() {
        return email1;
    }

    public String getContact() {
        return contact;
    }

    public String getDate_join() {
        return date_join;
    }

    public String getActive_date() {
        return active_date;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getBonus() {
        return bonus;
    }
}
