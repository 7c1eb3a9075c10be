/*
 * Holds only a static ChangeQuickRedirect patch hook, which starts out null.
 */
package app.stat;

import com.meituan.robust.ChangeQuickRedirect;

public final class MiuiTokenProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
