/*
 * Holds one process-wide static int state, which starts at zero.
 */
package app.config2;

import com.meituan.robust.ChangeQuickRedirect;

public final class GlobalState {
    public static int state;
    public static ChangeQuickRedirect changeQuickRedirect;
}
