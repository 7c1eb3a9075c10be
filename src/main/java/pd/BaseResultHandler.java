package pd;

/**
 * The event PlayerEventBusUtils posts for a bare event id (sendEventId / sendStickyEventId).
 */
public class BaseResultHandler {
    private final int id;

    public BaseResultHandler(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
