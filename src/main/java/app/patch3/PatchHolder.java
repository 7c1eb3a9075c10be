/*
 * Holds only the static patch redirect field and has no behavior of its own.
 */
package app.patch3;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
