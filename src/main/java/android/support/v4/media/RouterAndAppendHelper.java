package android.support.v4.media;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Shared helpers: a routed service by its interface, and a value appended before a suffix.
 */
public final class RouterAndAppendHelper {
    public static <T> T b(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    /** Appends value and suffix; returns the whole builder text. */
    public static String c(Object value, StringBuilder sb, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
