package androidx.constraintlayout.core.motion.utils;

/**
 * Shared helpers: a URL with one more parameter, and the stack of the calling method.
 */
public final class UrlStackHelper {
    /** url + separator + value. */
    public static String b(Object value, String url, String separator) {
        return url + separator + value;
    }

    /**
     * The current stack with this helper's own frame first, so index 1 is the calling method and
     * index 2 its caller.
     */
    public static StackTraceElement[] c() {
        return new Throwable().getStackTrace();
    }
}
