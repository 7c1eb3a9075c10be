/*
 * Holds a mutable static delay in milliseconds, 1000 by default, alongside a ChangeQuickRedirect
 * field.
 */
package refresh.util;

import com.meituan.robust.ChangeQuickRedirect;

public final class RefreshConfig {
    public static long delayMillis = 1000;
    public static ChangeQuickRedirect changeQuickRedirect;
}
