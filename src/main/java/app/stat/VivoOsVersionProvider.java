/*
 * Holds only a static ChangeQuickRedirect patch hook, left null until set.
 */
package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

public final class VivoOsVersionProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
