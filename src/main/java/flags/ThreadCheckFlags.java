package flags;

/**
 * Switches for the thread checks of the byte and logging helpers (app.changeset.ByteUtils).
 */
public final class ThreadCheckFlags {
    /**
     * When true, ByteUtils.checkMainThread lets every thread through.
     */
    public static boolean disableMainThreadCheck;

    private ThreadCheckFlags() {
    }
}
