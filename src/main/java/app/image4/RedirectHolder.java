/*
 * Holds a single static ChangeQuickRedirect slot and has no behaviour.
 */
package app.image4;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
