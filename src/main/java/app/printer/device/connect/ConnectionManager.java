package app.printer.device.connect;

/**
 * Stand-in for the connection manager of channel 2 printers (a device, not rebuilt here). No
 * printer is ever connected through it, so disconnect has no link to close.
 */
public class ConnectionManager {

    private static final ConnectionManager INSTANCE = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void disconnect() {
    }
}
