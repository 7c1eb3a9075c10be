package diagnostics;

/**
 * The tagged logger under the name these callers use; see Logger2.
 */
public class Logger extends Logger2 {
    public static Logger forTag(String tag) {
        Logger logger = new Logger();
        logger.tag = tag.length() > 23 ? tag.substring(0, 23) : tag;
        return logger;
    }
}
