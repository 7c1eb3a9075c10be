/*
 * Holds only the Robust patch hook field and no constants of its own.
 */
package rlog;

import com.meituan.robust.ChangeQuickRedirect;

public final class LogConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
}
