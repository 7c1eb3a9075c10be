package com.baidu.homework.common.log;

/**
 * The tagged logger under the name these callers use; see diagnostics.Logger2.
 */
public class Logger2 extends diagnostics.Logger2 {

    public static Logger2 getLogger(String tag) {
        Logger2 logger = new Logger2();
        logger.tag = tag.length() > 23 ? tag.substring(0, 23) : tag;
        return logger;
    }

    public static Logger2 getLog(String tag) { return getLogger(tag); }
    public static Logger2 withTag(String tag) { return getLogger(tag); }

    /** Whether a debug-unlock token signed for publicKey is present; none is provisioned, so never. */
    public static boolean isVerified(String publicKey) {
        return false;
    }

    public void log(String message) { debug(message); }
    public void logMessage(String message) { debug(message); }
    public void write(String message) { debug(message); }
    public void warn(String message) { warnFormat("%s", message); }
    public void e(String message) { error(message); }
}
