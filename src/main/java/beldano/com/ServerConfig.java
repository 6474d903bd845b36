package beldano.com;

/**
 * The portal's address, which every handler and picture address is built from.
 * Runs and tests point it at another server with -Dserver=http://127.0.0.1:PORT/
 */
public class ServerConfig {
    public static final String URL = System.getProperty("server", "https://www.app-backend.example/");
}
