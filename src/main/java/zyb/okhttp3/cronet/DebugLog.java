package zyb.okhttp3.cronet;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

/**
 * Debug lines of the Cronet stack, formatted from a pattern and its arguments.
 */
public final class DebugLog {
    private static final Logger logger = LoggerFactory.getLogger("cronet");

    private DebugLog() {
    }

    public static void debug(String format, Object... args) {
        logger.d(format, args);
    }
}
