/*
 * Process-wide mutable settings held in static fields, starting at false, null and zero until
 * something assigns them.
 */
package app.task2;

import com.meituan.robust.ChangeQuickRedirect;

public final class AppConfig {
    public static boolean enabled;
    public static String tag;
    public static long timeoutMs;
    public static ChangeQuickRedirect changeQuickRedirect;
}
