package authtask;

/**
 * A device auth request: execute sends it, onHttpError handles a failed HTTP call, and a reply
 * counts only while isActive. Nothing cancels a task, so it stays active.
 */
public abstract class BaseResultHandler {
    public abstract void execute();

    public abstract void onHttpError();

    public boolean isActive() {
        return true;
    }
}
