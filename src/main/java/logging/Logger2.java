package logging;

/**
 * The app's static debug log: messages go to a diagnostics.Logger2 at debug level, which writes
 * them only where that logger lets debug output through.
 */
public final class Logger2 {
    private static final diagnostics.Logger2 LOG = diagnostics.Logger2.forTag("Logger2");

    private Logger2() {
    }

    public static void log(String message) {
        LOG.debug(message);
    }
}
