/*
 * Lazily created singleton holding a thread-safe per-error counter map and a list of ignored error
 * names, seeded with one SSL error name.
 */
package app.cronet;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public final class CronetErrorWhitelist {

    public static final Logger logger = Logger.getLogger(CronetErrorWhitelist.class.getName());
    public final ConcurrentHashMap<String, Integer> errorCounts;
    public final CopyOnWriteArrayList<String> ignoredErrors;

    public CronetErrorWhitelist() {
        this.errorCounts = new ConcurrentHashMap<>();
        this.ignoredErrors = new CopyOnWriteArrayList<>();
        this.ignoredErrors.add("ERR_SSL_BAD_RECORD_MAC_ALERT");
    }

    /**
     * The JVM creates instance on first access to this holder, under its class-initialization
     * lock, so exactly one whitelist exists.
     */
    public static final class SingletonHolder {
        public static final CronetErrorWhitelist instance;

        static {
            instance = new CronetErrorWhitelist();
        }
    }
}
