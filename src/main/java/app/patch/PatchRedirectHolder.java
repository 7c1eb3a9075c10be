/*
 * Stateless holder for a single static Robust redirect hook field.
 */
package app.patch;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
