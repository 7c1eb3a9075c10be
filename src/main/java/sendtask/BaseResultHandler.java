package sendtask;

/**
 * A send step of a print job: it is handed the data bytes to send (onData).
 */
public abstract class BaseResultHandler {
    public abstract void onData(byte[] data);
}
