package beldano.com;

public interface SmsListener {
    void messageReceived(String messageText);
}
